/*
 * AWT label with the game's light-blue background and centred text; the char constructor shows a
 * single character.
 */
package sb;

import java.awt.Color;
import java.awt.Label;

public class MyLabel extends Label {

	public MyLabel(String label) {
		super(label);
		setBackground(new Color(155, 211, 255));
		setAlignment(Label.CENTER);
	}

	public MyLabel(char label) {
		this();
		setText(String.valueOf(label));
	}

	public MyLabel() {
		setBackground(new Color(155, 211, 255));
		setAlignment(Label.CENTER);
	}
}
