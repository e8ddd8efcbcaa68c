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
            // State 5 marks a deck of the player's own ship that has not been hit; getBangResult
            // only counts a hit on states 5 or 6.
            ship[i].setState(5);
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
            // State 1 marks an enemy deck; checkAround for later ships rejects any cell next to
            // one.
            ship[i].setState(1);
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
            ship[0].setState(2);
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
        // A hit counts only on an unhit deck (state 5 or 6); the deck is then set to state 2.
        if (ship[0] == kletka
                && (kletka.getState() == 6
                    || kletka.getState() == 5)) {
            ship[0].setState(2);
            // Always true after the line above, so a hit on this ship always returns 103, the code
            // for a sunk ship.
            if (ship[0].getState() == 2) {
                return 103;
            } else {
                return 102;
            }
        } else if  (ship[0] == kletka
                    && kletka.getState() == 2) {
            // A repeat shot at a deck already in state 2 returns 101; any other cell returns 100.
            return 101;
        } else {
            return 100;
        }

    }
}
