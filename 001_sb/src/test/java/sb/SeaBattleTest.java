/*
 * Exercises the Sea Battle applet end to end on its live component tree. open() redirects
 * System.out, gives the applet a stub whose code base is a fixed site, shows it in a frame and
 * runs init and start. Helpers walk the tree to find labels, AWT buttons and round buttons, and
 * send synthetic mouse events straight to components with dispatchEvent. Results are read from
 * SeaBattle's static seas, fleets and info label and from the captured output. close() restores
 * the stream and disposes every window, so each test starts with no leftover windows.
 */
package sb;

import static org.junit.Assert.*;

import host.AppletHost;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of Sea Battle, driven through SeaBattle as its init() joins the parts: mouse presses
 * are dispatched to the real components of a shown window.
 */
public class SeaBattleTest implements Battle {

    private Frame frame;
    private SeaBattle applet;
    /**
     * Collects everything printed while a test runs; tests look in it for expected substrings such
     * as the game result or an address.
     */
    private ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Captured when the test object is built, before open() swaps the stream, so close() can put
     * the real one back.
     */
    private PrintStream systemOut = System.out;

    @Before
    public void open() throws Exception {
        // Swapped before the applet is built so anything it prints during init is captured as
        // well.
        System.setOut( new PrintStream( out, true ) );
        applet = new SeaBattle();
        // the games site as code base, as the host gives it
        applet.setStub( new AppletHost( new URL( "http://game-site.example/" ) ) );
        frame = new Frame();
        frame.add( applet );
        frame.setSize( 500, 400 );
        frame.setVisible( true );
        applet.init();
        applet.start();
        // init adds components after the frame is already visible, so the tree is validated again
        // to give them sizes and positions.
        frame.validate();
    }

    @After
    public void close() {
        System.setOut( systemOut );
        // Disposes every window, including dialogs and help frames a test opened, not just the
        // test frame.
        for ( Window w : Window.getWindows() )
            w.dispose();
    }

    /**
     * The event sits at (1,1) with one click and no modifiers; dispatchEvent delivers it on the
     * calling thread, so the listeners have run when it returns.
     */
    private static void dispatch( Component c, int id ) {
        c.dispatchEvent( new MouseEvent( c, id, System.currentTimeMillis(), 0, 1, 1, 1, false ) );
    }

    private static void press( Component c ) {
        dispatch( c, MouseEvent.MOUSE_PRESSED );
    }

    /**
     * Depth-first list of every descendant, each parent before its children; the root itself is
     * not in the list.
     */
    private static List<Component> all( Container root ) {
        List<Component> found = new ArrayList<Component>();
        for ( Component c : root.getComponents() ) {
            found.add( c );
            if ( c instanceof Container )
                found.addAll( all( (Container) c ) );
        }
        return found;
    }

    /**
     * Returns the first Label or AWT Button in depth-first order whose text equals the argument
     * exactly; on a miss fail throws, so callers never receive the null.
     */
    private Component find( Container root, String text ) {
        for ( Component c : all( root ) ) {
            if ( c instanceof Label && text.equals( ((Label) c).getText() ) )
                return c;
            if ( c instanceof java.awt.Button && text.equals( ((java.awt.Button) c).getLabel() ) )
                return c;
        }
        fail( "no component " + text );
        return null;
    }

    /** The round buttons in the order init adds them: Play, then Help. */
    private RoundButton roundButton( int index ) {
        List<Component> buttons = new ArrayList<Component>();
        for ( Component c : all( applet ) )
            if ( c instanceof RoundButton )
                buttons.add( c );
        return (RoundButton) buttons.get( index );
    }

    /**
     * Texts come from the applet's own resource bundle, so the assertions follow whatever locale
     * it loaded.
     */
    private static String text( String key ) {
        return SeaBattle.resourceBundle.getString( key );
    }

    /**
     * Scans all 10 by 10 cells and counts those in the given state.
     */
    private static int count( SeaBean[][] sea, int state ) {
        int n = 0;
        for ( int i = 0; i < 10; i++ )
            for ( int j = 0; j < 10; j++ )
                if ( sea[i][j].getState() == state )
                    n++;
        return n;
    }

    /**
     * Play, then the example fleet, then the ship-state button that submits it, in the order a
     * player would use them.
     */
    private void startGame() {
        press( roundButton( 0 ) );
        press( find( applet, text( "example" ) ) );
        press( applet.myShipStateButton );
    }

    @Test
    public void windowShowsBothSeasButtonsAndAdvert() {
        assertTrue( applet.isShowing() );
        assertTrue( SeaBattle.mySea[9][9].isShowing() );
        assertTrue( SeaBattle.enemySea[0][0].isShowing() );
        List<Component> parts = all( applet );
        int letters = 0, numbers = 0;
        for ( Component c : parts )
            if ( c instanceof Label ) {
                String t = ((Label) c).getText();
                if ( t.equals( "A" ) || t.equals( "J" ) )
                    letters++;
                if ( t.equals( "1" ) || t.equals( "10" ) )
                    numbers++;
            }
        // The letters A and J and the numbers 1 and 10 each label both seas, giving four of each.
        assertEquals( 4, letters );
        assertEquals( 4, numbers );
        assertEquals( 2, parts.stream().filter( c -> c instanceof RoundButton ).count() );
        // The advert is two labels: a fixed prefix and the host name taken from the stub's code
        // base.
        assertTrue( find( applet, "Game Planet at " ).isShowing() );
        assertTrue( find( applet, "game-site.example" ).isShowing() );
    }

    @Test
    public void playShowsSettingStageAndTogglesCells() {
        press( roundButton( 0 ) );
        assertEquals( text( "setShipsHelp" ), SeaBattle.infoLabel.getText() );
        assertTrue( applet.myShipStateButton.isShowing() );
        assertTrue( find( applet, text( "example" ) ).isShowing() );
        assertTrue( find( applet, text( "clear" ) ).isShowing() );
        // A first press marks a free cell; a second press on the same cell returns it to FREE.
        press( SeaBattle.mySea[4][5] );
        assertTrue( SeaBattle.mySea[4][5].isSelected() );
        press( SeaBattle.mySea[4][5] );
        assertEquals( FREE, SeaBattle.mySea[4][5].getState() );
    }

    @Test
    public void exampleLaysOutFleetAndClearEmptiesSea() {
        press( roundButton( 0 ) );
        press( find( applet, text( "example" ) ) );
        // The example fleet covers 20 cells, the decks of the ten ships each side holds.
        assertEquals( 20, count( SeaBattle.mySea, SELECTED ) );
        press( find( applet, text( "clear" ) ) );
        assertEquals( 100, count( SeaBattle.mySea, FREE ) );
    }

    @Test
    public void validFleetStartsGameWithHiddenEnemyFleet() {
        startGame();
        assertEquals( text( "ready" ), applet.myShipStateButton.getLabel() );
        // Accepting the layout turns the 20 marked cells into WITH_SHIP and places the computer's
        // 20 decks as HIDE.
        assertEquals( 20, count( SeaBattle.mySea, WITH_SHIP ) );
        assertEquals( 20, count( SeaBattle.enemySea, HIDE ) );
        // Both fleet arrays hold ten ship objects once the game has started.
        for ( int i = 0; i < 10; i++ ) {
            assertNotNull( SeaBattle.myShips[i] );
            assertNotNull( SeaBattle.enemyShips[i] );
        }
        assertTrue( SeaBattle.enemySea[0][0].isShowing() );
    }

    @Test
    public void invalidFleetShowsErrorAndKeepsMarks() {
        // Two neighbouring marks make one two-deck ship, far from a full fleet, so submitting must
        // be refused with the marks and the button label left as they were.
        press( roundButton( 0 ) );
        press( SeaBattle.mySea[0][0] );
        press( SeaBattle.mySea[0][1] );
        press( applet.myShipStateButton );
        assertEquals( text( "wrongShipsLayoutInfo" ), SeaBattle.infoLabel.getText() );
        assertEquals( java.awt.Color.red, SeaBattle.infoLabel.getForeground() );
        assertEquals( 2, count( SeaBattle.mySea, SELECTED ) );
        assertEquals( text( "setShips" ), applet.myShipStateButton.getLabel() );
    }

    @Test
    public void sinkingTheWholeFleetWinsAndReportsResult() throws Exception {
        startGame();
        // Filled only by the closer thread and read after join, which makes its contents visible
        // to the test thread.
        final List<Dialog> dialogs = new ArrayList<Dialog>();
        // Set once every press has returned; the closer stops when it sees it.
        final AtomicBoolean pressed = new AtomicBoolean();
        // A hide that comes before the dialog's modal loop has begun does not end it, so the
        // closer keeps hiding every dialog it has found until the presses have returned.
        Thread closer = new Thread( () -> {
            // Every 50 ms records each newly shown dialog and hides all recorded ones again, since
            // the pressing thread is stuck inside the press while the dialog is up.
            while ( !pressed.get() ) {
                for ( Window w : Window.getWindows() )
                    if ( w instanceof Dialog && w.isShowing() && !dialogs.contains( w ) )
                        dialogs.add( (Dialog) w );
                for ( Dialog d : dialogs )
                    d.setVisible( false );
                // An interrupt ends the closer at once.
                try { Thread.sleep( 50 ); } catch ( InterruptedException e ) { return; }
            }
        } );
        closer.start();
        try {
            // Presses every deck of every computer ship; the last press sinks the fleet and raises
            // the game-over dialog.
            for ( int i = 0; i < 10; i++ )
                for ( SeaBean cell : SeaBattle.enemyShips[i].getShip() )
                    press( cell );
        } finally {
            // Runs even if a press throws, so the closer always stops and is joined before the
            // assertions.
            pressed.set( true );
            closer.join();
        }
        assertEquals( text( "playerVictory" ), SeaBattle.infoLabel.getText() );
        // All 20 enemy decks end as INJURED, and exactly one dialog, titled game over, appeared.
        assertEquals( 20, count( SeaBattle.enemySea, INJURED ) );
        assertEquals( 1, dialogs.size() );
        assertEquals( text( "gameOver" ), dialogs.get( 0 ).getTitle() );
        // The result reported on standard output is 0 for this player win.
        assertTrue( out.toString().contains( "battleship, result 0" ) );
    }

    @Test
    public void helpOpensClosesAndOpensAgain() {
        // Help is the second round button added by init.
        press( roundButton( 1 ) );
        HelpFrame help = null;
        for ( Window w : Window.getWindows() )
            if ( w instanceof HelpFrame && w.isShowing() )
                help = (HelpFrame) w;
        assertNotNull( help );
        // The help text runs from the first help line to the fifth.
        TextArea area = (TextArea) all( help ).stream().filter( c -> c instanceof TextArea ).findFirst().get();
        assertTrue( area.getText().startsWith( text( "helpLine1" ) ) );
        assertTrue( area.getText().endsWith( text( "helpLine5" ) ) );
        // A release on the help frame's own round button hides it.
        dispatch( all( help ).stream().filter( c -> c instanceof RoundButton ).findFirst().get(), MouseEvent.MOUSE_RELEASED );
        assertFalse( help.isShowing() );
        // Pressing Help again shows the same HelpFrame instance rather than a new one.
        press( roundButton( 1 ) );
        assertTrue( help.isShowing() );
    }

    @Test
    public void advertLineAsksHostToOpenItsAddress() {
        // A click, not a press, on the host-name label sends the advert address to the host, which
        // shows up in the captured output.
        dispatch( find( applet, "game-site.example" ), MouseEvent.MOUSE_CLICKED );
        assertTrue( out.toString().contains( "http://game-site.example/" ) );
    }

    @Test
    public void checkLocationRejectsCornerTouchAndWrongNumberOfShips() {
        press( roundButton( 0 ) );
        int[][][] layouts = {
            // the example fleet with its last single-deck ship moved to J7, touching H6-I6 at a corner
            { { 1, 3 }, { 1, 4 }, { 1, 5 }, { 1, 6 }, { 3, 1 }, { 3, 2 }, { 3, 3 }, { 3, 6 }, { 3, 7 },
              { 3, 8 }, { 5, 1 }, { 5, 2 }, { 5, 4 }, { 5, 5 }, { 5, 7 }, { 5, 8 }, { 7, 1 }, { 7, 3 },
              { 7, 6 }, { 6, 9 } },
            { { 0, 0 }, { 0, 2 }, { 0, 4 }, { 0, 6 }, { 0, 8 } }    // five single ships
        };
        // each layout on the player's sea, then on the computer's while the player's sea is empty
        for ( int[][] layout : layouts )
            for ( SeaBean[][] sea : new SeaBean[][][] { SeaBattle.mySea, SeaBattle.enemySea } ) {
                // clear empties the player's sea and the loop below empties the computer's, so
                // each trial has only the layout's cells marked.
                press( find( applet, text( "clear" ) ) );
                for ( int i = 0; i < 10; i++ )
                    for ( int j = 0; j < 10; j++ )
                        SeaBattle.enemySea[i][j].setState( FREE );
                for ( int[] cell : layout )
                    sea[cell[0]][cell[1]].setState( SELECTED );
                try {
                    // Both layouts must raise IncorrectLocationException, the first for the corner
                    // contact and the second for its five one-deck ships; the Ship array is the
                    // one checkLocation would fill.
                    Util.checkLocation( sea, new Ship[10] );
                    fail( "layout accepted: " + layout.length + " cells" );
                } catch ( IncorrectLocationException expected ) {
                }
            }
    }

    @Test
    public void shipsCountHitsRepeatsAndSinking() {
        // A miss elsewhere changes nothing, a first hit injures, a second hit on the same deck
        // reports SHIP_INJURED_EARLY, and hitting the last whole deck kills; a one-deck ship dies
        // at its first hit.
        Ship two = new Ship2( SeaBattle.mySea[0][0], SeaBattle.mySea[0][1] );
        assertEquals( NO_CHANGE, two.getBangResult( SeaBattle.mySea[5][5] ) );
        assertEquals( SHIP_INJURED, two.getBangResult( SeaBattle.mySea[0][0] ) );
        assertEquals( SHIP_INJURED_EARLY, two.getBangResult( SeaBattle.mySea[0][0] ) );
        assertEquals( SHIP_KILLED, two.getBangResult( SeaBattle.mySea[0][1] ) );
        Ship one = new Ship1( SeaBattle.mySea[9][9] );
        assertEquals( SHIP_KILLED, one.getBangResult( SeaBattle.mySea[9][9] ) );
    }

    @Test
    public void hitKillAndMissWithComputersReply() {
        startGame();
        // The first computer ship is hit deck by deck: three presses report damage and the fourth
        // sinks it.
        SeaBean[] four = SeaBattle.enemyShips[0].getShip();
        for ( int k = 0; k < 3; k++ ) {
            press( four[k] );
            assertEquals( text( "shipDamaged" ), SeaBattle.infoLabel.getText() );
        }
        press( four[3] );
        assertEquals( text( "shipDestroyed" ), SeaBattle.infoLabel.getText() );
        // After sinking, every neighbour of a deck that lies on the 10 by 10 sea and is not itself
        // a deck is marked FREE_MIMO.
        for ( SeaBean deck : four ) {
            assertEquals( INJURED, deck.getState() );
            for ( int i = deck.getRow() - 1; i <= deck.getRow() + 1; i++ )
                for ( int j = deck.getCol() - 1; j <= deck.getCol() + 1; j++ )
                    if ( i >= 0 && i < 10 && j >= 0 && j < 10 && SeaBattle.enemySea[i][j].getState() != INJURED )
                        assertEquals( FREE_MIMO, SeaBattle.enemySea[i][j].getState() );
        }
        // Hits keep the turn with the player, so the computer has not fired yet.
        assertEquals( 0, count( SeaBattle.mySea, MIMO ) + count( SeaBattle.mySea, INJURED ) );

        // First FREE cell in row order, sure to be water.
        SeaBean water = null;
        for ( int i = 0; i < 10 && water == null; i++ )
            for ( int j = 0; j < 10 && water == null; j++ )
                if ( SeaBattle.enemySea[i][j].getState() == FREE )
                    water = SeaBattle.enemySea[i][j];
        // A miss passes the turn to the computer.
        press( water );
        assertEquals( MIMO, water.getState() );
        // the computer fired back until it missed
        assertTrue( ProcessBang.lastElement < 100 );
        // At least one MIMO on the player's sea shows the computer's reply ended in water.
        assertTrue( count( SeaBattle.mySea, MIMO ) >= 1 );
    }
}
