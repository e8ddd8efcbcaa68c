package sb;

/**
 * Корабль с двумя кнопками.
 */
public class Ship2 implements Ship {

    /**
     * Корабль с двумя кнопками.
     */
    private SeaBean[] ship = new SeaBean[2];

    /**
     * Создание собственного корабля с двумя кнопками.
     * Иконка корабля получается одна.
     *
     * @param first  начальная кнопка.
     * @param second сделующая за начальной по горизонтали/вертикали
     */
    public Ship2(SeaBean first, SeaBean second) {
        ship[0] = first;
        ship[1] = second;
        // Equal rows mean a horizontal ship: images 1 and 4 are the end pieces; vertical ships use
        // 5 and 8.
        if (ship[0].getRow() == ship[1].getRow()) { // если двухпалубный
            // корабль расположен по
            // горизонтали
            ship[0].loadImage(SeaBattle.shipImage[1]);
            ship[1].loadImage(SeaBattle.shipImage[4]);
        } else {
            ship[0].loadImage(SeaBattle.shipImage[5]);
            ship[1].loadImage(SeaBattle.shipImage[8]);
        }
        // All decks get WITH_SHIP only after the images are loaded.
        for (int i = 0; i < 2; i++) {
            ship[i].setState(WITH_SHIP);
        }
    }

    /**
     * Создание вражеского корабля.
     *
     * @param first  начальная кнопка.
     * @param second сделующая за начальной по горизонтали/вертикали
     * @param isAutomaticaly собственный или вражеский
     * @throws IncorrectLocationException если не выполняются условия
     */
    public Ship2(SeaBean first, SeaBean second, boolean isAutomaticaly)
    throws IncorrectLocationException {
        ship[0] = first;
        ship[1] = second;
        // Every deck is checked before any deck is marked, so a failed placement leaves no SELECTED
        // cells behind.
        for (int i = 0; i < 2; i++) {
            Util.checkAround(SeaBattle.enemySea, ship[i]);
        }
        // Enemy decks are marked SELECTED only after the checks pass; cells marked here block later
        // placements.
        for (int i = 0; i < 2; i++) {
            ship[i].setState(SELECTED);
        }
    }

    /**
     *
     * @return корабль с двумя кнопками.
     */
    public SeaBean[] getShip() {
        return ship;
    }

    /**
     * Метод для копирования кнопок, из которых состоит корабль,
     * при его создании/восстановлении.
     *
     * @param seaBean кнока для добавления
     * @throws Exception если не добавлена кнопка.
     */
    public void add(SeaBean seaBean) throws Exception {
        // Fills the first empty slot, so decks are stored in the order they are added.
        boolean isAdd = false;
        for (int i = 0; i < 2; i++) {
            if (ship[i] == null) {
                ship[i] = seaBean;
                ship[i].setState(INJURED);
                isAdd = true;
                break;
            }
        }
        // Throws when both slots are already filled.
        if (!isAdd) {
            throw new Exception();
        }
        // ProcessBang.help runs only once both decks are present.
        if (ship[0] != null && ship[1] != null) {
            ProcessBang.help(SeaBattle.enemySea, this, false);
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
        // Loop returns at the first slot holding kletka; a cell not in this ship falls through to
        // NO_CHANGE.
        for (int i = 0; i < 2; i++) {
            if (ship[i] == kletka
                    && (kletka.getState() == HIDE
                        || kletka.getState() == WITH_SHIP)) {
                ship[i].setState(INJURED);
                // SHIP_KILLED means every deck is INJURED (sunk); SHIP_INJURED means hit but still
                // afloat.
                if (ship[0].getState() == INJURED
                    && ship[1].getState() == INJURED) {
                    return SHIP_KILLED;
                } else {
                    return SHIP_INJURED;
                }
            } else if  (ship[i] == kletka
                    && kletka.getState() == INJURED) {
                return SHIP_INJURED_EARLY;
            }
        }
        return NO_CHANGE;
    }

}
