/*
 * Tests the see-through and card-swap items, the shop and the info panel, all from a round where
 * the player is landlord. Each item is offered through a confirm dialog. Confirming with uses left
 * starts the item and saves the lower count at once, as a fresh DataBase read shows. With a count
 * of zero, confirming opens the shop instead.
 */
package com.callenia.menu;

import static com.callenia.menu.GameHarness.cards;
import static com.callenia.menu.GameHarness.ids;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.callenia.tools.DataBase;
import com.waps.AppConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// 透视、换牌、道具商店、玩家信息
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemTest {

	@Test
	public void seeThroughShowsComputerHandsOrOpensShop() {
		GameHarness h = GameHarness.atRound();
		// This is a point on the right-hand computer's fan of card backs: with 17 cards, x = 800 -
		// 320 - 44 + 5 = 441.
		int x = 800 - 20 * (h.menu.aiCards1.size() - 1) - 44 + 5;
		assertEquals(0x3C3CA0, h.pixel(x, 110));				// 牌背
		h.tap(170, 31);
		assertEquals("透视（8次）", shadowOf(h.dialog()).getTitle().toString());
		h.confirm();
		assertTrue(h.menu.b_toushi);
		assertEquals(7, new DataBase(h.activity).db_toushi_num);
		h.step();
		assertNotEquals(0x3C3CA0, h.pixel(x, 110));
		// x 5 is the matching point on the other computer's cards at the left edge.
		assertNotEquals(0x3C3CA0, h.pixel(5, 110));
		h.menu.b_toushi = false;
		h.view.db.db_toushi_num = 0;
		h.tap(170, 31);
		h.confirm();
		assertTrue(h.menu.b_shop);
	}

	@Test
	public void cardSwapExchangesChosenCardsOrOpensShop() {
		GameHarness h = GameHarness.atRound();
		// Sorted by large, the player holds 41 then 9, and the next computer holds 45 then 5.
		h.setHands(cards(9, 41), cards(45, 5), cards(13, 17));
		h.tap(290, 31);
		h.confirm();
		assertTrue(h.menu.b_change);
		assertEquals(7, new DataBase(h.activity).db_change_num);
		h.tap(730, 300);
		assertEquals("您还未选择需要换出和换入的牌！", h.menu.bottomStr);
		h.tapCard(1);
		// The computer's two cards are centred 44 px apart, so x = (800 - 88) / 2 + 22 = 378 taps
		// its first card, 45.
		h.tap(((800 - 44 * 2) >> 1) + 22, 150);
		h.tap(730, 300);
		assertFalse(h.menu.b_change);
		// The chosen 9 and 45 trade places, and both hands come back sorted.
		assertArrayEquals(new int[] {45, 41}, ids(h.menu.playerCards));
		assertArrayEquals(new int[] {9, 5}, ids(h.menu.aiCards1));
		h.view.db.db_change_num = 0;
		h.tap(290, 31);
		h.confirm();
		assertTrue(h.menu.b_shop);
	}

	@Test
	public void shopOffersPointsWallThenSpendsGivenPoints() {
		GameHarness h = GameHarness.atRound();
		h.view.db.db_jiuji_num = 0;
		h.tap(750, 260);
		assertTrue(h.menu.b_shop);
		// With no points, the offer button leads to the points wall, and confirming it buys
		// nothing.
		h.tap(400, 102);
		assertEquals("免费赚积分", h.dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		h.confirm();
		assertEquals(8, h.view.db.db_toushi_num);
		AppConnect.getInstance(h.activity).awardPoints(50);
		h.tap(400, 102);
		assertEquals("兑换", h.dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		h.confirm();
		// The 50 points bought 15 more uses on top of the 8, and the new count is saved at once.
		assertEquals(23, new DataBase(h.activity).db_toushi_num);
		h.activity.getCoins();
		// The exchange spent the whole balance, so a fresh query reports 0.
		assertEquals(0, h.view.wapCoin);
		h.tap(400, 378);
		assertFalse(h.menu.b_shop);
	}

	@Test
	public void headShowsInfoPanelAndTapCloses() {
		GameHarness h = GameHarness.atRound();
		h.tap(50, 260);
		assertTrue(h.menu.b_info);
		// The panel background fills this point, and white text is drawn somewhere inside the
		// panel.
		assertEquals(0x323246, h.pixel(210, 100));
		assertTrue(h.hasColor(0xFFFFFF, 200, 90, 400, 300));
		h.tap(400, 240);
		assertFalse(h.menu.b_info);
	}
}
