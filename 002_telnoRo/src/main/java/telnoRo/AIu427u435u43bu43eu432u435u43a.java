package telnoRo;

import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.JTextArea;

/**
 * Ходы человека (нижняя сторона) деревом: шашки, у которых есть ход, и в Уровне каждой - её законченные
 * ходы с отмеченным путём.
 */
public class AIu427u435u43bu43eu432u435u43a {

	public LinkedList<u42du43bu435u43cu435u43du442u414u435u440u435u432u430> Дерево;

	public AIu427u435u43bu43eu432u435u43a(byte[][] ШашкиНаПоле) {
		Дерево = u414u43eu441u43au430.Ходы(ШашкиНаПоле, true, true);
	}

	/** Дописывает дерево в список ходов: строка на элемент, с отступом по уровню. */
	public void Распечатать(int Уровень, ListIterator Итератор, JTextArea СписокХодов) {
		while (Итератор.hasNext()) {
			u42du43bu435u43cu435u43du442u414u435u440u435u432u430 Элемент = (u42du43bu435u43cu435u43du442u414u435u440u435u432u430) Итератор.next();
			String Отступ = "";
			for (int i = 1; i < Уровень; i++) {
				Отступ = Отступ + "    ";
			}
			СписокХодов.append(Отступ + (char) ('a' + Элемент.ТекущаяШашка.Коорд2) + (8 - Элемент.ТекущаяШашка.Коорд1) + "\n");
			Распечатать(Уровень + 1, Элемент.Уровень.listIterator(), СписокХодов);
		}
	}
}
