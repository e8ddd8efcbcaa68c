/*
 * Paints a light-blue rounded button with a dark-grey outline and its label centred, and sizes
 * itself from the label's font metrics; presses and releases reach callers through the mouse
 * listeners they attach.
 */
package sb;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A button drawn as a rounded rectangle with its label centred; callers add MouseListeners to it
 * for presses and releases.
 */
public class RoundButton extends Canvas {

    private String label;

    public RoundButton( String label ) {
        this.label = label;
        setFont( new Font( "Dialog", Font.BOLD, 12 ) );
    }

    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics( getFont() );
        // Padding is 30 pixels across and 12 down, so a 40-pixel-wide label in a font 15 pixels
        // high prefers 70 by 27.
        return new Dimension( fm.stringWidth( label ) + 30, fm.getHeight() + 12 );
    }

    public void paint( Graphics g ) {
        int width = getSize().width;
        int height = getSize().height;
        g.setColor( new Color( 215, 240, 255 ) );
        // Arcs as large as the height round each end fully, and width-1 and height-1 keep the
        // outline inside the canvas.
        g.fillRoundRect( 0, 0, width - 1, height - 1, height, height );
        g.setColor( Color.darkGray );
        g.drawRoundRect( 0, 0, width - 1, height - 1, height, height );
        FontMetrics fm = g.getFontMetrics();
        // The baseline puts the text's line box in the vertical middle: height 27, font height 15
        // and ascent 12 give (27-15)/2+12 = 18.
        g.drawString( label, ( width - fm.stringWidth( label ) ) / 2,
                      ( height - fm.getHeight() ) / 2 + fm.getAscent() );
    }
}
