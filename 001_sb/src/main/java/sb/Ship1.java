package sb;

/**
 * Корабль с одной кнопкой.
 */
public class Ship1 implements Ship {

    /**
     * Корабль с одной кнопкой.
     */
    private SeaBean[] ship = new SeaBean[1];

    /**
     * Создание собственного корабля с одной кнопкой.
     * Иконка корабля получается одна.
     *
     * @param first начальная кнопка.
     */
    public Ship1(SeaBean first) {
        // Creates one of the player's own ships; the single deck gets the first entry of the ship
        // image table.
        ship[0] = first;
        ship[0].loadImage(SeaBattle.shipImage[0]);
        for (int i = 0; i < 1; i++) {
            // WITH_SHIP marks a deck of the player's own ship that has not been hit; getBangResult
            // only counts a hit on WITH_SHIP or HIDE.
            ship[i].setState(WITH_SHIP);
        }
    }

    /**
     * Создание вражеского корабля.
     *
     * @param first  начальная кнопка.
     * @param isAutomaticaly флаг, является ли корабль вражеским.
     * @throws IncorrectLocationException если не выполняются условия.
     */
    public Ship1(SeaBean first, boolean isAutomaticaly)
    throws IncorrectLocationException {
        ship[0] = first;
        for (int i = 0; i < 1; i++) {
            // Checks the cell's 3x3 neighbourhood on the enemy field before any state is set, so a
            // throw leaves this cell untouched.
            Util.checkAround(SeaBattle.enemySea, ship[i]);
        }
        for (int i = 0; i < 1; i++) {
            // SELECTED marks an enemy deck; checkAround for later ships rejects any cell next to
            // one.
            ship[i].setState(SELECTED);
        }
    }


    /**
     *
     * @return корабль с одной кнопкой.
     */
    public SeaBean[] getShip() {
        return ship;
    }

    /**
     * Метод для копирования кнопок, из которых состоит корабль,
     * при его создании/восстановлении.
     *
     * @param seaBean кнока для добавления
     * @throws Exception если не добавлена кнопка
     */
    public void add(SeaBean seaBean) throws Exception {
        // Only an empty slot can take a button; a second call throws.
        if (ship[0] == null) {
            ship[0] = seaBean;
            ship[0].setState(INJURED);
            // With one deck the ship is complete at once, so ProcessBang.help runs right after the
            // first add.
            ProcessBang.help(SeaBattle.enemySea, this, false);
        } else {
            throw new Exception();
        }
    }

    /**
     * Метод для получения индекса иконки при удачном/неудачном попадании.
     * В данном случае внутри этого метода изменяется и значение состояния,
     * если корабль уничтожен.
     *
     * @param kletka кнопка, в которую стреляют.
     * @return код возврвщаемой графики после выстрела.
     */
    public int getBangResult(SeaBean kletka) {
        // A hit counts only on an unhit deck (WITH_SHIP or HIDE); the deck is then set to INJURED.
        if (ship[0] == kletka
                && (kletka.getState() == HIDE
                    || kletka.getState() == WITH_SHIP)) {
            ship[0].setState(INJURED);
            // Always true after the line above, so a hit on this ship always returns SHIP_KILLED,
            // the code for a sunk ship.
            if (ship[0].getState() == INJURED) {
                return SHIP_KILLED;
            } else {
                return SHIP_INJURED;
            }
        } else if  (ship[0] == kletka
                    && kletka.getState() == INJURED) {
            // A repeat shot at a deck already INJURED returns SHIP_INJURED_EARLY; any other cell
            // returns NO_CHANGE.
            return SHIP_INJURED_EARLY;
        } else {
            return NO_CHANGE;
        }

    }
}
