package sb;

/**
 * Корабль с четремя кнопками.
 */
public class Ship4 implements Ship {

    /**
     * Корабль с четремя кнопками.
     */
    private SeaBean[] ship = new SeaBean[4];

    /**
     * Создание собственного корабля с четыремя кнопками.
     * Иконка корабля получается одна.
     * Важно, чтобы ее наименьший индекс соответствовал начальному углу корабля.
     *
     * @param first     начальная кнопка.
     * @param second    сделующая за начальной по горизонтали/вертикали
     * @param third     сделующая за второй по горизонтали/вертикали
     * @param fourth    сделующая за третьей по горизонтали/вертикали
     */
    public Ship4(SeaBean first, SeaBean second,
                 SeaBean third, SeaBean fourth) {
        ship[0] = first;
        ship[1] = second;
        ship[2] = third;
        ship[3] = fourth;
        // Orientation comes from the first two decks; the decks must be passed from the start of
        // the ship so images 1 or 5 land on its first end.
        if (ship[0].getRow() == ship[1].getRow()) { // если четырехпалубный
            // корабль расположен по
            // горизонтали
            ship[0].loadImage(SeaBattle.shipImage[1]);
            ship[1].loadImage(SeaBattle.shipImage[2]);
            ship[2].loadImage(SeaBattle.shipImage[3]);
            ship[3].loadImage(SeaBattle.shipImage[4]);
        } else {
            ship[0].loadImage(SeaBattle.shipImage[5]);
            ship[1].loadImage(SeaBattle.shipImage[6]);
            ship[2].loadImage(SeaBattle.shipImage[7]);
            ship[3].loadImage(SeaBattle.shipImage[8]);
        }
        // WITH_SHIP is set after the images are loaded, marking all decks as unhit.
        for (int i = 0; i < 4; i++) {
            ship[i].setState(WITH_SHIP);
        }
    }

    /**
     * Создание вражеского корабля4.
     *
     * @param first     начальная кнопка.
     * @param second    сделующая за начальной по горизонтали/вертикали
     * @param third     сделующая за второй по горизонтали/вертикали
     * @param fourth    сделующая за третьей по горизонтали/вертикали
     * @param isAutomaticaly собственный или вражеский.
     * @throws IncorrectLocationException если не выполняются условия
     */
    public Ship4(SeaBean first, SeaBean second,
                 SeaBean third, SeaBean fourth, boolean isAutomaticaly)
    throws IncorrectLocationException {
        ship[0] = first;
        ship[1] = second;
        ship[2] = third;
        ship[3] = fourth;
        // Each of the four cells and its neighbours must be free of SELECTED; the first failure
        // throws before any deck is marked.
        for (int i = 0; i < 4; i++) {
            Util.checkAround(SeaBattle.enemySea, ship[i]);
        }
        // Marking happens only after all checks pass, so a failed try changes nothing on the
        // field.
        for (int i = 0; i < 4; i++) {
            ship[i].setState(SELECTED);
        }
    }

    /**
     *
     * @return корабль с четремя кнопками.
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

        // Decks are placed in the first empty slot in turn; a fifth add throws.
        boolean isAdd = false;
        for (int i = 0; i < 4; i++) {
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
        // ProcessBang.help is called only once all four decks are present.
        if (ship[0] != null
            && ship[1] != null
            && ship[2] != null
            && ship[3] != null) {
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
        for (int i = 0; i < 4; i++) {
            // A hit is counted only on decks in WITH_SHIP or HIDE; the hit deck becomes INJURED.
            if (ship[i] == kletka
                && (kletka.getState() == HIDE
                    || kletka.getState() == WITH_SHIP)) {
                ship[i].setState(INJURED);
                // SHIP_KILLED is returned only when every deck is INJURED; any unhit deck gives
                // SHIP_INJURED.
                if (ship[0].getState() == INJURED
                    && ship[1].getState() == INJURED
                    && ship[2].getState() == INJURED
                    && ship[3].getState() == INJURED) {
                    return SHIP_KILLED;
                } else {
                    return SHIP_INJURED;
                }
            } else if (ship[i] == kletka
                       && kletka.getState() == INJURED) {
                return SHIP_INJURED_EARLY;
            }
        }
        return NO_CHANGE;
    }
}
