package telnoRo;

/**
 * Поток игры: в демо делает ход за ходом через Main.moveDelay мс, иначе передаёт нажатую клетку в
 * Main.ВозможныйХод. Закончив, всегда сбрасывает busy: его ждут newGame() и demo().
 */
public class GameController implements Runnable {

	private Main				main;
	public volatile boolean		busy;
	public volatile Клетка	cell;

	public GameController(Main main) {
		this.main = main;
	}

	public void run() {
		while (true) {
			try {
				// Polls every 20 ms for a job.
				if (busy) {
					try {
						if (main.demoMode) {
							// Demo moves continue until busy is cleared or demo mode is turned
							// off. Both are checked only after each move and its delay.
							while (busy && main.demoMode) {
								main.makeMove();
								Thread.sleep(Main.moveDelay);
							}
						} else {
							main.ВозможныйХод(cell);
						}
					} finally {
						// Cleared in finally so a throwing move cannot leave newGame() and demo()
						// waiting forever.
						busy = false;
					}
				}
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt is the only way this loop ends.
				return;
			}
		}
	}
}
