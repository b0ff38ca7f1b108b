/*
 * Unit tests for the static card rules in Logic, run with no Android runner. Hands are built from
 * ids with GameHarness.cards, so rank is (id - 1) / 4 and ids 1 to 4 are the four 3s. checkType
 * names the hand type or returns 0, compareVectors tells whether its second play beats its first,
 * getVectors picks a reply from a hand or returns an empty vector to pass, getNewVectors picks a
 * lead, and cutVectors removes played cards.
 */
package com.callenia.menu;

import static com.callenia.menu.GameHarness.cards;
import static com.callenia.menu.GameHarness.ids;
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

// 牌型、比较、跟牌、出牌、去牌（牌号：3 为 1-4，4 为 5-8 …… A 为 45-48，2 为 49-52，小王 53，大王 54）
public class LogicTest {

	@Test
	public void checkTypeRecognisesHandTypes() {
		assertEquals(Logic.TYPE1, Logic.checkType(cards(1)));
		assertEquals(Logic.TYPE2, Logic.checkType(cards(1, 2)));
		assertEquals(Logic.TYPE1819, Logic.checkType(cards(53, 54)));
		assertEquals(Logic.TYPE3, Logic.checkType(cards(1, 2, 3)));
		assertEquals(Logic.TYPE4, Logic.checkType(cards(1, 2, 3, 4)));
		assertEquals(Logic.TYPE31, Logic.checkType(cards(1, 2, 3, 5)));
		assertEquals(Logic.TYPE32, Logic.checkType(cards(1, 2, 3, 5, 6)));
		assertEquals(Logic.TYPE5, Logic.checkType(cards(1, 5, 9, 13, 17)));
		assertEquals(Logic.TYPE2x3, Logic.checkType(cards(1, 2, 5, 6, 9, 10)));
		assertEquals(Logic.TYPE33, Logic.checkType(cards(1, 2, 3, 5, 6, 7)));
		assertEquals(Logic.TYPE3x3, Logic.checkType(cards(1, 2, 3, 5, 6, 7, 9, 10, 11)));
		assertEquals(Logic.TYPE3311, Logic.checkType(cards(1, 2, 3, 5, 6, 7, 9, 13)));
		assertEquals(Logic.TYPE3322, Logic.checkType(cards(1, 2, 3, 5, 6, 7, 9, 10, 13, 14)));
		assertEquals(Logic.TYPE411, Logic.checkType(cards(1, 2, 3, 4, 9, 17)));
		assertEquals(Logic.TYPE422, Logic.checkType(cards(1, 2, 3, 4, 9, 10, 17, 18)));
		// Two singles of different rank form no type.
		assertEquals(0, Logic.checkType(cards(1, 5)));
		// Two pairs are not a run of pairs; only the three consecutive pairs above passed.
		assertEquals(0, Logic.checkType(cards(1, 2, 5, 6)));
		assertEquals(0, Logic.checkType(cards(33, 37, 41, 45, 49)));	// 顺子不含 2
		assertEquals(0, Logic.checkType(new Vector()));
		assertEquals(0, Logic.checkType(cards(5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 17, 18)));	// 炸弹、两个三张、一对
	}

	@Test
	public void compareVectorsOrdersPlays() {
		// The argument order matters: the result is true when the second play beats the first,
		// here a pair of 4s over a pair of 3s.
		assertTrue(Logic.compareVectors(cards(1, 2), cards(5, 6)));
		assertFalse(Logic.compareVectors(cards(5, 6), cards(1, 2)));
		// Triples with a kicker compare on the triple only, so the 2 used as a kicker (49) does
		// not help.
		assertTrue(Logic.compareVectors(cards(1, 2, 3, 49), cards(5, 6, 7, 9)));
		// A bomb of 3s beats a single 2, and a bigger bomb beats a smaller one.
		assertTrue(Logic.compareVectors(cards(49), cards(1, 2, 3, 4)));
		assertTrue(Logic.compareVectors(cards(1, 2, 3, 4), cards(5, 6, 7, 8)));
		// The joker pair beats a bomb, and a bomb does not beat it back.
		assertTrue(Logic.compareVectors(cards(1, 2, 3, 4), cards(53, 54)));
		assertFalse(Logic.compareVectors(cards(53, 54), cards(5, 6, 7, 8)));
		// Plays of different type or length do not beat each other, and that includes straights of
		// 5 and 6 cards.
		assertFalse(Logic.compareVectors(cards(1), cards(5, 6)));
		assertFalse(Logic.compareVectors(cards(1, 5, 9, 13, 17), cards(5, 9, 13, 17, 21, 25)));
	}

	@Test
	public void getVectorsFollowsWithBeatingPlayOrPasses() {
		// The lowest single above the 5 is chosen, the 6 (13), not the ace.
		assertArrayEquals(new int[] {13}, ids(Logic.getVectors(cards(9), cards(45, 5, 13))));
		assertArrayEquals(new int[] {13, 14}, ids(Logic.getVectors(cards(9, 10), cards(45, 46, 5, 6, 13, 14))));
		// Triple 6s with the 7 as kicker answer triple 3s with a 5.
		assertArrayEquals(new int[] {13, 14, 15, 17}, ids(Logic.getVectors(cards(1, 2, 3, 9), cards(13, 14, 15, 17, 21))));
		// An ace cannot top a 2, so the bomb of 4s is used.
		assertArrayEquals(new int[] {5, 6, 7, 8}, ids(Logic.getVectors(cards(49), cards(45, 5, 6, 7, 8))));
		// The joker pair comes back with the high card first.
		assertArrayEquals(new int[] {54, 53}, ids(Logic.getVectors(cards(1, 2, 3, 4), cards(53, 54, 9))));
		// An empty vector means pass, both when nothing beats the table and after the joker pair.
		assertEquals(0, Logic.getVectors(cards(49), cards(45, 5, 13)).size());
		assertEquals(0, Logic.getVectors(cards(53, 54), cards(1, 2, 3, 4)).size());
		Vector table = cards(1, 5, 9, 13, 17);
		Vector play = Logic.getVectors(table, cards(5, 9, 13, 17, 21, 29));
		assertEquals(Logic.TYPE5, Logic.checkType(play));
		// For a straight, only that the reply is valid and beats the table is checked, not which
		// cards it uses.
		assertTrue(Logic.compareVectors(table, play));
	}

	@Test
	public void getNewVectorsLeadsValidTypeAndCutVectorsRemovesIt() {
		Vector hand = Logic.sortCardsByLarge(cards(1, 2, 9, 33, 34, 35));
		Vector lead = Logic.getNewVectors(hand, 0);
		assertTrue(Logic.checkType(lead) > 0);
		// cutVectors takes the cards to remove first and the hand second, and returns the rest.
		Vector rest = Logic.cutVectors(lead, hand);
		assertEquals(hand.size() - lead.size(), rest.size());
		for (Object c : lead) {
			assertFalse(rest.contains(c));
		}
		// The removed 5 and 9 are new Card objects, so matching is not by identity, and the rest
		// keeps its order.
		assertArrayEquals(new int[] {45, 1}, ids(Logic.cutVectors(cards(5, 9), cards(45, 9, 5, 1))));
	}
}
