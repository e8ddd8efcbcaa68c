/*
 * Shared integer constants: cell states, codes for shot results and status reports passed between
 * ships, listeners and ProcessBang, and the number of ships of each size; classes implement the
 * interface to use these names unqualified.
 */
package sb;

public interface Battle {

	public static final int FREE = 0; //free cell
	public static final int SELECTED = 1; //cell selected by user for a ship location
	public static final int INJURED = 2;
	public static final int MIMO = 3;
	public static final int FREE_MIMO = 4;
	public static final int WITH_SHIP = 5; //cell with ship
	public static final int HIDE = 6;

	public static final int YOU_SHOT = 106;
	public static final int ENEMY_SHOT = 112;

	public static final int SHIP_KILLED = 103;
	public static final int SHIP_INJURED = 102;
	public static final int SHIP_INJURED_EARLY = 101;
	public static final int NO_CHANGE = 100;

	public static final int READY = 111;
	public static final int ENEMY_HAS_LOST = 105;
	public static final int YOU_HAVE_LOST = 104;

	/**
	 * These counts sum to 10, matching the ten-slot ship arrays the game loops over.
	 */
	public static final int AMOUNT_SHIP1 = 4;
	public static final int AMOUNT_SHIP2 = 3;
	public static final int AMOUNT_SHIP3 = 2;
	public static final int AMOUNT_SHIP4 = 1;

}
