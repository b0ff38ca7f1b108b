/*
 * Covers startup and menu navigation. The first test runs the real game thread by firing the
 * surface callbacks. The rest drive frames by hand through GameHarness, with taps in 800x480
 * coordinates and back-key events sent straight to the view.
 */
package com.callenia.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// 启动、主菜单、选房间、返回键
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

	@Test
	public void launchRunsGameThreadFromLoadingToMainMenu() throws Exception {
		GameHarness h = GameHarness.launch();
		// Launch leaves wifi switched on.
		assertTrue(((WifiManager) h.activity.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
		assertEquals(4, h.view.db.db_jiuji_num);
		assertEquals(GameMenu.MENU_LOGO, h.menu.menuIndex);
		for (SurfaceHolder.Callback c : shadowOf(h.view).getFakeSurfaceHolder().getCallbacks()) {
			// Firing surfaceCreated on every registered callback starts the game's own loop, which
			// the harness otherwise never runs.
			c.surfaceCreated(h.view.getHolder());
		}
		Thread.sleep(100);
		// The loop is running, but the logo time has not passed yet.
		assertEquals(GameMenu.MENU_LOGO, h.menu.menuIndex);
		// With the logo start moved 10 s earlier, the running thread should reach the main menu,
		// which is polled for up to 10 s.
		h.menu.logo_time -= 10000;
		long end = System.currentTimeMillis() + 10000;
		while (h.menu.menuIndex != GameMenu.MENU_MAIN_MENU && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		// Clearing b_run and waiting lets the thread leave its loop before the test ends.
		h.view.b_run = false;
		Thread.sleep(50);
		assertEquals(GameMenu.MENU_MAIN_MENU, h.menu.menuIndex);
	}

	@Test
	public void mainMenuOpensHelpRoomsAndExitDialog() {
		GameHarness h = GameHarness.atMainMenu();
		h.tap(170, 366);
		assertEquals("游戏帮助", shadowOf(h.dialog()).getTitle().toString());
		// Taps go to the view directly, so the open help dialog does not block this one.
		h.tap(630, 366);
		assertEquals("确认退出游戏？", shadowOf(h.dialog()).getMessage().toString());
		// Showing the exit dialog leaves the screen unchanged.
		assertEquals(GameMenu.MENU_MAIN_MENU, h.menu.menuIndex);
		h.tap(400, 366);
		assertEquals(GameMenu.MENU_SELECT_HOUSE, h.menu.menuIndex);
	}

	@Test
	public void roomsAboveCoinsAreLockedAndBackReturns() {
		GameHarness h = GameHarness.atMainMenu();
		h.tap(400, 366);
		// Colours are sampled at the room centres that the taps use.
		assertEquals(0x5A5A5A, h.pixel(305, 100));				// 1000 金币的房间上锁
		assertEquals(0xA0643C, h.pixel(115, 100));				// 0 金币的房间开放
		// Yellow text appears below the rooms but stops above y 215.
		assertTrue(h.hasColor(0xFFFF00, 40, 165, 150, 50));			// 房间下面的黄字
		assertFalse(h.hasColor(0xFFFF00, 40, 215, 150, 10));
		// Tapping a locked room leaves the room screen in place.
		h.tap(305, 100);
		assertEquals(GameMenu.MENU_SELECT_HOUSE, h.menu.menuIndex);
		// (740, 450) is the back button on this screen.
		h.tap(740, 450);
		assertEquals(GameMenu.MENU_MAIN_MENU, h.menu.menuIndex);
		h.tap(400, 366);
		h.tap(115, 100);
		assertEquals(GameMenu.MENU_GAME, h.menu.menuIndex);
		assertEquals(5, h.menu.roomMulti);
	}

	@Test
	public void backKeyClosesPanelsAndReturns() {
		GameHarness h = GameHarness.atMainMenu();
		back(h);
		assertEquals("确认退出游戏？", shadowOf(h.dialog()).getMessage().toString());
		h.tap(400, 366);
		back(h);
		assertEquals(GameMenu.MENU_MAIN_MENU, h.menu.menuIndex);
		h.tap(400, 366);
		h.tap(115, 100);
		// With both panels open, back closes the shop first, then the info panel, then asks about
		// leaving.
		h.menu.b_shop = true;
		h.menu.b_info = true;
		back(h);
		assertFalse(h.menu.b_shop);
		assertTrue(h.menu.b_info);
		back(h);
		assertFalse(h.menu.b_info);
		back(h);
		assertEquals("退出", shadowOf(h.dialog()).getTitle().toString());
		// Confirming the leave dialog returns to the main menu.
		h.confirm();
		assertEquals(GameMenu.MENU_MAIN_MENU, h.menu.menuIndex);
	}

	private static void back(GameHarness h) {
		// Both halves of the key press go to the view, not through the activity.
		h.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		h.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
