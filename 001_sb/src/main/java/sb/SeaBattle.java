/*
 * Builds a battleship game against the computer as an AWT applet, which main can also run in its
 * own frame. init lays out a header with play and help buttons and an info label, the player's 10
 * by 10 grid, and a card panel that switches between the ship-placement buttons and the computer's
 * grid. Pressing play calls clearAll, which resets the shared static state and arms the placement
 * listeners, then shows the placement card. beginGame ends placement, and beginGameWithComputer
 * then hands the player's cells to ProcessBang, places the enemy ships and arms the shot listeners
 * on the enemy cells. init must run first, because it creates every SeaBean that the other methods
 * touch.
 */
package sb;

import adv.AdvPanel;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import stat.InfoSender;

public class SeaBattle extends Applet implements Battle {

    // hyper link label
    public Label hyperlinkLabel = new Label( "http://game-site.example/", Label.CENTER );

    {
        hyperlinkLabel.setForeground(Color.BLUE );
        hyperlinkLabel.addMouseListener( new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
            }
        });
    }

    boolean isStandalone = false;
    private boolean isSettingShips = false;
    /**
     * The static resourceBundle is set when the class loads, before any instance field, so it is
     * ready here even though it is declared below. Its first ten characters become the column
     * headers of both grids.
     */
    private String label = resourceBundle.getString( "Alphabet" );
    private HelpFrame helpFrame = null;

    /**
     * Loaded once when the class loads; getBundle throws MissingResourceException if the bundle
     * cannot be found, which stops the class from initialising.
     */
    public static ResourceBundle resourceBundle = ResourceBundle.getBundle( "sb/res/strings", Locale.getDefault() );

    public static final String gameName = "battleship";

    /**
     * Sends nothing while localRun is true, which covers standalone runs and any host other than
     * the two that init checks. A RuntimeException from sending is discarded, so a statistics
     * failure never reaches the game.
     */
    public static void sendStat( String game, int result )
    {
        if( !localRun )
        {
            try{
                InfoSender.sendInfo( game, result );
            }
            catch( RuntimeException e ){}
        }
    }

    /**
     * Index 0 is the single-cell image, 1 to 4 are loaded from the "_g" files and 5 to 8 from the
     * "_v" files, in both cases in file order 1 to 4.
     */
    static Image[] shipImage = new Image[9];

    /**
     * clearAll resets both counts to 10, the number of ships per side; the default layout below
     * places exactly 10: one of 4 cells, two of 3, three of 2 and four of 1.
     */
    static int myShipAcount = 10;
    static int enemyShipAcount = 10;

    /**
     * clearAll resets every slot to null; nothing in this class fills them.
     */
    static Ship[] myShips = new Ship[10];
    static Ship[] enemyShips = new Ship[10];

    /**
     * Indexed [row][col], and each cell keeps the same pair as its own row and col. The cells
     * exist only after init has run.
     */
    static SeaBean[][] mySea = new SeaBean[10][10];
    static SeaBean[][] enemySea = new SeaBean[10][10];

    /**
     * Stays true unless init finds a matching code-base host.
     */
    public static boolean localRun = true;
    public static final long moveDelay = 600;

    public Button myShipStateButton;
    /**
     * Created on the first clearAll and reused afterwards; beginGame detaches it from
     * myShipStateButton.
     */
    private CheckShipLocationMouseListener checkShipLocationMouseListener = null;

    /**
     * Field initialisers run in textual order before this body, so backgroundColor (declared
     * further down) is already set here. clearField(mySea) needs the cells that init creates.
     */
    public SeaBattle() {

        myShipStateButton = new Button();
        myShipStateButton.setBackground( backgroundColor );
        defaultShipsLayoutButton.setBackground( backgroundColor );
        //at any time we can set ships by default.
        defaultShipsLayoutButton.addMouseListener( new MouseAdapter() {
            public void mousePressed( MouseEvent e ) {
                layoutShipsByDefault();
            }
        });
        clearFieldButton.setBackground( backgroundColor );
        clearFieldButton.addMouseListener( new MouseAdapter() {
            public void mousePressed( MouseEvent e ) {
                clearField( mySea );
            }
        });

    }

    /**
     * Each name is used both to register its card in init and to show it later, so the two uses
     * must match.
     */
    public static final String setPanelName = "LabelsPanel";
    public static final String enemyShipPanelName = "enemyShipPanel";

    private BorderLayout borderLayout1 = new BorderLayout();

    private Color backgroundColor = new Color( 155, 211, 255 );

    private Panel buttonsPanel = new Panel();
    private RoundButton helpButton;
    private RoundButton gameWithComputerButton;

    private Panel LabelsPanel = new Panel();

    private Panel plainPanel = new Panel();
    private Panel infoPanel = new Panel();

    /**
     * Static so that other classes can write game messages; it stays null until init creates it.
     */
    static MyLabel infoLabel = null;

    private Button defaultShipsLayoutButton = new Button();
    private Button clearFieldButton = new Button();

    private MyLabel enemyShipStateLabel = new MyLabel();

    private Panel headPanel = new Panel();
    private GridLayout gridLayout1 = new GridLayout(0, 1);
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    /**
     * One constraints object is reused for all three placement buttons. GridBagLayout keeps its
     * own copy on each add, so changing c afterwards does not move buttons already added.
     */
    private GridBagConstraints c = new GridBagConstraints();
    private GridLayout gridLayout8 = new GridLayout(1, 0);

    private Panel mainPanel = new Panel();
    private GridLayout gridLayout4 = new GridLayout(1, 0);
    private CardLayout cardsLayout = new CardLayout();

    private Panel shipLabelsPanel = new Panel();
    private MyLabel enemyShipsLabel = new MyLabel();
    private MyLabel myShipsLabel = new MyLabel();
    private GridLayout gridLayout5 = new GridLayout(0, 2, 0, 0);
    private Panel myShipPanel = new Panel();
    private Panel enemyShipPanel = new Panel();
    private GridLayout gridLayout6 = new GridLayout();
    private GridLayout gridLayout7 = new GridLayout();

    static Color greenColor = new Color( 50, 200, 100 );

    //Component initialization
    public void init() {
        // a standalone run has no applet stub, so there is no code base to check
        if( !isStandalone &&
            ( getCodeBase().getHost().equalsIgnoreCase( "game-site.example" ) ||
              getCodeBase().getHost().equalsIgnoreCase( "www.game-site.example" ) ) )
            localRun = false;

        // Any exception while building the interface is only printed, which can leave the applet
        // partly built.
        try
        {
            // A new label is created on each init and replaces the static reference.
            infoLabel = new MyLabel();
            
            setLayout(borderLayout1);

            myShipStateButton.setFont(new Font("Dialog", Font.BOLD, 12));
            myShipStateButton.setForeground(Color.red);

            defaultShipsLayoutButton.setFont(new Font("Dialog", Font.BOLD, 12));
            defaultShipsLayoutButton.setForeground(Color.darkGray);
            defaultShipsLayoutButton.setLabel(resourceBundle.getString( "example" ));

            clearFieldButton.setFont(new Font("Dialog", Font.BOLD, 12));
            clearFieldButton.setForeground(Color.darkGray);
            clearFieldButton.setLabel(resourceBundle.getString( "clear" ));

            enemyShipStateLabel.setFont(new Font("Dialog", Font.BOLD, 12));
            enemyShipStateLabel.setForeground(Color.red);

            LabelsPanel.setLayout(gridBagLayout1);

            infoPanel.setLayout(gridLayout8);
            headPanel.setLayout(gridLayout1);

            mainPanel.setLayout(gridLayout4);
            infoLabel.setFont(new Font("Dialog", Font.BOLD, 16));

            enemyShipsLabel.setFont(new Font("Dialog", Font.BOLD, 12));
            enemyShipsLabel.setText(resourceBundle.getString( "computerShips" ));

            myShipsLabel.setFont(new Font("Dialog", Font.BOLD, 12));
            myShipsLabel.setText(resourceBundle.getString( "playerShips" ));

            shipLabelsPanel.setLayout(gridLayout5);
            myShipPanel.setLayout(gridLayout6);
            // 11 by 11 leaves one header row and one label column around the 100 cells. Components
            // fill the grid row by row in the order they are added.
            gridLayout6.setColumns(11);
            gridLayout6.setRows(11);
            enemyShipPanel.setLayout(gridLayout7);
            gridLayout7.setColumns(11);
            gridLayout7.setRows(11);
            buttonsPanel.setBackground( backgroundColor );
            mainPanel.setBackground( backgroundColor );
            add(headPanel, BorderLayout.NORTH);
            headPanel.add(buttonsPanel);


            gameWithComputerButton = new RoundButton( resourceBundle.getString( "play" ) );
            gameWithComputerButton.addMouseListener( new MouseAdapter() {
                public void mousePressed( MouseEvent e ) {
                    gameWithComputerButton_mousePressed( e );
                }
            });
            buttonsPanel.add( gameWithComputerButton );

            helpButton = new RoundButton( resourceBundle.getString( "help" ) );
            helpButton.addMouseListener( new MouseAdapter() {
                public void mousePressed( MouseEvent e ) {
                    helpButton_mousePressed( e );
                }
            });
            buttonsPanel.add( helpButton );
            infoPanel.add(infoLabel);
            headPanel.add(infoPanel);

            LabelsPanel.setBackground( backgroundColor );

            // The first button is anchored to the bottom of its row and the third to the top, with
            // the lighter middle row between them, so the three buttons sit together near the
            // vertical centre.
            c.weighty = .2;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.ipadx = 20;
            c.ipady = 10;
            c.anchor = GridBagConstraints.PAGE_END;
            LabelsPanel.add( myShipStateButton, c );
            c.weighty = .1;
            c.anchor = GridBagConstraints.CENTER;
            c.gridy = 1;
            LabelsPanel.add( defaultShipsLayoutButton, c );
            c.weighty = .2;
            c.anchor = GridBagConstraints.PAGE_START;
            c.gridy = 2;
            LabelsPanel.add( clearFieldButton, c );

            plainPanel.setLayout(cardsLayout);

            // The enemy grid is the first card, so first() shows it at start;
            // gameWithComputerButton later switches to the placement card.
            plainPanel.add(enemyShipPanel, enemyShipPanelName);
            plainPanel.add(LabelsPanel, setPanelName);
            cardsLayout.first(plainPanel);

            AdvPanel advPanel = new AdvPanel(this);
            shipLabelsPanel.setBackground(this.backgroundColor);
            // With two columns, the player and computer captions form the first row and the two
            // AdvPanel components the second.
            shipLabelsPanel.add(myShipsLabel);
            shipLabelsPanel.add(enemyShipsLabel);
            advPanel.getAdvLabel().setBackground( Color.gray );
            shipLabelsPanel.add( advPanel.getAdvLabel() );
            advPanel.getAdvURL().setBackground( Color.gray );
             shipLabelsPanel.add( advPanel.getAdvURL() );

            // A single-row grid puts the player's grid on the left and the card panel on the
            // right.
            mainPanel.add(myShipPanel);
            mainPanel.add(plainPanel);
            add(mainPanel, BorderLayout.CENTER);

            // Both seas are filled before any cell is added to a panel below.
            for (int i = 0; i < 10; i++)
                for (int j = 0; j < 10; j++)
                    mySea[i][j] = new SeaBean(i, j);

            for (int i = 0; i < 10; i++)
                for (int j = 0; j < 10; j++)
                    enemySea[i][j] = new SeaBean(i, j);

            // Header row: a blank corner, then one letter for each of the ten columns.
            myShipPanel.add(new MyLabel(" "));
            for (int i = 0; i < 10; i++)
                myShipPanel.add(new MyLabel(label.charAt(i)));

            // Each row starts with its number label followed by the ten cells of mySea at that
            // index. For example, mySea[2][5] lands in grid row 3, column 6, below header letter
            // number 6.
            myShipPanel.add(new MyLabel("1"));
            for (int i = 0; i < 10; i++)
                myShipPanel.add(mySea[0][i]);

            myShipPanel.add(new MyLabel("2"));
            for (int i = 0; i < 10; i++)
                myShipPanel.add(mySea[1][i]);

            myShipPanel.add(new MyLabel("3"));
            for (int i = 0; i < 10; i++)
                myShipPanel.add(mySea[2][i]);

            myShipPanel.add(new MyLabel("4"));
            for (int i = 0; i < 10; i++)
                myShipPanel.add(mySea[3][i]);

            myShipPanel.add(new MyLabel("5"));
            for (int i = 0; i < 10; i++)
                myShipPanel.add(mySea[4][i]);

            myShipPanel.add(new MyLabel("6"));
            for (int i = 0; i < 10; i++)
                myShipPanel.add(mySea[5][i]);

            myShipPanel.add(new MyLabel("7"));
            for (int i = 0; i < 10; i++)
                myShipPanel.add(mySea[6][i]);

            myShipPanel.add(new MyLabel("8"));
            for (int i = 0; i < 10; i++)
                myShipPanel.add(mySea[7][i]);

            myShipPanel.add(new MyLabel("9"));
            for (int i = 0; i < 10; i++)
                myShipPanel.add(mySea[8][i]);

            myShipPanel.add(new MyLabel("10"));
            for (int i = 0; i < 10; i++)
                myShipPanel.add(mySea[9][i]);

            // Same header-and-rows layout as the player's grid, using the enemy cells.
            enemyShipPanel.add(new MyLabel(" "));
            for (int i = 0; i < 10; i++)
                enemyShipPanel.add(new MyLabel(label.charAt(i)));

            enemyShipPanel.add(new MyLabel("1"));
            for (int i = 0; i < 10; i++)
                enemyShipPanel.add(enemySea[0][i]);

            enemyShipPanel.add(new MyLabel("2"));
            for (int i = 0; i < 10; i++)
                enemyShipPanel.add(enemySea[1][i]);

            enemyShipPanel.add(new MyLabel("3"));
            for (int i = 0; i < 10; i++)
                enemyShipPanel.add(enemySea[2][i]);

            enemyShipPanel.add(new MyLabel("4"));
            for (int i = 0; i < 10; i++)
                enemyShipPanel.add(enemySea[3][i]);

            enemyShipPanel.add(new MyLabel("5"));
            for (int i = 0; i < 10; i++)
                enemyShipPanel.add(enemySea[4][i]);

            enemyShipPanel.add(new MyLabel("6"));
            for (int i = 0; i < 10; i++)
                enemyShipPanel.add(enemySea[5][i]);

            enemyShipPanel.add(new MyLabel("7"));
            for (int i = 0; i < 10; i++)
                enemyShipPanel.add(enemySea[6][i]);

            enemyShipPanel.add(new MyLabel("8"));
            for (int i = 0; i < 10; i++)
                enemyShipPanel.add(enemySea[7][i]);

            enemyShipPanel.add(new MyLabel("9"));
            for (int i = 0; i < 10; i++)
                enemyShipPanel.add(enemySea[8][i]);

            enemyShipPanel.add(new MyLabel("10"));
            for (int i = 0; i < 10; i++)
                enemyShipPanel.add(enemySea[9][i]);

            add(shipLabelsPanel, BorderLayout.SOUTH);
            // Blocks until the ship images are loaded, so init returns only after that.
            loadImages();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    //Start the applet
    public void start() {
      validate();
    }

    //Stop the applet
    public void stop() {
    }

    //Destroy the applet
    public void destroy() {
       // Resets the game state through clearAll, then blanks the state texts and drops the
       // listener reference.
       clearAll();
       myShipStateButton.setLabel("");
       enemyShipStateLabel.setText("");
       checkShipLocationMouseListener = null;
    }

    private void clearField( SeaBean[][] sea )
    {
        // Setting FREE also clears any ship image and repaints, so all 100 cells show as water.
        for ( int i = 0; i < 10; i++ )
                     for ( int j = 0; j < 10; j++ )
                         sea[i][j].setState(FREE);
    }

    private void layoutShipsByDefault() {

        // Clearing first means selections the player made earlier cannot merge with this layout.
        clearField( mySea );

        //1st row
        mySea[1][3].setState(SELECTED);
        // Indices are 0-based, so index 1 is the row labelled 2. Rows 1, 3, 5 and 7 hold the ships
        // and rows 0, 2, 4 and 6 stay empty, so no two ships touch; 20 cells are selected in
        // total.
        mySea[1][4].setState(SELECTED);
        mySea[1][5].setState(SELECTED);
        mySea[1][6].setState(SELECTED);
        //3rd row
        mySea[3][1].setState(SELECTED);
        mySea[3][2].setState(SELECTED);
        mySea[3][3].setState(SELECTED);

        mySea[3][6].setState(SELECTED);
        mySea[3][7].setState(SELECTED);
        mySea[3][8].setState(SELECTED);
        //5th row
        mySea[5][1].setState(SELECTED);
        mySea[5][2].setState(SELECTED);

        mySea[5][4].setState(SELECTED);
        mySea[5][5].setState(SELECTED);

        mySea[5][7].setState(SELECTED);
        mySea[5][8].setState(SELECTED);
        //7th row
        mySea[7][1].setState(SELECTED);

        mySea[7][3].setState(SELECTED);

        mySea[7][6].setState(SELECTED);

        mySea[7][8].setState(SELECTED);
    }

    public void beginGameWithComputer() {

        // Placement must end first, so the player's cells stop toggling before shots begin.
        beginGame();

        ProcessBang.doReport(YOU_SHOT);
        Util.locateEnemyShips();

        // Flattens the player's grid in row-major order; for example, mySea[3][7] goes to index
        // 37.
        for( int i = 0; i < 10; i++ )
                for( int j = 0; j < 10; j++ )
                        ProcessBang.bubbleArray[10*i+j ] = mySea[i][j];

        // SeaBean adds a shot listener only when it has none, so calling this again does not make
        // one click fire twice.
        for( int i = 0; i < 10; i++ )
                for( int j = 0; j < 10; j++ )
                     enemySea[i][j].addBangForComputerMouseListener();

        myShipStateButton.setForeground( greenColor );

        // Switches the right-hand card from the placement buttons to the computer's grid.
        cardsLayout.show( plainPanel, enemyShipPanelName );
    }

    public void beginGame() {

        // After this, pressing the state button no longer runs the placement check.
        myShipStateButton.removeMouseListener( checkShipLocationMouseListener );

        for( int i = 0; i < 10; i++ )
            for( int j = 0; j < 10; j++ )
                 {
                     // Without this, clicks on the player's grid would keep toggling cells during
                     // play.
                     mySea[i][j].removePlaceShipMouseListener();
                     mySea[i][j].repaint();
                 }

        myShipStateButton.setForeground( greenColor );
        myShipStateButton.setLabel( resourceBundle.getString( "ready" ) );

        // Clearing the flag lets the play button start a new round.
        isSettingShips = false;
    }

    //Main method
    public static void main(String[] args) {
        SeaBattle applet = new SeaBattle();
        // Must be set before init, because init reads the code base only when this is false. A
        // standalone run therefore keeps localRun true and never sends statistics.
        applet.isStandalone = true;
        Frame frame = new Frame();
        frame.setTitle( resourceBundle.getString( "seaBattle" ) );
        frame.add(applet, BorderLayout.CENTER);
        applet.init();
        frame.setSize(500,400);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the frame; on a 1920 by 1080 screen the 500 by 400 frame is placed at (710,
        // 340).
        frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
        frame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
            // Closing the window ends the whole JVM.
            System.exit(0);
            }
        });
        frame.setVisible(true);
    }

    private void gameWithComputerButton_mousePressed(MouseEvent e) {
        // While placement is in progress, a second press is ignored, so the layout being built is
        // not wiped.
        if ( isSettingShips )
            return;
        clearAll();
        enemyShipStateLabel.setForeground( greenColor );
        infoLabel.setText( resourceBundle.getString( "setShipsHelp" ) );
        cardsLayout.show( plainPanel, setPanelName );
        isSettingShips = true;
    }

    public void clearAll() {

        // The same listener is reused on every call.
        if( checkShipLocationMouseListener == null )
            checkShipLocationMouseListener = new CheckShipLocationMouseListener( this );

        myShipStateButton.addMouseListener( checkShipLocationMouseListener );

        ProcessBang.init();

        myShipAcount = 10;
        enemyShipAcount = 10;

        // The two ship arrays are nulled inside the inner loop, so each slot is cleared ten times;
        // the result is the same as clearing it once.
        for( int i = 0; i < 10; i++ )
                for( int j = 0; j < 10; j++ )
                 {
                    myShips[i] = null;
                    enemyShips[i] = null;

                    // The slot 10*i+j matches the mapping that beginGameWithComputer later
                    // refills.
                    ProcessBang.bubbleArray[ 10*i+j ] = null;

                    enemySea[i][j].removeBangForComputerMouseListener();
                    enemySea[i][j].setState(FREE);

                    // A cell gets a placement listener only if it has none, so repeated resets do
                    // not stack listeners.
                    mySea[i][j].addPlaceShipMouseListener();

                    // cells that held the player's ships go back to the selected state
                    if( mySea[i][j].getState() == INJURED  ||
                        mySea[i][j].getState() == WITH_SHIP
                      )
                        mySea[i][j].setState(SELECTED);
                    else
                        mySea[i][j].setState(FREE);

                 }

        myShipStateButton.setForeground( Color.blue );
        myShipStateButton.setLabel( resourceBundle.getString( "setShips" ) );

        infoLabel.setForeground( Color.black );
        infoLabel.setText( "" );
    }

    private void helpButton_mousePressed( MouseEvent e )
    {
        // Created on the first press and reused afterwards.
        if ( helpFrame == null )
            helpFrame = new HelpFrame();

        helpFrame.setVisible( true );
    }
    /* Load all ship images. */
    private void loadImages(){

        // Images are looked up as class-path resources under this folder; for example, i = 3 loads
        // "3_g.gif" into slot 3 and "3_v.gif" into slot 7.
        String filename = "/sb/pic/";

        shipImage[0] = getToolkit().getImage(getClass().getResource(filename + "single.gif"));

        for( int i = 1; i < 5; i++ )
	        shipImage[i] = getToolkit().getImage(getClass().getResource(filename + Integer.toString(i) + "_g.gif"));

      	for( int i = 1; i < 5; i++ )
            shipImage[i+4] = getToolkit().getImage(getClass().getResource(filename + Integer.toString(i) + "_v.gif"));

    	    // Load the images and wait for them to finish.
    	MediaTracker mt = new MediaTracker(this);
    	// All nine images share tracker id 0, so waitForAll waits for the whole set.
    	for ( int i = 0; i < 9; i++ )
            mt.addImage( shipImage[i], 0);

    	try {
            // If the thread is interrupted, the wait ends early and the images may still be
            // loading.
            mt.waitForAll();
        }
        catch( InterruptedException ie ) {}
    }
}
