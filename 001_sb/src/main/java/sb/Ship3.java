package sb;

/**
 * Корабль с тремя кнопками.
 */
public class Ship3 implements Ship {

    /**
     * Корабль с тремя кнопками.
     */
    private SeaBean[] ship = new SeaBean[3];

    /**
     * Создание собственного корабля с тремя кнопками.
     * Иконка корабля получается одна.
     *
     * @param first  начальная кнопка.
     * @param second сделующая за начальной по горизонтали/вертикали
     * @param third  сделующая за второй по горизонтали/вертикали
     */
    public Ship3(SeaBean first, SeaBean second, SeaBean third) {
        ship[0] = first;
        ship[1] = second;
        ship[2] = third;
        // если трехпалубный корабль расположен по горизонтали
        if (ship[0].getRow() == ship[1].getRow()) {
            // Horizontal ships use image 1 for the start, 2 for the middle and 4 for the end;
            // vertical ones use 5, 6 and 8.
            ship[0].loadImage(SeaBattle.shipImage[1]);
            ship[1].loadImage(SeaBattle.shipImage[2]);
            ship[2].loadImage(SeaBattle.shipImage[4]);
        } else {
            ship[0].loadImage(SeaBattle.shipImage[5]);
            ship[1].loadImage(SeaBattle.shipImage[6]);
            ship[2].loadImage(SeaBattle.shipImage[8]);
        }
        for (int i = 0; i < 3; i++) {
            ship[i].setState(WITH_SHIP);
        }
    }

    /**
     * Создание вражеского корабля.
     *
     * @param first  начальная кнопка.
     * @param second сделующая за начальной по горизонтали/вертикали
     * @param third  сделующая за второй по горизонтали/вертикали
     * @param isAutomaticaly собственный или вражеский.
     * @throws IncorrectLocationException если не выполняются условия
     */
    public Ship3(SeaBean first, SeaBean second, SeaBean third,
                 boolean isAutomaticaly)
    throws IncorrectLocationException {
        ship[0] = first;
        ship[1] = second;
        ship[2] = third;
        // All three decks pass checkAround before any is marked, so a rejected ship changes no
        // state.
        for (int i = 0; i < 3; i++) {
            Util.checkAround(SeaBattle.enemySea, ship[i]);
        }
        // SELECTED marks enemy decks that later checkAround calls will treat as occupied.
        for (int i = 0; i < 3; i++) {
            ship[i].setState(SELECTED);
        }
    }

    /**
     * @return корабль с тремя кнопками.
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

        // Each call fills the first empty slot; a fourth call throws.
        boolean isAdd = false;
        for (int i = 0; i < 3; i++) {
            if (ship[i] == null) {
                ship[i] = seaBean;
                ship[i].setState(INJURED);
                isAdd = true;
                break;
            }
        }
        if (!isAdd) {
            throw new Exception();
        }
        // ProcessBang.help is called once, when the third deck is added.
        if (ship[0] != null && ship[1] != null && ship[2] != null) {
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
        for (int i = 0; i < 3; i++) {
            // Only decks in WITH_SHIP or HIDE count as a fresh hit; the deck becomes INJURED.
            if (ship[i] == kletka
                    && (kletka.getState() == HIDE
                        || kletka.getState() == WITH_SHIP)) {
                ship[i].setState(INJURED);
                // Returns SHIP_KILLED only when all three decks are INJURED, otherwise
                // SHIP_INJURED.
                if (ship[0].getState() == INJURED
                        && ship[1].getState() == INJURED
                        && ship[2].getState() == INJURED) {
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
