package sb;

import java.util.Random;

/**
 * Класс для проверки расстановки кораблей
 * и для работы с Random.
 */
public class Util implements Battle {

    static boolean bl = true;

    /** Генератор случайных чисел. */
    private static Random rand = new Random();

    /**
     * Геттер для получения случайного целого положительного числа в диапазоне
     * от 0 до limit - 1.
     *
     * @param limit до какого числа будет находиться значение полученное
     *             число.
     * @return полученное случайное число.
     */
    public static int getRandom(int limit) {
        // A limit of 0 returns 0 instead of failing on modulo by zero.
        if (limit == 0) {
            return 0;
        }
        // Math.abs(Integer.MIN_VALUE) stays negative, so in that one case the result can be
        // negative, e.g. limit 10 gives -8.
        return Math.abs(rand.nextInt()) % limit;
    }

    /**
     * Проверка возможности создания любого из классов Ship.
     *
     * @param sea поле, на котором расставляются корабли.
     * @param kletka элемент поля.
     * @throws IncorrectLocationException если не выползняются условия.
     */
    public static void checkAround(SeaBean[][] sea, SeaBean kletka)
            throws IncorrectLocationException {
        int row = kletka.getRow();
        int col = kletka.getCol();
        // Scans the cell and its eight neighbours; any SELECTED cell, including the cell itself,
        // rejects the placement.
        for (int i = row - 1; i <= row + 1; i++) {
            for (int j = col - 1; j <= col + 1; j++) {
                try {
                    if (sea[i][j].getState() == SELECTED) {
                        throw new IncorrectLocationException();
                    }
                } catch (ArrayIndexOutOfBoundsException ae) {
                    // продолжаем проверку
                    // блок вставлен специально
                }
            }
        }
    }

    /**
     * Метод для разбиения массива кнопок sea[i][j] на корабли.
     * При этом проверяется то, как расставлены корабли.
     *
     * @param sea   поле, на котором расставляются корабли.
     * @param ships созданные корабли.
     * @throws IncorrectLocationException если не выползняются условия.
     */
    public static void checkLocation(SeaBean[][] sea, Ship[] ships)
            throws IncorrectLocationException {
        // First rejects any selected cell with a selected diagonal neighbour; this is what keeps
        // ships from touching at corners.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                if (sea[i][j].isSelected()) {
                    checkDiagonalShip(sea, sea[i][j]);
                }
            }
        }

        // Longest ships are found first; each constructor sets WITH_SHIP, and this order relies on
        // that taking a cell out of the selected set for later searches.
        findShip4(sea, ships);

        findShip3(sea, ships);

        findShip2(sea, ships);

        findShip1(sea, ships);

        // A selected cell still left after all searches means a run that fits no ship slot, for
        // example a fifth single-deck ship.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                if (sea[i][j].isSelected()) {
                    throw new IncorrectLocationException();
                }
            }
        }
        // All ten slots must be filled: 1 four-deck, 2 three-deck, 3 two-deck and 4 single-deck
        // ships.
        for (int i = 0; i < 10; i++) {
            if (ships[i] == null) {
                throw new IncorrectLocationException();
            }
        }
    }

    /**
     * Метод для нахождения четырехпалубных кораблей.
     *
     * @param sea поле, на котором производится поиск.
     * @param ships массив кораблей, в который будут проставлены корабли.
     */
    private static void findShip4(SeaBean[][] sea, Ship[] ships) {
        // Runs too close to the edge throw an index exception and are skipped.
        for (int i = 0; i < 10; i++) { // чтобы корабль находился вертикально
            for (int j = 0; j < 10; j++) {
                try {
                    if (sea[i][j].isSelected()
                            && sea[i + 1][j].isSelected()
                            && sea[i + 2][j].isSelected()
                            && sea[i + 3][j].isSelected()) {
                        // Slot 0 is the only slot for a four-deck ship; a second run of four finds
                        // it taken and makes no ship.
                        for (int k = 0; k < AMOUNT_SHIP4; k++) {
                            if (ships[k] == null) {
                                ships[k] = new Ship4(sea[i][j],
                                                   sea[i + 1][j],
                                                   sea[i + 2][j],
                                                   sea[i + 3][j]);
                                break;
                            }
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException exp) {
                    // продолжаем
                    // блок вставлен специально
                }
            }
        }
        for (int i = 0; i < 10; i++) { // чтобы корабль находился горизонтально
            for (int j = 0; j < 10; j++) {
                try {
                    if (sea[i][j].isSelected()
                            && sea[i][j + 1].isSelected()
                            && sea[i][j + 2].isSelected()
                            && sea[i][j + 3].isSelected()) {
                        for (int k = 0; k < AMOUNT_SHIP4; k++) {
                            if (ships[k] == null) {
                                ships[k] = new Ship4(sea[i][j],
                                                   sea[i][j + 1],
                                                   sea[i][j + 2],
                                                   sea[i][j + 3]);
                                break;
                            }
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException exp) {
                    // продолжаем
                    // блок вставлен специально
                }
            }
        }
    }

    /**
     * Метод для нахождения трехпалубных кораблей.
     *
     * @param sea поле, на котором производится поиск.
     * @param ships массив кораблей, в который будут проставлены корабли.
     */
    private static void findShip3(SeaBean[][] sea, Ship[] ships) {
        for (int i = 0; i < 10; i++) { // чтобы корабль находился вертикально
            for (int j = 0; j < 10; j++) {
                try {
                    if (sea[i][j].isSelected()
                            && sea[i + 1][j].isSelected()
                            && sea[i + 2][j].isSelected()) {
                        // Slots 1 and 2 hold the three-deck ships.
                        for (int k = 0; k < AMOUNT_SHIP3; k++) {
                            if (ships[1 + k] == null) {
                                ships[1 + k] = new Ship3(sea[i][j],
                                                                  sea[i + 1][j],
                                                                  sea[i + 2][j]);
                                break;
                            }
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException exp) {
                    //     продолжаем
                    // блок вставлен специально
                }
            }
        }
        for (int i = 0; i < 10; i++) { // чтобы корабль находился горизонтально
            for (int j = 0; j < 10; j++) {
                try {
                    if (sea[i][j].isSelected()
                            && sea[i][j + 1].isSelected()
                            && sea[i][j + 2].isSelected()) {
                        for (int k = 0; k < AMOUNT_SHIP3; k++) {
                            if (ships[1 + k] == null) {
                                ships[1 + k] = new Ship3(sea[i][j],
                                                                  sea[i][j + 1],
                                                                  sea[i][j + 2]);
                                break;
                            }
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException exp) {
                    //     продолжаем
                    // блок вставлен специально
                }
            }
        }
    }

    /**
     * Метод для нахождения двухпалубных кораблей.
     *
     * @param sea поле, на котором производится поиск.
     * @param ships массив кораблей, в который будут проставлены корабли.
     */
    private static void findShip2(SeaBean[][] sea, Ship[] ships) {
        for (int i = 0; i < 10; i++) { // чтобы корабль находился вертикально
            for (int j = 0; j < 10; j++) {
                try {
                    if (sea[i][j].isSelected()
                                           && sea[i + 1][j].isSelected()) {
                        // Slots 3 to 5 hold the two-deck ships.
                        for (int k = 0; k < AMOUNT_SHIP2; k++) {
                            if (ships[3 + k] == null) {
                                ships[3 + k] = new Ship2(sea[i][j],
                                                                           sea[i + 1][j]);
                                break;
                            }
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException exp) {
                    //     продолжаем
                    // блок вставлен специально
                }
            }
        }
        for (int i = 0; i < 10; i++) { // чтобы корабль находился горизонтально
            for (int j = 0; j < 10; j++) {
                try {
                    if (sea[i][j].isSelected()
                                           && sea[i][j + 1].isSelected()) {
                        for (int k = 0; k < AMOUNT_SHIP2; k++) {
                            if (ships[3 + k] == null) {
                                ships[3 + k] = new Ship2(sea[i][j],
                                                                           sea[i][j + 1]);
                                break;
                            }
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException exp) {
                    //     продолжаем
                    // блок вставлен специально
                }
            }
        }
    }

    /**
     * Метод для нахождения однопалубных кораблей.
     *
     * @param sea поле, на котором производится поиск.
     * @param ships массив кораблей, в который будут проставлены корабли.
     */
    private static void findShip1(SeaBean[][] sea, Ship[] ships) {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                try {
                    if (sea[i][j].isSelected()) {
                        // Slots 6 to 9 hold the single-deck ships.
                        for (int k = 0; k < AMOUNT_SHIP1; k++) {
                            if (ships[6 + k] == null) {
                               ships[6 + k] = new Ship1(sea[i][j]);
                                break;
                            }
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException exp) {
                    // продолжаем
                    // блок вставлен специально
                }
            }
        }
    }

    /**
     * Проверка на то, чтобы любые корабли не были расположены впритык,
     * то есть чтобы корабли не касались диагональю.
     *
     * @param sea поле, на котором проверяется расстановка.
     * @param kletka кнопка, также указавшая, что в ней находится часть
     * корабля
     * @throws IncorrectLocationException если не выполняются условия.
     */
    public static void checkDiagonalShip(SeaBean[][] sea, SeaBean kletka) throws IncorrectLocationException {
        // Checks only the four corners, on the sea being checked; neighbours in the same row or
        // column belong to the same ship.
        int row = kletka.getRow();
        int col = kletka.getCol();
        try {
            // Off-field corners throw an index exception that is caught so the remaining corners
            // are still checked.
            if (sea[row - 1][col - 1].isSelected()) {
                throw new IncorrectLocationException();
            }
        } catch (ArrayIndexOutOfBoundsException ae) {
            // продолжаем проверку
            // блок вставлен специально
        }
        try {
            if (sea[row - 1][col + 1].isSelected()) {
                throw new IncorrectLocationException();
            }
        } catch (ArrayIndexOutOfBoundsException ae) {
            // продолжаем проверку
            // блок вставлен специально
        }
        try {
            if (sea[row + 1][col - 1].isSelected()) {
                throw new IncorrectLocationException();
            }
        } catch (ArrayIndexOutOfBoundsException ae) {
            // продолжаем проверку
            // блок вставлен специально
        }
        try {
            if (sea[row + 1][col + 1].isSelected()) {
                throw new IncorrectLocationException();
            }
        } catch (ArrayIndexOutOfBoundsException ae) {
            // продолжаем проверку
            // блок вставлен специально
        }
    }

    /**
     * Метод для расположения кораблей противника.
     */
    public static void locateEnemyShips() {
        // Ships are placed longest first, so the larger ones find free room while the field is
        // still mostly empty.
        Ship[] tempEnemyShips = new Ship[10];
        int ship4 = 0;
        int ship3 = 0;
        int ship2 = 0;
        int ship1 = 0;
        int row;
        int col;
        int gorizontal;
        // Retries at random until a placement is accepted; off-field cells and rejected
        // neighbourhoods both just retry.
        while (ship4 < AMOUNT_SHIP4) {
            try {
                row = getRandom(10);
                col = getRandom(10);
                gorizontal = getRandom(2);
                if (gorizontal == 0) {
                    // The given cell is the second deck: row 0 with a vertical ship reads row -1
                    // and is retried.
                    tempEnemyShips[0] = new Ship4(SeaBattle.enemySea[row - 1][col],
                                                SeaBattle.enemySea[row][col],
                                                SeaBattle.enemySea[row + 1][col],
                                                SeaBattle.enemySea[row + 2][col], false);
                    ship4++;
                } else {
                    tempEnemyShips[0] = new Ship4(SeaBattle.enemySea[row][col - 1],
                                                SeaBattle.enemySea[row][col],
                                                SeaBattle.enemySea[row][col + 1],
                                                SeaBattle.enemySea[row][col + 2], false);
                    ship4++;
                }
            } catch (ArrayIndexOutOfBoundsException ae) {
                // продолжаем проверку
                // блок вставлен специально
            } catch (IncorrectLocationException ile) {
                // продолжаем проверку
                // блок вставлен специально
            }
        }
        while (ship3 < AMOUNT_SHIP3) {
            try {
                row = getRandom(10);
                col = getRandom(10);
                gorizontal = getRandom(2);
                if (gorizontal == 0) {
                    // The slot index ship4 + ship3 gives slots 1 and 2 for the three-deck ships.
                    tempEnemyShips[ship4 + ship3] = new Ship3(SeaBattle.enemySea[row - 1][col],
                                                                 SeaBattle.enemySea[row][col],
                                                                 SeaBattle.enemySea[row + 1][col], false);
                    ship3++;
                } else {
                    tempEnemyShips[ship4 + ship3] = new Ship3(SeaBattle.enemySea[row][col - 1],
                                                                 SeaBattle.enemySea[row][col],
                                                                 SeaBattle.enemySea[row][col + 1], false);
                    ship3++;
                }
            } catch (ArrayIndexOutOfBoundsException ae) {
                // продолжаем проверку
                // блок вставлен специально
            } catch (IncorrectLocationException ile) {
                // продолжаем проверку
                // блок вставлен специально
            }
        }
        while (ship2 < AMOUNT_SHIP2) {
            try {
                row = getRandom(10);
                col = getRandom(10);
                gorizontal = getRandom(2);
                if (gorizontal == 0) {
                    // Two-deck ships start at the given cell and go down or right; slots are 3 to
                    // 5.
                    tempEnemyShips[ship4 + ship3 + ship2] = new Ship2(SeaBattle.enemySea[row][col],
                                                                                SeaBattle.enemySea[row + 1][col], false);
                    ship2++;
                } else {
                    tempEnemyShips[ship4 + ship3 + ship2] = new Ship2(SeaBattle.enemySea[row][col],
                                                                                SeaBattle.enemySea[row][col + 1], false);
                    ship2++;
                }
            } catch (ArrayIndexOutOfBoundsException ae) {
                // продолжаем проверку
                // блок вставлен специально
            } catch (IncorrectLocationException ile) {
                // продолжаем проверку
                // блок вставлен специально
            }
        }
        while (ship1 < AMOUNT_SHIP1) {
            try {
                row = getRandom(10);
                col = getRandom(10);
                // Single-deck ships fill slots 6 to 9.
                tempEnemyShips[ship4 + ship3 + ship2
                        + ship1] = new Ship1(SeaBattle.enemySea[row][col], false);
                ship1++;
            } catch (ArrayIndexOutOfBoundsException ae) {
                // продолжаем проверку
                // блок вставлен специально
            } catch (IncorrectLocationException ile) {
                // продолжаем проверку
                // блок вставлен специально
            }
        }
        try {
            // Builds SeaBattle.enemyShips from the cells marked above (tempEnemyShips only held
            // the markers); on failure the stack trace is printed and the WITH_SHIP to HIDE change
            // is skipped.
            checkLocation(SeaBattle.enemySea, SeaBattle.enemyShips);
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 10; j++) {
                    // Only WITH_SHIP cells change to HIDE, which getBangResult also accepts as
                    // an unhit deck.
                    if (SeaBattle.enemySea[i][j].getState() == WITH_SHIP) {
                        SeaBattle.enemySea[i][j].setState(HIDE);
                    }
                }
            }
        } catch (IncorrectLocationException ie) {
            ie.printStackTrace();
        }

    }

}
