/*
 * Opens a centred, read-only help window with an author heading, an empty second heading label,
 * the help text and an OK button. Everything is built and shown inside the constructor. Releasing
 * the mouse on OK and closing the window both dispose of the frame.
 */
package sb;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class HelpFrame extends Frame {
	private Panel panel1 = new Panel();
	private Panel headPanel = new Panel();
	private RoundButton OKButton = new RoundButton("OK");
	private TextArea textArea = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
	/**
	 * Field initializers read SeaBattle.resourceBundle, so it must be set before any HelpFrame is
	 * constructed.
	 */
	private MyLabel author = new MyLabel(SeaBattle.resourceBundle.getString("author"));
	private MyLabel group = new MyLabel("");

	private String line1;
	private String line2;
	private String line3;
	private String line4;
	private String line5;
	private String helpText;

	public HelpFrame() {
		setTitle(SeaBattle.resourceBundle.getString("help"));
		OKButton.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				close();
			}
		}
		);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		}
		);
		textArea.setBackground(new Color(155, 211, 255));
		textArea.setEditable(false);
		panel1.setBackground(new Color(155, 211, 255));
		add(panel1, BorderLayout.SOUTH);
		add(headPanel, BorderLayout.NORTH);
		headPanel.setLayout(new GridLayout(2, 1));
		headPanel.add(author);
		headPanel.add(group);
		panel1.add(OKButton, null);
		add(textArea, BorderLayout.CENTER);
		setSize(new Dimension(550, 300));
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the frame: on a 1920x1080 screen, the 550x300 frame lands at (685, 390).
		setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
		// The frame is already visible before its text is filled in; the text area is updated in
		// place afterwards.
		setVisible(true);

		line1 = SeaBattle.resourceBundle.getString("helpLine1");
		line2 = SeaBattle.resourceBundle.getString("helpLine2");
		line3 = SeaBattle.resourceBundle.getString("helpLine3");
		line4 = SeaBattle.resourceBundle.getString("helpLine4");
		line5 = SeaBattle.resourceBundle.getString("helpLine5");
		// The five lines are joined with no separator, so any line breaks have to be inside the
		// bundle strings themselves.
		helpText = line1
		+ line2
		+ line3
		+ line4
		+ line5
		;
		textArea.setText(helpText);
	}

	private void close() {
		dispose();
	}
}
