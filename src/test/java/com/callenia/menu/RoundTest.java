/*
 * Plays rounds through the touch interface: dealing, bidding, playing, ending and settling, coin
 * gifts and the table buttons. Hands and desk cards are often replaced with setHands so that the
 * computers' choices are fixed. skip then lets each timed computer step happen on the next frame.
 */
package com.callenia.menu;

import static com.callenia.menu.GameHarness.BAR_X;
import static com.callenia.menu.GameHarness.BAR_Y;
import static com.callenia.menu.GameHarness.cards;
import static com.callenia.menu.GameHarness.ids;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.callenia.tools.DataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

// 发牌与叫分、出牌、结算、救济金、桌面按钮
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundTest {

	@Test
	public void dealsOneByOneAndHighestBidderTakesDeskCards() {
		GameHarness h = GameHarness.atMainMenu();
		h.tap(400, 366);
		h.tap(115, 100);
		assertEquals(GameMenu.MENU_GAME, h.menu.menuIndex);
		h.skip();
		// One skip deals one card.
		assertEquals(1, h.menu.dealCardNum);
		h.dealAll();
		assertEquals(GameMenu.GAME_PLAYER_TURN, h.menu.gameIndex);
		assertEquals(GameMenu.PLAYER_XIAZHU, h.menu.playerIndex);
		// The desk ids are read before bidding, since the winner then holds those same Card
		// objects, found through cards[id - 1].
		int[] desk = ids(h.menu.deskCards);
		h.tap(BAR_X[2], BAR_Y);
		h.skip();
		assertEquals(0, h.menu.getDizhuId());
		assertTrue(h.menu.b_start);
		assertEquals(20, h.menu.playerCards.size());
		for (int id : desk) {
			assertTrue(h.menu.playerCards.contains(h.menu.cards[id - 1]));
		}
	}

	@Test
	public void computerWithStrongHandBidsThreeAndLeads() {
		GameHarness h = GameHarness.atBidding();
		// The next computer gets all of the 3s, 4s, 5s and 6s plus a 7, and the desk holds three
		// 2s.
		h.setHands(h.menu.playerCards, cards(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17), h.menu.aiCards2);
		h.menu.deskCards = cards(50, 51, 52);
		// During bidding the fourth button passes, which leaves the bid to the computers.
		h.tap(BAR_X[3], BAR_Y);
		h.skip();
		// One frame lets that computer bid and the next lets it lead.
		h.skip();
		assertEquals(1, h.menu.getDizhuId());
		// Its 17 cards plus the 3 desk cards are split between its hand and its lead.
		assertEquals(20, h.menu.aiCards1.size() + h.menu.chupaiCards[1].size());
		assertTrue(Logic.checkType(h.menu.chupaiCards[1]) > 0);
	}

	@Test
	public void allPassDealsAgain() {
		GameHarness h = GameHarness.atBidding();
		// Each computer gets nine cards of different ranks, weak enough that neither bids.
		h.setHands(h.menu.playerCards, cards(1, 5, 9, 13, 17, 21, 25, 29, 33), cards(2, 6, 10, 14, 18, 22, 26, 30, 34));
		h.tap(BAR_X[3], BAR_Y);
		h.skip();
		h.skip();
		// After three frames both computers have passed and dealing has started over.
		h.skip();
		assertEquals(-1, h.menu.getDizhuId());
		assertEquals(0, h.menu.dealCardNum);
		h.dealAll();
		assertEquals(17, h.menu.dealCardNum);
		assertEquals(GameMenu.GAME_PLAYER_TURN, h.menu.gameIndex);
		assertEquals(GameMenu.PLAYER_XIAZHU, h.menu.playerIndex);
	}

	@Test
	public void playerPlaysComputersFollowAndBombDoubles() {
		GameHarness h = GameHarness.atRound();
		// 玩家：K 5 3333；下家：A 4；上家：7 6
		h.setHands(cards(41, 9, 1, 2, 3, 4), cards(45, 5), cards(13, 17));
		h.tap(BAR_X[0], BAR_Y);
		assertEquals("轮到您出牌了！", h.menu.bottomStr);
		assertEquals(GameMenu.PLAYER_CAOZUO, h.menu.playerIndex);
		// Sorted, the hand is K, 5 and then the four 3s, so these taps raise the K and the 5.
		h.tapCard(0);
		h.tapCard(1);
		assertTrue(h.menu.cardUp[0] && h.menu.cardUp[1]);
		// K with 5 is not a type, so playing them is refused and the hand stays at six cards.
		h.tap(BAR_X[3], BAR_Y);
		assertEquals(6, h.menu.playerCards.size());
		// The second button lowers all raised cards.
		h.tap(BAR_X[1], BAR_Y);
		assertFalse(h.menu.cardUp[0] || h.menu.cardUp[1]);
		h.tapCard(1);
		h.tap(BAR_X[3], BAR_Y);
		assertArrayEquals(new int[] {9}, ids(h.menu.chupaiCards[0]));
		assertEquals(5, h.menu.playerCards.size());
		// The next computer tops the 5 with its ace.
		h.skip();
		assertArrayEquals(new int[] {45}, ids(h.menu.chupaiCards[1]));
		// The other computer's 6 and 7 cannot beat an ace, so it passes.
		h.skip();
		assertEquals(0, h.menu.chupaiCards[2].size());
		h.skip();
		assertEquals(GameMenu.PLAYER_CAOZUO, h.menu.playerIndex);
		// The third button raises the four 3s, the bomb that beats the ace.
		h.tap(BAR_X[2], BAR_Y);
		assertArrayEquals(new boolean[] {false, true, true, true, true}, h.menu.cardUp);
		h.tap(BAR_X[3], BAR_Y);
		assertArrayEquals(new int[] {41}, ids(h.menu.playerCards));
		// The bomb doubles multiply from 1 to 2 and draws red at (400, 190).
		assertEquals(2, h.menu.multiply);
		assertTrue(h.menu.b_x2);
		assertEquals(0xE62828, h.pixel(400, 190));
	}

	@Test
	public void emptyHandEndsRoundAndResultLeadsOn() {
		GameHarness h = GameHarness.atRound();
		h.setHands(cards(9), cards(45, 5), cards(13, 17));
		h.tapCard(0);
		h.tap(BAR_X[3], BAR_Y);
		// One frame after the last card sets the game-over flags, and the result screen waits for
		// the next timed skip.
		h.step();
		assertTrue(h.menu.b_gameover && h.menu.b_win);
		assertEquals(GameMenu.MENU_GAME, h.menu.menuIndex);
		h.skip();
		assertEquals(GameMenu.MENU_RESULT, h.menu.menuIndex);
		// 地主赢：3 分 x 5 倍房 x 2 = 30 金币，再扣房费 5
		assertEquals(225, h.view.db.db_money);
		assertEquals("本轮金币：+30", h.menu.resultData[2][0]);
		// The result is also saved, as a fresh DataBase read shows, with one win counted.
		DataBase saved = new DataBase(h.activity);
		assertEquals(225, saved.db_money);
		assertEquals(1, saved.db_win_num);
		// (740, 450) starts another round in the same room, with dealing reset.
		h.tap(740, 450);
		assertEquals(GameMenu.MENU_GAME, h.menu.menuIndex);
		assertEquals(5, h.menu.roomMulti);
		assertEquals(0, h.menu.dealCardNum);
		h.menu.setMenuIndex(GameMenu.MENU_RESULT);
		// (60, 450) on the result screen returns to the main menu.
		h.tap(60, 450);
		assertEquals(GameMenu.MENU_MAIN_MENU, h.menu.menuIndex);
	}

	@Test
	public void noCoinsGrantsReliefAtDealAndBid() {
		GameHarness h = GameHarness.atMainMenu();
		// With no coins, the gift dialog appears once dealing ends, and confirming it saves 100
		// coins at once.
		h.view.db.db_money = 0;
		h.tap(400, 366);
		h.tap(115, 100);
		h.dealAll();
		assertEquals("金币不足！系统将免费赠送您100金币！", shadowOf(h.dialog()).getMessage().toString());
		h.confirm();
		assertEquals(100, new DataBase(h.activity).db_money);
		h.view.db.db_money = 0;
		// Bidding with no coins also brings up a gift dialog; confirming it restores 100 coins and
		// leaves the player bidding.
		h.tap(BAR_X[0], BAR_Y);
		assertEquals("金币赠送", shadowOf(h.dialog()).getTitle().toString());
		h.confirm();
		assertEquals(100, h.view.db.db_money);
		assertEquals(GameMenu.PLAYER_XIAZHU, h.menu.playerIndex);
	}

	@Test
	public void tableButtonsMuteAndReturnToMainMenu() {
		GameHarness h = GameHarness.atRound();
		// (510, 31) toggles sound; while it is muted, playSound leaves the bomb player unstarted.
		h.tap(510, 31);
		assertFalse(h.menu.soundOn);
		h.menu.playSound(GameMenu.SOUND_ID_BOMB);
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(h.menu.sound_bomb.mPlayer).getState());
		h.tap(510, 31);
		h.menu.playSound(GameMenu.SOUND_ID_BOMB);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(h.menu.sound_bomb.mPlayer).getState());
		// (630, 31) asks to leave; confirming returns to the main menu and clears b_in_game.
		h.tap(630, 31);
		assertEquals("确认退出游戏？", shadowOf(h.dialog()).getMessage().toString());
		h.confirm();
		assertEquals(GameMenu.MENU_MAIN_MENU, h.menu.menuIndex);
		assertFalse(h.menu.b_in_game);
	}
}
