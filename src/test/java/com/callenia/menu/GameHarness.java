/*
 * Drives GameActivity under Robolectric without its game thread. step runs one logic tick and one
 * draw, skip first winds the game's timers back so that timed waits pass at once, and tap sends a
 * down event and an up event in 800x480 design coordinates, each followed by a frame. The
 * atMainMenu, atBidding and atRound factories build on one another to reach fixed points of a
 * round. The dialog helpers flush the main looper, then read or click the latest AlertDialog.
 */
package com.callenia.menu;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.callenia.surfaceview.GameSurfaceView;
import com.calteno.xxddz.activity.GameActivity;

import java.util.Vector;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

// 测试辅助：启动 GameActivity，像 GameSurfaceView.run() 那样逐帧推进游戏，并模拟触屏与对话框
public class GameHarness {

	public ActivityController<GameActivity> controller;
	public GameActivity activity;
	public GameSurfaceView view;
	public GameMenu menu;

	public static GameHarness launch() {
		// Every data source gets a 100 ms duration and no preparation delay, so the shadow
		// MediaPlayer accepts the game's sounds.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		GameHarness h = new GameHarness();
		h.controller = Robolectric.buildActivity(GameActivity.class).setup();
		h.activity = h.controller.get();
		h.view = h.activity.view;
		h.menu = h.view.gameMenu;
		// Loading finishes off the test thread, so launch blocks until b_load_finish is set.
		h.waitLoaded();
		return h;
	}

	/** 启动并进入主菜单 */
	public static GameHarness atMainMenu() {
		GameHarness h = launch();
		h.skip();
		return h;
	}

	/** 进入 5 倍房，发完牌，停在叫分 */
	public static GameHarness atBidding() {
		GameHarness h = atMainMenu();
		// (400, 366) opens room selection and (115, 100) picks the 5x room.
		h.tap(400, 366);
		h.tap(115, 100);
		h.dealAll();
		return h;
	}

	/** 叫 3 分当地主，进入出牌 */
	public static GameHarness atRound() {
		GameHarness h = atBidding();
		// The third bar button bids 3, so the player becomes landlord and leads, as RoundTest
		// asserts.
		h.tap(BAR_X[2], BAR_Y);
		h.skip();
		return h;
	}

	/**
	 * These are four button centres 125 px apart on one row at y 283. What each index does depends
	 * on the phase: during bidding, index 3 passes, and in play it plays the raised cards.
	 */
	public static final int[] BAR_X = {212, 337, 462, 587};		// 叫分/出牌按钮的中心
	public static final int BAR_Y = 283;

	/** 设定三家的手牌（玩家从大到小排列） */
	public void setHands(Vector player, Vector ai1, Vector ai2) {
		menu.playerCards = Logic.sortCardsByLarge(player);
		menu.aiCards1 = Logic.sortCardsByLarge(ai1);
		menu.aiCards2 = Logic.sortCardsByLarge(ai2);
		// Raised-card flags are cleared because the hands have just changed.
		menu.clearCardUpState();
	}

	/** 点击玩家手中第 i 张牌（放下的位置） */
	public void tapCard(int i) {
		int n = menu.playerCards.size();
		// A 20-card hand starts at x 0, and a smaller hand is centred, with cards 39 px apart and
		// the last one 100 px wide. With n = 2 the span is 139, so x = 330 and card 1 is tapped at
		// 330 + 39 + 20 = 389.
		int x = n == 20 ? 0 : (800 - (100 + 39 * (n - 1))) >> 1;
		tap(x + i * 39 + 20, 400);
	}

	/** 画面上一点的颜色（0xRRGGBB） */
	public int pixel(int x, int y) {
		// Alpha is masked off so colours compare as 0xRRGGBB.
		return view.img_buffer.bitmap.getPixel(x, y) & 0xFFFFFF;
	}

	/** 画面的一块区域里是否有这个颜色 */
	public boolean hasColor(int color, int x, int y, int w, int h) {
		int[] px = new int[w * h];
		// Reads the w x h block into px row by row, with stride w.
		view.img_buffer.bitmap.getPixels(px, 0, w, x, y, w, h);
		for (int p : px) {
			if ((p & 0xFFFFFF) == color) {
				return true;
			}
		}
		return false;
	}

	public void waitLoaded() {
		long end = System.currentTimeMillis() + 30000;
		// Waits at most 30 seconds and returns quietly on timeout, so a slow load shows up as
		// later failures.
		while (!menu.b_load_finish && System.currentTimeMillis() < end) {
			SystemClock.sleep(10);
		}
	}

	/** 一帧：逻辑和绘制，吞掉 run() 吞掉的异常 */
	public void step() {
		try {
			// Same order as a frame of the game loop: logic with argument 0, then drawing into the
			// back buffer.
			view.gameLogic(0);
			view.onDraw();
		} catch (Exception e) {
		}
	}

	/** 把游戏的计时往回拨，然后走一帧 */
	public void skip() {
		// Moving these start times 10 s into the past makes any pending timed step due on the next
		// frame.
		menu.logo_time -= 10000;
		menu.waitTime -= 10000;
		menu.dealCardTime -= 10000;
		menu.bombTime -= 10000;
		step();
	}

	public void dealAll() {
		// One skip deals one card, so a 17-card hand takes 17 frames. The 40-frame cap keeps a
		// stuck deal from looping forever.
		for (int i = 0; i < 40 && menu.dealCardNum < menu.playerCards.size(); i++) {
			skip();
		}
	}

	/** 点击 800x480 坐标系中的一点 */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		step();
		touch(MotionEvent.ACTION_UP, x, y);
		step();
	}

	private void touch(int action, int x, int y) {
		// Maps design coordinates to the view size and aims at the pixel centre. On a 1600-wide
		// view, x = 400 becomes 801.
		float ex = (x + 0.5f) * view.width / 800;
		float ey = (y + 0.5f) * view.height / 480;
		MotionEvent e = MotionEvent.obtain(0, 0, action, ex, ey, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	public AlertDialog dialog() {
		// Runs queued main-thread work first, so a dialog requested by the last frame is shown
		// before the latest one is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	public void press(int which) {
		dialog().getButton(which).performClick();
		// Idling afterwards runs any main-thread work the click queued, before the test checks its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void confirm() {
		press(DialogInterface.BUTTON_POSITIVE);
	}

	public static Vector cards(int... ids) {
		// Each id gets a new Card, so equal ids in two vectors are different objects.
		Vector v = new Vector();
		for (int id : ids) {
			v.add(new Card(id));
		}
		return v;
	}

	public static int[] ids(Vector v) {
		int[] r = new int[v.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = ((Card) v.elementAt(i)).getId();
		}
		return r;
	}
}
