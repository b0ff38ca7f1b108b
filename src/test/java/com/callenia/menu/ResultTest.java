/*
 * Calls setResultData directly after setting the bids, room, win flag and a multiplier of 1 by
 * hand, so coin, score and level sums can be checked without playing a round.
 */
package com.callenia.menu;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// GameMenu.setResultData：金币、积分和级别的结算
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {

	private static void settle(GameHarness h, int[] bids, int room, boolean win) {
		// Index 0 of all_xiazhu is the player's bid.
		h.menu.all_xiazhu = bids;
		h.menu.multiply = 1;
		h.menu.roomMulti = room;
		h.menu.b_win = win;
		h.menu.levelState = 0;
		h.menu.setResultData();
	}

	@Test
	public void coinsDoubleForLandlordTakeRoomFeeAndStopAtZero() {
		GameHarness h = GameHarness.launch();
		settle(h, new int[] {3, 0, 0}, 5, true);
		// A landlord win gives 3 x 5 x 2 = 30, minus the room's fee of 5.
		assertEquals(200 + 30 - 5, h.view.db.db_money);
		assertEquals(6, h.view.db.db_score);
		settle(h, new int[] {0, 2, 0}, 5, true);
		// As a farmer the player wins 2 x 5 = 10 with no doubling, minus 5, and scores 2.
		assertEquals(225 + 10 - 5, h.view.db.db_money);
		assertEquals(8, h.view.db.db_score);
		assertEquals("倍数：1", h.menu.resultData[3][1]);
		settle(h, new int[] {3, 0, 0}, 100, false);
		// A loss of 3 x 100 x 2 = 600 is more than the 230 held, so coins stop at 0, and the score
		// drops by 6.
		assertEquals(0, h.view.db.db_money);
		assertEquals(2, h.view.db.db_score);
		assertEquals(1, h.view.db.db_lose_num);
	}

	@Test
	public void levelFollowsLevelScore() {
		GameHarness h = GameHarness.launch();
		h.view.db.db_score = 8;
		// 8 + 6 = 14 moves up to level 1, and losing back down to 8 drops to level 0.
		settle(h, new int[] {3, 0, 0}, 5, true);
		assertEquals(1, h.view.db.db_level);
		assertEquals("本轮级别：升", h.menu.resultData[1][0]);
		settle(h, new int[] {3, 0, 0}, 5, false);
		assertEquals(0, h.view.db.db_level);
		assertEquals("本轮级别：降", h.menu.resultData[1][0]);
	}
}
