/*
 * Drives the checkers applet Main through its real Swing tree. open() captures System.out, gives
 * Main a stub with a fixed code base, shows it in a frame, records the windows that already exist,
 * and runs init and start. Clicks on the board go to the Клетка components, after which Нажать
 * waits until the game thread's busy flag falls, because moves are played off the event thread.
 * Positions are set by replacing the board array and rebuilding ХодЧеловек from it, and results
 * are read from that array, the cells, the menu, newly opened frames and the captured output.
 */
package telnoRo;

import static org.junit.Assert.*;

import host.AppletHost;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Работа шашек через Main, как его собирает init(): нажатия мышью отдаются настоящим клеткам. */
public class MainTest {

	// f6 бьёт e7, c7, c5, f2 и приходит на g1 двумя путями: через d4 и через e3
	static final String[]		ДВА_ПУТИ	= { "........", "..b.b...", ".....w..", "..b.....", "........", "........", ".....b..", "........" };

	private Main				main;
	private Frame				frame;
	private ByteArrayOutputStream	out			= new ByteArrayOutputStream();
	private PrintStream			systemOut	= System.out;
	/**
	 * Windows that existed before init; Окно skips them so it finds only frames the game opens
	 * later.
	 */
	private java.util.List<Window>	прежниеОкна;

	@Before
	public void open() throws Exception {
		System.setOut(new PrintStream(out, true));
		main = new Main();
		// сайт игр как адрес апплета, как его даёт хост
		main.setStub(new AppletHost(new URL("http://boardgames.example/")));
		frame = new Frame();
		frame.add(main);
		frame.setSize(600, 650);
		frame.setVisible(true);
		// Taken after the test frame is shown and before init, so the test's own frame is left out
		// of later searches.
		прежниеОкна = Arrays.asList(Window.getWindows());
		main.init();
		main.start();
		frame.validate();
	}

	@After
	public void close() {
		System.setOut(systemOut);
		// Clearing demoMode ends GameController's demo loop, which runs only while it is set.
		main.demoMode = false;
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	private Клетка КлеткаНаЭкране(int i, int j) {
		return main.ШашкиНаПолеИзображение[i][j];
	}

	/** Нажатие на клетку; ждёт, пока поток игры его отработает. */
	private void Нажать(int i, int j) throws InterruptedException {
		// Presses at (5,5) inside the cell, then Ждать blocks until the game thread has cleared
		// busy.
		КлеткаНаЭкране(i, j).dispatchEvent(new MouseEvent(КлеткаНаЭкране(i, j), MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
		Ждать(() -> main.gameController.busy);
	}

	/** Ждёт, пока условие не перестанет выполняться. */
	private void Ждать(BooleanSupplier Пока) throws InterruptedException {
		// Polls every 50 ms for at most 600 rounds, about 30 seconds, then asserts the condition
		// has ended, so a stuck game fails the test instead of hanging it.
		for (int t = 0; t < 600 && Пока.getAsBoolean(); t++) {
			Thread.sleep(50);
		}
		assertFalse(Пока.getAsBoolean());
	}

	private JMenuItem Пункт(String Ключ) {
		JMenuBar Меню = main.getJMenuBar();
		for (int m = 0; m < Меню.getMenuCount(); m++) {
			JMenu Раздел = Меню.getMenu(m);
			for (int k = 0; k < Раздел.getItemCount(); k++) {
				// Items are matched by their localized text from Main's bundle.
				if (Раздел.getItem(k).getText().equals(Main.resourceBundle.getString(Ключ))) return Раздел.getItem(k);
			}
		}
		fail("no menu item " + Ключ);
		return null;
	}

	private JFrame Окно(String Ключ) {
		for (Window w : Window.getWindows()) {
			// Only a JFrame opened after init whose title is the localized text for the key
			// counts.
			if (w instanceof JFrame && !прежниеОкна.contains(w) && ((JFrame) w).getTitle().equals(Main.resourceBundle.getString(Ключ))) return (JFrame) w;
		}
		fail("no window " + Ключ);
		return null;
	}

	/**
	 * Depth-first search for the first component of the given type; when a child's subtree holds
	 * one, the search runs again inside it to return that match.
	 */
	private static Component Найти(Container Корень, Class<?> Тип) {
		for (Component c : Корень.getComponents()) {
			if (Тип.isInstance(c)) return c;
			if (c instanceof Container && Найти((Container) c, Тип) != null) return Найти((Container) c, Тип);
		}
		return null;
	}

	/**
	 * ХодЧеловек is rebuilt on the new array because the human's move tree is built from the board
	 * when it is created.
	 */
	private void Поставить(String... Строки) {
		main.ШахматнаяДоска.ШашкиНаПоле = RulesTest.Поле(Строки);
		main.ХодЧеловек = new AIЧеловек(main.ШахматнаяДоска.ШашкиНаПоле);
	}

	/**
	 * A fresh opening position on a separate Доска, used only for comparison.
	 */
	private static byte[][] Начальная() {
		Доска ШахматнаяДоска = new Доска(1);
		ШахматнаяДоска.НачальнаяРасстановкаРусскиеШашки();
		return ШахматнаяДоска.ШашкиНаПоле;
	}

	@Test
	public void windowShowsMenuBoardPiecesAndAdvert() {
		assertTrue(КлеткаНаЭкране(0, 1).isShowing());
		assertEquals(81, КлеткаНаЭкране(0, 1).getParent().getComponentCount());
		int Шашки = 0;
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				if (КлеткаНаЭкране(i, j).Шашка) Шашки++;
			}
		}
		// The opening position has 24 pieces, twelve for each side.
		assertEquals(24, Шашки);
		assertTrue(Arrays.deepEquals(Начальная(), main.ШахматнаяДоска.ШашкиНаПоле));
		for (String Ключ : new String[] { "new", "demo", "playBlack", "markPaths" }) {
			Пункт(Ключ);
		}
		assertTrue(Найти(main, Label.class).isShowing());
		// Four men can move at the start, so the human's tree has four roots.
		assertEquals(4, main.ХодЧеловек.Дерево.size());
	}

	@Test
	public void pressingPieceMarksSquaresAndMoveGetsReply() throws Exception {
		// The pressed man's two forward diagonals are marked as targets; (4,5) is reachable only
		// by another man, so it stays unmarked.
		Нажать(5, 2);
		assertTrue(КлеткаНаЭкране(4, 1).СледующееПоложениеШашки);
		assertTrue(КлеткаНаЭкране(4, 3).СледующееПоложениеШашки);
		assertFalse(КлеткаНаЭкране(4, 5).СледующееПоложениеШашки);
		// After the move, (4,3) holds code 1 and (5,2) is empty, and the computer's reply changes
		// exactly two squares in rows 0 to 3.
		Нажать(4, 3);
		byte[][] Поле = main.ШахматнаяДоска.ШашкиНаПоле;
		assertEquals(1, Поле[4][3]);
		assertEquals(0, Поле[5][2]);
		int Сдвинуто = 0;
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 8; j++) {
				if (Поле[i][j] != Начальная()[i][j]) Сдвинуто++;
			}
		}
		assertEquals(2, Сдвинуто);
		assertTrue(КлеткаНаЭкране(4, 3).Шашка);
	}

	@Test
	public void severalPathsAreChosenInPathWindowAndClosingGoesBack() throws Exception {
		Поставить(ДВА_ПУТИ);
		// Selecting f6 and then g1, which two capture paths reach, opens the path window listing
		// both.
		Нажать(2, 5);
		Нажать(7, 6);
		JFrame ОкноПутей = Окно("chooseWay");
		assertTrue(ОкноПутей.isVisible());
		List Пути = (List) Найти(ОкноПутей.getContentPane(), List.class);
		assertEquals(Arrays.asList("f6:d8:b6:d4", "f6:d8:b6:e3"), Arrays.asList(Пути.getItems()));
		// Closing the window cancels: c7 is still on the board and g1 stays marked as a target.
		ОкноПутей.dispatchEvent(new WindowEvent(ОкноПутей, WindowEvent.WINDOW_CLOSING));
		assertFalse(ОкноПутей.isVisible());
		assertEquals(2, main.ШахматнаяДоска.ШашкиНаПоле[1][2]);
		assertTrue(КлеткаНаЭкране(7, 6).СледующееПоложениеШашки);

		// Pressing g1 again brings the choice back, and an action on item 1 plays the path through
		// e3.
		Нажать(7, 6);
		Пути.select(1);
		Пути.dispatchEvent(new ActionEvent(Пути, ActionEvent.ACTION_PERFORMED, Пути.getItem(1)));
		byte[][] Поле = main.ШахматнаяДоска.ШашкиНаПоле;
		// The landing square holds code 3, a king as in RulesTest.Поле, and the start square and
		// all four captured squares are empty.
		assertEquals(3, Поле[7][6]);
		assertEquals(0, Поле[2][5] + Поле[1][2] + Поле[1][4] + Поле[3][2] + Поле[6][5]);
		// у компьютера не осталось шашек: игра окончена
		assertEquals(Main.resourceBundle.getString("playerWon"), ((JLabel) Найти(Окно("gameOver").getContentPane(), JLabel.class)).getText());
		assertTrue(Окно("gameOver").isVisible());
		// Result 0 is printed for this player win, and the board is disabled once the game is
		// over.
		assertTrue(out.toString().contains("telnoro, result 0"));
		assertFalse(main.ИгральнаяДоска.isEnabled());
	}

	@Test
	public void markPathsNumbersTheSquaresOfEachPath() throws Exception {
		// Path marking is switched on before the position is set; pressing f6 then numbers each
		// square by the paths that pass through it.
		Пункт("markPaths").doClick();
		Поставить(ДВА_ПУТИ);
		Нажать(2, 5);
		assertEquals("1, 2", КлеткаНаЭкране(7, 6).НомераПутей);
		assertEquals("1", КлеткаНаЭкране(4, 3).НомераПутей);
		assertEquals("2", КлеткаНаЭкране(5, 4).НомераПутей);
		// b6 стоит в одном ряду с f6, откуда идёт шашка; сама f6 не нумеруется
		assertEquals("1, 2", КлеткаНаЭкране(2, 1).НомераПутей);
		// The start square gets no number.
		assertEquals("", КлеткаНаЭкране(2, 5).НомераПутей);
	}

	@Test
	public void computerWinsWhenHumanCannotMove() throws Exception {
		// h2 может только на g3, где его бьёт f4
		Поставить(
				"........",
				"........",
				"........",
				"........",
				".....b..",
				"........",
				".......w",
				"........");
		// The computer captures the only white man, so the game ends with compWon and result 1.
		Нажать(6, 7);
		Нажать(5, 6);
		assertEquals(Main.resourceBundle.getString("compWon"), ((JLabel) Найти(Окно("gameOver").getContentPane(), JLabel.class)).getText());
		assertTrue(out.toString().contains("telnoro, result 1"));
		// A further press changes nothing; the board stays disabled.
		Нажать(7, 6);
		assertFalse(main.ИгральнаяДоска.isEnabled());
	}

	@Test
	public void playBlackThenNewGameLetsComputerOpenAsWhite() {
		// playBlack takes effect with the next new game: the computer then opens as white, so rows
		// 2 and 3 change while the human's row 5 stays as at the start.
		Пункт("playBlack").doClick();
		Пункт("new").doClick();
		assertTrue(main.ЦветШашекЧеловека);
		byte[][] Поле = main.ШахматнаяДоска.ШашкиНаПоле;
		assertFalse(Arrays.equals(Начальная()[2], Поле[2]) && Arrays.equals(Начальная()[3], Поле[3]));
		assertTrue(Arrays.equals(Начальная()[5], Поле[5]));
		// The corner square's image is compared by identity with what Main's getImage returns for
		// the 2.jpg resource.
		assertSame(main.getImage(getClass().getResource("/telnoRo/res/images/2.jpg")), КлеткаНаЭкране(7, 0).ИзображениеДляКлетки);
		assertEquals(4, main.ХодЧеловек.Дерево.size());
	}

	@Test
	public void newGameRestartsInGameAndInDemo() throws Exception {
		Нажать(5, 2);
		Нажать(4, 3);
		Пункт("new").doClick();
		assertTrue(Arrays.deepEquals(Начальная(), main.ШахматнаяДоска.ШашкиНаПоле));
		Пункт("demo").doClick();
		assertTrue(main.demoMode);
		// Waits until the demo has left the opening position, that is, made its first move; the
		// next assertion confirms it did.
		Ждать(() -> Arrays.deepEquals(Начальная(), main.ШахматнаяДоска.ШашкиНаПоле));
		assertFalse(Arrays.deepEquals(Начальная(), main.ШахматнаяДоска.ШашкиНаПоле));
		// A new game ends the demo, restores the opening position and enables the board again.
		Пункт("new").doClick();
		assertFalse(main.demoMode);
		assertTrue(Arrays.deepEquals(Начальная(), main.ШахматнаяДоска.ШашкиНаПоле));
		assertTrue(main.ИгральнаяДоска.isEnabled());
	}

	@Test
	public void demoMoveThatLeavesNoMoveEndsDemoWithWinner() {
		// белые (нижние) бьют последнюю чёрную
		main.ШахматнаяДоска.ШашкиНаПоле = RulesTest.Поле("........", "........", "........", "........", "...b....", "..w.....", "........", "........");
		// Gives the move to white and calls makeMove on the test thread, so the result is ready as
		// soon as it returns.
		main.КтоХодит = true;
		main.makeMove();
		assertEquals(Main.resourceBundle.getString("whiteWon"), ((JLabel) Найти(Окно("gameOver").getContentPane(), JLabel.class)).getText());
		assertTrue(Окно("gameOver").isVisible());
		// The capture lands on (3,4), which holds code 1, a white man.
		assertEquals(1, main.ШахматнаяДоска.ШашкиНаПоле[3][4]);
	}

	@Test
	public void advertLineAsksHostToOpenItsAddress() {
		// Clicks every component beside the first Label; the expected address is the advert's own,
		// not the stub's code base.
		for (Component c : ((Container) Найти(main, Label.class).getParent()).getComponents()) {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		}
		assertTrue(out.toString().contains("showDocument: http://game-site.example/"));
	}
}
