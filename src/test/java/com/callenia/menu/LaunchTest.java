package com.callenia.menu;

import static org.junit.Assert.*;

import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void launchRunsGameThreadToMainMenu() throws Exception {
		GameHarness h = GameHarness.launch();
		assertEquals(4, h.view.db.db_jiuji_num);
		assertEquals(GameMenu.MENU_LOGO, h.menu.menuIndex);
		for (SurfaceHolder.Callback c : org.robolectric.Shadows.shadowOf(h.view).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(h.view.getHolder());
		}
		h.waitLoaded();
		h.menu.logo_time -= 10000;
		long end = System.currentTimeMillis() + 10000;
		while (h.menu.menuIndex != GameMenu.MENU_MAIN_MENU && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		h.view.b_run = false;
		assertEquals(GameMenu.MENU_MAIN_MENU, h.menu.menuIndex);
	}
}
