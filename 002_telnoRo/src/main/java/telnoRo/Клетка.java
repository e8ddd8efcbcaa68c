/*
 * Shows one board square as a Swing component: paintComponent stretches the square's image over
 * the whole component and, when НомераПутей is not empty, centres that text on top, black 18-point
 * where Борт is set and red 14-point elsewhere. The coordinates and the Шашка,
 * СледующееПоложениеШашки and Активность flags are public state other code reads and sets;
 * painting uses only the image, НомераПутей and Борт.
 */
package telnoRo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Клетка доски на экране: рисует своё изображение на всю клетку и поверх него НомераПутей (буквы и
 * цифры на борту, номера путей удара на доске).
 */
@SuppressWarnings("serial")
public class Клетка extends JComponent {

	public Image	ИзображениеДляКлетки;
	public byte		Коорд1, Коорд2;
	public boolean	Шашка, СледующееПоложениеШашки, Активность;
	public String	НомераПутей	= "";
	private boolean	Борт;

	public Клетка(Image ИзображениеДляКлетки, byte Коорд1, byte Коорд2, boolean Шашка, boolean Борт) {
		this.ИзображениеДляКлетки = ИзображениеДляКлетки;
		this.Коорд1 = Коорд1;
		this.Коорд2 = Коорд2;
		this.Шашка = Шашка;
		this.Борт = Борт;
		// 60 by 60 is only the preferred size; painting follows the actual width and height.
		setPreferredSize(new Dimension(60, 60));
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.drawImage(ИзображениеДляКлетки, 0, 0, getWidth(), getHeight(), this);
		if (!НомераПутей.equals("")) {
			g.setFont(new Font("Dialog", Font.BOLD, Борт ? 18 : 14));
			g.setColor(Борт ? Color.BLACK : Color.RED);
			FontMetrics fm = g.getFontMetrics();
			// The baseline (height + ascent - descent) / 2 centres the glyphs themselves: height
			// 60, ascent 15 and descent 4 give 35.
			g.drawString(НомераПутей, (getWidth() - fm.stringWidth(НомераПутей)) / 2, (getHeight() + fm.getAscent() - fm.getDescent()) / 2);
		}
	}
}
