package telnoRo;

import java.util.LinkedList;

/**
 * Элемент дерева ходов: шашка на своей клетке (ТекущаяШашка), её ходы (Уровень) и поле после хода.
 */
public class ЭлементДерева {

	/** Шашка на клетке: Коорд1 - ряд, Коорд2 - столбец, Состояние - true у дамки. */
	public static class Шашка {
		public byte		Коорд1, Коорд2;
		public boolean	Состояние;

		public Шашка(int Коорд1, int Коорд2, boolean Состояние) {
			// Board coordinates 0..7 fit a byte without loss.
			this.Коорд1 = (byte) Коорд1;
			this.Коорд2 = (byte) Коорд2;
			this.Состояние = Состояние;
		}
	}

	public Шашка										ТекущаяШашка;
	/**
	 * Stays empty for a move with no further steps.
	 */
	public LinkedList<ЭлементДерева>	Уровень	= new LinkedList<ЭлементДерева>();
	/**
	 * The board after the move; the constructor keeps the array it is given.
	 */
	public byte[][]										ШашкиНаПоле;

	public ЭлементДерева(int Коорд1, int Коорд2, boolean Дамка, byte[][] ШашкиНаПоле) {
		ТекущаяШашка = new Шашка(Коорд1, Коорд2, Дамка);
		this.ШашкиНаПоле = ШашкиНаПоле;
	}
}
