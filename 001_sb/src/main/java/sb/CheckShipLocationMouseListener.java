/*
 * Starts a game against the computer on a mouse press once Util.checkLocation accepts the player's
 * ship layout; a rejected layout instead shows a red warning and resets placement.
 */
package sb;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class CheckShipLocationMouseListener extends MouseAdapter implements Battle {
	private SeaBattle applet;

	public CheckShipLocationMouseListener(SeaBattle applet) {
		this.applet = applet;
	}

	public void mousePressed(MouseEvent e) {
		try {
			Util.checkLocation(applet.mySea, applet.myShips);
			applet.infoLabel.setText("");
			applet.beginGameWithComputer();
		} catch (IncorrectLocationException ie) {
			resetSelection();
		}
	}

	/**
	 * Ship cells fall back to SELECTED so the player's picks survive, every cell image is cleared,
	 * and all ten ship slots are nulled.
	 */
	private void resetSelection() {
		applet.infoLabel.setText(applet.resourceBundle.getString("wrongShipsLayoutInfo"));
		applet.infoLabel.setForeground(Color.red);
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (applet.mySea[i][j].getState() == Battle.WITH_SHIP) {
					applet.mySea[i][j].setState(Battle.SELECTED);
				}
				applet.mySea[i][j].removeImage();
			}
		}
		for (int i = 0; i < 10; i++) {
			applet.myShips[i] = null;
		}

	}
}
