/*
 * Runs one exchange of fire: process handles the player's shot at the computer's sea and, if the
 * player missed, lets the computer answer on the player's sea. All state is static and shared
 * across calls. bubbleArray keeps the player's cells that the computer has not yet targeted in its
 * first lastElement slots. injuredInShip holds hits on the ship being chased, and futureBang holds
 * candidate cells around those hits. autoBang fires at random, cleverBang fires at candidates,
 * both recurse while hits continue, and init resets this state for a new game.
 */
package sb;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class ProcessBang implements Battle {

	static boolean compFinishedShooting = false;
	/**
	 * Set to 1 while the computer is hunting an injured ship, so its next turn resumes cleverBang
	 * instead of firing at random.
	 */
	static int beforePopal = 0;
	static SeaBean[] bubbleArray = new SeaBean[101];
	static int lastElement = 100;
	static ArrayList futureBang = new ArrayList();
	static ArrayList injuredInShip = new ArrayList();
	static String mesTitle = SeaBattle.resourceBundle.getString("gameOver");
	static JOptionPane op = new JOptionPane();

	/**
	 * popal records the outcome across all ten enemy ships: 0 means no ship was hit, 1 means a
	 * SHIP_INJURED_EARLY answer, and 2 means a hit or a kill. On 2 the computer does not fire, so
	 * the player shoots again.
	 */
	static void process(SeaBean kletka) {
		int result;
		int popal = 0;
		for (int i = 0; i < 10; i++) {
			result = SeaBattle.enemyShips[i].getBangResult(kletka);
			if (result == SHIP_KILLED) {
				help(SeaBattle.enemySea, SeaBattle.enemyShips[i], false);
				popal = 2;
				doReport(SHIP_KILLED);
				// enemyShipAcount counts the computer's ships still afloat; reaching zero means
				// the player has won.
				SeaBattle.enemyShipAcount--;

				if (SeaBattle.enemyShipAcount <= 0) {
					doReport(ENEMY_HAS_LOST);
					return;
				}
			}
			if (result == SHIP_INJURED) {
				popal = 2;
				doReport(SHIP_INJURED);
			}
			if (result == SHIP_INJURED_EARLY)
				popal = 1;
		}

		// Only a shot that touched no ship marks the cell MIMO; a SHIP_INJURED_EARLY answer leaves
		// the cell as it is but still passes the turn.
		if (popal == 0)
			kletka.setState(MIMO);
		if (popal == 1 || popal == 0) {
			doReport(NO_CHANGE);
			if (beforePopal == 1)
				cleverBang();
			else
				autoBang();
			compFinishedShooting = true;
		}
	}

	/**
	 * Sets the info label's colour and localised text for a code. Both game-over codes also detach
	 * the shooting listener from every enemy cell, send a statistic (1 if the computer won, 0 if
	 * the player won) and show a modal message. Unknown codes clear the label.
	 */
	static void doReport(int state) {
		switch (state) {
		case NO_CHANGE:
			SeaBattle.infoLabel.setForeground(Color.black);
			SeaBattle.infoLabel.setText(SeaBattle.resourceBundle.getString("miss"));
			break;
		case SHIP_INJURED:
			SeaBattle.infoLabel.setForeground(Color.red);
			SeaBattle.infoLabel.setText(SeaBattle.resourceBundle.getString("shipDamaged"));
			break;
		case SHIP_KILLED:
			SeaBattle.infoLabel.setForeground(Color.red);
			SeaBattle.infoLabel.setText(SeaBattle.resourceBundle.getString("shipDestroyed"));
			break;
		case YOU_HAVE_LOST:
			SeaBattle.infoLabel.setForeground(Color.BLUE);
			SeaBattle.infoLabel.setText(SeaBattle.resourceBundle.getString("computerVictory"));
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
					SeaBattle.enemySea[i][j].removeBangForComputerMouseListener();
				}
			}
			op.setBackground(Color.yellow);
			op.setForeground(Color.black);
      SeaBattle.sendStat(SeaBattle.gameName, 1);
			JOptionPane.showMessageDialog(op, "    "
			+ SeaBattle.resourceBundle.getString("computerWon"), mesTitle,
			JOptionPane.PLAIN_MESSAGE);
			break;
		case ENEMY_HAS_LOST:
			SeaBattle.infoLabel.setForeground(Color.BLUE);
			SeaBattle.infoLabel.setText(SeaBattle.resourceBundle.getString("playerVictory"));
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
					SeaBattle.enemySea[i][j].removeBangForComputerMouseListener();
				}
			}
      SeaBattle.sendStat(SeaBattle.gameName, 0); 
			JOptionPane.showMessageDialog(op, "    "
			+ SeaBattle.resourceBundle.getString("playerWon"), mesTitle,
			JOptionPane.PLAIN_MESSAGE);
			break;
		case YOU_SHOT:
			SeaBattle.infoLabel.setForeground(Color.black);
			SeaBattle.infoLabel.setText(SeaBattle.resourceBundle.getString("shot"));
			break;
		case ENEMY_SHOT:
			SeaBattle.infoLabel.setForeground(Color.black);
			SeaBattle.infoLabel.setText(SeaBattle.resourceBundle.getString("enemyShot"));
			break;
		default:
			SeaBattle.infoLabel.setForeground(Color.black);
			SeaBattle.infoLabel.setText("");
		}
	}

	/**
	 * After pausing moveDelay, shoots a random pooled cell and removes it from the pool. A kill
	 * keeps the turn by recursing, an injury switches to cleverBang, and a miss just marks MIMO.
	 */
	static void autoBang() {

		try {
			Thread.sleep(SeaBattle.moveDelay);
		} catch (InterruptedException ex) { /* do nothing */}

		SeaBean next = bubbleArray[Util.getRandom(lastElement)];
		bubble(next);
		if (next.getState() == WITH_SHIP) {
			next.setState(HIDE);
			for (int i = 0; i < 10; i++) {
				int result = SeaBattle.myShips[i].getBangResult(next);
				if (result == SHIP_KILLED) {
					help(SeaBattle.mySea, SeaBattle.myShips[i], true);
					beforePopal = 0;
					SeaBattle.myShipAcount--;
					if (SeaBattle.myShipAcount <= 0) {
						doReport(YOU_HAVE_LOST);
						return;
					}
					else {
						autoBang();
						return;
					}
				}
				if (result == SHIP_INJURED) {
					injuredInShip.add(next);
					reviewFutureBang();
					cleverBang();
					return;
				}
			}
		} else {
			next.setState(MIMO);
		}
	}

	/**
	 * Shoots a random candidate and removes it from both futureBang and the pool. beforePopal is
	 * set first, so after a miss the next turn resumes the hunt. A kill clears the hunt lists and
	 * returns to random fire.
	 */
	private static void cleverBang() {

		try {
			Thread.sleep(SeaBattle.moveDelay);
		} catch (InterruptedException ex) { /* do nothing */}

		int temp = 0;
		try {
			temp = Util.getRandom(futureBang.size());
		} catch (ArithmeticException ae) {
			temp = 0;
		}
		SeaBean next = (SeaBean) futureBang.get(temp);
		bubble(next);
		beforePopal = 1;
		futureBang.remove(temp);
		if (next.getState() == WITH_SHIP) {
			next.setState(HIDE);
			for (int i = 0; i < 10; i++) {
				int result = SeaBattle.myShips[i].getBangResult(next);
				if (result == SHIP_KILLED) {
					help(SeaBattle.mySea, SeaBattle.myShips[i], true);
					SeaBattle.myShipAcount--;
					if (SeaBattle.myShipAcount <= 0) {
						doReport(YOU_HAVE_LOST);
						return;
					}
					else {
						beforePopal = 0;
						futureBang.clear();
						injuredInShip.clear();
						autoBang();
						return;
					}
				}
				if (result == SHIP_INJURED) {
					injuredInShip.add(next);
					reviewFutureBang();
					cleverBang();
					return;
				}
			}
		} else {
			next.setState(MIMO);
		}
	}

	/**
	 * Accepts only cells not yet shot (FREE or WITH_SHIP); off-board coordinates such as row -1
	 * are dropped by the caught exception.
	 */
	private static void addToFutureBang(int i, int j) {
		try {
			if (SeaBattle.mySea[i][j].getState() == WITH_SHIP ||
					SeaBattle.mySea[i][j].getState() == FREE) {
				futureBang.add(SeaBattle.mySea[i][j]);
			}
		} catch (ArrayIndexOutOfBoundsException e) {/* do nothing */}
	}

	/**
	 * One hit yields its four orthogonal neighbours. Two or three sorted hits add the cells beyond
	 * the first and last hits: hits at (3,4) and (3,5) give (3,3) and (3,6), and a column case
	 * adds the cells above and below. Any other count leaves the list empty.
	 */
	private static void reviewFutureBang() {
		futureBang.clear();
		int row_1 = -1;
		int row_2 = -1;
		int col_1 = -1;
		int col_2 = -1;
		switch (injuredInShip.size()) {
		case 1:
			row_1 = ((SeaBean) injuredInShip.get(0)).getRow();
			col_1 = ((SeaBean) injuredInShip.get(0)).getCol();
			addToFutureBang(row_1 - 1, col_1);
			addToFutureBang(row_1 + 1, col_1);
			addToFutureBang(row_1, col_1 - 1);
			addToFutureBang(row_1, col_1 + 1);
			break;
		case 2:
			sort(injuredInShip);
			row_1 = ((SeaBean) injuredInShip.get(0)).getRow();
			col_1 = ((SeaBean) injuredInShip.get(0)).getCol();
			row_2 = ((SeaBean) injuredInShip.get(1)).getRow();
			col_2 = ((SeaBean) injuredInShip.get(1)).getCol();
			if (row_1 == row_2) {

				addToFutureBang(row_1, col_1 - 1);
				addToFutureBang(row_1, col_2 + 1);
			} else {
				addToFutureBang(row_1 - 1, col_1);
				addToFutureBang(row_2 + 1, col_1);
			}
			break;
		case 3:
			sort(injuredInShip);
			row_1 = ((SeaBean) injuredInShip.get(0)).getRow();
			col_1 = ((SeaBean) injuredInShip.get(0)).getCol();
			row_2 = ((SeaBean) injuredInShip.get(2)).getRow();
			col_2 = ((SeaBean) injuredInShip.get(2)).getCol();
			if (row_1 == row_2) {
				addToFutureBang(row_1, col_1 - 1);
				addToFutureBang(row_1, col_2 + 1);
			} else {
				addToFutureBang(row_1 - 1, col_1);
				addToFutureBang(row_2 + 1, col_1);
			}
		}
	}

	/**
	 * Bubble sort into row-major order by the key 10 * row + col, so (2,9) with key 29 comes
	 * before (3,5) with key 35.
	 */
	private static void sort(ArrayList sortArray) {
		SeaBean temp_1 = null;
		SeaBean temp_2 = null;
		for (int j = 0; j < sortArray.size() - 1; j++) {
			for (int i = 0; i < sortArray.size() - 1; i++) {
				temp_1 = (SeaBean) sortArray.get(i);
				temp_2 = (SeaBean) sortArray.get(i + 1);
				int num_1 = 10 * temp_1.getRow() + temp_1.getCol();
				int num_2 = 10 * temp_2.getRow() + temp_2.getCol();
				if (num_2 < num_1) {
					sortArray.set(i, temp_2);
					sortArray.set(i + 1, temp_1);
				}
			}
		}
	}

	/**
	 * With lastElement 100 and kletka at index 7, slots 8 to 100 shift down to 7 to 99, and
	 * lastElement becomes 99.
	 */
	static void bubble(SeaBean kletka) {
		int tempKletka = -1;
		for (int i = 0; i < lastElement; i++) {
			if (bubbleArray[i] == kletka)
				tempKletka = i;
		}

		for (int i = tempKletka; i < lastElement; i++) {
			try {
				bubbleArray[i] = bubbleArray[i + 1];
			} catch (ArrayIndexOutOfBoundsException e) {/* do nothing */}
		}
		lastElement--;
	}

	/**
	 * Turns every FREE cell in the 3x3 block around each ship cell into FREE_MIMO. On the player's
	 * sea (checkRepeat) those cells also leave the pool.
	 */
	static void help(SeaBean[][] sea, Ship ship, boolean checkRepeat) {
		int row;
		int col;
		SeaBean[] tempShip = ship.getShip();
		SeaBean kletka;
		for (int q = 0; q < tempShip.length; q++) {
			kletka = tempShip[q];
			row = kletka.getRow();
			col = kletka.getCol();
			for (int i = row - 1; i <= row + 1; i++) {
				for (int j = col - 1; j <= col + 1; j++) {
					try {
						if (sea[i][j].getState() == Battle.FREE) {
							sea[i][j].setState(Battle.FREE_MIMO);
							if (checkRepeat)
								bubble(sea[i][j]);
						}
					} catch (ArrayIndexOutOfBoundsException ae) {/* do nothing */}
				}
			}
		}
	}

	/**
	 * Restores lastElement to 100 without rewriting the pool's entries.
	 */
	static void init() {
		lastElement = 100;
		beforePopal = 0;
		compFinishedShooting = false;
		futureBang.clear();
		injuredInShip.clear();
	}

}
