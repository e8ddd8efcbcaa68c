/*
 * Builds a small advertising strip for an applet from two AWT labels: a right-aligned text label
 * and an underlined, link-style label showing the host of a configured URL. The constructor reads
 * the text and URL from a resource bundle and falls back to the class defaults when a key is
 * missing. It also wires mouse listeners so that a click on either label asks the applet context
 * to open the URL. getPanel puts both labels into one shared Panel, while the label getters let
 * callers place them separately instead.
 */
package adv;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.awt.font.TextAttribute;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AdvPanel {

	public static final String advTextKey = "advText";
    public static final String advURLKey = "advURL";
    public static final String defaultURL = "http://games.example/";
    public static final String defaultText = "Game Planet at ";
    public static final int defaultFontSize = 14;

    private Applet applet;
    private String advURLString;
    private String advText;
    private URL homePage;
    private Label advLabel;
    private Label hyperlinkLabel;
    private Panel advPanel;
    private Font advFont;

    /**
     * Both shorter constructors load the bundle named adv/res/strings for the default locale; this
     * one also uses defaultFontSize.
     */
    public AdvPanel(Applet applet) {
    	this(applet, ResourceBundle.getBundle("adv/res/strings", Locale.getDefault()), defaultFontSize);
    }

    public AdvPanel(Applet applet, int fontSize) {
    	this(applet, ResourceBundle.getBundle("adv/res/strings", Locale.getDefault()), fontSize);
    }

    public AdvPanel(Applet applet, ResourceBundle rb, int fontSize) {

        this.applet = applet;
        try {
            advURLString = rb.getString(advURLKey);
        } catch (MissingResourceException e) {
            advURLString = defaultURL;
        }
        // The link label shows only the host part of the URL, without scheme or path.
        try {
            homePage = new URL(advURLString);
            hyperlinkLabel = new Label(homePage.getHost());
        } catch (MalformedURLException ex) {
        }
        try {
            advText = rb.getString(advTextKey);
        } catch (MissingResourceException e) {
            advText = defaultText;
        }
        advLabel = new Label(advText);
        Map<TextAttribute, Object> attrs = new HashMap<TextAttribute, Object>();

        advLabel.setAlignment(Label.RIGHT);
        advLabel.setForeground(Color.BLUE);
        // Both labels start from the same plain Dialog font; the link label then gets an
        // underlined copy derived from it, which is also kept in advFont for the panel.
        Font f = new Font("Dialog", Font.PLAIN, fontSize);
        advLabel.setFont(f);

        attrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        f = f.deriveFont(attrs);

        hyperlinkLabel.setFont(f);
        hyperlinkLabel.setForeground(Color.BLUE);
        hyperlinkLabel.setAlignment(Label.LEFT);

        advFont = f;

        // One listener instance serves both labels, and the "_self" target replaces the current
        // page instead of opening a new window.
        MouseListener ml = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                AdvPanel.this.applet.getAppletContext().showDocument(homePage, "_self");
            }
        };
        advLabel.addMouseListener(ml);
        hyperlinkLabel.addMouseListener(ml);


        // Only the link label gets the hand cursor, and it is set again on every mouse move over
        // that label.
        MouseMotionListener mml = new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                Label l = (Label)e.getSource();
                l.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }
        };
        hyperlinkLabel.addMouseMotionListener(mml);

    }

	public Label getAdvLabel() {
    	return advLabel;
    }

    public Label getAdvURL() {
    	return hyperlinkLabel;
    }

    /**
     * Built on the first call and cached, so the labels are added only once and every caller gets
     * the same Panel with 2-pixel horizontal gaps.
     */
    public Panel getPanel() {
    	if (advPanel == null) {
	        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER, 2, 0);
	        advPanel = new Panel(flowLayout);
	        advPanel.setFont(advFont);
	        advPanel.setBackground(Color.LIGHT_GRAY);
	        advPanel.add(advLabel);
	        advPanel.add(hyperlinkLabel);
    	}
        return advPanel;
    }


}
