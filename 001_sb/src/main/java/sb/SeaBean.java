/*
 * Draws one grid cell as a Canvas and keeps its row, column and state. setState picks the colour,
 * then either repaints or starts a thread whose run floods the cell from the centre, redraws the
 * border and, when ProcessBang.compFinishedShooting is set, clears it and sends a YOU_SHOT report.
 * Each cell can carry a placement listener that toggles FREE and SELECTED, and a shot listener
 * that passes the cell to ProcessBang.process. A null check lets each listener be added only once.
 */
package sb;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * One cell of a 10 by 10 sea. States INJURED, MIMO and FREE_MIMO trigger a fill animation on its
 * own thread.
 */
public class SeaBean extends Canvas implements Battle, Runnable  {

    /**
     * Replaced on each animating setState and set to null by run when the animation ends.
     */
    private Thread selfThread = null;
    private Ship ship;

    private int     row;
    private int     col;
    private int     beanState;

    private Image shipImage = null;
    private Color beanColor = new Color( 215, 240, 255 );

    private PlaceShipMouseListener placeShipMouseListener = null;
    private BangForComputerMouseListener bangForComputerMouseListener = null;

    public SeaBean( int row, int col ) {
        this.row  = row;
        this.col  = col;

        beanState = FREE;
        setBackground( beanColor );
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }


    public int getState() {
        return beanState;
    }

    /* Spreads the new colour out from the centre of the cell. */
    public void run (){

        // The cell's diagonal. For a 30 by 40 cell the radius is 50, so ovals of width 0, 2, up to
        // 48 are drawn, 25 steps of 10 ms each, about 250 ms in all.
        int radius = (int) Math.sqrt( Math.pow(getSize().width, 2 ) +  Math.pow(getSize().height, 2 ) );
        Graphics g = getGraphics();

        for( int i = 0; i < radius ; i+=2){
            // Thread.sleep is static, so this pauses whichever thread is running the animation.
            try{ selfThread.sleep( 10 ); } catch ( InterruptedException e ) {};
            g.setColor( beanColor );
            g.fillOval( getSize().width/2 - i/2, getSize().height/2 - i/2, i, i);
        }
        // The largest ovals paint over the corners, so the border is drawn again.
        g.setColor( Color.black );
        g.drawRect( 0, 0, getSize().width -1 , getSize().height -1 );
        g.dispose();

        selfThread = null;

        // Only after the animation ends is the YOU_SHOT report sent, once, when the computer has
        // finished shooting.
        if( ProcessBang.compFinishedShooting )
         {
             // Cleared before the report, so an animation finishing later on another cell finds it
             // false.
             ProcessBang.compFinishedShooting = false;
             ProcessBang.doReport( YOU_SHOT );
         }
    }

    /**
     * FREE and SELECTED repaint at once; INJURED, MIMO and FREE_MIMO animate on a new thread;
     * WITH_SHIP and HIDE change no colour on screen until the next paint; any other value only
     * repaints.
     */
    public void setState( int state ) {
        switch( state ){
                        case FREE :
                                // water
                                beanColor = new Color( 215, 240, 255 );
                                // Clearing the image makes paint fall back to the colour fill.
                                shipImage = null;
                                beanState = FREE;
                                repaint();
                                break;
                        case SELECTED :
                                // selected
                                beanColor = new Color( 0, 255, 0 );
                                shipImage = null;
                                beanState = SELECTED;
                                repaint();
                                break;
                        case INJURED :
                                beanColor = new Color( 255, 0, 0 );
                                shipImage = null;
                                beanState = INJURED;
                                selfThread = new Thread( this );
                                selfThread.start();
                                break;
                        // Unlike INJURED, MIMO keeps any ship image, which paint draws again in
                        // place of the colour.
                        case MIMO :
                                beanColor = new Color( 0, 0, 255 );
                                beanState = MIMO;
                                selfThread = new Thread( this );
                                selfThread.start();
                                break;
                        case FREE_MIMO :
                                beanColor = new Color( 150, 200, 200);
                                beanState = FREE_MIMO;
                                selfThread = new Thread( this );
                                selfThread.start();
                                break;
                        // Only the state changes; the colour and image stay as they were.
                        case WITH_SHIP :
                                beanState = WITH_SHIP;
                                break;
                        // Resets colour and image like FREE but does not repaint, so the screen
                        // changes only at the next paint.
                        case HIDE :
                                beanColor = new Color( 215, 240, 255 );
                                shipImage = null;
                                beanState = HIDE;
                                break;
                        default :
                                repaint();
                        }
    }

    public void loadImage( Image img ){
        // Does not repaint; the image appears at the next paint.
        shipImage = img;
    }

    public void removeImage(){
        shipImage = null;
    }

    /* Method for displaying the tile. */
    public void paint( Graphics g ){

        int width = getSize().width;
        int height = getSize().height;

        // A ship image takes priority over the colour fill.
        if( shipImage != null )
            g.drawImage( shipImage, 0, 0, width - 1, height - 1, this );
        else{
            g.setColor( beanColor );
            g.fillRect( 0, 0, width, height );
            }
        g.setColor( Color.black );
        g.drawRect( 0, 0, width - 1, height - 1 );
    }

    public boolean isSelected() {
        if( beanState == SELECTED ) {
            return true;
        }
        else
            return false;
    }

    public void addPlaceShipMouseListener()
    {
        // With two placement listeners, one click would toggle the cell twice and leave it
        // unchanged; the null check prevents this.
        if( placeShipMouseListener == null )
        {
            placeShipMouseListener = new PlaceShipMouseListener();
            addMouseListener( placeShipMouseListener );
        }
    }

    public void removePlaceShipMouseListener()
    {
        // AWT ignores a null listener here, so calling this when none was added does nothing.
        removeMouseListener( placeShipMouseListener );
        placeShipMouseListener = null;
    }

    public void addBangForComputerMouseListener()
    {
        if( bangForComputerMouseListener == null )
        {
            bangForComputerMouseListener = new BangForComputerMouseListener();
            addMouseListener( bangForComputerMouseListener );
        }
    }

    public void removeBangForComputerMouseListener()
    {
        removeMouseListener( bangForComputerMouseListener );
        bangForComputerMouseListener = null;
    }

    class PlaceShipMouseListener extends MouseAdapter
    {
        public void mousePressed( MouseEvent e )
        {
            // Any state other than FREE, not only SELECTED, is set back to FREE.
            if (beanState == FREE)
            setState(SELECTED);
            else
            setState(FREE);
        }
    }

    class BangForComputerMouseListener extends MouseAdapter
    {
        public void mousePressed( MouseEvent e )
        {
            // Inside the inner class, this is the listener, so the outer cell is reached through
            // getSeaBean.
            ProcessBang.process( getSeaBean() );
        }
    }

    public SeaBean getSeaBean()
    {
        return this;
    }
}
