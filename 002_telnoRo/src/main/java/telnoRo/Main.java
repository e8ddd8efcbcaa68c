/*
 * Runs a draughts game in a Swing applet: a human against the computer, or two computer players in
 * demo mode. The model is ШахматнаяДоска.ШашкиНаПоле (0 empty, 1 to 4 pieces, larger values
 * marking capture paths in move variants), which ПерерисовкаГрафическогоИнтерфейса copies onto an
 * 8x8 grid of Клетка cells. A shared mouse listener passes pressed cells to a GameController
 * thread through its cell and busy fields. ВозможныйХод highlights a piece's variants from the
 * AIЧеловек tree and applies the chosen one, directly or through Ход, followed by the computer's
 * reply and a fresh human tree; makeMove drives Игра2AI in demo mode.
 */
package telnoRo;

import adv.AdvPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;

import stat.InfoSender;

@SuppressWarnings("serial")
public class Main extends JApplet {

// Module resource bundle
public static ResourceBundle resourceBundle = ResourceBundle.getBundle("telnoRo/res/strings", Locale.getDefault());

/**
 * Game identifier passed with every result sent by sendStat.
 */
private static final String	gameName	= "telnoro";
/**
 * Stays true, which keeps sendStat silent, unless init finds the applet was loaded from one of two
 * specific hosts.
 */
public static boolean localRun = true;
/**
 * Milliseconds the calling thread sleeps in ВозможныйХод between applying the human's
 * single-variant move and computing the computer's reply.
 */
public static final long moveDelay = 1000;
public static final long blinkDelay = 200;

/**
 * Reports a result only when localRun is false; a RuntimeException from InfoSender is dropped so
 * reporting does not interrupt play. Callers pass 1 when the computer won and 0 when the player
 * won.
 */
static public void sendStat(String game, int result) {
    if (!Main.localRun) {
        try {
            InfoSender.sendInfo(game, result);
        } catch (RuntimeException ignore) {}
    }
}

/**
 * True while two AI players play each other; demo skips waiting for the controller when it is
 * already set, and makeMove clears it when a side wins.
 */
public boolean demoMode = false;
/**
 * Read only when a game starts: newGame makes it the human's colour and, when true, lets the
 * computer make the opening move.
 */
public boolean playBlack = false;
/**
 * When true, ВозможныйХод writes variant numbers onto the squares of each capture path and onto
 * each destination.
 */
public boolean markPaths = false;
/**
 * Holds the position in ШашкиНаПоле; several methods replace that array reference outright with an
 * AI's result array instead of copying into it.
 */
public Доска ШахматнаяДоска;

    @Override
    public void start() {
    }

	public Image img;
	/**
	 * Display cells indexed [row][column] exactly like ШашкиНаПоле; row 0 is the top of the board
	 * and is labelled 8 on its border.
	 */
	public Клетка	ШашкиНаПолеИзображение[][]									= new Клетка[8][8];
	/**
	 * Cell of the piece last selected in ВозможныйХод, used on the following destination click to
	 * find that piece's branch of the move tree.
	 */
	public Клетка	ТекущаяШашка;
	/**
	 * Победил is 0 while play goes on, 1 or 2 once an AI reports a result, and is put back to 0 as
	 * soon as the result is shown. The two end-coordinate fields keep the destination the human
	 * clicked, so closing the path chooser can restore that square's highlight.
	 */
	public byte						Кол_воПовтореий, МаксПовтореий, Победил,
									ТекущаяШашкаКонечноеПоложениеКоорд1, ТекущаяШашкаКонечноеПоложениеКоорд2;
	/**
	 * КтоХодит selects the side handled by the next Игра2AI or ИграAIиЧеловек call and is flipped
	 * after each. ЗапомнитьХод is toggled after every ordinary top-side move in Игра2AI, so both
	 * demo players record their position and repetition count only on every other round.
	 */
	public boolean					ЗапомнитьХод	= true, CКемИграть, КтоХодит;
	public boolean					ЦветШашекЧеловека;	// white - false, black - true
	/**
	 * Last recorded position per AI: slot 0 for the bottom demo player and for the computer
	 * against a human, slot 1 for the top demo player. Each AI receives its own slot together with
	 * the repetition counters.
	 */
	public byte[][][]				ШашкиНаПолеПрошлыйХод;
	public JPanel					ИгральнаяДоска, ВерхняяПанель, НижняяПанель, ЛеваяПанель, ПраваяПанель, НижняяПанель1, НижняяПанель2, СредняяПанель1_ОкноНастройки;
	public JButton					CКемИгратьЧеловекБелыми, CКемИгратьЧеловекЧерными, CКемИгратьКомпьютер,
									КнопкаНастройка, Настройка_Кнопка_Закрыть;
	public JLabel					Психология1Строка, Психология2Строка, Психология3Строка, Рекурсия1Строка, Рекурсия2Строка, Рекурсия3Строка, СтрокаПобедителя;
	/**
	 * Move tree for the human's current turn, rebuilt by ИграAIиЧеловек and read by ВозможныйХод;
	 * its Дерево elements are matched by piece coordinates, each with a Уровень list of resulting
	 * positions.
	 */
	public AIЧеловек	ХодЧеловек;
	/**
	 * Search settings passed to AI: sets 1 and 2 drive the bottom and top demo players, set 3 the
	 * computer playing against a human.
	 */
	public byte		ОтКуда1 = 5, ОтКуда2 = 2, Куда1 = 4, Куда2 = 3,
					ГлубинаРекурсии1 = 5, Атака_Защита1 = 0, ГлубинаРекурсии2 = 5, Атака_Защита2 = 0, ГлубинаРекурсии3 = 9, Атака_Защита3 = 0,
					Коорд1, Коорд2;
	public JTextArea				СисокХодов;
	public JScrollBar				Психология1, Психология2, Психология3, Рекурсия1, Рекурсия2, Рекурсия3;
	private JFrame					ОкноПутейУдара, ФинальноеОкно, ОкноНастройки;
	/**
	 * Move notations for the variants that end on the clicked square; its indices line up with
	 * СписокШахматныхДосок, so a selected index picks the matching board.
	 */
	private List						СписокПутейУдара;
	/**
	 * Raw list of byte[8][8] boards, one per entry in СписокПутейУдара and in the same order; the
	 * boards still carry the path marks above 4, which are zeroed when one is applied.
	 */
	private LinkedList				СписокШахматныхДосок	= new LinkedList();
	private JCheckBox				ПоказыватьЦифры;

	@Override
	public void init() {
        // Statistics are sent only when the applet was loaded from one of these two hosts; any
        // other host keeps localRun true.
        if (getCodeBase().getHost().equalsIgnoreCase("boardgames.example")
                || getCodeBase().getHost().equalsIgnoreCase("www.boardgames.example")) {
            localRun = false;
        }

// Создание Окна с путями удара (ОкноПутейУдара и СписокПутейУдара: List)
		 ОкноПутейУдара = new JFrame(resourceBundle.getString("chooseWay"));
		ОкноПутейУдара.pack();
		// Closing the chooser cancels the pending move: the destination square goes back to the
		// highlighted image it had before the click, and the board is re-enabled so the human can
		// pick again. The position itself is untouched, since only Ход changes it.
		ОкноПутейУдара.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent ev) {
// В данном случае это будет означать возврат хода назад, вернуться к изначальной позиции.
				ШашкиНаПолеИзображение[ТекущаяШашкаКонечноеПоложениеКоорд1][ТекущаяШашкаКонечноеПоложениеКоорд2].ИзображениеДляКлетки = getImage(getClass().getResource("/telnoRo/res/images/0_1_0.jpg"));
				ШашкиНаПолеИзображение[ТекущаяШашкаКонечноеПоложениеКоорд1][ТекущаяШашкаКонечноеПоложениеКоорд2].repaint();
				ОкноПутейУдара.setVisible(false);
				ИгральнаяДоска.setEnabled(true);
			}
		});
		СписокПутейУдара = new List();
		ОкноПутейУдара.setLayout(new BorderLayout());
		ОкноПутейУдара.add(new JLabel(resourceBundle.getString("choosePiecesToHit")), BorderLayout.NORTH);
		ОкноПутейУдара.add(СписокПутейУдара, BorderLayout.CENTER);
		// An AWT List fires this on a double-click or Enter on an item; Ход reads the selected
		// index from the list itself.
		СписокПутейУдара.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Enabled before the move, so a move that ends the game leaves the board disabled.
				ИгральнаяДоска.setEnabled(true);
				Ход((List)e.getSource());
				ОкноПутейУдара.setVisible(false);				
			}
		});
		ОкноПутейУдара.setSize(500, 300);
		// Centres the window using the applet's own size as if the applet sat at the screen
		// origin; an 800x600 applet puts this 500x300 window at (150, 150).
		ОкноПутейУдара.setLocation(getWidth() / 2 - ОкноПутейУдара.getWidth() / 2,
				getHeight() / 2 - ОкноПутейУдара.getHeight() / 2);
		ОкноПутейУдара.setVisible(false);

// Создание финального окна победы (ФинальноеОкно и СтрокаПобедителя: JLabel)
		 ФинальноеОкно = new JFrame(resourceBundle.getString("gameOver"));
		ФинальноеОкно.pack();
		ФинальноеОкно.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent ev) {
				ФинальноеОкно.setVisible(false);
			}
		});
		JButton ЗакрытьФинальноеОкно = new JButton(resourceBundle.getString("close"));
		ЗакрытьФинальноеОкно.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ФинальноеОкно.setVisible(false);
			}
		});
		СтрокаПобедителя = new JLabel("");// "Победил компьютер / Поздравляю, Вы победили!"
		СтрокаПобедителя.setFont(new Font("Serif", Font.BOLD, 16));
		// Two rows: the winner message centred in its panel above a full-width close button.
		ФинальноеОкно.setLayout(new GridLayout(2, 1));
		Panel Панель_ФинальноеОкно = new Panel();
		Панель_ФинальноеОкно.setLayout(new FlowLayout(FlowLayout.CENTER));
		Панель_ФинальноеОкно.add(СтрокаПобедителя);
		ФинальноеОкно.add(Панель_ФинальноеОкно);
		ФинальноеОкно.add(ЗакрытьФинальноеОкно);
		ФинальноеОкно.setSize(550, 150);
		ФинальноеОкно.setLocation(getWidth() / 2 - ФинальноеОкно.getWidth() / 2,
				getHeight() / 2 - ФинальноеОкно.getHeight() / 2);
		ФинальноеОкно.setVisible(false);

// Создание окна настроек! (ОкноНастройки, Настройка_Кнопка_Закрыть, Панель1_ОкноНастройки)
		 ОкноНастройки = new JFrame("Настройка (Все настройки вступают в силу автоматически!)");
		ОкноНастройки.pack();
		ОкноНастройки.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent ev) {
				ОкноНастройки.setVisible(false);
			}
		});
		ОкноНастройки.setLayout(new BorderLayout());
		Настройка_Кнопка_Закрыть = new JButton("Закрыть");
		Настройка_Кнопка_Закрыть.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ОкноНастройки.setVisible(false);
			}
		});
		JPanel Панель1_ОкноНастройки = new JPanel();
		Панель1_ОкноНастройки.setLayout(new FlowLayout(FlowLayout.RIGHT));
		Панель1_ОкноНастройки.add(Настройка_Кнопка_Закрыть);
		ОкноНастройки.add(Панель1_ОкноНастройки, BorderLayout.SOUTH);
		ОкноНастройки.setSize(800, 600);
		ОкноНастройки.setLocation(getWidth() / 2 - ОкноНастройки.getWidth() / 2,
				getHeight() / 2 - ОкноНастройки.getHeight() / 2);
		ОкноНастройки.setVisible(false);
		
		ПоказыватьЦифры = new JCheckBox("Показывать пути удара. (каждая цифра соответствует одному пути)", false);

		ШахматнаяДоска = new Доска(1);
		// The repetition counter starts at 0 and the AIs get a limit of 3; newGame and demo reset
		// both to the same values.
		Кол_воПовтореий = 0;
		МаксПовтореий = 3;
		ШашкиНаПолеПрошлыйХод = new byte[2][8][8];// 1 - Номер игрока, 2,3 - координаты положения в массиве
		for (byte q = 0; q < 2; q++) {
			for (byte i = 0; i < 8; i++) {
				for (byte j = 0; j < 8; j++) {
					ШашкиНаПолеПрошлыйХод[q][i][j] = 0;
				}
			}
		}
		
		// Kept hidden while the components are added and shown again once the board grid is built.
		this.setVisible(false);
		this.setLayout(new BorderLayout());
		
        // Heavyweight popups let the menus show over any heavyweight AWT component in the applet.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);

		// The game menu starts a new game or a demo; the options menu holds two check items whose
		// state is copied into playBlack and markPaths on every change.
		JMenuBar menuBar = new JMenuBar();
		{
			JMenu gameMenu = new JMenu(resourceBundle.getString("game"));
			JMenuItem newGameItem = gameMenu.add(resourceBundle.getString("new"));
			JMenuItem demoItem = gameMenu.add(resourceBundle.getString("demo"));
			newGameItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					newGame();
				}
			});
			demoItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					demo();
				}
			});
			menuBar.add(gameMenu);
		}
		{
			JMenu optionsMenu = new JMenu(resourceBundle.getString("options"));
			JCheckBoxMenuItem playBlackItem = new JCheckBoxMenuItem(resourceBundle.getString("playBlack"));
			playBlackItem.setSelected(playBlack);
			playBlackItem.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					playBlack = e.getStateChange() == ItemEvent.SELECTED;
				}});
			optionsMenu.add(playBlackItem);
			JCheckBoxMenuItem markPathsItem = new JCheckBoxMenuItem(resourceBundle.getString("markPaths"));
			markPathsItem.setSelected(markPaths);
			markPathsItem.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					markPaths = e.getStateChange() == ItemEvent.SELECTED;
				}});
			optionsMenu.add(markPathsItem);
			menuBar.add(optionsMenu);
		}
		this.setJMenuBar(menuBar);

		ИгральнаяДоска= new JPanel();
		// Nine by nine: each of the eight board rows ends with a row-number cell, then a row of
		// eight letters and a corner cell, 8 × 9 + 9 = 81 components in add order.
		ИгральнаяДоска.setLayout(new GridLayout(9, 9));
		this.add(ИгральнаяДоска, BorderLayout.CENTER);

		this.add((new AdvPanel(this)).getPanel(), BorderLayout.SOUTH);
		
		Психология1Строка = new JLabel("  0");
		Психология2Строка = new JLabel("  0");
		Психология3Строка = new JLabel("  0");
		Рекурсия1Строка = new JLabel(" 2");
		Рекурсия2Строка = new JLabel(" 2");
		Рекурсия3Строка = new JLabel(" 2");

		// Lists the human's available moves; ИграAIиЧеловек clears and refills it each time the
		// human is to move.
		СисокХодов = new JTextArea(40, 20);
		СисокХодов.setText(resourceBundle.getString("movesList") + "\n\n");
		СисокХодов.setEditable(false);

		// The board is disabled while its cells are built, and the mouse listener checks
		// isEnabled, so no press is accepted until the grid is complete.
		КтоХодит = true;
		Победил = 0;
		ИгральнаяДоска.setEnabled(false);
		// Cells are created from whatever Доска(1) holds before the starting layout is set; the
		// redraw after НачальнаяРасстановкаРусскиеШашки replaces their images.
		ИнициализацияГрафическогоИнтерфейса();
		this.setVisible(true);
		ИгральнаяДоска.setEnabled(true);

		CКемИграть = false;
		// With playBlack false at start, КтоХодит is false, so the next call builds the human's
		// move tree and sets КтоХодит to true, ready for the computer's reply.
		ЦветШашекЧеловека = playBlack;	// Шашки нижней стороны
		ШахматнаяДоска.НачальнаяРасстановкаРусскиеШашки();
		КтоХодит = ЦветШашекЧеловека;	// Первый ходит нижний(игрок)
		ИграAIиЧеловек(ГлубинаРекурсии3, Атака_Защита3);
		ПерерисовкаГрафическогоИнтерфейса();
		// The controller shares this applet's state, and its busy and cell fields with the Swing
		// listeners; it is started last, after the first position and move tree exist.
		gameController = new GameController(this);
		Thread t = new Thread(gameController);
		t.start();
	}

	/**
	 * Forgets both AIs' recorded positions so a new game starts with no repetition history.
	 */
	private void clearMoves() {
		for (byte q = 0; q < 2; q++) {
			for (byte i = 0; i < 8; i++) {
				for (byte j = 0; j < 8; j++) {
					ШашкиНаПолеПрошлыйХод[q][i][j] = 0;
				}
			}
		}
	}
	
	/**
	 * Resets everything for a human game. With playBlack false the first ИграAIиЧеловек call
	 * builds the human's tree; with playBlack true, КтоХодит starts true, so that call makes the
	 * computer's opening move and the second call builds the human's tree, leaving КтоХодит true
	 * in both cases.
	 */
	private void newGame() {
		demoMode = false;
		// Waits for the controller to finish its current job before the position is reset under
		// it; clearing busy afterwards lets presses through again.
		waitGameController();
		gameController.busy = false;
		Победил = 0;
		Кол_воПовтореий = 0;
		МаксПовтореий = 3;
		CКемИграть = false;
		ЦветШашекЧеловека = playBlack;	// Шашки нижней стороны
		clearMoves();
		ШахматнаяДоска.НачальнаяРасстановкаРусскиеШашки();
		КтоХодит = ЦветШашекЧеловека;	// Ходит нижний(игрок)
		ИгральнаяДоска.setEnabled(true);
		ИграAIиЧеловек(ГлубинаРекурсии3, Атака_Защита3);
		ПерерисовкаГрафическогоИнтерфейса();
		if (playBlack) {
			ИграAIиЧеловек(ГлубинаРекурсии3, Атака_Защита3);
		}
		ПерерисовкаГрафическогоИнтерфейса();
	}

	/**
	 * Prepares a two-AI game: the board is disabled, the bottom side (КтоХодит true) moves first,
	 * and busy is left true, which also makes the mouse listener ignore presses.
	 */
	private void demo() {
		// A running demo leaves busy true, so the wait is skipped when a demo is restarted.
		if (!demoMode) {
			waitGameController();
		}
		ИгральнаяДоска.setEnabled(false);
		КтоХодит = true;	// Ходит нижний(игрок)
		CКемИграть = true;
		ЦветШашекЧеловека = false;	// Шашки нижней стороны
		Победил = 0;
		Кол_воПовтореий = 0;
		МаксПовтореий = 3;
		clearMoves();
		ШахматнаяДоска.НачальнаяРасстановкаРусскиеШашки();
		ПерерисовкаГрафическогоИнтерфейса();
		demoMode = true;
		gameController.busy = true;
	}
	
	/**
	 * Polls every 100 ms until the controller clears busy; an interrupt ends the wait early
	 * without an error.
	 */
	private void waitGameController() {
		try {
			while (gameController.busy) {
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {}
	}
	
	GameController gameController;
	
	/**
	 * Makes one demo move and flips КтоХодит. A result of 1 (bottom side) or 2 (top side) from
	 * Игра2AI clears busy and demoMode, shows the white or black winner message and resets Победил
	 * to 0; the bottom side is white in demo mode.
	 */
	public void makeMove() {
		Игра2AI(ГлубинаРекурсии1, Атака_Защита1, ГлубинаРекурсии2, Атака_Защита2);
		КтоХодит = !КтоХодит;
		switch (Победил) {
		case 1:
			gameController.busy = false;
			demoMode = false;
			СтрокаПобедителя.setText(resourceBundle.getString("whiteWon"));
			ФинальноеОкно.setVisible(true);
			Победил = 0;
			return;
		case 2:
			gameController.busy = false;
			demoMode = false;
			СтрокаПобедителя.setText(resourceBundle.getString("blackWon"));
			ФинальноеОкно.setVisible(true);
			Победил = 0;
			return;
		default:
			break;
		}
	}
	/**
	 * Builds the 81 board components in the order GridLayout places them and attaches one shared
	 * mouse listener to the 64 playable cells.
	 */
	private void ИнициализацияГрафическогоИнтерфейса() {
		// A press only hands the cell to the controller and marks it busy; presses while the board
		// is disabled or the controller is busy are dropped, so one press is processed at a time.
		MouseListener mouseListener = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (ИгральнаяДоска.isEnabled() && !gameController.busy) {
					gameController.cell = (Клетка) e.getSource();
					gameController.busy = true;
				}
			}
		};
		for (byte i = 0; i < 8; i++) {
			for (byte j = 0; j < 8; j++) {
				switch (ШахматнаяДоска.ШашкиНаПоле[i][j]) {
				case 0:
					// Squares whose row and column have the same parity, such as (0, 0), get
					// 0_2.jpg; the others, such as (0, 1), get 0_1.jpg.
					// ПерерисовкаГрафическогоИнтерфейса uses the same rule.
					ШашкиНаПолеИзображение[i][j] = i % 2 == 0 ? j % 2 == 0
							? new Клетка(getImage(getClass().getResource("/telnoRo/res/images/0_2.jpg")), i, j, false, false)
							: new Клетка(getImage(getClass().getResource("/telnoRo/res/images/0_1.jpg")), i, j, false, false)
							: j % 2 == 0 ? new Клетка(getImage(getClass().getResource("/telnoRo/res/images/0_1.jpg")), i, j, false, false)
									: new Клетка(getImage(getClass().getResource("/telnoRo/res/images/0_2.jpg")), i, j, false, false);
					break;
				case 1:
					ШашкиНаПолеИзображение[i][j] = new Клетка(getImage(getClass().getResource("/telnoRo/res/images/1.jpg")), i, j, true, false);
					break;
				case 2:
					ШашкиНаПолеИзображение[i][j] = new Клетка(getImage(getClass().getResource("/telnoRo/res/images/2.jpg")), i, j, true, false);
					break;
				case 3:
					ШашкиНаПолеИзображение[i][j] = new Клетка(getImage(getClass().getResource("/telnoRo/res/images/3.jpg")), i, j, true, false);
					break;
				case 4:
					ШашкиНаПолеИзображение[i][j] = new Клетка(getImage(getClass().getResource("/telnoRo/res/images/4.jpg")), i, j, true, false);
					break;
				default:
					break;
				}
				// Every playable cell gets Активность false and the shared listener before being
				// added in row order.
				ШашкиНаПолеИзображение[i][j].Активность = false;
				ШашкиНаПолеИзображение[i][j].addMouseListener(mouseListener);
				ИгральнаяДоска.add(ШашкиНаПолеИзображение[i][j]);
				// After column 7 a border cell shows the row number 8 - i, so row 0 is labelled 8
				// and row 7 is labelled 1, matching the move notation built in ВозможныйХод.
				if (j == 7) {// Добавляем цифры на борту
					Клетка Символы = new Клетка(getImage(getClass().getResource("/telnoRo/res/images/0_4.jpg")), (byte) 10, (byte) 10, false, true);
					Символы.Активность = false;
					Символы.НомераПутей = 8 - i + "";
					ИгральнаяДоска.add(Символы);
				}
			}
		}
// Добавляем буквы на борту
		for (byte i = 0; i < 8; i++) {
			// The final grid row carries the column letters a to h under columns 0 to 7; border
			// cells use coordinates (10, 10), outside the 0 to 7 board range.
			Клетка Символы = new Клетка(getImage(getClass().getResource("/telnoRo/res/images/0_3.jpg")), (byte) 10, (byte) 10, false, true);
			Символы.Активность = false;
			switch (i) {
			case 0:
				Символы.НомераПутей = "a";
				break;
			case 1:
				Символы.НомераПутей = "b";
				break;
			case 2:
				Символы.НомераПутей = "c";
				break;
			case 3:
				Символы.НомераПутей = "d";
				break;
			case 4:
				Символы.НомераПутей = "e";
				break;
			case 5:
				Символы.НомераПутей = "f";
				break;
			case 6:
				Символы.НомераПутей = "g";
				break;
			case 7:
				Символы.НомераПутей = "h";
				break;
			default:
				break;
			}
			ИгральнаяДоска.add(Символы);
		}
// Рисуем угловую клетку на борту
		Клетка Символы = new Клетка(getImage(getClass().getResource("/telnoRo/res/images/0_5.jpg")), (byte) 10, (byte) 10, false, true);
		Символы.Активность = false;
		// Fills the 81st grid slot, under the row-number column.
		ИгральнаяДоска.add(Символы);
	}

	/**
	 * Rebuilds every playable cell from ШашкиНаПоле: image, Шашка and СледующееПоложениеШашки
	 * flags, and path numbers, which also wipes any highlight left by ВозможныйХод. Values outside
	 * 0 to 4 change no image or flag but still lose their path numbers.
	 */
	private void ПерерисовкаГрафическогоИнтерфейса() {
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				switch (ШахматнаяДоска.ШашкиНаПоле[i][j]) {
				case 0:
					ШашкиНаПолеИзображение[i][j].ИзображениеДляКлетки = i % 2 == 0
							? j % 2 == 0 ? getImage(getClass().getResource("/telnoRo/res/images/0_2.jpg"))
									: getImage(getClass().getResource("/telnoRo/res/images/0_1.jpg"))
							: j % 2 == 0 ? getImage(getClass().getResource("/telnoRo/res/images/0_1.jpg"))
									: getImage(getClass().getResource("/telnoRo/res/images/0_2.jpg"));
					ШашкиНаПолеИзображение[i][j].Шашка = false;
					ШашкиНаПолеИзображение[i][j].СледующееПоложениеШашки = false;
					break;
				case 1:
					// Values 1 and 2 swap their pictures when ЦветШашекЧеловека is true, and 3 and
					// 4 likewise, so the colours on screen follow the human's colour while the
					// stored values stay the same.
					ШашкиНаПолеИзображение[i][j].ИзображениеДляКлетки = getImage(getClass().getResource("/telnoRo/res/images/" + (ЦветШашекЧеловека ? "2.jpg" : "1.jpg")));
					ШашкиНаПолеИзображение[i][j].Шашка = true;
					ШашкиНаПолеИзображение[i][j].СледующееПоложениеШашки = false;
					break;
				case 2:
					ШашкиНаПолеИзображение[i][j].ИзображениеДляКлетки = getImage(getClass().getResource("/telnoRo/res/images/" + (ЦветШашекЧеловека ? "1.jpg" : "2.jpg")));
					ШашкиНаПолеИзображение[i][j].Шашка = true;
					ШашкиНаПолеИзображение[i][j].СледующееПоложениеШашки = false;
					break;
				case 3:
					ШашкиНаПолеИзображение[i][j].ИзображениеДляКлетки = getImage(getClass().getResource("/telnoRo/res/images/" + (ЦветШашекЧеловека ? "4.jpg" : "3.jpg")));
					ШашкиНаПолеИзображение[i][j].Шашка = true;
					ШашкиНаПолеИзображение[i][j].СледующееПоложениеШашки = false;
					break;
				case 4:
					ШашкиНаПолеИзображение[i][j].ИзображениеДляКлетки = getImage(getClass().getResource("/telnoRo/res/images/" + (ЦветШашекЧеловека ? "3.jpg" : "4.jpg")));
					ШашкиНаПолеИзображение[i][j].Шашка = true;
					ШашкиНаПолеИзображение[i][j].СледующееПоложениеШашки = false;
					break;
				default:
					break;
				}
				ШашкиНаПолеИзображение[i][j].НомераПутей = "";
				ШашкиНаПолеИзображение[i][j].repaint();
			}
		}
	}

	/**
	 * Plays one demo move. The top player's AI works on the board as stored. For the bottom player
	 * the board is turned 180 degrees with 1↔2 and 3↔4 swapped, so the bottom side is presented to
	 * its AI in the orientation the top AI gets; the result is turned back the same way.
	 */
	private void Игра2AI(int ГлубинаРекурсии1, int Атака_Защита1, int ГлубинаРекурсии2, int Атака_Защита2) {
		if (КтоХодит) {// Здесь ходит игрок 1 (нижний)
			byte[][] ШашкиНаПолеДоп = new byte[8][8];
			for (byte i = 0; i < 8; i++) {
				for (byte j = 0; j < 8; j++) {
					switch (ШахматнаяДоска.ШашкиНаПоле[i][j]) {
					case 1:
						// Example: a 1 at (5, 2) becomes a 2 at (2, 5); applying the mapping twice
						// returns every square to its original value and place.
						ШашкиНаПолеДоп[7 - i][7 - j] = 2;
						break;
					case 2:
						ШашкиНаПолеДоп[7 - i][7 - j] = 1;
						break;
					case 3:
						ШашкиНаПолеДоп[7 - i][7 - j] = 4;
						break;
					case 4:
						ШашкиНаПолеДоп[7 - i][7 - j] = 3;
						break;
					default:
						ШашкиНаПолеДоп[7 - i][7 - j] = 0;
						break;
					}
				}
			}
			for (byte i = 0; i < 8; i++) {
				for (byte j = 0; j < 8; j++) {
					ШахматнаяДоска.ШашкиНаПоле[i][j] = ШашкиНаПолеДоп[i][j];
				}
			}
			// History slot 0 and the shared repetition counters go in with the turned board.
			AI Соперник1 = new AI(ШахматнаяДоска.ШашкиНаПоле, ГлубинаРекурсии1, (byte) Атака_Защита1, ШашкиНаПолеПрошлыйХод[0], Кол_воПовтореий,
					МаксПовтореий);
			ШахматнаяДоска.ШашкиНаПоле = Соперник1.РасположениеШашекПослеОкончанияХода;
			// The AI's result array is overwritten in place by the turn-back below, so the history
			// needs its own element copy, which stays in the AI's turned orientation.
			if (ЗапомнитьХод) {
				Кол_воПовтореий = Соперник1.Кол_воПовтореий;
				for (byte i = 0; i < 8; i++) {
					for (byte j = 0; j < 8; j++) {
						ШашкиНаПолеПрошлыйХод[0][i][j] = Соперник1.РасположениеШашекПослеОкончанияХода[i][j];
					}
				}
			}
			// Turns the result back so ШашкиНаПоле is again in display orientation before the
			// redraw.
			for (byte i = 0; i < 8; i++) {
				for (byte j = 0; j < 8; j++) {
					switch (ШахматнаяДоска.ШашкиНаПоле[i][j]) {
					case 1:
						ШашкиНаПолеДоп[7 - i][7 - j] = 2;
						break;
					case 2:
						ШашкиНаПолеДоп[7 - i][7 - j] = 1;
						break;
					case 3:
						ШашкиНаПолеДоп[7 - i][7 - j] = 4;
						break;
					case 4:
						ШашкиНаПолеДоп[7 - i][7 - j] = 3;
						break;
					default:
						ШашкиНаПолеДоп[7 - i][7 - j] = 0;
						break;
					}
				}
			}
			for (byte i = 0; i < 8; i++) {
				for (byte j = 0; j < 8; j++) {
					ШахматнаяДоска.ШашкиНаПоле[i][j] = ШашкиНаПолеДоп[i][j];
				}
			}
			// A win or loss reported by the bottom AI maps to Победил 1 or 2; the redraw runs in
			// every case, and makeMove shows the result.
			if (Соперник1.ПобедаAI) {
				Победил = 1;
				ПерерисовкаГрафическогоИнтерфейса();
			} else if (Соперник1.ПоражениеAI) {
				Победил = 2;
				ПерерисовкаГрафическогоИнтерфейса();
			} else {
				ПерерисовкаГрафическогоИнтерфейса();
				System.gc();
			}
		} else {// Здесь ходит игрок 2 (верхний)
			// The top player's AI uses history slot 1 and the board as stored; here Победил 2
			// means the top side won and 1 that it lost.
			AI Соперник2 = new AI(ШахматнаяДоска.ШашкиНаПоле, ГлубинаРекурсии2, (byte) Атака_Защита2, ШашкиНаПолеПрошлыйХод[1], Кол_воПовтореий,
					МаксПовтореий);
			ШахматнаяДоска.ШашкиНаПоле = Соперник2.РасположениеШашекПослеОкончанияХода;
			if (ЗапомнитьХод) {
				Кол_воПовтореий = Соперник2.Кол_воПовтореий;
				for (byte i = 0; i < 8; i++) {
					for (byte j = 0; j < 8; j++) {
						ШашкиНаПолеПрошлыйХод[1][i][j] = Соперник2.РасположениеШашекПослеОкончанияХода[i][j];
					}
				}
			}
			if (Соперник2.ПобедаAI) {
				Победил = 2;
				ПерерисовкаГрафическогоИнтерфейса();
			} else if (Соперник2.ПоражениеAI) {
				Победил = 1;
				ПерерисовкаГрафическогоИнтерфейса();
			} else {
				ПерерисовкаГрафическогоИнтерфейса();
				System.gc();
				ЗапомнитьХод = !ЗапомнитьХод;
				// With МаксПовтореий 3 the counter is reset to 0 once it exceeds 4, that is at 5
				// or more.
				if (Кол_воПовтореий > МаксПовтореий + 1) {
					Кол_воПовтореий = 0;
				}
			}
		}
	}

	/**
	 * Makes one step of a human game. With КтоХодит true the computer's AI moves and, if it
	 * reported no result, pieces valued 1 or 3 are checked for a dead end; with КтоХодит false
	 * only the human's move tree and move list are rebuilt. КтоХодит is flipped either way.
	 */
	private void ИграAIиЧеловек(int ГлубинаРекурсии3, int Атака_Защита3) {
		if (КтоХодит) {
			AI Соперник3 = new AI(ШахматнаяДоска.ШашкиНаПоле, ГлубинаРекурсии3, (byte) Атака_Защита3, ШашкиНаПолеПрошлыйХод[0], Кол_воПовтореий,
					МаксПовтореий);
			// The computer records its history in slot 0 and its repetition count on every move,
			// unlike the demo players, which depend on ЗапомнитьХод.
			ШахматнаяДоска.ШашкиНаПоле = Соперник3.РасположениеШашекПослеОкончанияХода;
			Кол_воПовтореий = Соперник3.Кол_воПовтореий;
			for (byte i = 0; i < 8; i++) {
				for (byte j = 0; j < 8; j++) {
					ШашкиНаПолеПрошлыйХод[0][i][j] = Соперник3.РасположениеШашекПослеОкончанияХода[i][j];
				}
			}
			// Победил 1 means the computer won and 2 that it lost; Ход and ВозможныйХод show these
			// results after this call returns.
			if (Соперник3.ПобедаAI) {
				Победил = 1;
				ПерерисовкаГрафическогоИнтерфейса();
			} else if (Соперник3.ПоражениеAI) {
				Победил = 2;
				ПерерисовкаГрафическогоИнтерфейса();
			} else {
				ПерерисовкаГрафическогоИнтерфейса();
				switch (Победил) {
				case 1:
					СтрокаПобедителя.setText(resourceBundle.getString("compWon"));
					Main.sendStat(gameName, 1);
					ФинальноеОкно.setVisible(true);
					Победил = 0;
					ИгральнаяДоска.setEnabled(false);
					break;
				case 2:
					СтрокаПобедителя.setText(resourceBundle.getString("playerWon"));
					Main.sendStat(gameName, 0);
					ФинальноеОкно.setVisible(true);
					Победил = 0;
					ИгральнаяДоска.setEnabled(false);
					break;
				default:
					break;
				}
				
// Проверка на тупиковую ситуацию
				boolean Проверка = true;
				// The human is stuck when no piece valued 1 or 3 has an empty diagonal neighbour
				// or an empty square two steps along a diagonal; the first such square found ends
				// the search with Проверка false.
				ПоискХода:
				for (byte i = 0; i < 8; i++) {
					for (byte j = 0; j < 8; j++) {
						if (ШахматнаяДоска.ШашкиНаПоле[i][j] == 1 || ШахматнаяДоска.ШашкиНаПоле[i][j] == 3) {
							boolean[][] Тупик = { { true, true }, { true, true } };
							for (byte i1 = -1; i1 <= 1; i1++) {
								for (byte j1 = -1; j1 <= 1; j1++) {
									// Only the four diagonal directions (both offsets non-zero)
									// that stay on the board are tried, so a piece at (0, 0)
									// checks just (1, 1).
									if (i1 != 0 && j1 != 0 && i + i1 >= 0 && j + j1 >= 0 && i + i1 <= 7 && j + j1 <= 7) {
										if (ШахматнаяДоска.ШашкиНаПоле[i + i1][j + j1] == 0) {
											Проверка = false;
											break ПоискХода;
										} else {
											// The square two steps on is tried only when the
											// neighbour is occupied and the landing square lies on
											// the board; what occupies the neighbour is not
											// checked.
											if (!(i + i1 * 2 < 0 || j + j1 * 2 < 0 || i + i1 * 2 > 7 || j + j1 * 2 > 7)) {
												if (ШахматнаяДоска.ШашкиНаПоле[i + i1 * 2][j + j1 * 2] == 0) {
													Проверка = false;
													break ПоискХода;
												}
											}
										}
									}
								}
							}
						}
					}
				}
				
				// No move found: the computer is declared the winner straight away and the board
				// disabled.
				if (Проверка) {
					СтрокаПобедителя.setText(resourceBundle.getString("compWon"));
					Main.sendStat(gameName, 1);
					ФинальноеОкно.setVisible(true);
					Победил = 0;
					ИгральнаяДоска.setEnabled(false);
				}
			}
		} else {
			// Human's turn: the move list is reset to its header and the new tree printed into it
			// from level 1.
			СисокХодов.setText(resourceBundle.getString("movesList") + "\n\n");
			ХодЧеловек = new AIЧеловек(ШахматнаяДоска.ШашкиНаПоле);
			ХодЧеловек.Распечатать(1, ХодЧеловек.Дерево.listIterator(), СисокХодов);
		}
		// Flipping here lets callers alternate the computer's move and the human's tree simply by
		// calling this twice.
		КтоХодит = !КтоХодит;
	}

	/**
	 * Handles a press on a playable cell. A piece redraws the board and highlights that piece's
	 * variants; a highlighted destination collects the variants ending there and either applies
	 * the single one or opens the chooser. Other empty squares are only repainted.
	 */
	void ВозможныйХод(Клетка АктивнаяКлетка) {
		if (АктивнаяКлетка.Шашка) {// true - нажали на шашку; false - на клетку без шашки
			// Variants are numbered from 1 across every tree element matching the pressed square,
			// in tree and level order.
			int НомерВариантаУдара = 1;// нумерация с 1
			// Redrawing first clears the highlights and path numbers of any previously selected
			// piece.
			ПерерисовкаГрафическогоИнтерфейса();
			ListIterator ИтераторДерева = ХодЧеловек.Дерево.listIterator();
			while (ИтераторДерева.hasNext()) {
				ЭлементДерева ТекущийЭлементДерева = (ЭлементДерева) ИтераторДерева.next();
				if (ТекущийЭлементДерева.ТекущаяШашка.Коорд1 == АктивнаяКлетка.Коорд1
						&& ТекущийЭлементДерева.ТекущаяШашка.Коорд2 == АктивнаяКлетка.Коорд2) {
					// The selected piece gets the _1 form of its picture: Состояние true selects
					// 4_1 or 3_1 instead of 2_1 or 1_1, and ЦветШашекЧеловека picks within each
					// pair.
					ШашкиНаПолеИзображение[ТекущийЭлементДерева.ТекущаяШашка.Коорд1][ТекущийЭлементДерева.ТекущаяШашка.Коорд2].ИзображениеДляКлетки = getImage(getClass()
							.getResource("/telnoRo/res/images/" + (ЦветШашекЧеловека ? ТекущийЭлементДерева.ТекущаяШашка.Состояние ? "4_1.jpg" : "2_1.jpg"
									: ТекущийЭлементДерева.ТекущаяШашка.Состояние ? "3_1.jpg" : "1_1.jpg")));
					ШашкиНаПолеИзображение[ТекущийЭлементДерева.ТекущаяШашка.Коорд1][ТекущийЭлементДерева.ТекущаяШашка.Коорд2].repaint();
					ТекущаяШашка = ШашкиНаПолеИзображение[ТекущийЭлементДерева.ТекущаяШашка.Коорд1][ТекущийЭлементДерева.ТекущаяШашка.Коорд2];
					// Each level element is one resulting position for this piece.
					ListIterator ИтераторУровня = ТекущийЭлементДерева.Уровень.listIterator();
					while (ИтераторУровня.hasNext()) {
						ЭлементДерева ТекущийЭлементУровня = (ЭлементДерева) ИтераторУровня.next();
						for (byte i = 0; i <= 7; i++) {
							for (byte j = 0; j <= 7; j++) {
								// Any value above 4 marks a square along a capture path. The
								// moving piece's own square is skipped.
								if (ТекущийЭлементУровня.ШашкиНаПоле[i][j] != 0 && ТекущийЭлементУровня.ШашкиНаПоле[i][j] != 1
										&& ТекущийЭлементУровня.ШашкиНаПоле[i][j] != 2 && ТекущийЭлементУровня.ШашкиНаПоле[i][j] != 3
										&& ТекущийЭлементУровня.ШашкиНаПоле[i][j] != 4
										&& (i != ТекущийЭлементДерева.ТекущаяШашка.Коорд1 || j != ТекущийЭлементДерева.ТекущаяШашка.Коорд2)) {// Чтобы случайно не нарисовать
								// пути там где уже и без него стоит шашка
									if (markPaths) {
										// Squares shared by several paths collect their numbers,
										// e.g. a square on variants 1 and 3 shows "1, 3".
										if (ШашкиНаПолеИзображение[i][j].НомераПутей.equals("")) ШашкиНаПолеИзображение[i][j].НомераПутей = НомерВариантаУдара + "";
										else ШашкиНаПолеИзображение[i][j].НомераПутей = ШашкиНаПолеИзображение[i][j].НомераПутей + ", " + НомерВариантаУдара;
									}
									ШашкиНаПолеИзображение[i][j].repaint();
								}
							}
						}
						// The destination becomes a highlighted empty square with
						// СледующееПоложениеШашки set and Шашка cleared, which routes the next
						// press on it to the destination branch below.
						ШашкиНаПолеИзображение[ТекущийЭлементУровня.ТекущаяШашка.Коорд1][ТекущийЭлементУровня.ТекущаяШашка.Коорд2].ИзображениеДляКлетки = getImage(getClass().getResource("/telnoRo/res/images/0_1_0.jpg"));// Квадратик с выделеным окружением
						ШашкиНаПолеИзображение[ТекущийЭлементУровня.ТекущаяШашка.Коорд1][ТекущийЭлементУровня.ТекущаяШашка.Коорд2].СледующееПоложениеШашки = true;
						ШашкиНаПолеИзображение[ТекущийЭлементУровня.ТекущаяШашка.Коорд1][ТекущийЭлементУровня.ТекущаяШашка.Коорд2].Шашка = false;
						if (markPaths) {
							if (ШашкиНаПолеИзображение[ТекущийЭлементУровня.ТекущаяШашка.Коорд1][ТекущийЭлементУровня.ТекущаяШашка.Коорд2].НомераПутей.equals(""))
								ШашкиНаПолеИзображение[ТекущийЭлементУровня.ТекущаяШашка.Коорд1][ТекущийЭлементУровня.ТекущаяШашка.Коорд2].НомераПутей = НомерВариантаУдара + "";
							else ШашкиНаПолеИзображение[ТекущийЭлементУровня.ТекущаяШашка.Коорд1][ТекущийЭлементУровня.ТекущаяШашка.Коорд2].НомераПутей =
									ШашкиНаПолеИзображение[ТекущийЭлементУровня.ТекущаяШашка.Коорд1][ТекущийЭлементУровня.ТекущаяШашка.Коорд2].НомераПутей + ", " +
									НомерВариантаУдара;
						}
						ШашкиНаПолеИзображение[ТекущийЭлементУровня.ТекущаяШашка.Коорд1][ТекущийЭлементУровня.ТекущаяШашка.Коорд2].repaint();
						НомерВариантаУдара++;
					}
				}
			}
		} else {
			// Only squares marked by the preceding piece press act; the pressed square turns to
			// 0_1_1 while the move is resolved.
			if (АктивнаяКлетка.СледующееПоложениеШашки) {
				АктивнаяКлетка.ИзображениеДляКлетки = getImage(getClass().getResource("/telnoRo/res/images/0_1_1.jpg"));
				ListIterator ИтераторДерева = ХодЧеловек.Дерево.listIterator();
				while (ИтераторДерева.hasNext()) {
					ЭлементДерева ТекущийЭлементДерева = (ЭлементДерева) ИтераторДерева.next();
					if (ТекущийЭлементДерева.ТекущаяШашка.Коорд1 == ТекущаяШашка.Коорд1 && ТекущийЭлементДерева.ТекущаяШашка.Коорд2 == ТекущаяШашка.Коорд2) {
						// The board stays disabled while a choice is pending, so the mouse
						// listener ignores further presses until the move is applied or the
						// chooser is closed.
						ИгральнаяДоска.setEnabled(false);
						ListIterator ИтераторУровня = ТекущийЭлементДерева.Уровень.listIterator();
						boolean ПревыйВход = true;
						while (ИтераторУровня.hasNext()) {
							ЭлементДерева ТекущийЭлементУровня = (ЭлементДерева) ИтераторУровня.next();
							if (ТекущийЭлементУровня.ТекущаяШашка.Коорд1 == АктивнаяКлетка.Коорд1 && ТекущийЭлементУровня.ТекущаяШашка.Коорд2 == АктивнаяКлетка.Коорд2) {
								// Both lists are cleared only on the first matching variant, so
								// each matching variant appends one notation and one board at the
								// same index.
								if (ПревыйВход) {
									СписокПутейУдара.clear();
									СписокШахматныхДосок.clear();
									ПревыйВход = false;
								}
								ТекущаяШашкаКонечноеПоложениеКоорд1 = АктивнаяКлетка.Коорд1;
								ТекущаяШашкаКонечноеПоложениеКоорд2 = АктивнаяКлетка.Коорд2;
								// Path squares carry step numbers counting up from 10; the loop
								// looks for 10, 11, 12 and so on, appending one square per number,
								// and stops at the first number not found.
								byte НомерУдараПоСчету = 10;
								String ОбозначениеХода = "";
								while (true) {
									boolean ВыходИзЦикла = true;
									ПоискКлетки:
									for (byte i = 0; i <= 7; i++) {
										for (byte j = 0; j <= 7; j++) {
											if (ТекущийЭлементУровня.ШашкиНаПоле[i][j] != 0 && ТекущийЭлементУровня.ШашкиНаПоле[i][j] != 1
													&& ТекущийЭлементУровня.ШашкиНаПоле[i][j] != 2 && ТекущийЭлементУровня.ШашкиНаПоле[i][j] != 3
													&& ТекущийЭлементУровня.ШашкиНаПоле[i][j] != 4 && ТекущийЭлементУровня.ШашкиНаПоле[i][j] == НомерУдараПоСчету) {
												// Squares are joined with colons as column letter
												// plus row number 8 - i; e.g. 10 at (5, 2) and 11 at
												// (3, 4) give "c3:e5".
												if (!ОбозначениеХода.equals("")) ОбозначениеХода = ОбозначениеХода + ":";
												switch (j) {
												case 0:
													ОбозначениеХода = ОбозначениеХода + "a";
													break;
												case 1:
													ОбозначениеХода = ОбозначениеХода + "b";
													break;
												case 2:
													ОбозначениеХода = ОбозначениеХода + "c";
													break;
												case 3:
													ОбозначениеХода = ОбозначениеХода + "d";
													break;
												case 4:
													ОбозначениеХода = ОбозначениеХода + "e";
													break;
												case 5:
													ОбозначениеХода = ОбозначениеХода + "f";
													break;
												case 6:
													ОбозначениеХода = ОбозначениеХода + "g";
													break;
												case 7:
													ОбозначениеХода = ОбозначениеХода + "h";
													break;
												default:
													break;
												}
												// Номер ряда как на борту доски
												ОбозначениеХода = ОбозначениеХода + (8 - i);
												ВыходИзЦикла = false;
												break ПоискКлетки;
											}
										}
									}
									НомерУдараПоСчету = (byte)(НомерУдараПоСчету + 1);
									// No square carried this number, so the notation is complete
									// and is stored with its board.
									if (ВыходИзЦикла) {
										СписокПутейУдара.add(ОбозначениеХода);
										СписокШахматныхДосок.add(ТекущийЭлементУровня.ШашкиНаПоле);
										break;
									}
								}
							}
						}
						// Several variants ending on the same square need the human to pick one in
						// the chooser; otherwise the single variant is applied here.
						if (СписокПутейУдара.getItemCount() > 1) ОкноПутейУдара.setVisible(true);
						else {
							ИгральнаяДоска.setEnabled(true);
							// Applying a variant keeps values 0 to 4 and turns every path mark
							// above 4 into an empty square.
							for (byte i = 0; i <= 7; i++) {
								for (byte j = 0; j <= 7; j++) {
									if (((byte[][])СписокШахматныхДосок.get(0))[i][j] != 0 && ((byte[][])СписокШахматныхДосок.get(0))[i][j] != 1
											&& ((byte[][])СписокШахматныхДосок.get(0))[i][j] != 2 && ((byte[][])СписокШахматныхДосок.get(0))[i][j] != 3
											&& ((byte[][])СписокШахматныхДосок.get(0))[i][j] != 4) ШахматнаяДоска.ШашкиНаПоле[i][j] = 0;
									else ШахматнаяДоска.ШашкиНаПоле[i][j] = ((byte[][])СписокШахматныхДосок.get(0))[i][j];
								}
							}
							ПерерисовкаГрафическогоИнтерфейса();
							// Pauses the current thread for moveDelay (1000 ms) between applying
							// the move and the computer's reply.
							try {
								Thread.sleep(moveDelay);
							} catch (InterruptedException ex) { }
							// КтоХодит is true here, since the last ИграAIиЧеловек call built the
							// human's tree, so this call makes the computer's move.
							ИграAIиЧеловек(ГлубинаРекурсии3, Атака_Защита3);
							// The result the computer's move reported is shown here: 1 counts as a
							// computer win (statistic 1), 2 as a player win (statistic 0).
							switch (Победил) {
							case 1:
								СтрокаПобедителя.setText(resourceBundle.getString("compWon"));
								Main.sendStat(gameName, 1);
								Победил = 0;
								ИгральнаяДоска.setEnabled(false);
								ФинальноеОкно.setVisible(true);
								break;
							case 2:
								СтрокаПобедителя.setText(resourceBundle.getString("playerWon"));
								Main.sendStat(gameName, 0);
								Победил = 0;
								ИгральнаяДоска.setEnabled(false);
								ФинальноеОкно.setVisible(true);
								break;
							default:
								break;
							}
							// Flips back to the human and builds the next move tree, even after a
							// result, when the board has already been disabled.
							ИграAIиЧеловек(ГлубинаРекурсии3, Атака_Защита3);
						}
					}
				}
			}
			// Repaints the pressed square whether or not it was a destination.
			АктивнаяКлетка.repaint();
		}
	}

	/**
	 * Applies the variant picked in the chooser, then runs the same computer reply, result display
	 * and new human tree as the single-variant case in ВозможныйХод, without the pause.
	 */
	private void Ход(List СписокПутейУдара_f) {
		for (byte i = 0; i <= 7; i++) {
			for (byte j = 0; j <= 7; j++) {
				// The selected index addresses the board stored at the same position as its
				// notation; path marks above 4 become empty squares.
				if (((byte[][])СписокШахматныхДосок.get(СписокПутейУдара_f.getSelectedIndex()))[i][j] != 0
						&& ((byte[][])СписокШахматныхДосок.get(СписокПутейУдара_f.getSelectedIndex()))[i][j] != 1
						&& ((byte[][])СписокШахматныхДосок.get(СписокПутейУдара_f.getSelectedIndex()))[i][j] != 2
						&& ((byte[][])СписокШахматныхДосок.get(СписокПутейУдара_f.getSelectedIndex()))[i][j] != 3
						&& ((byte[][])СписокШахматныхДосок.get(СписокПутейУдара_f.getSelectedIndex()))[i][j] != 4)
					ШахматнаяДоска.ШашкиНаПоле[i][j] = 0;
				else ШахматнаяДоска.ШашкиНаПоле[i][j] = ((byte[][])СписокШахматныхДосок.get(СписокПутейУдара_f.getSelectedIndex()))[i][j];
			}
		}
		ПерерисовкаГрафическогоИнтерфейса();
		// Computer's reply, since КтоХодит is true while the human's tree is in use.
		ИграAIиЧеловек(ГлубинаРекурсии3, Атака_Защита3);
		switch (Победил) {
		case 1:
			СтрокаПобедителя.setText(resourceBundle.getString("compWon"));
			Main.sendStat(gameName, 1);
			Победил = 0;
			ИгральнаяДоска.setEnabled(false);
			ФинальноеОкно.setVisible(true);
			break;
		case 2:
			СтрокаПобедителя.setText(resourceBundle.getString("playerWon"));
			Main.sendStat(gameName, 0);
			Победил = 0;
			ИгральнаяДоска.setEnabled(false);
			ФинальноеОкно.setVisible(true);
			break;
		default:
			break;
		}
		// Second call flips back and builds the human's next move tree.
		ИграAIиЧеловек(ГлубинаРекурсии3, Атака_Защита3);
	}
}
