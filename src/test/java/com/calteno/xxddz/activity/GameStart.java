/*
 * Runs the game from launch to the main menu under Robolectric, then checks that menuIndex reached
 * MENU_MAIN_MENU before saving the view's off-screen bitmap as a PNG.
 */
package com.calteno.xxddz.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.callenia.menu.GameMenu;
import com.callenia.surfaceview.GameSurfaceView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// 游戏的启动（mvn -B test -Dtest=GameStart）：Robolectric 充当手机，
// 由启动项创建 GameActivity，再替宿主调用 surfaceCreated，让 GameSurfaceView 自己的线程运行，
// 到主菜单后把 800x480 的画面写到 target/screen.png
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

	@Test
	public void start() throws Exception {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameSurfaceView view = activity.view;
		// Every callback registered on the fake holder gets surfaceCreated, so any listener
		// besides the view also sees the surface appear.
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(view.getHolder());
		}
		// Polls every 50 ms for at most 60000 ms, so a stuck start makes the assertion below fail
		// rather than hang.
		long end = System.currentTimeMillis() + 60000;
		while (view.gameMenu.menuIndex != GameMenu.MENU_MAIN_MENU && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		view.b_run = false;
		Thread.sleep(100);
		assertEquals(GameMenu.MENU_MAIN_MENU, view.gameMenu.menuIndex);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality of 100 is ignored, and FileOutputStream throws if
			// the target directory does not exist.
			view.img_buffer.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
