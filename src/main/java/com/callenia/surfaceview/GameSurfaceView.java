/*
 * Drives the game's drawing surface. Each time the surface is created, a thread is started that
 * loops with a 10 ms pause, passing the elapsed time to gameLogic and then drawing, until
 * surfaceDestroyed clears b_run. Logic, drawing and touch are routed by gameState, and only
 * GAME_MENU hands them to GameMenu. When the display size differs from 800 by 480, each frame is
 * drawn into a buffer image of that size, and the buffer is then scaled onto the real screen. The
 * back key opens dialogs or changes menus depending on the menu index.
 */
package com.callenia.surfaceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.callenia.menu.GameMenu;
import com.callenia.tools.DataBase;
import com.callenia.tools.Graphics;
import com.callenia.tools.Image;
import com.callenia.tools.ResourceLoader;
import com.calteno.xxddz.activity.GameActivity;

public class GameSurfaceView extends SurfaceView implements
        SurfaceHolder.Callback, Runnable, View.OnTouchListener {
    public static boolean ispause = true;
    public SurfaceHolder surfaceHolder = null;
    public Context context = null;
    /**
     * This is the logical resolution that frames are drawn at.
     */
    public int SCREEN_WIDTH = 800;
    public int SCREEN_HEIGHT = 480;

    public GameMenu gameMenu = null;

    public DataBase db = null;

    /**
     * The real display size, read in initSurfaceView.
     */
    public int width = 0;
    public int height = 0;
    public int wapCoin = 0;

    public long play_time = 0;


    public Image img_buffer = null;


    Vibrator vibrator = null; //震动


    public boolean DEBUG = false;
    public boolean b_run = false;
    public int gameState = GAME_MENU;


    public final static int GAME_MENU = 0, GAME_LOAD = 1, GAME_RUN = 2;
    public int count = 0;


    public Graphics g;

    public GameSurfaceView(Context context) {
        super(context);
        this.context = context;
        initSurfaceView();
    }

    public GameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view on the hosting activity, so the context must be a GameActivity.
        this.context = context;
        ((GameActivity) context).view = this;


        initSurfaceView();

    }

    public void initSurfaceView() {
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);

        this.setFocusable(true);
        this.setClickable(true);
        this.setFocusableInTouchMode(true);
        this.setOnTouchListener(this);

        Display display = ((GameActivity) context).getWindowManager()
                .getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        b_run = true;
        ResourceLoader.setContext(context);
        db = new DataBase(context);

        // Decrements a stored counter and saves it every time a view is initialised.
        db.db_jiuji_num--;
        db.saveRecord();

        g = new Graphics();

        gameMenu = new GameMenu(this);
        // The buffer exists only when the sizes differ, and onDraw uses it only under the same
        // check.
        if (needResize()) {
            img_buffer = Image.createImage(SCREEN_WIDTH, SCREEN_HEIGHT);
        }
    }

    public boolean needResize() {
        return (SCREEN_WIDTH != width || SCREEN_HEIGHT != height);
    }

    public void vibrateOn() {
        vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for up to 60000 ms unless vibrateOff cancels it sooner.
        vibrator.vibrate(60000);
    }

    public void vibrateOff() {
        if (vibrator != null)
            vibrator.cancel();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    public long currTime;

    @Override
    public void run() {
        currTime = System.currentTimeMillis();

        long temp = System.currentTimeMillis();
        while (b_run) {
            // Logic and drawing run while holding the holder's monitor. An exception in a frame is
            // swallowed, so the loop keeps going.
            synchronized (surfaceHolder) {
                try {
                    // Frame delta: if the last pass began at 1000 ms and it is now 1016, gameLogic
                    // receives 16.
                    currTime = System.currentTimeMillis() - temp;
                    temp = System.currentTimeMillis();


                    gameLogic(currTime);//逻辑
                    onDraw();// 游戏绘制
                } catch (Exception ex) {
                }
            }
            try {
                Thread.sleep(10);
            } catch (Exception ex) {
            }
        }
    }

    public void setState(int gameState) {
        this.gameState = gameState;

    }

    public void onPause() {


    }

    public void onDraw() {

        Canvas _canvas;
        // When resizing, drawing goes to a fresh Canvas that is redirected to img_buffer.
        // Otherwise it goes straight to the locked surface canvas.
        if (needResize())
            _canvas = new Canvas();
        else
            _canvas = surfaceHolder.lockCanvas();
        g.setGraphics(_canvas, paint);

        if (needResize())
            g.setToImage(this.img_buffer);

        switch (this.gameState) {

            case GAME_MENU:

                gameMenu.draw(g);
                break;
        }

        // Debug overlay showing the last touch position.
        if (DEBUG) {
            paint.setStyle(Paint.Style.FILL); //设置画笔为填充型
            paint.setFakeBoldText(true);
            paint.setColor(Color.BLACK);
            paint.setTextSize(12);
            _canvas.drawRect(new Rect(0, 0, 100, 110), paint); //填充数据显示区
            paint.setColor(Color.RED);
            _canvas.drawText("x=" + x, 0, 20, paint);
            _canvas.drawText("y=" + y, 0, 50, paint);
        }
        if (needResize()) {
            // Only now is the real surface locked, and the buffer is stretched to width by height.
            _canvas = surfaceHolder.lockCanvas();
            g.setGraphics(_canvas, paint);
            try {
                g.drawImage(this.img_buffer, 0, 0, this.width, this.height);
            } catch (Exception e) {
            }
        }
        // lockCanvas returns null while the surface is unavailable, and then nothing is posted.
        if (_canvas != null)
            surfaceHolder.unlockCanvasAndPost(_canvas);
    }


    public void gameLogic(long currTime) {
        switch (gameState) {
            case GAME_MENU:
                gameMenu.menuLogic();
                break;
            case GAME_LOAD:
                // GAME_LOAD moves straight to GAME_RUN. It stores an absolute timestamp in
                // currTime, which the run loop replaces with a delta on its next pass.
                gameState = GAME_RUN;
                this.currTime = System.currentTimeMillis();
                break;


        }
    }

    public int x = 0, y = 0;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Kept for the debug overlay.
        x = (int) event.getX();
        y = (int) event.getY();
        switch (gameState) {
            case GAME_MENU:

                gameMenu.menuTouchEvent(event);

                break;
        }
        // Returning false leaves the event unconsumed.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // Only the first press acts. Repeats and key-up events are consumed by returning true.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                this.onKeyDown(event.getKeyCode(), event);
                this.onKeyUp(event.getKeyCode(), event);

            } else {
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                if (gameMenu.menuIndex == GameMenu.MENU_MAIN_MENU) {
                    gameMenu.showDialog("提示", "确定", "取消", "确认退出游戏？", GameMenu.DIALOG_EXIT);
                } else if (gameMenu.menuIndex == GameMenu.MENU_GAME) {
                    // Back first closes an open shop, then an open info panel, and only then asks
                    // about returning to the main menu.
                    if (gameMenu.b_shop) {
                        gameMenu.b_shop = false;
                    } else if (gameMenu.b_info) {
                        gameMenu.b_info = false;
                    } else {
                        gameMenu.showDialog("退出", "确定", "取消", "确认退出游戏？", GameMenu.DIALOG_RETURN_MAIN_MENU);
                    }
                } else if (gameMenu.menuIndex == GameMenu.MENU_SELECT_HOUSE) {
                    gameMenu.setMenuIndex(GameMenu.MENU_MAIN_MENU);

                }
            } else {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each surface creation starts a new loop thread, which ends once surfaceDestroyed clears
        // b_run.
        b_run = true;
        new Thread(this).start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        b_run = false;
    }

}
