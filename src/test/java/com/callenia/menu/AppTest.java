/*
 * Checks behaviour that spans app launches: the saved record survives a full teardown and
 * relaunch, the two banner layouts get their views only after db_jiuji_num reaches zero and then
 * alternate between screens, and resuming fetches the points balance. Each test launches through
 * GameHarness and tears down through the ActivityController, so whatever the teardown saves is
 * what the next launch reads.
 */
package com.callenia.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import cn.domob.android.ads.DomobAdView;
import com.callenia.tools.AdUtil;
import com.calteno.xxddz.activity.R;
import com.mobisage.android.MobiSageAdBanner;
import com.waps.AppConnect;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// 存档、广告、积分余额
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {

	@Test
	public void recordStartsFromInitDataAndIsReadAtNextLaunch() {
		GameHarness h = GameHarness.launch();
		// These come from a fresh record; db_jiuji_num is already one below the 5 that a new
		// DataBase starts with, so this launch used one.
		assertEquals(200, h.view.db.db_money);
		assertEquals(8, h.view.db.db_toushi_num);
		assertEquals(4, h.view.db.db_jiuji_num);
		h.view.db.db_money = 1234;
		h.controller.pause().stop().destroy();
		GameHarness next = GameHarness.launch();
		assertEquals(1234, next.view.db.db_money);
		// The relaunch lowers db_jiuji_num again, from 4 to 3.
		assertEquals(3, next.view.db.db_jiuji_num);
	}

	@Test
	public void bannersShowOffMainMenuOnceFreeLaunchesAreUsedUp() {
		GameHarness h = GameHarness.launch();
		// While db_jiuji_num is still above zero, the domob layout gets no child view.
		assertEquals(0, ((LinearLayout) h.activity.findViewById(R.id.AdLinearLayout_domob)).getChildCount());
		h.view.db.db_jiuji_num = 0;
		h.controller.pause().stop().destroy();
		GameHarness next = GameHarness.launch();
		LinearLayout mobisage = next.activity.findViewById(R.id.AdLinearLayout_mobisage);
		LinearLayout domob = next.activity.findViewById(R.id.AdLinearLayout_domob);
		assertTrue(mobisage.getChildAt(0) instanceof MobiSageAdBanner);
		assertTrue(domob.getChildAt(0) instanceof DomobAdView);
		next.skip();
		// Leaving the logo screen hides both banners.
		waitFor(() -> mobisage.getVisibility() == View.GONE && domob.getVisibility() == View.GONE);
		next.tap(400, 366);
		LinearLayout[] layouts = {mobisage, domob};
		// ad_id picks which of the two layouts the room screen shows, so it must be 0 or 1 for
		// both shown and 1 - shown to be valid indexes.
		int shown = AdUtil.ad_id;
		waitFor(() -> layouts[shown].getVisibility() == View.VISIBLE && layouts[1 - shown].getVisibility() == View.GONE);
		// Moving ad_time 61 seconds back makes the next screen change switch to the other banner.
		AdUtil.ad_time -= 61000;
		next.tap(115, 100);
		waitFor(() -> layouts[1 - shown].getVisibility() == View.VISIBLE && layouts[shown].getVisibility() == View.GONE);
	}

	@Test
	public void resumeAsksPointsServiceForBalance() {
		GameHarness h = GameHarness.launch();
		AppConnect.getInstance(h.activity).awardPoints(120);
		assertEquals(0, h.view.wapCoin);
		// The awarded points reach wapCoin only when a resume asks the service again.
		h.controller.pause().resume();
		assertEquals(120, h.view.wapCoin);
	}

	private static void waitFor(BooleanSupplier condition) {
		// Polls for at most five seconds. Idling the main looper before each check runs queued UI
		// work, such as visibility changes, and fail ends the test if the condition never holds.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			SystemClock.sleep(10);
		}
		fail("condition not reached");
	}
}
