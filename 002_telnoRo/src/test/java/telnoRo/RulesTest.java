/*
 * Checks move generation and the computer's choice on small positions built from strings.
 * AIЧеловек builds the human's tree: each root is a movable piece, and its Уровень holds the
 * reachable end states, each with the landing square in ТекущаяШашка and the board after the move.
 * AI is built from a position and further numeric arguments and exposes its chosen board, win and
 * loss flags and a repeat count. Several tests also check that neither class changes the array it
 * was given.
 */
package telnoRo;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;

/** Правила русских шашек (дерево ходов человека) и выбор хода компьютером. */
public class RulesTest {

	/** Поле из строк сверху вниз: '.' пусто, 'w' шашка нижних, 'b' шашка верхних, 'W', 'B' дамки. */
	static byte[][] Поле(String... Строки) {
		// Each character becomes its index in ".wbWB": '.' 0, 'w' 1, 'b' 2, 'W' 3, 'B' 4.
		byte[][] Итог = new byte[8][8];
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				Итог[i][j] = (byte) ".wbWB".indexOf(Строки[i].charAt(j));
			}
		}
		return Итог;
	}

	private static LinkedList<ЭлементДерева> Ходы(byte[][] Поле) {
		return new AIЧеловек(Поле).Дерево;
	}

	/**
	 * Asserts exactly one movable piece with exactly one move and returns that move.
	 */
	private static ЭлементДерева Единственный(byte[][] Поле) {
		LinkedList<ЭлементДерева> Дерево = Ходы(Поле);
		assertEquals(1, Дерево.size());
		assertEquals(1, Дерево.getFirst().Уровень.size());
		return Дерево.getFirst().Уровень.getFirst();
	}

	@Test
	public void initialPositionGivesHumanSevenMoves() {
		Доска ШахматнаяДоска = new Доска(1);
		ШахматнаяДоска.НачальнаяРасстановкаРусскиеШашки();
		// The copy lets the test show that building the tree leaves the board untouched.
		byte[][] До = Доска.Копия(ШахматнаяДоска.ШашкиНаПоле);
		LinkedList<ЭлементДерева> Дерево = Ходы(ШахматнаяДоска.ШашкиНаПоле);
		int Всего = 0;
		for (ЭлементДерева Шашка : Дерево) {
			// Only men on row 5, the front row, can move: four roots with seven moves in all.
			assertEquals(5, Шашка.ТекущаяШашка.Коорд1);
			Всего += Шашка.Уровень.size();
		}
		assertEquals(4, Дерево.size());
		assertEquals(7, Всего);
		assertTrue(Arrays.deepEquals(До, ШахматнаяДоска.ШашкиНаПоле));
	}

	@Test
	public void captureIsCompulsoryAndMenCaptureBackwards() {
		// c3 бьёт d4 вперёд; g3 мог бы пойти, но бить обязательно
		ЭлементДерева Ход = Единственный(Поле(
				"........",
				"........",
				"........",
				"........",
				"...b....",
				"..w...w.",
				"........",
				"........"));
		assertEquals(3, Ход.ТекущаяШашка.Коорд1);
		assertEquals(4, Ход.ТекущаяШашка.Коорд2);
		// In the board after the move the captured square is cleared, the start square is marked
		// 10 and the landing square holds the man's code 1.
		assertEquals(0, Ход.ШашкиНаПоле[4][3]);
		assertEquals(10, Ход.ШашкиНаПоле[5][2]);
		assertEquals(1, Ход.ШашкиНаПоле[3][4]);
		// d4 бьёт c3 назад на b2
		Ход = Единственный(Поле(
				"........",
				"........",
				"........",
				"........",
				"...w....",
				"..b.....",
				"........",
				"........"));
		// The black man captures toward row 7, landing on (6,1), and c3 is cleared.
		assertEquals(6, Ход.ТекущаяШашка.Коорд1);
		assertEquals(1, Ход.ТекущаяШашка.Коорд2);
		assertEquals(0, Ход.ШашкиНаПоле[5][2]);
	}

	@Test
	public void multiJumpGoesToItsEndAndNeverTakesAPieceTwice() {
		// c1 обходит кольцо из четырёх шашек и возвращается на c1; b2 второй раз не бьётся
		LinkedList<ЭлементДерева> Дерево = Ходы(Поле(
				"........",
				"........",
				"........",
				"........",
				".b.b....",
				"........",
				".b.b....",
				"..w....."));
		// One piece with two moves, both ending back on (7,2), with no black man (code 2) left.
		assertEquals(1, Дерево.size());
		assertEquals(2, Дерево.getFirst().Уровень.size());
		for (ЭлементДерева Ход : Дерево.getFirst().Уровень) {
			assertEquals(7, Ход.ТекущаяШашка.Коорд1);
			assertEquals(2, Ход.ТекущаяШашка.Коорд2);
			for (byte[] Ряд : Ход.ШашкиНаПоле) {
				for (byte Код : Ряд) {
					assertTrue(Код != 2);
				}
			}
			// три промежуточные остановки: 11, 12, 13
			assertEquals(11 + 12 + 13, Ход.ШашкиНаПоле[5][0] + Ход.ШашкиНаПоле[3][2] + Ход.ШашкиНаПоле[5][4]);
		}
	}

	@Test
	public void manCrownedDuringCaptureGoesOnAsKing() {
		// f6 бьёт e7 и становится дамкой на d8, дальше бьёт как дамка: c7, c5, f2 - два пути до g1
		byte[][] Поле = Поле(
				"........",
				"..b.b...",
				".....w..",
				"..b.....",
				"........",
				"........",
				".....b..",
				"........");
		LinkedList<ЭлементДерева> Дерево = Ходы(Поле);
		assertEquals(2, Дерево.getFirst().Уровень.size());
		for (ЭлементДерева Ход : Дерево.getFirst().Уровень) {
			// Состояние is true on both moves, and the landing square holds 3, the king code.
			assertTrue(Ход.ТекущаяШашка.Состояние);
			assertEquals(3, Ход.ШашкиНаПоле[7][6]);
			assertEquals(11, Ход.ШашкиНаПоле[0][3]);
			assertEquals(12, Ход.ШашкиНаПоле[2][1]);
			// The third stop is d4 on one path and e3 on the other, so the two squares are summed.
			assertEquals(13, Ход.ШашкиНаПоле[4][3] + Ход.ШашкиНаПоле[5][4]);
		}
	}

	@Test
	public void kingMovesAndCapturesAlongWholeDiagonals() {
		byte[][] Пусто = Поле(
				"........",
				"........",
				"........",
				"........",
				"........",
				"........",
				"........",
				"W.......");
		// A lone king in the corner has seven squares along its single diagonal.
		assertEquals(7, Ходы(Пусто).getFirst().Уровень.size());
		// a1 бьёт d4 издалека и может встать на e5-h8, но должен встать на f6, откуда бьёт g5
		ЭлементДерева Ход = Единственный(Поле(
				"........",
				"........",
				"........",
				"......b.",
				"...b....",
				"........",
				"........",
				"W......."));
		// The only move ends on h4 after taking g5; f6 is marked 11 as the stop, and both captured
		// men are gone.
		assertEquals(4, Ход.ТекущаяШашка.Коорд1);
		assertEquals(7, Ход.ТекущаяШашка.Коорд2);
		assertEquals(11, Ход.ШашкиНаПоле[2][5]);
		assertEquals(0, Ход.ШашкиНаПоле[4][3] + Ход.ШашкиНаПоле[3][6]);
	}

	@Test
	public void computerTakesTheKingRatherThanTheMan() {
		// c7:a5 берёт шашку, f6:d4 - дамку и запирает b6; ход шашкой c7 стоит в списке первым
		byte[][] Поле = Поле(
				"...b....",
				"b.b...b.",
				".w...b..",
				"....W...",
				"........",
				"........",
				"........",
				"........");
		byte[][] До = Доска.Копия(Поле);
		// The result is read from РасположениеШашекПослеОкончанияХода: e5 is cleared and a black
		// man stands on d4, with c7 still in place.
		AI Компьютер = new AI(Поле, 5, (byte) 0, new byte[8][8], (byte) 0, (byte) 3);
		byte[][] После = Компьютер.РасположениеШашекПослеОкончанияХода;
		assertEquals(0, После[3][4]);
		assertEquals(2, После[4][3]);
		assertEquals(2, После[1][2]);
		// The AI leaves the array it was given unchanged.
		assertTrue(Arrays.deepEquals(До, Поле));
	}

	@Test
	public void computerWinsOrLosesWhenASideCannotMove() {
		AI Победа = new AI(Поле(
				"........",
				"........",
				"........",
				"..b.....",
				"...w....",
				"........",
				"........",
				"........"), 5, (byte) 0, new byte[8][8], (byte) 0, (byte) 3);
		// The computer takes the last white man and flags a win.
		assertTrue(Победа.ПобедаAI);
		assertFalse(Победа.ПоражениеAI);
		// a7 заперта: b6 занята, за ней c5 тоже
		byte[][] Поле = Поле(
				"........",
				"b.......",
				".w......",
				"..w.....",
				"........",
				"........",
				"........",
				"........");
		AI Поражение = new AI(Поле, 5, (byte) 0, new byte[8][8], (byte) 0, (byte) 3);
		// The computer has no move, so it flags a loss and returns a board equal to the input.
		assertTrue(Поражение.ПоражениеAI);
		assertFalse(Поражение.ПобедаAI);
		assertTrue(Arrays.deepEquals(Поле, Поражение.РасположениеШашекПослеОкончанияХода));
		// The returned board is a separate array, not the input itself.
		assertNotSame(Поле, Поражение.РасположениеШашекПослеОкончанияХода);
	}

	@Test
	public void repeatsAreCountedAndEndedByAnotherMove() {
		byte[][] Поле = Поле(
				"........",
				"........",
				"........",
				"........",
				"...B....",
				"........",
				"........",
				"......w.");
		// First the best move with no history.
		byte[][] Лучший = new AI(Поле, 3, (byte) 0, new byte[8][8], (byte) 0, (byte) 3).РасположениеШашекПослеОкончанияХода;
		// Passing that move back with count 1 makes the AI repeat it and report count 2.
		AI Повтор = new AI(Поле, 3, (byte) 0, Лучший, (byte) 1, (byte) 3);
		assertTrue(Arrays.deepEquals(Лучший, Повтор.РасположениеШашекПослеОкончанияХода));
		assertEquals(2, Повтор.Кол_воПовтореий);
		// With count 3 it picks a different board and the count drops to 0.
		AI Другой = new AI(Поле, 3, (byte) 0, Лучший, (byte) 3, (byte) 3);
		assertFalse(Arrays.deepEquals(Лучший, Другой.РасположениеШашекПослеОкончанияХода));
		assertEquals(0, Другой.Кол_воПовтореий);
	}
}
