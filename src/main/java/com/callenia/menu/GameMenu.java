/*
 * Runs every screen of a three-seat card game, with seat 0 as the touch player and seats 1 and 2
 * as computer hands, keeping all shared state in this class's instance fields. The constructor
 * loads images and sounds on a background thread. draw picks a screen from menuIndex, and
 * drawDisplayCard both paints the hands and advances the turn state in gameIndex, playerIndex and
 * cpuIndex, waiting WAIT_TIME after waitTime at each step. menuTouchEvent only records scaled
 * coordinates and actionType; menuLogic then runs menuTouchLogic and gameOver, and setResultData
 * settles finished rounds into view.db.
 */
package com.callenia.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.callenia.pcls.Particle;
import com.callenia.pcls.ParticleSet;
import com.callenia.sound.PlaySound;
import com.callenia.surfaceview.GameSurfaceView;
import com.callenia.tools.AdUtil;
import com.callenia.tools.Font;
import com.callenia.tools.Graphics;
import com.callenia.tools.Image;
import com.callenia.tools.Language;
import com.callenia.tools.SpriteX;
import com.callenia.tools.StringTools;
import com.callenia.tools.XFont;
import com.calteno.xxddz.activity.GameActivity;
import com.calteno.xxddz.activity.R;
import com.waps.AppConnect;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class GameMenu {
	public GameSurfaceView view = null;
	/**
	 * Master switch read by playSound; the in-game sound button flips it on touch-up.
	 */
	public boolean 	soundOn = true;
	/**
	 * Indexed by a seat's call value (0 to 3), which equals SOUND_ID_SCORE0 to SOUND_ID_SCORE3.
	 * That is why bubbleLogic and the player's call handler can pass all_xiazhu values straight to
	 * playSound.
	 */
	public PlaySound[]  sound_score = null;
	public PlaySound	sound_out_card = null;
	public PlaySound	sound_deal_card = null;
	public PlaySound	sound_bomb = null;
	public PlaySound	sound_buyao = null;
	public PlaySound	sound_win = null;
	public PlaySound	sound_lose = null;
	public PlaySound	sound_toushi = null;
	public PlaySound	sound_change = null;	

	/**
	 * Set just before a call or pass sound, to true when the acting seat's head_id is 0 and false
	 * otherwise.
	 */
	boolean man = false;
	
	public GameMenu(GameSurfaceView view) {
		this.view = view;
		
		SCREEN_WIDTH = view.SCREEN_WIDTH;
		SCREEN_HEIGHT = view.SCREEN_HEIGHT;
		
		if (HAS_PARTICLE) {
			ps = new ParticleSet();
		}
		
		// Loading runs off the drawing thread. drawLoading keeps the loading animation on screen
		// until b_load_finish is set and at least 2000 ms have passed since logo_time.
		new Thread(new Runnable() {
			public void run() {
				initRes();
				b_load_finish = true;
			}
		}).start();
		
		// Assigned directly rather than through setMenuIndex, so no ad call is made for the first
		// screen.
		menuIndex = MENU_LOGO;
		logo_time = System.currentTimeMillis();
	}
	
	/**
	 * Builds every clip from a raw resource through view.context. The deal, toushi and change
	 * clips are all made from the same resource, R.raw.fp.
	 */
	public void initSound() {
		sound_out_card 	= new PlaySound(view.context, R.raw.cp);
		sound_deal_card = new PlaySound(view.context, R.raw.fp);
		sound_bomb 		= new PlaySound(view.context, R.raw.zd);
		sound_buyao		= new PlaySound(view.context, R.raw.by);
		sound_win 		= new PlaySound(view.context, R.raw.yp);
		sound_lose		= new PlaySound(view.context, R.raw.sp);
		sound_toushi	= new PlaySound(view.context, R.raw.fp);
		sound_change	= new PlaySound(view.context, R.raw.fp);
		
		// Slot i must hold the clip for call value i. playSound maps SOUND_ID_SCORE0 to
		// SOUND_ID_SCORE3 onto slots 0 to 3.
		sound_score 	= new PlaySound[4];
		sound_score[0] 	= new PlaySound(view.context, R.raw.bj);
		sound_score[1] 	= new PlaySound(view.context, R.raw.fen1);
		sound_score[2] 	= new PlaySound(view.context, R.raw.fen2);
		sound_score[3] 	= new PlaySound(view.context, R.raw.fen3);
	}
	
	/**
	 * Called once from the loader thread in the constructor. The menu images come first because
	 * drawLoading hands over to the main menu as soon as the whole method returns.
	 */
	public void initRes() {
		initMenuRes();		
		initSound();
		
		initCardsRes();
		initGameRes();
	}
	
	/**
	 * Each image is created only while its field is still null, so calling this again reloads
	 * nothing.
	 */
	public void initMenuRes() {
		if (img_menu_bar == null)
			img_menu_bar = Image.createImage("menu_bar");
		if (img_menu_bar_0 == null)
			img_menu_bar_0 = Image.createImage("menu_bar_0");
		
		if (img_main_bg == null)
			img_main_bg = Image.createImage("main_bg");
		
		if (img_icon_game == null)
			img_icon_game = Image.createImage("icon_game");
		
		// Three frames, one for each main-menu button. drawMainMenu and menuTouchLogic both size
		// the button row from frame 0.
		if (img_main_text == null) {
			img_main_text = new Image[3];
			for (int i=0; i<img_main_text.length; i++) {
				img_main_text[i] = Image.createImage("menu_text_" + i);
			}
		}
		
		if (img_heads == null) {
			img_heads = new Image[3];
			for (int i=0; i<img_heads.length; i++) {
				img_heads[i] = Image.createImage("head" + i);
			}
		}
	}
	
	/**
	 * Ids without a case, such as SOUND_ID_BG, play nothing. No id plays anything while soundOn is
	 * false. For example, a seat calling 2 passes id 2 and plays sound_score[2].
	 */
	public void playSound(int id) {
		if (soundOn) {
			switch(id) {
			case SOUND_ID_SCORE0:
				sound_score[0].playSound(false);
				break;
			case SOUND_ID_SCORE1:
				sound_score[1].playSound(false);
				break;
			case SOUND_ID_SCORE2:
				sound_score[2].playSound(false);
				break;
			case SOUND_ID_SCORE3:
				sound_score[3].playSound(false);
				break;
			case SOUND_ID_DEAL_CARD:
				sound_deal_card.playSound(false);
				break;
			case SOUND_ID_OUT_CARD:
				sound_out_card.playSound(false);
				break;
			case SOUND_ID_BOMB:
				sound_bomb.playSound(false);
				break;
			case SOUND_ID_BUYAO:
				sound_buyao.playSound(false);
				break;
			case SOUND_ID_WIN:
				sound_win.playSound(false);
				break;
			case SOUND_ID_LOSE:
				sound_lose.playSound(false);
				break;
			}
		}
	}
	
	public void stopSoundBg() {
	}
	
	/**
	 * Lazily creates the loading sprite and drops it once the switch to the main menu happens, so
	 * it is rebuilt if this screen is shown again.
	 */
	public void drawLoading(Graphics g) {
		if (spx_loading == null) {
			spx_loading = new SpriteX("load");
		}
		// Needs both conditions: resources ready and the 2000 ms minimum since the constructor
		// stamped logo_time.
		if (b_load_finish && System.currentTimeMillis() - logo_time > 2000) {
			setMenuIndex(GameMenu.MENU_MAIN_MENU);
			spx_loading = null;
			return ;
		}
		g.setColor(0x000000);
		g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		SpriteX.playAnimation(g, spx_loading, SCREEN_WIDTH>>1, SCREEN_HEIGHT>>1, 0);
	}
	
	/**
	 * Routes to one painter per screen. MENU_SETTING, MENU_SHOP and MENU_ABOUT have no case here,
	 * so those screens paint nothing in this method.
	 */
	public void draw(Graphics g) {
		switch (menuIndex) {
		case MENU_LOGO:
			drawLoading(g);
			break;
		case MENU_MAIN_MENU:
			drawMainMenu(g);
			break;
		case MENU_SELECT_HOUSE:
			drawSelectHouse(g);
			break;
		case MENU_SELECT_HEAD:
			drawSelectHead(g);
			break;
		case MENU_GAME:
			drawGame(g);
			break;
		// The pause screen paints only the back button in the bottom-right corner.
		case MENU_PAUSE:
			drawButton(g, null, img_button_back);
			break;
		case MENU_HELP:
			drawHelp(g);
			break;
		case MENU_HIGH_SCORE:
			drawHighScore(g);
			break;
		case MENU_RESULT:
			drawResult(g);
			break;
		}
	}
	
	/**
	 * Paints three buttons in one row, 70 px apart, with activeItem enlarged. The same row
	 * geometry is recomputed in menuTouchLogic for hit tests.
	 */
	public void drawMainMenu(Graphics g) {
		drawBg(g);
		
		int bw = img_main_text[0].getWidth();
		int bh = img_main_text[0].getHeight();
		int b_off = 70;
		// x is the centre of the first button, with the row centred on screen. Example with
		// SCREEN_WIDTH 800 and bw 150: (800-450-140)/2+75 = 180, giving centres at 180, 400 and
		// 620.
		int x = (SCREEN_WIDTH - bw*3 - b_off*2)/2 +bw/2;
		int y = 366;
		int r;
		g.drawImage(img_main_bg, 0, 0, 0);
		for (int i=0; i<img_main_text.length; i++) {
			// The highlighted button goes through the sized drawImage overload at (bw+10) by
			// (bh+10). Its position is shifted back by half that size so it grows around the same
			// centre the other buttons use.
			if(i == activeItem){
				r = 10;
				g.drawImage(img_main_text[i], x + (bw+b_off)*i - (bw + r)/2, y - (bh + r)/2, bw + r, bh + r);
			} else {
				g.drawImage(img_main_text[i], x + (bw+b_off)*i, y, 3);
			}
		}
	}
	
	/**
	 * Stacks one bar per text image inside img_menu_bg and highlights activeItem. img_menu_bg is
	 * not loaded here, only in drawMenuString, so that must have run first.
	 */
	public void drawMenu(Graphics g, Image[] text, Image title) {
		drawBg(g);
		
		g.drawImage(img_menu_bg, SCREEN_WIDTH>>1, SCREEN_HEIGHT>>1, 3);
		// off is the gap that lets n bars and n+1 equal gaps fill the panel height. Example: panel
		// 400, bar 60 and four bars give (400-240)/5 = 32. The first bar centre is then 32+30
		// below the panel top.
		int off = (img_menu_bg.getHeight() - text.length * img_menu_bar.getHeight()) / (text.length + 1);
		int y = (SCREEN_HEIGHT - img_menu_bg.getHeight()) / 2 + off + img_menu_bar.getHeight()/2;
		for (int i=0; i<text.length; i++) {
			g.drawImage(i == activeItem ? img_menu_bar_0 : img_menu_bar, SCREEN_WIDTH>>1, (img_menu_bar.getHeight() + off) * i + y, 3);
			g.drawImage(text[i], SCREEN_WIDTH>>1, (img_menu_bar.getHeight() + off) * i + y, 3);
		}
	}
	
	/**
	 * Same bar layout as drawMenu, but with string labels, a dimmed strip background and shopItem
	 * as the highlight. drawGame uses it for the shop overlay, and the MENU_GAME touch code
	 * repeats this geometry so taps land on the drawn bars.
	 */
	public void drawMenuString(Graphics g, String[] text, Image title) {
		drawAlphaBg(g);
		
		// Loaded lazily here; this is where img_menu_bg first gets an image.
		if (img_menu_bg == null) 
			img_menu_bg = Image.createImage("menu_bg");
		
		g.drawImage(img_menu_bg, SCREEN_WIDTH>>1, SCREEN_HEIGHT>>1, 3);
		
		int off = (img_menu_bg.getHeight() - text.length * img_menu_bar.getHeight()) / (text.length + 1);
		int y = (SCREEN_HEIGHT - img_menu_bg.getHeight()) / 2 + off + img_menu_bar.getHeight()/2;
		for (int i=0; i<text.length; i++) {
			g.drawImage(i == shopItem ? img_menu_bar_0 : img_menu_bar, SCREEN_WIDTH>>1, (img_menu_bar.getHeight() + off) * i + y, 3);
			xfont_28_black.drawString(g, SCREEN_WIDTH>>1, y+(img_menu_bar.getHeight() + off) * i, text[i], 1025);
		}
	}
	
	public void drawHighScore(Graphics g) {
		
	}
	
	public void drawNum(Graphics g, Image img, int num, int x, int y, int anchor, int count) {
		
	}
	
	/**
	 * Cuts card faces from four sheet images per size. In each sheet the faces sit side by side, w
	 * pixels apart. Card index i comes from sheet i%4 at column i/4. Example: i=9 uses the second
	 * sheet at x = 2*100 = 200. A card with id k is drawn from slot k-1.
	 */
	public void initCardsRes() {
		int w = 100;
		int h = CARD_HEIGHT;
		
		if (img_card_bg == null)
			img_card_bg = Image.createImage("card_bg");
		
		Image[] img_temp_cards = new Image[4];
		for (int i=0; i<img_temp_cards.length; i++) {
			img_temp_cards[i] = Image.createImage("dapai/card" + (i+1));
		}
		// Fills slots 0 to 51 (length 54 minus 2). The last two slots get their own images below.
		for (int i=0; i<img_cards.length-2; i++) {
			img_cards[i] = Image.createImage(img_temp_cards[i % 4], (i / 4) * w, 0, w, h);
		}
		// Slots 52 and 53 are loaded from separate files rather than cut from a sheet.
		img_cards[52] = Image.createImage("dapai/card" + 5);
		img_cards[53] = Image.createImage("dapai/card" + 6);
		
		// The small set repeats the same slicing with CARD_WIDTH_SMALL by CARD_HEIGHT_SMALL
		// frames. drawDisplayCard and drawGame index both sets by card id minus 1.
		w = CARD_WIDTH_SMALL;
		h = CARD_HEIGHT_SMALL;
		
		Image[] img_temp_cards1 = new Image[4];
		for (int i=0; i<img_temp_cards1.length; i++) {
			img_temp_cards1[i] = Image.createImage("xiaopai/small_card" + (i+1));
		}
		for (int i=0; i<img_cards_small.length-2; i++) {
			img_cards_small[i] = Image.createImage(img_temp_cards1[i % 4], (i / 4) * w, 0, w, h);
		}
		img_cards_small[52] = Image.createImage("xiaopai/small_card" + 5);
		img_cards_small[53] = Image.createImage("xiaopai/small_card" + 6);
		img_temp_cards = null;
	}
	
	/**
	 * Gives the three desk cards to the seat that won the bidding and re-sorts that hand.
	 * deskCards keeps its cards, because drawGame shows them face-up once b_start is set.
	 */
	public void addDeskCard(Vector vec) {
		for (int i=0; i<deskCards.size(); i++) {
			vec.addElement(deskCards.elementAt(i));
		}
		Logic.sortCardsByLarge(vec);
	}
	
	/**
	 * Returns the lowest seat holding the strictly highest positive call, since ties never replace
	 * the first maximum. Returns -1 when every call is 0; the CPU_BUBBLE_2 default branch handles
	 * that by redealing.
	 */
	public int getDizhuId() {
		int max = 0;
		int id = -1;
		for (int i=0; i<all_xiazhu.length; i++) {
			if (all_xiazhu[i] > max) {
				max = all_xiazhu[i];
				id = i;
			}
		}
		
		return id;
	}
	
	/**
	 * The highest call, or 0 if nobody called. drawGame shows it next to the multiplier, and
	 * setResultData uses it as the base of every payout.
	 */
	public int getScore() {
		int max = 0;
		for (int i=0; i<all_xiazhu.length; i++) {
			if (all_xiazhu[i] > max) {
				max = all_xiazhu[i];
			}
		}
		
		return max;
	}
	
	/**
	 * Turns the AI hand's Logic.getPower value into a call. Power 0 or less calls 3; 1 to 3 calls
	 * 2; 4 to 6 calls 1; 7 or more calls 0. The label index matches the player's buttons: text
	 * index call-1 for calls 1 to 3, and index 3 for 0.
	 */
	public void bubbleLogic(Vector vector, int xiazhuId) {
		int power = Logic.getPower(vector);
		if (power <= 0) {
			all_xiazhu[xiazhuId] = 3;
			bubbleStr = Language.TEXT_SCORE[2];
		} else if (power > 0 && power <= 3) {
			all_xiazhu[xiazhuId] = 2;
			bubbleStr = Language.TEXT_SCORE[1];
		} else if (power > 3 && power < 7) {
			all_xiazhu[xiazhuId] = 1;
			bubbleStr = Language.TEXT_SCORE[0];
		} else if (power >= 7) {
			all_xiazhu[xiazhuId] = 0;
			bubbleStr = Language.TEXT_SCORE[3];
		}
		
		// Scans every seat that has already bid. If any of them called as much or more, this
		// seat's call drops to 0. Example: seat 0 called 2 and the AI would call 2; since 2 >= 2,
		// it calls 0.
		for (int i=0; i<xiazhuId; i++) {
			if (all_xiazhu[i] >= all_xiazhu[xiazhuId]) {
				all_xiazhu[xiazhuId] = 0;
				bubbleStr = Language.TEXT_SCORE[3];
			}
		}
		
		if (view.db.head_id[xiazhuId] == 0) {
			man = true;
		} else {
			man = false;
		}
		
		// The call value doubles as a sound id (see sound_score).
		playSound(all_xiazhu[xiazhuId]);
	}
	
	public void drawShop(Graphics g) {
		
	}
	
	/**
	 * Builds one multi-line stat block with '~' as the line separator. A second, mostly blank
	 * string sharing the same origin and separators puts the coin figure on the third line, after
	 * its label, in the money colour. The id argument is not read.
	 */
	public void drawInfo(Graphics g, int id) {
		if (img_bg_info == null)
			img_bg_info = Image.createImage("bg_info");
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("等级：" + (view.db.db_level + 1) + "级~");
		buffer.append("积分：" + view.db.db_score + "~");
		buffer.append("资产：" + "~~");
		buffer.append("胜场：" + view.db.db_win_num + "~");
		buffer.append("负场：" + view.db.db_lose_num + "~");
		// Integer percentage, guarded against zero games. Example: 3 wins and 1 loss give 300/4 =
		// 75%.
		if (view.db.db_lose_num + view.db.db_win_num > 0)
			buffer.append("胜率：" + (view.db.db_win_num*100/(view.db.db_lose_num + view.db.db_win_num)) + "%~~");
		else
			buffer.append("胜率：" + "0%~~");
		buffer.append("透视：" + "剩" + view.db.db_toushi_num + "次~");
		buffer.append("换牌：" + "剩" + view.db.db_change_num + "次");
		
		g.drawImage(img_bg_info, SCREEN_WIDTH>>1, SCREEN_HEIGHT>>1, 3);
		xfont_20_white.drawString(g, SCREEN_WIDTH/2 - img_bg_info.getWidth()/4, SCREEN_HEIGHT/2 + 40, buffer.toString(), 1026);
		buffer = new StringBuffer();
		// The two leading '~' and the run of spaces place the coin text on the same line and
		// column as the third label of the first block.
		buffer.append("~~" + "           " + view.db.db_money + "金币~~~~~~~~");
		xfont_20_money.drawString(g, SCREEN_WIDTH/2 - img_bg_info.getWidth()/4, SCREEN_HEIGHT/2 + 40, buffer.toString(), 1026);
	}
	
	/**
	 * On the result screen the hint sits 15 px above the bottom. Elsewhere it sits above the
	 * screen centre, or below it while b_change is set.
	 */
	public void drawBottomStr(Graphics g) {
		if (menuIndex == MENU_RESULT) {
			xfont_20_white.drawString(g, SCREEN_WIDTH>>1, SCREEN_HEIGHT - 15, bottomStr, 4097);
		} else {
			xfont_20_white.drawString(g, SCREEN_WIDTH>>1, !b_change ? (SCREEN_HEIGHT/2 - 30) : (SCREEN_HEIGHT/2 + 40), bottomStr, 2049);
		}
	}
	
	/**
	 * The x and y arguments are overwritten in every case; positions come only from the head frame
	 * size and seat id.
	 */
	public void drawBubble(Graphics g, int x, int y, int id) {
		// Cuts "duihuakuang" into three equal horizontal strips, one bubble frame per seat id 0 to
		// 2.
		if (img_bubbles == null) {
			img_bubbles = new Image[3];
			Image temp = Image.createImage("duihuakuang");
			int w = temp.getWidth();
			int h = temp.getHeight()/3;
			for (int i=0; i<img_bubbles.length; i++) {
				img_bubbles[i] = Image.createImage(temp, 0, i*h, w, h);
			}
		}
		
		int off = 8;
		int h = img_bubbles[0].getHeight();
		// Seat 0's bubble sits just right of the player's head frame at the bottom, with its text
		// drawn above it. Seat 1's bubble is on the right and seat 2's on the left, both at the
		// top with text below.
		switch(id) {
		case 0:
			x = img_head_kuang.getWidth() + off + img_bubbles[0].getWidth()/2;
			y = SCREEN_HEIGHT - off*2-CARD_HEIGHT-32 - img_head_kuang.getHeight()/2;
			g.drawImage(img_bubbles[id], x, y, 33);
			xfont_20_red.drawString(g, x, y - h/2 - off, bubbleStr, 1025);
			break;
		case 1:
			x = SCREEN_WIDTH - off - img_head_kuang.getWidth() - img_bubbles[0].getWidth()/2;
			y = off + img_head_kuang.getHeight()/2;
			g.drawImage(img_bubbles[id], x, y, 17);
			xfont_20_red.drawString(g, x, y + h/2+ 3, bubbleStr, 1025);
			break;
		case 2:
			x = img_head_kuang.getWidth() + off + img_bubbles[0].getWidth()/2;
			y = off + img_head_kuang.getHeight()/2;
			g.drawImage(img_bubbles[id], x, y, 17);
			xfont_20_red.drawString(g, x, y + h/2 + 3, bubbleStr, 1025);
			break;
		}
	}
	
	public void drawLevel(Graphics g) {
		
	}
	
	/**
	 * Shows the player's head with its badge, the outcome art, the room multiplier and the four
	 * resultData rows. menuLogic fills resultData through setResultData before it switches to this
	 * screen.
	 */
	public void drawResult(Graphics g) {
		if (img_win == null) 
			img_win = Image.createImage("win");
		if (img_lose == null)
			img_lose = Image.createImage("lose");
		drawBg(g);
		
		int y = 26;
		
		g.drawImage(img_heads[0], 170, 136, 3);
		g.drawImage(getDizhuId() == 0 ? img_head_dizhu : img_head_farmer, 225, 136, 0);
		
		y = 92 + 50;
		g.drawImage(b_win ? img_win : img_lose, SCREEN_WIDTH>>1, y, 3);
		
		xfont_20_yellow.drawString(g, 500, 162, roomMulti + "倍房", 4098);
		
		int h = 50;
		y = 202;
		int x = 170;
		// Rows run bottom-up and are 50 px apart, starting at y 217 for row 0. Rows 0 to 2 have
		// two columns 320 px apart; row 3, base and multiplier, is one centred yellow line at y
		// 367.
		for (int i=3; i>=0; i--) {
			if (i < 3) {
				for (int j = 0; j < 2; j ++) {
					xfont_20_white.drawString(g, x + j * 320, i * h + y + 15, resultData[i][j], 1026);
				}
			} else {
				xfont_20_yellow.drawString(g, SCREEN_WIDTH>>1, i * h + y + 15, resultData[i][0] + "             " + resultData[i][1], 1025);
			}
		}
		
		drawButton(g, img_button_back, img_button_next);
		drawBottomStr(g);
	}
	
	/**
	 * Settles one finished round into view.db, saves it, and formats resultData for drawResult.
	 * menuLogic calls it once per round because it clears b_in_game straight after.
	 */
	public void setResultData() {
		b_win_box = false;
		b_open_box = false;
		int base = roomMulti;
		// Coins are call * bomb multiplier * room multiplier * 2. The seat getDizhuId returns
		// moves the full amount; any other seat moves half. Example: call 3, one bomb (multiply 2)
		// and a 10x room give 120 coins for that seat, or 60 otherwise.
		int money = getScore()*multiply*base*2;
		String dis_coin = "";
		int roundScore = 0;

		if (b_win) {
			if (getDizhuId() == 0) {
				view.db.db_money += money;
				dis_coin = "+" + money;
				roundScore = getScore()*multiply*2;
			} else {
				view.db.db_money += money/2;
				dis_coin = "+" + money/2;
				roundScore = getScore()*multiply;
			}
			view.db.db_win_num ++;
			view.db.db_score += roundScore;
		} else {
			if (getDizhuId() == 0) {
				view.db.db_money -= money;
				dis_coin = "-" + money;
				roundScore = getScore()*multiply*2;
			} else {
				view.db.db_money -= money/2;
				dis_coin = "-" + money/2;
				roundScore = getScore()*multiply;
			}
			view.db.db_lose_num ++;
			view.db.db_score -= roundScore;
		}
		// roomMulti is taken a second time whether the round was won or lost. The total is then
		// floored at 0.
		view.db.db_money -= base;
		
		if (view.db.db_money < 0) {
			view.db.db_money = 0;
		}
		
		// The level is the highest index whose threshold the score reaches. The scan stops at the
		// first threshold missed, and a negative score stays at level 0. Example: score 90 passes
		// 80 (index 4) and misses 140, giving level 4, shown as level 5.
		int lev = 0;
		for (int i=1; i<LEVEL_SCORE.length; i++) {
			if (view.db.db_score >= LEVEL_SCORE[i]) {
				lev = i;
			} else {
				break;
			}
		}
		
		// initGameData resets levelState to 0, so after one round it is -1, 0 or 1, matching the
		// switch below.
		if (view.db.db_level < lev) {
			levelState ++;
		} else if (view.db.db_level > lev) {
			levelState --;
		}
		
		view.db.db_level = lev;
		if (b_win) {
			view.db.db_lian_win_num ++;
		} else {
			view.db.db_lian_win_num = 0;
		}
		
		// Saved before the strings are built, so the totals shown are the stored ones.
		view.db.saveRecord();
		resultData = new String[4][2];
		
		resultData[2][0] = "本轮金币：" + dis_coin;
		resultData[2][1] = "总金币：" + view.db.db_money;
		resultData[0][0] = "本轮积分：" + (b_win ? "+" + roundScore : "-" + roundScore);
		resultData[0][1] = "总积分：" + view.db.db_score;
		String levelStr = null;
		switch (levelState) {
		case -1:
			levelStr = "降";
			break;
		case 0:
			levelStr = "不变";
			break;
		case 1:
			levelStr = "升";
			break;
		}
		String gradeStr = view.db.db_level + 1 + "级";
		resultData[1][0] = "本轮级别：" + levelStr;
		resultData[1][1] = "总级别：" + gradeStr;
		resultData[3][0] = "底分：" + getScore();
		resultData[3][1] = "倍数：" + (getDizhuId() == 0 ? 2*multiply : 1*multiply);
	}
	
	/**
	 * Picks one reward at random: 5 to 30 coins, or one extra use of either item. It saves, then
	 * fills the '~' in the matching BOX_INFO line with the amount.
	 */
	public void openBox() {
		int id = getRandom(0, 2);
		int value = 0;
		if (id == 0) {
			value = getRandom(5, 30);
			view.db.db_money += value;
		} else if (id == 1) {
			view.db.db_toushi_num += (value=1);
		} else {
			view.db.db_change_num += (value=1);
		}
		view.db.saveRecord();
		
		bottomStr = StringTools.replace(BOX_INFO[id], "~", "" + value);
	}
	
	/**
	 * Swaps the player's card at playerId with the card at aiId in v. v is aiCards1 or aiCards2
	 * itself, so the AI hand changes in place. Both removals happen before the adds, so both
	 * indices refer to the hands as they were before the swap.
	 */
	public void change(int aiId, Vector v) {
		Object player = playerCards.elementAt(playerId);
		playerCards.removeElementAt(playerId);
		Object ai = v.elementAt(aiId);
		v.removeElementAt(aiId);
		playerCards.add(ai);
		v.add(player);
		Logic.sortCardsByLarge(playerCards);
		Logic.sortCardsByLarge(v);
		// After sorting, finds where the received card landed and stores that index in changeId.
		for (int i=0; i<playerCards.size(); i++) {
			if (playerCards.elementAt(i).equals(ai)) {
				changeId = i;
				break;
			}
		}
		
		// Leaves change mode and returns to normal play. b_has_changed goes back to false, which
		// is the flag that gates the change button's dialog.
		playerId = 0;
		b_change = false;
		b_change_2 = false;
		b_has_changed = false;
		bottomStr = "";
		playerIndex = PLAYER_CAOZUO;
		clearCardUpState();
		clearTouch();
	}
	
	/**
	 * Paints the player's hand, both AI hands and every seat's last play, and also drives the
	 * round: dealing, bidding and turn changes happen here on each frame, timed against waitTime.
	 * menuTouchLogic only changes states this method then acts on.
	 */
	public void drawDisplayCard(Graphics g) {
		int off = 5;
		// Start x for a 17-card hand: 16 overlapped steps of CARD_WIDTH plus one fully visible 100
		// px face, centred. Example with width 800: (800-624-100)/2 = 38. y is the bottom edge; y2
		// is the raised position used by selected cards.
		int x = (SCREEN_WIDTH - CARD_WIDTH*16 - 100) >> 1;
		int y = SCREEN_HEIGHT - off - BAR_OFF_Y;
		int y2 = y - 32 - BAR_OFF_Y;
		int x_l = 0;
		// Start of the right AI row, sized for 17 small cards at CARD_WIDTH_OFF steps. While hands
		// are still being dealt, the backs fill toward the right edge.
		int x_r = SCREEN_WIDTH - CARD_WIDTH_OFF * (17-1) - CARD_WIDTH_SMALL;
		int y_l_r = (img_card_bg.getHeight() + 115) / 2 + 15;
		
		// Deal animation: one more card every 100 ms until the whole hand is shown.
		if (!b_start && dealCardNum < playerCards.size()) {
			if (System.currentTimeMillis() - dealCardTime > 100) {
				dealCardNum ++;
				dealCardTime = System.currentTimeMillis();
				// Bidding opens when the count reaches 16, while the 17th card is still to appear.
				// The switch below stays idle until then, because initGameData leaves gameIndex at
				// GAME_FAPAI, which has no case.
				if (dealCardNum == playerCards.size() - 1) {
					setGameIndex(GAME_PLAYER_TURN);
					playerIndex = PLAYER_XIAZHU;
					bottomStr = "点击玩家头像可查看玩家信息";
					
					// Offers the free 100-coin refill before the player can bid with an empty
					// purse.
					if (view.db.db_money <= 0) {
						showDialogOne("提示", "金币不足！系统将免费赠送您100金币！", DIALOG_JIUJI);
					}
				}
			}
		}
		
		// During dealing, each revealed player card is matched by one back on each AI row, so all
		// three rows grow together.
		if (!b_start) {
			for (int i=0; i<dealCardNum; i++) {
				Card card = (Card)playerCards.elementAt(i);
				int cid = card.getId() - 1;
				g.drawImage(img_cards[cid], x + i * CARD_WIDTH, cardUp[i] ? y2 : y, 36);
				
				g.drawImage(img_card_bg, x_l + i * CARD_WIDTH_OFF, y_l_r, 0);
				g.drawImage(img_card_bg, x_r + i * CARD_WIDTH_OFF, y_l_r, 0);
			}
		} else {
			// The player's own row and last play are hidden while the change screen is active.
			if (!b_change_2) {
				// A 20-card hand (17 plus the desk cards) is drawn from the left edge. Smaller
				// hands are re-centred with the same 100 px last-card formula as above.
				if (playerCards.size() == 20) {
					x = 0;
				} else {
					x = (SCREEN_WIDTH - CARD_WIDTH*(playerCards.size()-1) - 100) >> 1;
				}
				
				for (int i=0; i<playerCards.size(); i++) {
					Card card = (Card)playerCards.elementAt(i);
					int cid = card.getId() - 1;
					g.drawImage(img_cards[cid], x + i * CARD_WIDTH, cardUp[i] ? y2 : y, 36);
				}
				
				// The player's last play is centred above the hand in small cards, then nudged 19
				// px right.
				if (chupaiCards[0].size() > 0) {
					x = (SCREEN_WIDTH - CARD_WIDTH_OFF * (chupaiCards[0].size()-1) - CARD_WIDTH_SMALL)>>1;
					x += 19;
					int _y = y2 - CARD_HEIGHT - off + 32;
					for (int i=0; i<chupaiCards[0].size(); i++) {
						Card card = (Card)chupaiCards[0].elementAt(i);
						int cid = card.getId() - 1;
						g.drawImage(img_cards_small[cid], x + i * CARD_WIDTH_OFF, _y, 33);
					}
				}
			}
			// AI rows are drawn only when no change screen is showing, face-up when b_toushi is
			// set and as backs otherwise. Each right-row start is recomputed from the current hand
			// size so the row stays pinned to the right edge.
			if (!b_change_2 && !b_change) {
				x_r = SCREEN_WIDTH - CARD_WIDTH_OFF * (aiCards1.size()-1) - CARD_WIDTH_SMALL;
				for (int i=0; i<aiCards1.size(); i++) {
					if (b_toushi) {
						Card card = (Card)aiCards1.elementAt(i);
						int cid = card.getId() - 1;
						g.drawImage(img_cards_small[cid], x_r + i * CARD_WIDTH_OFF, y_l_r, 20);
					} else {
						g.drawImage(img_card_bg, x_r + i * CARD_WIDTH_OFF, y_l_r, 20);
					}
				}
				if (chupaiCards[1].size() > 0) {
					// Centres seat 1's play in the right half, outside a 141 px middle strip.
					x_r = (((SCREEN_WIDTH - 141)/2 - CARD_WIDTH_OFF * (chupaiCards[1].size()-1) - 39)>>1) + (SCREEN_WIDTH + 141)/2;
					int _y = y_l_r + CARD_HEIGHT_SMALL + off;
					for (int i=0; i<chupaiCards[1].size(); i++) {
						Card card = (Card)chupaiCards[1].elementAt(i);
						int cid = card.getId() - 1;
						g.drawImage(img_cards_small[cid], x_r + i * CARD_WIDTH_OFF, _y, 0);
					}
				}
				
				x_l = 0;
				for (int i=0; i<aiCards2.size(); i++) {
					if (b_toushi) {
						Card card = (Card)aiCards2.elementAt(i);
						int cid = card.getId() - 1;
						g.drawImage(img_cards_small[cid], x_l + i * CARD_WIDTH_OFF, y_l_r, 20);
					} else {
						g.drawImage(img_card_bg, x_l + i * CARD_WIDTH_OFF, y_l_r, 20);
					}
				}
				if (chupaiCards[2].size() > 0) {
					// Places seat 2's play in the left half, also outside the 141 px middle strip.
					x_l = ((SCREEN_WIDTH - 141)/2 - chupaiCards[2].size() * CARD_WIDTH_OFF - 39)>>1;
					int _y = y_l_r + CARD_HEIGHT_SMALL + off;
					for (int i=0; i<chupaiCards[2].size(); i++) {
						Card card = (Card)chupaiCards[2].elementAt(i);
						int cid = card.getId() - 1;
						g.drawImage(img_cards_small[cid], x_l + i * CARD_WIDTH_OFF, _y, 0);
					}
				}
			}
			
			// Change screen: both AI hands are shown face-up in the middle at y 180 and 260. A
			// card lifts 20 px when its aiCardUp flag is set. The change button is drawn at the
			// right, where the touch code tests SCREEN_WIDTH-140 to SCREEN_WIDTH, y 260 to 340.
			if (b_change) {
				x = (SCREEN_WIDTH - CARD_WIDTH_SMALL*aiCards1.size())>>1;
				x += 22;
				y = 180;
				y2 = y - 20;
				for (int i=0; i<aiCards1.size(); i++) {
					Card card = (Card)aiCards1.elementAt(i);
					int cid = card.getId() - 1;
					g.drawImage(img_cards_small[cid], x + i * CARD_WIDTH_SMALL, aiCardUp[0][i] ? y2 : y, 33);
				}
				x = (SCREEN_WIDTH - CARD_WIDTH_SMALL*aiCards2.size())>>1;
				x += 22;
				y = y + 80;
				y2 = y - 20;
				for (int i=0; i<aiCards2.size(); i++) {
					Card card = (Card)aiCards2.elementAt(i);
					int cid = card.getId() - 1;
					g.drawImage(img_cards_small[cid], x + i * CARD_WIDTH_SMALL, aiCardUp[1][i] ? y2 : y, 33);
				}
				
				g.drawImage(img_button_change, SCREEN_WIDTH - 10, 300, 10);
			}
		}
		
		// Shows the doubling banner for 1500 ms after the most recent bomb. checkBomb restarts the
		// timer.
		if (b_x2) {
			g.drawImage(img_x2, SCREEN_WIDTH>>1, SCREEN_HEIGHT/2 - img_x2.getHeight()/2, 3);
			if (System.currentTimeMillis() - bombTime > 1500) {
				b_x2 = false;
			}
		}
		
		// Four bars with 5 px gaps, centred; bar_x is the first bar's centre. With BAR_OFF_Y at 0,
		// bar_y equals the value the touch code derives from CARD_HEIGHT and 32, which keeps taps
		// aligned with the bars.
		int bar_off = 5;
		int bar_x = (SCREEN_WIDTH - img_bar.getWidth()*4 - bar_off*3)>>1;
		bar_x += img_bar.getWidth()/2;
		int bar_y = y2 - CARD_HEIGHT - off - img_bar.getHeight()/2 - BAR_OFF_Y;
		// Turn machine. gameIndex says whether the player or an AI is acting. playerIndex and
		// cpuIndex give the step, and playerIndex also records what the player last did. Each
		// branch acts only after WAIT_TIME (1200 ms) so bubbles and plays stay visible, then
		// restarts the timer.
		switch(gameIndex) {
		case GAME_PLAYER_TURN:
			switch(playerIndex) {
			// Bid buttons. img_bar_money gives one frame per bar, and activeItem highlights the
			// bar under the finger.
			case PLAYER_XIAZHU:
				for (int i=0; i<4; i++) {
					g.drawImage(i == activeItem ? img_bar_yellow : img_bar, bar_x + (img_bar.getWidth() + bar_off) * i, bar_y, 3);
					g.drawImage(img_bar_money[i], bar_x + (img_bar.getWidth() + bar_off) * i, bar_y, 3);
					xfont_20_white.drawString(g, bar_x + (img_bar.getWidth() + bar_off) * i, bar_y, Language.TEXT_SCORE[i], 1025);	// 占位图上没有字
				}
				drawBottomStr(g);
				break;
			// Action buttons, in the order the touch code handles them, 0 to 3.
			case PLAYER_CAOZUO:
				for (int i=0; i<4; i++) {
					g.drawImage(i == activeItem ? img_bar_yellow : img_bar, bar_x + (img_bar.getWidth() + bar_off) * i, bar_y, 3);
					g.drawImage(img_bar_text[i], bar_x + (img_bar.getWidth() + bar_off) * i, bar_y, 3);
					xfont_20_white.drawString(g, bar_x + (img_bar.getWidth() + bar_off) * i, bar_y, BAR_TEXT[i], 1025);		// 占位图上没有字
				}
				drawBottomStr(g);
				break;
			// The player has just played. If that ended the round, the end bubble replaces further
			// play. Otherwise seat 1 tries to beat the play; an empty result from Logic.getVectors
			// means it passes.
			case PLAYER_DISPLAY:
				if (gameOver()) {
					setGameIndex(GAME_PLAYER_TURN);
					playerIndex = PLAYER_BUBBLE;
					bubbleStr = "结束";
					break;
				}
				// A vector is played only after cutVectors removes it from the hand, and checkBomb
				// runs once per play to pick the sound and any doubling.
				if(System.currentTimeMillis() - waitTime > WAIT_TIME) {
					chupaiCards[1] = Logic.getVectors(chupaiCards[0], aiCards1);
					if (chupaiCards[1].size() > 0) {
						aiCards1 = Logic.cutVectors(chupaiCards[1], aiCards1);
						setGameIndex(GAME_CPU_TURN);
						cpuIndex = CPU_DISPLAY_1;
						checkBomb(chupaiCards[1]);
					} else {
						setGameIndex(GAME_CPU_TURN);
						cpuIndex = CPU_BUBBLE_1;
						bubbleStr = "不出牌";
						if (view.db.head_id[1] == 0) {
							man = true;
						} else {
							man = false;
						}
						playSound(SOUND_ID_BUYAO);
					}
					waitTime = System.currentTimeMillis();
				}
				break;
			// The player's bubble is showing. While b_gameover is set, nothing advances.
			case PLAYER_BUBBLE:
				drawBubble(g, 0, bar_y + img_bar.getHeight()/2 + 32 , 0);
				if (b_gameover) break;
				// Bidding: a call of 3 ends it at once, and the player takes the desk cards and
				// leads. Any lower call passes the bid to seat 1.
				if (!b_start) {
					if(System.currentTimeMillis() - waitTime > WAIT_TIME) {
						if (all_xiazhu[0] == 3) {
							playerIndex = PLAYER_CAOZUO;
							addDeskCard(playerCards);
							b_start = true;
							clearCardUpState();
						} else {
							bubbleLogic(aiCards1, 1);
							setGameIndex(GAME_CPU_TURN);
							cpuIndex = CPU_BUBBLE_1;
							waitTime = System.currentTimeMillis();
						}
					}
				} else {
					// The player passed during play. If seat 2 holds the latest play, seat 1
					// answers it unless the player is the seat getDizhuId returns. In that case
					// the table is cleared and seat 2 leads anew.
					if(System.currentTimeMillis() - waitTime > WAIT_TIME) {
						int dizhu = getDizhuId();
						// No default case is needed: b_start is true here, and at that point
						// getDizhuId cannot return -1.
						if (chupaiCards[2].size() > 0) {
							switch(dizhu) {
							case 0:
								clearChupaiCard();
								setGameIndex(GAME_CPU_TURN);
								cpuIndex = CPU_DISPLAY_2;
								chupaiCards[2] = Logic.getNewVectors(aiCards2, 0);
								aiCards2 = Logic.cutVectors(chupaiCards[2], aiCards2);
								checkBomb(chupaiCards[2]);
								break;
							case 1:
							case 2:
								chupaiCards[1] = Logic.getVectors(chupaiCards[2], aiCards1);
								if (chupaiCards[1].size() > 0) {
									setGameIndex(GAME_CPU_TURN);
									cpuIndex = CPU_DISPLAY_1;
									aiCards1 = Logic.cutVectors(chupaiCards[1], aiCards1);
									checkBomb(chupaiCards[1]);
								} else {
									setGameIndex(GAME_CPU_TURN);
									cpuIndex = CPU_BUBBLE_1;
									bubbleStr = "不出牌";
									clearChupaiCard();
									if (view.db.head_id[1] == 0) {
										man = true;
									} else {
										man = false;
									}
									playSound(SOUND_ID_BUYAO);
								}
								break;
							}
						} else {
							// Seat 2 has nothing on the table, so seat 1 leads a fresh play on a
							// cleared table with Logic.getNewVectors.
							clearChupaiCard();
							setGameIndex(GAME_CPU_TURN);
							cpuIndex = CPU_DISPLAY_1;
							chupaiCards[1] = Logic.getNewVectors(aiCards1, 0);
							aiCards1 = Logic.cutVectors(chupaiCards[1], aiCards1);
							checkBomb(chupaiCards[1]);
						}
						waitTime = System.currentTimeMillis();
					}
				}
				break;
			// Change mode only shows its instruction. The actual swap is triggered from the touch
			// code.
			case PLAYER_CHANGE:
				drawBottomStr(g);
				break;
			}
			break;
		// AI steps. In the bubble cases the nested switch on playerIndex tells whether the bubble
		// belongs to bidding or play and what the player did before it.
		case GAME_CPU_TURN:
			switch(cpuIndex) {
			// Seat 1's bubble. Under PLAYER_BUBBLE with no start yet, seat 1 either takes the desk
			// on a call of 3 and leads, or passes the bid to seat 2. After the start, a pass from
			// seat 1 clears the table and seat 2 leads.
			case CPU_BUBBLE_1:
				drawBubble(g, SCREEN_WIDTH*3/4, y_l_r + 60, 1);
				if (b_gameover) break;
				switch(playerIndex) {
				case PLAYER_BUBBLE:
					if (!b_start) {
						if(System.currentTimeMillis() - waitTime > WAIT_TIME) {
							if (all_xiazhu[1] == 3) {
								cpuIndex = CPU_DISPLAY_1;
								addDeskCard(aiCards1);
								b_start = true;
								chupaiCards[1] = Logic.getNewVectors(aiCards1, 0);
								aiCards1 = Logic.cutVectors(chupaiCards[1], aiCards1);
								checkBomb(chupaiCards[1]);
							} else {
								bubbleLogic(aiCards2, 2);
								setGameIndex(GAME_CPU_TURN);
								cpuIndex = CPU_BUBBLE_2;
								waitTime = System.currentTimeMillis();
							}
							waitTime = System.currentTimeMillis();
						}
					} else {
						if(System.currentTimeMillis() - waitTime > WAIT_TIME) {
							clearChupaiCard();
							setGameIndex(GAME_CPU_TURN);
							cpuIndex = CPU_DISPLAY_2;
							chupaiCards[2] = Logic.getNewVectors(aiCards2, 0);
							aiCards2 = Logic.cutVectors(chupaiCards[2], aiCards2);
							checkBomb(chupaiCards[2]);
						}
					}
					break;
				// The player played and seat 1 passed, so seat 2 must answer the player's play,
				// chupaiCards[0].
				case PLAYER_DISPLAY:
					if(System.currentTimeMillis() - waitTime > WAIT_TIME) {
						chupaiCards[2] = Logic.getVectors(chupaiCards[0], aiCards2);
						if (chupaiCards[2].size() > 0) {
							aiCards2 = Logic.cutVectors(chupaiCards[2], aiCards2);
							setGameIndex(GAME_CPU_TURN);
							cpuIndex = CPU_DISPLAY_2;
							checkBomb(chupaiCards[2]);
						} else {
							setGameIndex(GAME_CPU_TURN);
							cpuIndex = CPU_BUBBLE_2;
							bubbleStr = "不出牌";
							if (view.db.head_id[2] == 0) {
								man = true;
							} else {
								man = false;
							}
							playSound(SOUND_ID_BUYAO);
						}
						waitTime = System.currentTimeMillis();
					}
					break;
				}
				break;
			// Seat 2's bubble. It is the last bid, so if nobody called 3 the winner is settled
			// here.
			case CPU_BUBBLE_2:
				//左上角AI
				drawBubble(g, SCREEN_WIDTH>>2, y_l_r + 60, 2);
				if (b_gameover) break;
				switch(playerIndex) {
				case PLAYER_BUBBLE:
					// A call of 3 from seat 2 takes the desk and leads at once.
					if (!b_start) {
						if(System.currentTimeMillis() - waitTime > WAIT_TIME) {
							if (all_xiazhu[2] == 3) {
								cpuIndex = CPU_DISPLAY_2;
								addDeskCard(aiCards2);
								b_start = true;
								chupaiCards[2] = Logic.getNewVectors(aiCards2, 0);
								aiCards2 = Logic.cutVectors(chupaiCards[2], aiCards2);
								checkBomb(chupaiCards[2]);
							} else {
								// The highest caller takes the desk. Seat 0 gets the action bar;
								// seats 1 and 2 lead straight away.
								int dizhu = getDizhuId();
								switch (dizhu) {
								case 0:
									setGameIndex(GAME_PLAYER_TURN);
									playerIndex = PLAYER_CAOZUO;
									addDeskCard(playerCards);
									clearCardUpState();
									break;
								case 1:
									setGameIndex(GAME_CPU_TURN);
									cpuIndex = CPU_DISPLAY_1;
									addDeskCard(aiCards1);
									chupaiCards[1] = Logic.getNewVectors(aiCards1, 0);
									aiCards1 = Logic.cutVectors(chupaiCards[1], aiCards1);
									checkBomb(chupaiCards[1]);
									break;
								case 2:
									setGameIndex(GAME_CPU_TURN);
									cpuIndex = CPU_DISPLAY_2;
									addDeskCard(aiCards2);
									chupaiCards[2] = Logic.getNewVectors(aiCards2, 0);
									aiCards2 = Logic.cutVectors(chupaiCards[2], aiCards2);
									checkBomb(chupaiCards[2]);
									break;
								// All three called 0: redeal through initGameData and return so
								// b_start stays false.
								default:
									initGameData();
									return;
								}
								b_start = true;
							}
						}
					} else {
						// Seat 2 passed during play, so the turn returns to the player with the
						// player's old play cleared.
						if(System.currentTimeMillis() - waitTime > WAIT_TIME) {
							setGameIndex(GAME_PLAYER_TURN);
							playerIndex = PLAYER_CAOZUO;
							chupaiCards[0] = new Vector();
						}
					}
					break;
				// Same hand-back after seat 2 passed in answer to the player's own play.
				case PLAYER_DISPLAY:
					if(System.currentTimeMillis() - waitTime > WAIT_TIME) {
						setGameIndex(GAME_PLAYER_TURN);
						playerIndex = PLAYER_CAOZUO;
						chupaiCards[0] = new Vector();
					}
					break;
				}
				break;
			// Seat 1 has just played. The round-end check comes first; then seat 2 answers seat
			// 1's play or passes.
			case CPU_DISPLAY_1:
				if (gameOver()) {
					setGameIndex(GAME_CPU_TURN);
					cpuIndex = CPU_BUBBLE_1;
					bubbleStr = "结束";
					break;
				}
				if(System.currentTimeMillis() - waitTime > WAIT_TIME) {
					chupaiCards[2] = Logic.getVectors(chupaiCards[1], aiCards2);
					if (chupaiCards[2].size() > 0) {
						aiCards2 = Logic.cutVectors(chupaiCards[2], aiCards2);
						setGameIndex(GAME_CPU_TURN);
						cpuIndex = CPU_DISPLAY_2;
						checkBomb(chupaiCards[2]);
					} else {
						setGameIndex(GAME_CPU_TURN);
						cpuIndex = CPU_BUBBLE_2;
						bubbleStr = "不出牌";
						if (view.db.head_id[2] == 0) {
							man = true;
						} else {
							man = false;
						}
						playSound(SOUND_ID_BUYAO);
					}
					waitTime = System.currentTimeMillis();
				}
				break;
			// Seat 2 has just played. After the wait the player answers; the touch code compares
			// against chupaiCards[2] before chupaiCards[1].
			case CPU_DISPLAY_2:
				if (gameOver()) {
					setGameIndex(GAME_CPU_TURN);
					cpuIndex = CPU_BUBBLE_2;
					bubbleStr = "结束";
					break;
				}
				if(System.currentTimeMillis() - waitTime > WAIT_TIME) {
					setGameIndex(GAME_PLAYER_TURN);
					playerIndex = PLAYER_CAOZUO;
					chupaiCards[0] = new Vector();
				}
				break;
			}
			break;
		}
	}
	
	/**
	 * Clearing bottomStr on every phase change keeps a hint from one phase out of the next.
	 * Callers that want a new hint set it after this call.
	 */
	public void setGameIndex(int id) {
		bottomStr = "";
		gameIndex = id;
	}
	
	/**
	 * Loads the in-game images the first time only. The resource loader calls it, so they are
	 * ready before the main menu shows.
	 */
	public void initGameRes() {
		if (img_difen == null)
			img_difen = Image.createImage("difen");
		if (img_bg_head == null)
			img_bg_head = Image.createImage("bg_head");
		if (img_beishu == null)
			img_beishu = Image.createImage("beishu");
		if (img_x2 == null)
			img_x2 = Image.createImage("x2");
		if (img_button_sound == null) {
			img_button_sound = new Image[2];
			img_button_sound[0] = Image.createImage("button_sound");
			img_button_sound[1] = Image.createImage("button_sound_0");
		}
		if (img_head_kuang == null)
			img_head_kuang = Image.createImage("icon_buy");
		if (img_button_menu == null)
			img_button_menu = Image.createImage("button_menu");
		
		// "bar_text" and "bar_money" are each split into four equal horizontal strips, one per bar
		// button, in the order of the bar index.
		if (img_bar_text == null) {
			img_bar_text = new Image[4];
			Image temp = Image.createImage("bar_text");
			int w = temp.getWidth();
			int h = temp.getHeight()/4;
			for (int i=0; i<img_bar_text.length; i++) {
				img_bar_text[i] = Image.createImage(temp, 0, i*h, w, h);
			}
		}
		if (img_bar_money == null) {
			img_bar_money = new Image[4];
			Image temp = Image.createImage("bar_money");
			int w = temp.getWidth();
			int h = temp.getHeight()/4;
			for (int i=0; i<img_bar_money.length; i++) {
				img_bar_money[i] = Image.createImage(temp, 0, i*h, w, h);
			}
		}
		if (img_head == null)
			img_head = Image.createImage("head");
		if (img_bar == null)
			img_bar = Image.createImage("bar");
		if (img_bar_yellow == null)
			img_bar_yellow = Image.createImage("bar0");
		if (img_head_dizhu == null)
			img_head_dizhu = Image.createImage("head_dizhu");
		if (img_head_farmer == null)
			img_head_farmer = Image.createImage("head_farmer");
		if (img_button_change == null)
			img_button_change = Image.createImage("button_change");
		
		if (img_bar_toushi == null)
			img_bar_toushi = Image.createImage("icon_toushi");
		if (img_bar_toushi_0 == null)
			img_bar_toushi_0 = Image.createImage("icon_toushi_0");
		if (img_bar_change == null)
			img_bar_change = Image.createImage("icon_huanpai");
		if (img_bar_change_0 == null)
			img_bar_change_0 = Image.createImage("icon_huanpai_0");
	}
	
	/**
	 * Gives seats 1 and 2 random heads from 0 to 4, redrawing until each differs from the player's
	 * head and from each other. With five values and at most two taken, a free value always
	 * exists.
	 */
	public void randomAI() {
		do {
			int head = getRandom(0, 4);
			view.db.head_id[1] = head;
		} while(view.db.head_id[0] == view.db.head_id[1]);
		do {
			int head = getRandom(0, 4);
			view.db.head_id[2] = head;
		} while(view.db.head_id[2] == view.db.head_id[1] || view.db.head_id[2] == view.db.head_id[0]);
	}
	
	/**
	 * Resets one round and deals. cardUp is rebuilt after dealCards because it must match the new
	 * hand's size. gameIndex starts at GAME_FAPAI so drawDisplayCard only animates dealing until
	 * it opens the bidding.
	 */
	public void initGameData() {
		info_count = 0;
		info_time = System.currentTimeMillis();
		b_in_game = true;
		multiply = 1;
		all_xiazhu = new int[3];
		dealCards();
		dealCardTime = System.currentTimeMillis();
		b_start = false;
		b_toushi = false;
		
		b_has_changed = false;
		b_x2 = false;
		dealCardNum = 0;
		clearCardUpState();
		// bottomStr is not reset here. drawDisplayCard sets the bidding hint once the deal
		// finishes.
		gameIndex = GAME_FAPAI;
		playerIndex = PLAYER_XIAZHU;
		cpuIndex = CPU_BUBBLE_1;
		levelState = 0;
		b_gameover = false;
		b_win = false;
		b_shop = false;
		playSound(SOUND_ID_DEAL_CARD);
	}
	
	/**
	 * Paints the table: background, desk cards, heads with side badges, hands through
	 * drawDisplayCard, toolbar and score, then the info or shop overlay last so it covers
	 * everything. img_bg comes from an earlier screen's drawBg.
	 */
	public void drawGame(Graphics g) {
		g.drawRegion(img_bg, 0, 0, img_bg.getWidth(), img_bg.getHeight(), 
				Graphics.TRANS_MIRROR, 0, 0, 0);
		g.drawImage(img_bg, SCREEN_WIDTH, 0, 24);
		int centerX = SCREEN_WIDTH >> 1;
		int off = 5;
		
		g.drawImage(img_bg_head, SCREEN_WIDTH>>1, 0, 17);
		// Three desk cards centred at offsets -1, 0 and +1 card widths. Before b_start they show
		// backs, afterwards their faces.
		for (int i=0; i<deskCards.size(); i++) {
			if (!b_start) {
				g.drawImage(img_card_bg, (i-1) * img_card_bg.getWidth() + centerX, 29, 3);
			} else {
				Card card = (Card)deskCards.elementAt(i);
				int cid = card.getId() - 1;
				g.drawImage(img_cards_small[cid],  (i-1) * img_card_bg.getWidth() + centerX, 29, 3);
			}
		}
			
		// Head frames at the top corners and the player's at bottom-left. The player's frame and
		// the room text are hidden on the change screen.
		int hkw = img_head_kuang.getWidth();
		int hkh = img_head_kuang.getHeight();
		g.drawImage(img_head_kuang, off, off, 0);
		g.drawImage(img_heads[1], off + hkw/2, off+hkh/2, 3);
		g.drawImage(img_head_kuang, SCREEN_WIDTH-off, off, 24);
		g.drawImage(img_heads[2], SCREEN_WIDTH-off-hkw/2, off+hkh/2, 3);
		if (!b_change) {
		g.drawImage(img_heads[0], off + hkw/2, SCREEN_HEIGHT-off*2-CARD_HEIGHT-32- hkh/2 - BAR_OFF_Y, 3);
		xfont_20_yellow.drawString(g, off*2, SCREEN_HEIGHT-off*2-CARD_HEIGHT-32 - hkh- BAR_OFF_Y- off*2, roomMulti + "倍房", 4098);
		// The extra frame at bottom-right appears while db_jiuji_num is 0 or less. The touch code
		// opens the shop when it is tapped.
		if (view.db.db_jiuji_num <= 0) 
			g.drawImage(img_head_kuang, SCREEN_WIDTH-(off + hkw/2), SCREEN_HEIGHT-off*2-CARD_HEIGHT-32- hkh/2 - BAR_OFF_Y, 3);
		}
		
		// Badges: seat 1's on the right at x 730, seat 2's on the left at x 70, the player's at
		// bottom-left (y 305). Each shows the dizhu art when getDizhuId returns its seat.
		if (b_start) {
			int id = getDizhuId();
			g.drawImage(id == 1 ? img_head_dizhu : img_head_farmer, 730, 80, 33);
			g.drawImage(id == 2 ? img_head_dizhu : img_head_farmer, 70, 80, 33);
			g.drawImage(id == 0 ? img_head_dizhu : img_head_farmer, 70, 305, 33);
		}
		
		drawDisplayCard(g);
		
		int bar_x = 0;
		int bar_y = 0;

		// The toushi icon is live only on the player's action step and only until it is used. The
		// change icon sits two toushi-widths to the right, which is the same spacing the touch
		// code tests.
		if (b_start) {
			if (playerIndex == PLAYER_CAOZUO) {
				bar_x = 170;
				bar_y = 31;
				if (b_toushi) {
					g.drawImage(img_bar_toushi_0, bar_x, bar_y, 3);
				} else {
					g.drawImage(img_bar_toushi, bar_x, bar_y, 3);
				}
				
				g.drawImage(img_bar_change, (img_bar_toushi.getWidth() * 2) + bar_x, bar_y, 3);
			} else {
				bar_x = 170;
				bar_y = 31;
				g.drawImage(img_bar_toushi_0, bar_x, bar_y, 3);
				g.drawImage(img_bar_change_0, (img_bar_toushi.getWidth() * 2) + bar_x, bar_y, 3);
			}
			
			// The base call from getScore and the running bomb multiplier are drawn right after
			// their label images.
			g.drawImage(img_difen, 310, 77 + 3, 6);
			xfont_28_yellow.drawString(g, 310 + img_difen.getWidth(), 77, getScore() + "", 1026);
			g.drawImage(img_beishu, 420, 77 + 3, 6);
			xfont_28_yellow.drawString(g, 420 + img_beishu.getWidth(), 77, multiply + "", 1026);
		} else {
			bar_x = 170;
			bar_y = 31;
			g.drawImage(img_bar_toushi_0, bar_x, bar_y, 3);
			g.drawImage(img_bar_change_0, (img_bar_toushi.getWidth() * 2) + bar_x, bar_y, 3);
		}
		
		if (!b_change) {
		bar_x = SCREEN_WIDTH - 170;
		bar_y = 31;
		g.drawImage(img_button_menu, bar_x, bar_y, 3);
		g.drawImage(img_button_sound[0], bar_x - (img_bar_toushi.getWidth() * 2), bar_y, 3);
		if (!soundOn) {
			g.drawImage(img_button_sound[1], bar_x - (img_bar_toushi.getWidth() * 2), bar_y, 3);
		}
		}
		
		// The info panel is drawn before the shop, so the shop covers it if both are set.
		if (b_info) {
			drawInfo(g, 0);
		}
		if (b_shop) {
			drawMenuString(g, SHOP_TEXT, null);
		}
	}
	
	/**
	 * Sets colour and font on g before drawing, and those settings stay on g for later calls.
	 */
	public void drawString(Graphics g, Font font, int color, String str, int x, int y, int anchor) {
		g.setColor(color);
		g.setFont(font);
		g.drawString(str, x, y, anchor);
	}
	
	/**
	 * Draws the long help text clipped to a band from y 101 with 30 px side margins.
	 */
	public void drawHelp(Graphics g) {
		drawBg(g);
		
		int off = 30;
		// Clipping hides whatever text runs past the band's edges.
		g.setClip(off, 101, SCREEN_WIDTH - off*2, SCREEN_HEIGHT);
		xfont_24_white.drawString(g, 0, 0, "\u6e38\u620f\u4ecb\u7ecd\uff1a\n\u6597\u5730\u4e3b\u662f\u4e2d\u56fd\u6700\u53d7\u6b22\u8fce\u7684\u6251\u514b\u6e38\u620f\u4e4b\u4e00\uff0c\u73a9\u6cd5\u7b80\u5355\uff0c\u5bcc\u6709\u5f88\u5f3a\u7684\u5bf9\u6297\u6027\u548c\u914d\u5408\u6027\u3002\u8be5\u6e38\u620f\u7531\u4e09\u4e2a\u4eba\u73a9\uff0c\u7528\u4e00\u526f\u724c\u5171 54 \u5f20\u724c\u3002 \u5730\u4e3b\u4e3a\u4e00\u65b9\uff0c\u5176\u4f59\u4e24\u5bb6\u519c\u6c11\u4e3a\u53e6\u4e00\u65b9\uff0c\u53cc\u65b9\u5bf9\u6218\uff0c\u5148\u51fa\u5b8c\u724c\u7684\u4eba\u6240\u4ee3\u8868\u7684\u4e00\u65b9\u83b7\u80dc\u3002\n\n\u6e38\u620f\u89c4\u5219\uff1a\n\u3010\u53d1\u724c\u3011\n\u4e00\u526f\u724c 54 \u5f20\uff0c\u4e00\u4eba 17 \u5f20\uff0c\u7559 3 \u5f20\u505a\u5e95\u724c\uff0c\u5728\u786e\u5b9a\u5730\u4e3b\u4e4b\u524d\u73a9\u5bb6\u4e0d\u80fd\u770b\u5e95\u724c\uff0c\u786e\u5b9a\u5730\u4e3b\u540e\uff0c\u5e95\u724c\u5f52\u5730\u4e3b\u3002\n\u3010\u53eb\u724c\u3011\n\u6e38\u620f\u91c7\u7528\u53eb\u5206\u5236\uff0c\u6bcf\u5c40\u7531\u73a9\u5bb6\u5148\u53eb\u5206\uff0c\u53eb\u5206\u6700\u9ad8\u8005\u4e3a\u5730\u4e3b\u3002\n\u3010\u51fa\u724c\u3011\n\u5730\u4e3b\u9996\u5148\u51fa\u724c\uff0c\u7136\u540e\u6309\u9006\u65f6\u9488\u987a\u5e8f\u4f9d\u6b21\u51fa\u724c\uff0c\u67d0\u4e00\u73a9\u5bb6\u51fa\u5b8c\u724c\u65f6\u7ed3\u675f\u672c\u5c40\u3002\n\u3010\u724c\u578b\u3011\n\u706b \u7bad\uff1a\u5373\u53cc\u738b\uff08\u5927\u738b\u548c\u5c0f\u738b\uff09\uff0c\u6700\u5927\u7684\u724c\u3002\n\u70b8 \u5f39\uff1a\u56db\u5f20\u540c\u6570\u503c\u724c\uff08\u5982\u56db\u4e2a 7 \uff09\u3002\n\u5355 \u724c\uff1a\u5355\u4e2a\u724c\uff08\u5982\u7ea2\u6843 5 \uff09\u3002\n\u5bf9 \u724c\uff1a\u6570\u503c\u76f8\u540c\u7684\u4e24\u5f20\u724c\uff08\u5982\u6885\u82b1 4+ \u65b9\u5757 4 \uff09\u3002\n\u4e09\u5f20\u724c\uff1a\u6570\u503c\u76f8\u540c\u7684\u4e09\u5f20\u724c\uff08\u5982\u4e09\u4e2a J \uff09\u3002\n\u4e09\u5e26\u4e00\uff1a\u6570\u503c\u76f8\u540c\u7684\u4e09\u5f20\u724c + \u4e00\u5f20\u5355\u724c\u6216\u4e00\u5bf9\u724c\u3002\u4f8b\u5982\uff1a 333+6 \u6216 444+99\n\u5355 \u987a\uff1a\u4e94\u5f20\u6216\u66f4\u591a\u7684\u8fde\u7eed\u5355\u724c\uff08\u5982\uff1a 45678 \u6216 78910JQK \uff09\u3002\u4e0d\u5305\u62ec 2 \u70b9\u548c\u53cc\u738b\u3002\n\u53cc \u987a\uff1a\u4e09\u5bf9\u6216\u66f4\u591a\u7684\u8fde\u7eed\u5bf9\u724c\uff08\u5982\uff1a 334455 \u30017788991010JJ \uff09\u3002\u4e0d\u5305\u62ec 2 \u70b9\u548c\u53cc\u738b\u3002\n\u4e09 \u987a\uff1a\u4e8c\u4e2a\u6216\u66f4\u591a\u7684\u8fde\u7eed\u4e09\u5f20\u724c\uff08\u5982\uff1a 333444 \u3001 555666777888 \uff09\u3002\u4e0d\u5305\u62ec 2 \u70b9\u548c\u53cc\u738b\u3002\n\u98de\u673a\u5e26\u7fc5\u8180\uff1a\u4e09\u987a\uff0b\u540c\u6570\u91cf\u7684\u5355\u724c\uff08\u6216\u540c\u6570\u91cf\u7684\u5bf9\u724c\uff09\u3002\n\u56db\u5e26\u4e8c\uff1a\u56db\u5f20\u724c\uff0b\u4e24\u624b\u724c\u3002\uff08\u6ce8\u610f\uff1a\u56db\u5e26\u4e8c\u4e0d\u662f\u70b8\u5f39\uff09\u3002\n\n\u6e38\u620f\u7ed3\u7b97\uff1a\n\u6bcf\u5c40\u7ed3\u675f\u4ee5\u540e\uff0c\u8d62\u4e86\u53ef\u83b7\u5f97\u3010\u5e95\u5206*\u500d\u6570\u3011\u7684\u79ef\u5206\u4ee5\u53ca\u3010\u79ef\u5206*\u623f\u95f4\u500d\u6570\u3011\u7684\u91d1\u5e01\u5956\u52b1\uff0c\u8f93\u4e86\u5219\u6263\u9664\u76f8\u5e94\u79ef\u5206\u548c\u91d1\u5e01\uff08\u5730\u4e3b\u5956\u52b1\u548c\u60e9\u7f5a\u5747\u7ffb\u500d\uff09\uff0c\u5982\u679c\u79ef\u5206\u8fbe\u5230\u5347\u7ea7\u548c\u964d\u7ea7\u7684\u6807\u51c6\uff0c\u5219\u73a9\u5bb6\u7ea7\u522b\u4e0a\u5347\u6216\u4e0b\u964d\u3002\u7ea7\u522b\u8d8a\u9ad8\uff0c\u7535\u8111\u8d8a\u667a\u80fd\u3002\n\n\u64cd\u4f5c\u8bf4\u660e\uff1a\n\u73a9\u5bb6\u53ef\u6839\u636e\u81ea\u8eab\u724c\u9762\u9009\u62e9\u76f8\u5e94\u64cd\u4f5c\uff0c\u4e5f\u53ef\u4ee5\u4f7f\u7528\u900f\u89c6\u548c\u6362\u724c\u9053\u5177\u3002", 2050);
		// Restores the full-screen clip so the button and later frames are not cut off.
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);	
		
		drawButton(g, null, img_button_back);
	}
	
	/**
	 * Loads both corner buttons lazily. Touch code on several screens measures its hit boxes from
	 * img_button_next, so a screen must draw this at least once before taps there can work.
	 */
	public void drawButton(Graphics g, Image left, Image right) {
		if (img_button_next == null) 
			img_button_next = Image.createImage("button_next");
		if (img_button_back == null)
			img_button_back = Image.createImage("button_back");
		
		if (left != null)
			g.drawImage(left, 0, SCREEN_HEIGHT - 2, 36);
		if (right != null)
			g.drawImage(right, SCREEN_WIDTH, SCREEN_HEIGHT - 2, 40);
	}
	
	/**
	 * Rebuilds cardUp at the current hand size. It must follow any change to playerCards, such as
	 * a play, desk cards or a swap, because drawDisplayCard reads cardUp[i] for every card.
	 */
	public void clearCardUpState() {
		cardUp = new boolean[playerCards.size()];
		for (int i=0; i<cardUp.length; i++) {
			cardUp[i] = false;
		}
	}
	
	/**
	 * Called once per play. A bomb doubles multiply (two bombs give 4) and restarts the 1500 ms
	 * banner. Any other play just plays the card sound.
	 */
	public void checkBomb(Vector v) {
		if (Logic.checkBomb(v)) {	
			b_x2 = true;
			multiply *= 2;
			bombTime = System.currentTimeMillis();
			playSound(SOUND_ID_BOMB);
		} else {
			playSound(SOUND_ID_OUT_CARD);
		}
	}
	
	/**
	 * Gives every seat an empty last play, so the next play is a fresh lead rather than an answer.
	 */
	public void clearChupaiCard() {
		for (int i=0; i<chupaiCards.length; i++)
			chupaiCards[i] = new Vector();
	}

	/**
	 * Paints the room picker: a 2 by 4 grid from HOUSE_MULTI with a lock over rooms the purse
	 * cannot afford, plus a footer with head, coin icon and balance. menuTouchLogic recomputes the
	 * same grid to hit-test it.
	 */
	public void drawSelectHouse(Graphics g) {
		if (img_lock == null)
		img_lock = Image.createImage("lock");
		if (img_house == null)
			img_house = Image.createImage("house");
		if (img_moneys == null)
			img_moneys = Image.createImage("moneys");
		
		drawBg(g);
		
		int hw = img_house.getWidth();
		int hh = img_house.getHeight();
		// Four houses and five equal gaps fill the width. Example with width 800 and house width
		// 150: gap 50, centres at 125, 325, 525 and 725.
		int x_off = (SCREEN_WIDTH - hw*4)/5;
		int y_off = 70;
		int x = x_off + hw/2;
		int y = hh - 20;
		int tx, ty;
		for (int i=0; i<HOUSE_MULTI.length; i++) {
			for (int j=0; j<HOUSE_MULTI[i].length; j++) {
				tx = x + (x_off + hw)*j;
				ty = y + (y_off + hh)*i;
				g.drawImage(img_house, tx, ty, 3);
				// Locked when the balance is below the room's MONEY_MULTI entry. The touch code
				// uses the same test to refuse entry.
				if (view.db.db_money < MONEY_MULTI[i][j]) {
					g.drawImage(img_lock, tx, ty, 3);
				}
				ty += hh/2 + 5;
				xfont_20_yellow.drawString(g, tx, ty, HOUSE_MULTI[i][j] + "倍房~" + "金币" + ">=" + MONEY_MULTI[i][j], 2049);
			}
		}
		
		// The footer is laid out left to right, each piece starting where the previous one's width
		// ends.
		x = 0;
		g.drawImage(img_heads[0], x, SCREEN_HEIGHT, 36);
		x += img_heads[0].getWidth();
		g.drawImage(img_moneys, x, SCREEN_HEIGHT, 36);
		x += img_moneys.getWidth();
		xfont_20_white.drawString(g, 0+x, SCREEN_HEIGHT-2, view.db.db_money + "", 4098);
		
		drawButton(g, null, img_button_back);
	}
	
	/**
	 * Lays out five heads in a centred row 70 px apart. The MENU_SELECT_HEAD touch code uses the
	 * same numbers.
	 */
	public void drawSelectHead(Graphics g) {
		drawBg(g);
		
		int hw = img_heads[0].getWidth();
		int w_off = 70;
		int num = 5;
		int hx = (SCREEN_WIDTH - hw*num - w_off*(num-1))/2 +hw/2;
		int hy = 250;
		for (int i=0; i<num; i++) {
			g.drawImage(img_heads[i], hx + (w_off+hw)*i, hy, 3);
		}
	}
	
	/**
	 * Lazily loads the shared background. drawGame uses img_bg without loading it, so this must
	 * have run on an earlier screen.
	 */
	public void drawBg(Graphics g) {
		if (img_bg == null)
			img_bg = Image.createImage("bg");
		g.drawImage(img_bg, 0, 0, 0);
	}
	
	/**
	 * Holds the most recent dialog; showDialog and showDialogOne both overwrite it.
	 */
	private AlertDialog dialog = null;
	/**
	 * Android views must be touched on the UI thread, so the dialog is built in a Runnable posted
	 * through the activity. The id chooses what the positive button does; the negative button only
	 * cancels.
	 */
	public void showDialog(final String title, final String positive, final String negative, final String message, final int id) {
		((GameActivity)view.context).runOnUiThread(new Runnable(){

			@Override
			public void run() {
				dialog = new AlertDialog.Builder(view.getContext())
						.setPositiveButton(positive, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Each case runs on the UI thread and changes the same game fields
								// the drawing loop reads.
								switch(id) {
								case DIALOG_EXIT:
									exitSystem();
									break;
								case DIALOG_CLEAR:
									view.db.clearRecord();
									break;
								case DIALOG_RESTART:
									setMenuIndex(MENU_GAME);
									break;
								case DIALOG_RETURN_MAIN_MENU:
									b_in_game = false;
									setMenuIndex(MENU_MAIN_MENU);
									break;
								// With uses left, one is spent and saved and the AI hands are
								// shown face-up. With none left, the shop overlay opens instead.
								case DIALOG_TOUSHI:
									if (view.db.db_toushi_num > 0) {
										b_toushi = true;
										view.db.db_toushi_num --;
										view.db.saveRecord();
									} else {
										b_shop = true;
									}
									break;
								// Spending a use enters change mode. playerId and changeId at -1
								// mean "nothing chosen yet", which the change button checks before
								// swapping.
								case DIALOG_CHANGE:
									if (view.db.db_change_num > 0) {
										playerId = -1;
										changeId = -1;
										view.db.db_change_num --;
										view.db.saveRecord();
										clearCardUpState();
										b_change = true;
										playerIndex = PLAYER_CHANGE;
										bottomStr = "请选择您要换出和换入的牌，确认后点击换牌按钮";
										b_has_changed = true;
										// One selection flag per AI card, sized to the hands at
										// this moment. The change screen reads them by index.
										aiCardUp[0] = new boolean[aiCards1.size()];
										aiCardUp[1] = new boolean[aiCards2.size()];
									} else {
										b_shop = true;
									}
									break;
								// Converts 100 activity coins into 100 game coins and saves.
								case DIALOG_DUIHUAN:
									((GameActivity)view.context).spendCoins(100);
									view.wapCoin -= 100;
									view.db.db_money += 100;
									view.db.saveRecord();
									break;
								// Chains a second confirmation; only its positive button
								// (DIALOG_CLEAR) clears the record.
								case DIALOG_NOT_ENOUGH:
									showDialog("领取救济金", "确定", "取消", "您的当前级别将被清除，确认领取100救济金？", DIALOG_CLEAR);
									break;
								// Adds 15 uses or 5000 coins, then spends the activity coins
								// through spendCoins and saves.
								case DIALOG_BUY_TOUSHI:
									view.db.db_toushi_num+=15;
									view.wapCoin -= 50;
									spendCoins(50);
									view.db.saveRecord();
									break;
								case DIALOG_BUY_CHANGE:
									view.db.db_change_num+=15;
									view.wapCoin -= 50;
									spendCoins(50);
									view.db.saveRecord();
									break;
								case DIALOG_BUY_MONEY:
									view.db.db_money += 5000;
									view.wapCoin -= 100;
									spendCoins(100);
									view.db.saveRecord();
									break;
								// Refreshes the coin balance first. Only when the local count is
								// at least 200 does it spend 200 and set db_use_num to 100.
								case DIALOG_JIHUO:
									((GameActivity)view.context).getCoins();
									if (view.wapCoin >= 200) {
										((GameActivity)view.context).spendCoins(200);
										view.wapCoin -= 200;
										view.db.db_use_num = 100;
										view.db.saveRecord();
									}
									break;
								// Opens the AppConnect offers list.
								case DIALOG_JIFEN_NOT_ENOUGH:
									showOffers();
									break;
								}
							}
						})
						.setNegativeButton(negative, new DialogInterface.OnClickListener() {
							// The negative button only closes the dialog.
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.cancel();
							}
						})
						.create();
				dialog.setIcon(R.drawable.icon);
				dialog.setTitle(title);
				dialog.setMessage(message);
				dialog.show();
			}
		});
	}
	
	/**
	 * Single-button variant. The id selects the positive action, and ids without a case, such as
	 * the help screen's -1, just show the text.
	 */
	public void showDialogOne(final String title, final String message, final int id) {
		((GameActivity)view.context).runOnUiThread(new Runnable(){

			@Override
			public void run() {
				dialog = new AlertDialog.Builder(view.getContext())
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// The refill sets the balance to exactly 100 rather than adding to
								// it.
								switch(id) {
								case DIALOG_JIUJI:
									view.db.db_money = 100;
									view.db.saveRecord();
									dialog.cancel();
									break;
								}
							}
						})
						.create();
				dialog.setIcon(R.drawable.icon);
				dialog.setTitle(title);
				dialog.setMessage(message);
				dialog.show();
			}
		});
	}
	
	/**
	 * Returns a value from nMin to nMax inclusive. Example: getRandom(5, 30) takes a non-negative
	 * int modulo 26 and adds 5, giving 5 to 30. A new Random is created on every call.
	 */
	public static int 	getRandom(int nMin, int nMax) {
		Random rand;
		int iRet;
		rand = new Random();
		iRet = rand.nextInt();
		// Flips negative draws to positive before the modulo.
		if (0>iRet)
			iRet = -iRet;
		iRet = iRet %(nMax+1-nMin) + nMin;
		
		return iRet;
	}

	/**
	 * Detects the end of a round and records it once. After b_gameover is set, later calls return
	 * true without touching anything. b_win describes the player's side and stays false unless one
	 * of the branches below sets it.
	 */
	public boolean gameOver() {
		if (b_gameover) 
			return true;
		if (playerCards.size() == 0) {
			b_win = true;
			b_gameover = true;
			waitTime = System.currentTimeMillis();
			playOverSound();
			return true;
		} else if (aiCards1.size() == 0) {
			// Seat 1 going out counts as a player win only when seat 2 is the seat getDizhuId
			// returns.
			if (getDizhuId() == 2)
			b_win = true;
			b_gameover = true;
			waitTime = System.currentTimeMillis();
			playOverSound();
			return true;
		} else if (aiCards2.size() == 0) {
			// Seat 2 going out counts as a player win only when seat 1 is that seat.
			if (getDizhuId() == 1)
			b_win = true;
			b_gameover = true;
			waitTime = System.currentTimeMillis();
			playOverSound();
			return true;
		}
		return false;
	}
	
	/**
	 * Plays the win or lose clip after a round ends, then calls stopSoundBg, which has an empty
	 * body.
	 */
	public void playOverSound() {
		if (b_gameover) {
			if (b_win) {
				playSound(GameMenu.SOUND_ID_WIN);
			} else {
				playSound(GameMenu.SOUND_ID_LOSE);
			}
			stopSoundBg();
		}
	}
	
	/**
	 * One logic tick: act on any pending touch, check for the end of the round, then move the
	 * touch particles.
	 */
	public void menuLogic() {
		// Runs before the game-over check so a tap in this tick is applied first.
		menuTouchLogic();
		if (b_in_game) {
			gameOver();
			// After the end, b_toushi reveals the AI hands while the final table stays up for
			// INFO_TIME (3000 ms) after the stamp gameOver set.
			if (b_gameover) {
				b_toushi = true;
				// Clearing b_in_game makes settlement happen once per round.
				if (System.currentTimeMillis() - waitTime > INFO_TIME) {
					setResultData();
					setMenuIndex(MENU_RESULT);
					b_in_game = false;
				}
			}
		}
		
		// Particles only exist when HAS_PARTICLE was true at construction, because ps is created
		// only then.
		if (HAS_PARTICLE && ps != null && ps.particleSet != null) {
			ArrayList<Particle> tempSet = ps.particleSet;
			int count = tempSet.size();
			//粒子的运动和消亡
			for (int i = 0; i < count; i++) {
				//得到一个粒子
				Particle particle = tempSet.get(i);
				//计算出该粒子存在的时间
				long elapsed = System.currentTimeMillis() - particle.startTime;
				// Each tick places a particle at a random spot up to 30 px right of and below its
				// start point.
				int tempx = (int) (particle.startX + Math.random() * 30);
				int tempy = (int) (particle.startY + Math.random() * 30);
				// Particles live 400 ms; count is refreshed after each removal so the loop bound
				// follows the shrinking list.
				if (elapsed > 400) {
					//如果该粒子已经死亡，就将它从集合中删除
					tempSet.remove(particle);
					count = tempSet.size();
				}
				//修改粒子的位置
				particle.x = tempx;
				particle.y = tempy;
			}
		}
	}
	
	/**
	 * Strict bounds: a point exactly on an edge does not count. The box is given as left, right,
	 * top, bottom.
	 */
	public boolean touchScreen(int x, int y, int x_l, int x_r, int y_u, int y_d) {
		return (x>x_l && x<x_r && y>y_u && y<y_d);
	}
	
	/**
	 * Records the touch in logical screen coordinates and leaves all handling to menuTouchLogic on
	 * the next tick. Only the latest action type is kept, so that tick sees one event.
	 */
	public void menuTouchEvent(MotionEvent event) {
		int tx = (int) event.getX();
		int ty = (int) event.getY();
		// Multiplies before dividing to keep integer precision. Example: view width 1600, logical
		// width 800, raw x 1000 gives 500.
		tx = SCREEN_WIDTH * tx / view.width;
		ty = SCREEN_HEIGHT * ty / view.height;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down_x = tx;
			down_y = ty;
			break;
		case MotionEvent.ACTION_UP:
			up_x = tx;
			up_y = ty;
			break;
		case MotionEvent.ACTION_MOVE:
			move_x = tx;
			move_y = ty;
			break;
		}
		
		// A press or drag spawns particles at the logical touch point.
		if (HAS_PARTICLE && ps != null && ps.particleSet != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ps.addParticle(6, down_x, down_y, System.currentTimeMillis());
				break;
			case MotionEvent.ACTION_MOVE:
				ps.addParticle(6, move_x, move_y, System.currentTimeMillis());
				break;
			}
		}
		
		// Kept until clearTouch resets it to -1, which matches no case.
		actionType = event.getAction();
	}
	/**
	 * Handles the pending touch for the current screen. The hit boxes here recompute the geometry
	 * the painters use, so a layout change must be made in both places. The main-menu row is
	 * computed first for every screen and needs img_main_text loaded.
	 */
	public void menuTouchLogic() {
		int bw = img_main_text[0].getWidth();
		int bh = img_main_text[0].getHeight();
		int b_off = 70;
		int bx = (SCREEN_WIDTH - bw*3 - b_off*2)/2 + bw/2;
		int by = 366;
		
		// A press usually only moves the highlight. Actions run on release, and the touch state is
		// cleared after every release at the end of this method.
		switch(menuIndex) {
		case MENU_MAIN_MENU:
			switch(actionType) {
			case MotionEvent.ACTION_DOWN:
				// On press, highlights the main-menu button under the finger, using drawMainMenu's
				// row.
				for (int i=0; i<Language.TEXT_MAIN_MENU.length; i++) {
					if (touchScreen(down_x, down_y, bx - bw/2 + (bw+b_off)*i, bw/2 + bx + (bw+b_off)*i, by - bh/2, by + bh/2)) {
						activeItem = i;
						break;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				b_press = false;
				for (int i=0; i<img_main_text.length; i++) {
					if (touchScreen(up_x, up_y, bx - bw/2 + (bw+b_off)*i, bw/2 + bx + (bw+b_off)*i, by - bh/2, by + bh/2)) {
						// Button 0 shows help in a dialog, button 1 goes to room selection, and
						// button 2 asks before exiting.
						switch(i) {
						case 0:
							// Id -1 matches no case in showDialogOne, so confirming only closes
							// the help dialog.
							showDialogOne("游戏帮助", "\u6e38\u620f\u4ecb\u7ecd\uff1a\n\u6597\u5730\u4e3b\u662f\u4e2d\u56fd\u6700\u53d7\u6b22\u8fce\u7684\u6251\u514b\u6e38\u620f\u4e4b\u4e00\uff0c\u73a9\u6cd5\u7b80\u5355\uff0c\u5bcc\u6709\u5f88\u5f3a\u7684\u5bf9\u6297\u6027\u548c\u914d\u5408\u6027\u3002\u8be5\u6e38\u620f\u7531\u4e09\u4e2a\u4eba\u73a9\uff0c\u7528\u4e00\u526f\u724c\u5171 54 \u5f20\u724c\u3002 \u5730\u4e3b\u4e3a\u4e00\u65b9\uff0c\u5176\u4f59\u4e24\u5bb6\u519c\u6c11\u4e3a\u53e6\u4e00\u65b9\uff0c\u53cc\u65b9\u5bf9\u6218\uff0c\u5148\u51fa\u5b8c\u724c\u7684\u4eba\u6240\u4ee3\u8868\u7684\u4e00\u65b9\u83b7\u80dc\u3002\n\n\u6e38\u620f\u89c4\u5219\uff1a\n\u3010\u53d1\u724c\u3011\n\u4e00\u526f\u724c 54 \u5f20\uff0c\u4e00\u4eba 17 \u5f20\uff0c\u7559 3 \u5f20\u505a\u5e95\u724c\uff0c\u5728\u786e\u5b9a\u5730\u4e3b\u4e4b\u524d\u73a9\u5bb6\u4e0d\u80fd\u770b\u5e95\u724c\uff0c\u786e\u5b9a\u5730\u4e3b\u540e\uff0c\u5e95\u724c\u5f52\u5730\u4e3b\u3002\n\u3010\u53eb\u724c\u3011\n\u6e38\u620f\u91c7\u7528\u53eb\u5206\u5236\uff0c\u6bcf\u5c40\u7531\u73a9\u5bb6\u5148\u53eb\u5206\uff0c\u53eb\u5206\u6700\u9ad8\u8005\u4e3a\u5730\u4e3b\u3002\n\u3010\u51fa\u724c\u3011\n\u5730\u4e3b\u9996\u5148\u51fa\u724c\uff0c\u7136\u540e\u6309\u9006\u65f6\u9488\u987a\u5e8f\u4f9d\u6b21\u51fa\u724c\uff0c\u67d0\u4e00\u73a9\u5bb6\u51fa\u5b8c\u724c\u65f6\u7ed3\u675f\u672c\u5c40\u3002\n\u3010\u724c\u578b\u3011\n\u706b \u7bad\uff1a\u5373\u53cc\u738b\uff08\u5927\u738b\u548c\u5c0f\u738b\uff09\uff0c\u6700\u5927\u7684\u724c\u3002\n\u70b8 \u5f39\uff1a\u56db\u5f20\u540c\u6570\u503c\u724c\uff08\u5982\u56db\u4e2a 7 \uff09\u3002\n\u5355 \u724c\uff1a\u5355\u4e2a\u724c\uff08\u5982\u7ea2\u6843 5 \uff09\u3002\n\u5bf9 \u724c\uff1a\u6570\u503c\u76f8\u540c\u7684\u4e24\u5f20\u724c\uff08\u5982\u6885\u82b1 4+ \u65b9\u5757 4 \uff09\u3002\n\u4e09\u5f20\u724c\uff1a\u6570\u503c\u76f8\u540c\u7684\u4e09\u5f20\u724c\uff08\u5982\u4e09\u4e2a J \uff09\u3002\n\u4e09\u5e26\u4e00\uff1a\u6570\u503c\u76f8\u540c\u7684\u4e09\u5f20\u724c + \u4e00\u5f20\u5355\u724c\u6216\u4e00\u5bf9\u724c\u3002\u4f8b\u5982\uff1a 333+6 \u6216 444+99\n\u5355 \u987a\uff1a\u4e94\u5f20\u6216\u66f4\u591a\u7684\u8fde\u7eed\u5355\u724c\uff08\u5982\uff1a 45678 \u6216 78910JQK \uff09\u3002\u4e0d\u5305\u62ec 2 \u70b9\u548c\u53cc\u738b\u3002\n\u53cc \u987a\uff1a\u4e09\u5bf9\u6216\u66f4\u591a\u7684\u8fde\u7eed\u5bf9\u724c\uff08\u5982\uff1a 334455 \u30017788991010JJ \uff09\u3002\u4e0d\u5305\u62ec 2 \u70b9\u548c\u53cc\u738b\u3002\n\u4e09 \u987a\uff1a\u4e8c\u4e2a\u6216\u66f4\u591a\u7684\u8fde\u7eed\u4e09\u5f20\u724c\uff08\u5982\uff1a 333444 \u3001 555666777888 \uff09\u3002\u4e0d\u5305\u62ec 2 \u70b9\u548c\u53cc\u738b\u3002\n\u98de\u673a\u5e26\u7fc5\u8180\uff1a\u4e09\u987a\uff0b\u540c\u6570\u91cf\u7684\u5355\u724c\uff08\u6216\u540c\u6570\u91cf\u7684\u5bf9\u724c\uff09\u3002\n\u56db\u5e26\u4e8c\uff1a\u56db\u5f20\u724c\uff0b\u4e24\u624b\u724c\u3002\uff08\u6ce8\u610f\uff1a\u56db\u5e26\u4e8c\u4e0d\u662f\u70b8\u5f39\uff09\u3002\n\n\u6e38\u620f\u7ed3\u7b97\uff1a\n\u6bcf\u5c40\u7ed3\u675f\u4ee5\u540e\uff0c\u8d62\u4e86\u53ef\u83b7\u5f97\u3010\u5e95\u5206*\u500d\u6570\u3011\u7684\u79ef\u5206\u4ee5\u53ca\u3010\u79ef\u5206*\u623f\u95f4\u500d\u6570\u3011\u7684\u91d1\u5e01\u5956\u52b1\uff0c\u8f93\u4e86\u5219\u6263\u9664\u76f8\u5e94\u79ef\u5206\u548c\u91d1\u5e01\uff08\u5730\u4e3b\u5956\u52b1\u548c\u60e9\u7f5a\u5747\u7ffb\u500d\uff09\uff0c\u5982\u679c\u79ef\u5206\u8fbe\u5230\u5347\u7ea7\u548c\u964d\u7ea7\u7684\u6807\u51c6\uff0c\u5219\u73a9\u5bb6\u7ea7\u522b\u4e0a\u5347\u6216\u4e0b\u964d\u3002\u7ea7\u522b\u8d8a\u9ad8\uff0c\u7535\u8111\u8d8a\u667a\u80fd\u3002\n\n\u64cd\u4f5c\u8bf4\u660e\uff1a\n\u73a9\u5bb6\u53ef\u6839\u636e\u81ea\u8eab\u724c\u9762\u9009\u62e9\u76f8\u5e94\u64cd\u4f5c\uff0c\u4e5f\u53ef\u4ee5\u4f7f\u7528\u900f\u89c6\u548c\u6362\u724c\u9053\u5177\u3002", -1);
							break;
						case 1:
							setMenuIndex(MENU_SELECT_HOUSE);
							break;
						case 2:
							showDialog("退出", "确定", "取消", "确认退出游戏？", DIALOG_EXIT);
							break;
						}
						break;
					}
				}
				break;
			}
			break;
		case MENU_ABOUT:
			if (touchScreen(up_x, up_y, SCREEN_WIDTH-img_button_next.getWidth(), SCREEN_WIDTH, 
					SCREEN_HEIGHT-img_button_next.getHeight(), SCREEN_HEIGHT)) {
				setMenuIndex(MENU_MAIN_MENU);
			}
			break;
		// Uses drawSelectHouse's grid. Only rooms the balance unlocks can be entered.
		case MENU_SELECT_HOUSE:
			switch (actionType) {
			case MotionEvent.ACTION_UP: {
				int hw = img_house.getWidth();
				int hh = img_house.getHeight();
				int x_off = (SCREEN_WIDTH - hw*4)/5;
				int y_off = 70;
				int x = x_off + hw/2;
				int y = hh - 20;
				int tx, ty;
				// The break below only leaves the inner column loop; the back-button test still
				// runs afterwards.
				for (int i=0; i<HOUSE_MULTI.length; i++) {
					for (int j=0; j<HOUSE_MULTI[i].length; j++) {
						tx = x + (x_off + hw)*j;
						ty = y + (y_off + hh)*i;
						if (touchScreen(up_x, up_y, tx - hw/2, tx + hw/2, ty - hh/2, ty + hh/2)) {
							// A new round is dealt before switching screens. roomMulti is set
							// afterwards, and setResultData reads it at the end of the round.
							if (view.db.db_money >= MONEY_MULTI[i][j]) {
								initGameData();
								setMenuIndex(MENU_GAME);
								cp_money = new int[]{500, 500};
								roomMulti = HOUSE_MULTI[i][j];
								break;
							}
						}
					}
				}
				if (touchScreen(up_x, up_y, SCREEN_WIDTH-img_button_next.getWidth(), SCREEN_WIDTH, 
						SCREEN_HEIGHT-img_button_next.getHeight(), SCREEN_HEIGHT)) {
					setMenuIndex(MENU_MAIN_MENU);
				}
				break;
			}
			}
			break;
		// Head selection: tapping a head stores it as seat 0's head. The bottom-left button starts
		// a game with random distinct AI heads; the bottom-right one goes back.
		case MENU_SELECT_HEAD:
			switch(actionType) {
			case MotionEvent.ACTION_UP: {
				int hw = img_heads[0].getWidth();
				int hh = img_heads[0].getHeight();
				int w_off = 70;
				int num = 5;
				int hx = (SCREEN_WIDTH - hw*num - 4*w_off)/2 + hw/2;
				int hy = 250;
				for (int i=0; i<num; i++) {
					if (touchScreen(up_x, up_y, hx - hw/2 + (w_off+hw)*i, hw/2 + hx + (w_off+hw)*i
							, hy - hh/2, hy + hh/2)) {
						view.db.head_id[0] = i;
						break;
					}
				}

				// randomAI must run before saveRecord so the AI heads are stored with the
				// player's.
				if (touchScreen(up_x, up_y, 0, img_button_next.getWidth(), SCREEN_HEIGHT-img_button_next.getHeight(), SCREEN_HEIGHT)) {
					randomAI();
					view.db.saveRecord();
					initGameData();
					setMenuIndex(MENU_GAME);
					cp_money = new int[]{500, 500};
				}
				
				if (touchScreen(up_x, up_y, SCREEN_WIDTH-img_button_next.getWidth(), SCREEN_WIDTH, 
						SCREEN_HEIGHT-img_button_next.getHeight(), SCREEN_HEIGHT)) {
					setMenuIndex(MENU_MAIN_MENU);
				}
				
				break;
			}
			}
			break;
		// In-game touches. Overlays take priority: an open info panel or shop consumes the tap
		// before the table does.
		case MENU_GAME:
			switch(actionType) {
			case MotionEvent.ACTION_DOWN: {
				// On press with the shop open, highlights the shop bar under the finger, using
				// drawMenuString's geometry.
				if (b_shop) {
					int barw = img_menu_bar_0.getWidth();
					int barh = img_menu_bar_0.getHeight();
					int off = (img_menu_bg.getHeight() - SHOP_TEXT.length * img_menu_bar.getHeight()) / (SHOP_TEXT.length + 1);
					int y = (SCREEN_HEIGHT - img_menu_bg.getHeight()) / 2 + off + img_menu_bar.getHeight()/2;
					for (int i=0; i<SHOP_TEXT.length; i++) {
						if (touchScreen(down_x, down_y, SCREEN_WIDTH-barw >> 1, SCREEN_WIDTH+barw>>1, 
								y + (barh + off)*i - barh/2, y + (barh + off)*i + barh/2)) {
							shopItem = i;
							break;
						}
					}
				} else 				
				if (!b_info) {
					// Works out the bar row from CARD_HEIGHT. It matches drawDisplayCard's bar_y
					// because BAR_OFF_Y is 0.
					int off = 5;
					int y = SCREEN_HEIGHT - off - CARD_HEIGHT;
					y -= 32;
					
					int bar_off = 5;
					int bar_w = img_bar.getWidth();
					int bar_h = img_bar.getHeight();
					int bar_x = (SCREEN_WIDTH - img_bar.getWidth()*4 - bar_off*3)>>1;
					bar_x += img_bar.getWidth()/2;
					// Only the bid and action steps of the player's turn highlight a bar on press.
					int bar_y = y - off - img_bar.getHeight()/2;
					switch(gameIndex) {
					case GAME_PLAYER_TURN:
						switch(playerIndex) {
						case PLAYER_CAOZUO:
						case PLAYER_XIAZHU:
							for (int i=0; i<4; i++) {
								if (touchScreen(down_x, down_y, bar_x + (img_bar.getWidth() + bar_off) * i - bar_w/2, 
										bar_x + (img_bar.getWidth() + bar_off) * i + bar_w/2, bar_y - bar_h/2, bar_y + bar_h/2)) {
									activeItem = i;
									break;
								}
							}
							break;
						}
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				// A tap inside the info panel closes it, and the tap does nothing else.
				if (b_info) {
					if (touchScreen(up_x, up_y, SCREEN_WIDTH-img_bg_info.getWidth() >> 1, 
							SCREEN_WIDTH + img_bg_info.getWidth() >> 1, 
							SCREEN_HEIGHT-img_bg_info.getHeight() >> 1, 
							SCREEN_HEIGHT + img_bg_info.getHeight() >> 1)) {
						b_info = false;
					}
				} else 
				if (b_shop) {
					// The shop hit test uses the press position, so the item chosen is the one
					// highlighted on press.
					shopItem = -1;
					int barw = img_menu_bar_0.getWidth();
					int barh = img_menu_bar_0.getHeight();
					int off = (img_menu_bg.getHeight() - SHOP_TEXT.length * img_menu_bar.getHeight()) / (SHOP_TEXT.length + 1);
					int y = (SCREEN_HEIGHT - img_menu_bg.getHeight()) / 2 + off + img_menu_bar.getHeight()/2;
					for (int i=0; i<SHOP_TEXT.length; i++) {
						// Item i matches SHOP_TEXT[i]. The first three confirm an exchange when
						// the coin balance is enough and offer the earn-coins list otherwise; the
						// last closes the shop.
						if (touchScreen(down_x, down_y, SCREEN_WIDTH-barw >> 1, SCREEN_WIDTH+barw>>1, 
								y + (barh + off)*i - barh/2, y + (barh + off)*i + barh/2)) {
							// Asks the activity to refresh its coin count before the balance
							// checks below read view.wapCoin.
							getCoins();
							switch (i) {
							case 0:
								if (view.wapCoin >= 50) {
									showDialog("提示", "兑换", "取消", StringTools.replace("兑换15次透视技能需要消耗50积分，目前拥有~积分，确认兑换？", "~", (view.wapCoin + "")), DIALOG_BUY_TOUSHI);
								} else {
									showDialog("提示", "免费赚积分", "取消", "积分不足！您可以通过点击广告或者进入推荐列表免费获取更多积分！", DIALOG_JIFEN_NOT_ENOUGH);
								}
								break;
							case 1:
								if (view.wapCoin >= 50) {
									showDialog("提示", "兑换", "取消", StringTools.replace("兑换15次换牌技能需要消耗50积分，目前拥有~积分，确认兑换？", "~", (view.wapCoin + "")), DIALOG_BUY_CHANGE);
								} else {
									showDialog("提示", "免费赚积分", "取消", "积分不足！您可以通过点击广告或者进入推荐列表免费获取更多积分！", DIALOG_JIFEN_NOT_ENOUGH);
								}
								break;
							case 2:
								if (view.wapCoin >= 100) {
									showDialog("提示", "兑换", "取消", StringTools.replace("兑换5000金币需要100积分，目前拥有~积分，确认兑换？", "~", (view.wapCoin + "")), DIALOG_BUY_MONEY);
								} else {
									showDialog("提示", "免费赚积分", "取消", "积分不足！您可以通过点击广告或者进入推荐列表免费获取更多积分！", DIALOG_JIFEN_NOT_ENOUGH);
								}
								break;
							case 3:
								b_shop = false;
								break;
							}
							break;
						}
					}
					
				} else {
					// Rebuilds the hand layout from drawDisplayCard. The faces are sliced 100 px
					// wide, so img_cards[0]'s width here equals the 100 used there.
					int off = 5;
					int x;
					// Same 20-card rule as drawing: a hand with the desk cards starts at x 0.
					if (playerCards.size() == 20) {
						x = 0;
					} else {
						x = (SCREEN_WIDTH - (img_cards[0].getWidth() + CARD_WIDTH * (playerCards.size()-1))) >> 1;
					}
					// y is the top of a resting card and y2 the top of a raised one. Cards are
					// hit-tested from these.
					int y = SCREEN_HEIGHT - off - CARD_HEIGHT;
					int y2 = y - 32;
					
					int bar_off = 5;
					int bar_w = img_bar.getWidth();
					int bar_h = img_bar.getHeight();
					int bar_x = (SCREEN_WIDTH - img_bar.getWidth()*4 - bar_off*3)>>1;
					bar_x += img_bar.getWidth()/2;
					int bar_y = y2 - off - img_bar.getHeight()/2;
					switch(gameIndex) {
					case GAME_PLAYER_TURN:
						switch(playerIndex) {
						// A bid tap with a positive balance records the call: buttons 0 to 2 call
						// 1 to 3 and button 3 calls 0. The turn then moves to PLAYER_BUBBLE, which
						// drawDisplayCard advances after WAIT_TIME.
						case PLAYER_XIAZHU:
							for (int i=0; i<4; i++) {
								if (touchScreen(up_x, up_y, bar_x + (img_bar.getWidth() + bar_off) * i - bar_w/2, 
										bar_x + (img_bar.getWidth() + bar_off) * i + bar_w/2, bar_y - bar_h/2, bar_y + bar_h/2)) {
									bottomStr = "";
									// An empty purse blocks the bid and offers the refill instead.
									if (view.db.db_money <= 0) {
										showDialogOne("金币赠送", "金币不足！系统将免费赠送您100金币！", DIALOG_JIUJI);
									} else {
										switch(i) {
										case 0:
											bubbleStr = Language.TEXT_SCORE[0];
											break;
										case 1:
											bubbleStr = Language.TEXT_SCORE[1];
											break;
										case 2:
											bubbleStr = Language.TEXT_SCORE[2];
											break;
										case 3:
											bubbleStr = Language.TEXT_SCORE[3];
											break;
										}
										// Button index i<3 means call i+1, the scale bubbleLogic
										// also uses.
										if (i < 3) {
											all_xiazhu[0] = (i+1);
										} else {
											all_xiazhu[0] = 0;
										}
										if (view.db.head_id[0] == 0) {
											man = true;
										} else {
											man = false;
										}
										playSound(all_xiazhu[0]);
										bottomStr = "";
										waitTime = System.currentTimeMillis();
										playerIndex = PLAYER_BUBBLE;
									}
									break;
								}
							}
							break;
						// Action bar, own-card taps, the change screen and the toolbar all share
						// this branch. Several checks of b_change pick between normal play and the
						// change screen.
						case PLAYER_CAOZUO:
						case PLAYER_CHANGE: {
							if (b_info && touchScreen(up_x, up_y, SCREEN_WIDTH-img_bg_info.getWidth() >> 1, 
									SCREEN_WIDTH + img_bg_info.getWidth() >> 1, 
									SCREEN_WIDTH-img_bg_info.getHeight() >> 1, 
									SCREEN_WIDTH + img_bg_info.getHeight() >> 1)) {
								b_info = false;
								break;
							}
							if (!b_change) {
							for (int i=0; i<4; i++) {
								if (touchScreen(up_x, up_y, bar_x + (img_bar.getWidth() + bar_off) * i - bar_w/2, 
										bar_x + (img_bar.getWidth() + bar_off) * i + bar_w/2, bar_y - bar_h/2, bar_y + bar_h/2)) {
									switch(i) {
									// Pass is refused when neither AI has a play on the table,
									// because the player must lead.
									case 0:
										clearCardUpState();
										// Empty last plays from both AIs mean a fresh lead.
										if (chupaiCards[1].size() < 1 && chupaiCards[2].size() < 1) {
											bottomStr = "轮到您出牌了！";
											break;
										}
										
										playerIndex = PLAYER_BUBBLE;
										bubbleStr = "不出牌";
										waitTime = System.currentTimeMillis();
										if (view.db.head_id[0] == 0) {
											man = true;
										} else {
											man = false;
										}
										playSound(SOUND_ID_BUYAO);
										break;
									// Reselect: lowers every card.
									case 1:
										clearCardUpState();
										bottomStr = "";
										break;
									// Hint: asks Logic.getVectors for an answer to the latest AI
									// play. Seat 2's play is checked first because it came after
									// seat 1's. If there is no answer, the player passes
									// automatically.
									case 2: {
										clearCardUpState();
										if (chupaiCards[1].size() < 1 && chupaiCards[2].size() < 1) {
											bottomStr = "轮到您先出牌！";
											break;
										}
										
										Vector v;
										// Picks which play to answer.
										if (chupaiCards[2].size() > 0) {
											v = Logic.getVectors(chupaiCards[2], playerCards);
										} else {
											v = Logic.getVectors(chupaiCards[1], playerCards);
										}
										if (v.size() > 0) {
											// Raises each hand card whose id appears in the
											// suggested vector.
											for (int j=0; j<playerCards.size(); j++) {
												Card c1 = (Card)playerCards.elementAt(j);
												for (int k=0; k<v.size(); k++) {
													Card c2 = (Card)v.elementAt(k);
													if (c1.getId() == c2.getId()) {
														cardUp[j] = true;
														break;
													}
												}
											}
										} else {
											playerIndex = PLAYER_BUBBLE;
											bubbleStr = "不出牌";
											waitTime = System.currentTimeMillis();
											if (view.db.head_id[0] == 0) {
												man = true;
											} else {
												man = false;
											}
											playSound(SOUND_ID_BUYAO);
										}
										break;
									}
									// Play: gathers the raised cards and checks their pattern.
									case 3: {
										Vector temp = new Vector();
										for (int j=0; j<cardUp.length; j++) {
											if(cardUp[j]) {
												temp.add(playerCards.elementAt(j));
											}
										}
										// A type of 0 means no cards were raised or they form no
										// valid pattern.
										int type = Logic.checkType(temp);
										if (type == 0) {
											bottomStr = "您未选牌或选择的牌不正确";
										} else {
											// When answering, compareVectors must accept the
											// selection against the latest AI play. A fresh lead
											// accepts any valid pattern.
											if (chupaiCards[1].size() > 0 || chupaiCards[2].size() > 0) {
												Vector v;
												if (chupaiCards[2].size() > 0) {
													v = chupaiCards[2];
												} else {
													v = chupaiCards[1];
												}
												// On success the cards become seat 0's play and
												// leave the hand. cardUp is rebuilt for the smaller
												// hand before checkBomb, and the turn goes to
												// PLAYER_DISPLAY.
												if (Logic.compareVectors(v, temp)) {
													chupaiCards[0] = temp;
													playerIndex = PLAYER_DISPLAY;
													playerCards = Logic.cutVectors(temp, playerCards);
													clearCardUpState();
													checkBomb(chupaiCards[0]);
													waitTime = System.currentTimeMillis();
												} else {
													bottomStr = "您选择的牌不正确";
												}
											} else {
												// Fresh lead: same steps as an accepted answer,
												// without the comparison.
												chupaiCards[0] = temp;
												playerIndex = PLAYER_DISPLAY;
												playerCards = Logic.cutVectors(temp, playerCards);
												clearCardUpState();
												checkBomb(chupaiCards[0]);
												waitTime = System.currentTimeMillis();
											}
										}
										break;
									}
									}
									break;
								}
							}
							}
							// Normal play toggles one card per tap. Overlapped cards get a
							// CARD_WIDTH-wide hit strip and the last card its full 100 px. A
							// raised card's box starts at y2 and extends down past the resting
							// card.
							if (!b_change)
							for (int i=0; i<playerCards.size(); i++) {
								int y_u = y;
								int y_d = y_u + CARD_HEIGHT;
								if (cardUp[i]) {
									y_u = y2;
									y_d = y_u + CARD_HEIGHT + 43;
								}
								// Only the last card is fully visible, so only it gets the full
								// face width.
								int ww = 0;
								if (i == playerCards.size() - 1) {
									ww = 100;
								} else {
									ww = CARD_WIDTH;
								}
								// Strips are adjacent, so at most one card matches; the loop stops
								// at it.
								if (touchScreen(up_x, up_y, x + i * CARD_WIDTH, i * CARD_WIDTH + x + ww, y_u, y_d)) {
									cardUp[i] = !cardUp[i];
									break;
								}
							}
							else {
								// On the change screen, tapping your own card makes it the only
								// raised one and records its index in playerId.
								for (int i=0; i<playerCards.size(); i++) {
									int y_u = y;
									int y_d = y_u + CARD_HEIGHT;
									int ww = 0;
									if (i == playerCards.size() - 1) {
										ww = 100;
									} else {
										ww = CARD_WIDTH;
									}
									if (touchScreen(up_x, up_y, x + i * CARD_WIDTH, i * CARD_WIDTH + x + ww, y_u, y_d)) {
										cardUp[i] = true;
										for (int j=0; j<playerCards.size(); j++) {
											if (j != i) {
												cardUp[j] = false;
											}
										}
										playerId = i;
										break;
									}
								}
								
								// AI rows for picking the card to take, using the 180 and 260
								// baselines of the change screen. A pick in either row clears all
								// flags in both rows, so only one AI card is chosen.
								x = (SCREEN_WIDTH - CARD_WIDTH_SMALL*aiCards1.size())>>1;
								y = 180;
								for (int i=0; i<aiCards1.size(); i++) {
									int y_u = y - CARD_HEIGHT_SMALL;
									int y_d = y;
									if (touchScreen(up_x, up_y, x + i * CARD_WIDTH_SMALL, x + (i+1) * CARD_WIDTH_SMALL, y_u, y_d)) {
										aiCardUp[0][i] = true;
										for (int j=0; j<aiCards1.size(); j++) {
											if (j != i) {
												aiCardUp[0][j] = false;
											}
										}
										
										for (int j=0; j<aiCards2.size(); j++) {
											aiCardUp[1][j] = false;
										}
										
										// changeId encodes the row as hundreds: 100+i for seat 1's
										// hand and 200+i for seat 2's. Example: 203 means aiCards2
										// index 3.
										changeId = 100 + i;
										
										break;
									}
								}
								x = (SCREEN_WIDTH - CARD_WIDTH_SMALL*aiCards2.size())>>1;
								y = y + 80;
								for (int i=0; i<aiCards2.size(); i++) {
									int y_u = y - CARD_HEIGHT_SMALL;
									int y_d = y;
									
									if (touchScreen(up_x, up_y, x + i * CARD_WIDTH_SMALL, x + (i+1) * CARD_WIDTH_SMALL, y_u, y_d)) {
										aiCardUp[1][i] = true;
										for (int j=0; j<aiCards2.size(); j++) {
											if (j != i) {
												aiCardUp[1][j] = false;
											}
										}
										for (int j=0; j<aiCards1.size(); j++) {
											aiCardUp[0][j] = false;
										}
										changeId = 200 + i;
										break;
									}
								}
								
								// The change button swaps only when both sides are chosen.
								// Otherwise it explains what is missing.
								if (touchScreen(up_x, up_y, SCREEN_WIDTH - 140, SCREEN_WIDTH, 260, 340)) {
									if (changeId == -1 && playerId == -1) {
										bottomStr = "您还未选择需要换出和换入的牌！";
									} else if (changeId == -1) {
										bottomStr = "请从对家手上选择要换入的牌！";
									} else if (playerId == -1) {
										bottomStr = "请从自己手上选择要换出的牌！";
									} else {
										// Decodes changeId: the hundreds digit picks the hand and
										// the remainder is the index. This works while hands stay
										// under 100 cards.
										if (changeId /  100  == 1) 
											change(changeId % 100, aiCards1);
										else
											change(changeId % 100, aiCards2);
									}
								}
							}
							
							// Toolbar taps, ignored on the change screen. Both icons share the top
							// band y 0 to 62 and are tested at the positions drawGame uses.
							if (!b_change) {
							bar_x = 170;
							bar_w = img_bar_toushi.getWidth()/2;
							// The toushi icon responds until the item is active. Both branches use
							// DIALOG_TOUSHI, whose handler opens the shop when no uses remain.
							if (!b_toushi && touchScreen(up_x, up_y, bar_x - bar_w, bar_x + bar_w, 
									0, 0 + 62)) {
								if (view.db.db_toushi_num <= 0) {
									showDialog("透视（" + view.db.db_toushi_num + "次）", "免费兑换", "取消", "您的透视道具可用次数为0，您可以点击<免费兑换 >获取更多道具!", DIALOG_TOUSHI);
								} else {
									showDialog("透视（" + view.db.db_toushi_num + "次）", "确定", "取消", StringTools.replace("使用透视道具可以查看对方的牌面，确认使用？", "~", (view.db.db_toushi_num + "")), DIALOG_TOUSHI);
								}
							}
							// bar_w is half the icon width, so four of them equal the two icon
							// widths drawGame places between the icons.
							bar_x += bar_w * 4;
							if (!b_has_changed && touchScreen(up_x, up_y, bar_x - bar_w, bar_x + bar_w, 
									0, 0 + 62)) {
								if (view.db.db_change_num <= 0) {
									showDialog("换牌（" + view.db.db_change_num + "次）", "免费兑换", "取消", "您的换牌技能可用次数为0，您可以点击<免费兑换 >获取更多道具!", DIALOG_CHANGE);
								} else {
									showDialog("换牌（" + view.db.db_change_num + "次）", "确定", "取消", StringTools.replace("使用换牌技能可以向对方换取一张您想要的牌，确认使用？", "~", (view.db.db_change_num + "")), DIALOG_CHANGE);
								}
							}
							}
							break;
						}
						}
						break;
					}
					
					// Top-right buttons and the head frames stay active except on the change
					// screen.
					if (!b_change) {
					x = SCREEN_WIDTH - 170;
					bw = img_button_menu.getWidth();
					bh = img_button_menu.getHeight();
					if (touchScreen(up_x, up_y, x - bw/2, x + bw/2, 0, 0 + 62)) {
						showDialog("退出", "确定", "取消", "确认退出游戏？", DIALOG_RETURN_MAIN_MENU);
					}
					// The sound toggle sits two menu-button widths left of the menu button.
					if (touchScreen(up_x, up_y, x - bw*2 - bw/2, x - bw*2 + bw/2, 0, 0 + 62)) {
						soundOn = !soundOn;
					}
					// Tapping the player's head frame opens the info panel.
					if (!b_info) {
					int hkw = img_head_kuang.getWidth();
					int hkh = img_head_kuang.getHeight();
					off = 5;
					if (touchScreen(up_x, up_y, off, off + hkw, SCREEN_HEIGHT-off*2-CARD_HEIGHT-32 - hkh, SCREEN_HEIGHT-off*2-CARD_HEIGHT-32)) {
						b_info = true;
					}
					}
					// The bottom-right frame opens the shop while db_jiuji_num is 0 or less,
					// matching when drawGame shows it.
					if (view.db.db_jiuji_num <= 0 && !b_shop) {
					int hkw = img_head_kuang.getWidth();
					int hkh = img_head_kuang.getHeight();
					off = 5;
					if (touchScreen(up_x, up_y, SCREEN_WIDTH - (off + hkw), SCREEN_WIDTH - off, SCREEN_HEIGHT-off*2-CARD_HEIGHT-32 - hkh, SCREEN_HEIGHT-off*2-CARD_HEIGHT-32)) {
						b_shop = true;
					}
					}
					}
					// Drops any press highlight after every in-game release.
					activeItem = -1;
				}
				
				break;
			}
			}
			break;
		// Pause menu: four bars with the same spacing as drawMenu for four items. Release acts and
		// press highlights.
		case MENU_PAUSE:
			switch(actionType) {
			case MotionEvent.ACTION_UP: {
				int num = 4;
				// Reads img_menu_bg, which is only loaded in drawMenuString.
				int off = (img_menu_bg.getHeight() - img_menu_bar.getHeight() * num) / (num + 1);
				int y = (SCREEN_HEIGHT - img_menu_bg.getHeight()) / 2 + off + img_menu_bar.getHeight()/2;
				for (int i=0; i<num; i++) {
					if (touchScreen(up_x, up_y, SCREEN_WIDTH-img_menu_bar.getWidth()>>1, SCREEN_WIDTH+img_menu_bar.getWidth()>>1, 
							y - img_menu_bar.getHeight()/2 + (img_menu_bar.getHeight()+ off)*i, 
							y + img_menu_bar.getHeight()/2 + (img_menu_bar.getHeight()+ off)*i)) {
						switch(i) {
						case 0:
							setMenuIndex(MENU_GAME);
							break;
						case 1:
							setMenuIndex(MENU_SETTING);
							break;
						case 2:
							setMenuIndex(MENU_HELP);
							break;
						case 3:
							showDialog("提示", "确定", "取消", "确认返回主菜单？", DIALOG_RETURN_MAIN_MENU);
							break;
						}
						break;
					}
				}
				if (touchScreen(up_x, up_y, SCREEN_WIDTH-img_button_next.getWidth(), SCREEN_WIDTH, 
						SCREEN_HEIGHT-img_button_next.getHeight(), SCREEN_HEIGHT)) {
					setMenuIndex(MENU_GAME);
				} 
				activeItem = -1;
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				int num = 4;
				int off = (img_menu_bg.getHeight() - img_menu_bar.getHeight() * num) / (num + 1);
				int y = (SCREEN_HEIGHT - img_menu_bg.getHeight()) / 2 + off + img_menu_bar.getHeight()/2;
				for (int i=0; i<num; i++) {
					if (touchScreen(down_x, down_y, SCREEN_WIDTH-img_menu_bar.getWidth()>>1, SCREEN_WIDTH+img_menu_bar.getWidth()>>1, 
							y - img_menu_bar.getHeight()/2 + (img_menu_bar.getHeight()+ off)*i, 
							y + img_menu_bar.getHeight()/2 + (img_menu_bar.getHeight()+ off)*i)) {
						activeItem = i;
						break;
					}
				}
				break;
			}
			}
			break;
		case MENU_HELP:
			switch(actionType) {
			case MotionEvent.ACTION_UP:
				if (touchScreen(up_x, up_y, SCREEN_WIDTH-img_button_next.getWidth(), SCREEN_WIDTH, 
						SCREEN_HEIGHT-img_button_next.getHeight(), SCREEN_HEIGHT)) {
					setMenuIndex(MENU_MAIN_MENU);
				}
				break;
			}
			break;
		case MENU_HIGH_SCORE:
			switch(actionType) {
			case MotionEvent.ACTION_UP:
				if (touchScreen(up_x, up_y, SCREEN_WIDTH-img_button_next.getWidth(), SCREEN_WIDTH, 
						SCREEN_HEIGHT-img_button_next.getHeight(), SCREEN_HEIGHT)) {
					setMenuIndex(MENU_MAIN_MENU);
				}
				break;
			}
			break;
		case MENU_SHOP:
			switch(actionType) {
			case MotionEvent.ACTION_UP:
				if (touchScreen(up_x, up_y, SCREEN_WIDTH-img_button_next.getWidth(), SCREEN_WIDTH, 
						SCREEN_HEIGHT-img_button_next.getHeight(), SCREEN_HEIGHT)) {
					setMenuIndex(MENU_GAME);
				}
				activeItem = -1;
				break;
			}
			break;
		// Result screen: bottom-left goes to the main menu, bottom-right deals a new round.
		case MENU_RESULT:
			switch(actionType) {
			case MotionEvent.ACTION_UP:
				// The left button's box is sized from img_button_next like every other corner
				// button.
				if (touchScreen(up_x, up_y, 0, img_button_next.getWidth(), SCREEN_HEIGHT-img_button_next.getHeight(), SCREEN_HEIGHT)) {
					setMenuIndex(MENU_MAIN_MENU);
				}
				// Replays in the same room because roomMulti is left as it was.
				if (touchScreen(up_x, up_y, SCREEN_WIDTH-img_button_next.getWidth(), SCREEN_WIDTH, 
						SCREEN_HEIGHT-img_button_next.getHeight(), SCREEN_HEIGHT)) {
					setMenuIndex(MENU_GAME);
					initGameData();
				}
				break;
			}
			break;
		}
		
		// Clearing only after a release keeps the press position available for release handlers
		// such as the shop's. It also keeps one release from acting again on the next tick.
		if (actionType == MotionEvent.ACTION_UP) {
			clearTouch();
		}
	}
	
	/**
	 * Resets coordinates, highlights and actionType. At -1 actionType matches no case, so the next
	 * tick does nothing until a new touch arrives.
	 */
	public void clearTouch() {
		actionType = -1;
		down_x = 0;
		down_y = 0;
		move_x = 0;
		move_y = 0;
		up_x = 0;
		up_y = 0;
		activeItem = -1;
		shopItem = -1;
		b_press = false;
	}
	
	//粒子集合
	public ParticleSet ps;
	/**
	 * Paints particles straight onto g's canvas with g's paint. It dereferences ps, so call it
	 * only when ps was created.
	 */
	public void drawParticle(Graphics g) {
		ArrayList<Particle> particleSet = ps.particleSet;
		if (particleSet!=null) {
			for(int i=0;i<particleSet.size();i++){
				//画出每一个粒子
				Particle p=particleSet.get(i);
				//设置画笔颜色
				g.paint.setColor(p.color);
				//取出粒子信息
				int tempX = p.x;
				int tempY = p.y;
				int tempR = p.r;
				// Each particle is a circle of radius r whose bounding box starts at its position.
				RectF oval=new RectF(tempX,tempY,tempX+tempR*2,tempY+tempR*2);
				//画出粒子
				g.canvas.drawOval(oval, g.paint);
			}
		}
	}
	
	/**
	 * Fills the whole logical screen with one colour.
	 */
	public void fillBg(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}
	
	/**
	 * Tiles the strip image across the width.
	 */
	public void drawAlphaBg(Graphics g) {
		if (img_black_bar == null)
			img_black_bar = Image.createImage("black_bar");
		// One extra tile covers the remainder. Example: width 800 and tile 64 give 13 tiles
		// spanning 832 px.
		for (int i=0; i<SCREEN_WIDTH/img_black_bar.getWidth()+1; i++) {
			g.drawImage(img_black_bar, img_black_bar.getWidth()*i, 0, 0);
		}
	}
	
	/*
	 * 菜单显示的界面
	 */
	public static final int MENU_MAIN_MENU 	 = 0;
	/**
	 * Screen ids for menuIndex. Values only need to differ, and draw and menuTouchLogic switch on
	 * them.
	 */
	public static final int MENU_SELECT_HEAD = 1; 
	public static final int MENU_GAME = 		 2;
	public static final int MENU_HIGH_SCORE =    3;
	public static final int MENU_PAUSE      =    4;
	public static final int MENU_HELP       =    5;
	public static final int MENU_SETTING	=    6;
	public static final int MENU_RESULT		= 	 7;
	public static final int MENU_SHOP		= 8;
	public static final int MENU_LOGO		= 9;
	public static final int MENU_ABOUT		= 10;
	public static final int MENU_SELECT_HOUSE = 	11;
	/**
	 * Current screen. setMenuIndex changes it everywhere except the constructor.
	 */
	public int menuIndex = 0;
	
	/**
	 * Top-level turn states. GAME_FAPAI has no case in drawDisplayCard's switch, so dealing
	 * proceeds without turn logic.
	 */
	public static final int GAME_FAPAI	  	= 0;
	public static final int GAME_PLAYER_TURN = 	2;
	public static final int GAME_CPU_TURN    = 	5;
	public int gameIndex = GAME_FAPAI;
	
	/**
	 * Player sub-states. playerIndex also remembers the player's last step while the AI acts, and
	 * the AI bubble cases branch on it.
	 */
	public static final int PLAYER_XIAZHU = 	0;
	public static final int PLAYER_BUBBLE = 	1;
	public static final int PLAYER_CAOZUO = 	2;
	public static final int PLAYER_DISPLAY  = 	3;
	public static final int PLAYER_TOUSHI   = 	4;
	public static final int PLAYER_CHANGE   = 	5;
	/**
	 * Reset to PLAYER_XIAZHU by initGameData for each new deal.
	 */
	public int playerIndex = PLAYER_XIAZHU;
	
	/**
	 * AI sub-states: a bubble (call or pass) or a play, for seat 1 or seat 2.
	 */
	public static final int CPU_BUBBLE_1 	= 0;
	public static final int CPU_BUBBLE_2 	= 1;
	public static final int CPU_DISPLAY_1 	= 2;
	public static final int CPU_DISPLAY_2 	= 3;
	public int cpuIndex = CPU_BUBBLE_1;
	
	/**
	 * Ids 0 to 3 must match call values, because calls are played with playSound(call).
	 */
	public static final int SOUND_ID_SCORE0		= 0;
	public static final int SOUND_ID_SCORE1		= 1;
	public static final int SOUND_ID_SCORE2		= 2;
	public static final int SOUND_ID_SCORE3		= 3;
	public static final int SOUND_ID_DEAL_CARD	= 4;
	public static final int SOUND_ID_OUT_CARD	= 5;
	public static final int SOUND_ID_BOMB		= 6;
	public static final int SOUND_ID_BG			= 7;
	public static final int SOUND_ID_BUYAO		= 8;
	public static final int SOUND_ID_WIN		= 9;
	public static final int SOUND_ID_LOSE		= 10;
	
	/**
	 * LEVEL_SCORE below has this many thresholds.
	 */
	public static final int LEVEL_NUM = 23;
	public static final int HEAD_NUM = 3;
	/**
	 * Minimum total score for each level index. Level i is shown as i+1, and setResultData scans
	 * these in ascending order.
	 */
	public static final int[] LEVEL_SCORE = {0, 10, 25, 40, 80, 140, 230, 365, 500, 700, 1000, 1500, 2200, 3000, 4000, 5500, 7700, 10000, 14000, 20000, 30000, 45000, 70000}; 
	
	/*
	 * 关于游戏显示相关
	 */
	public static final int DIALOG_EXIT    		 	 	= 0;
	/**
	 * Dialog action ids read by the positive-button handlers in showDialog and showDialogOne.
	 */
	public static final int DIALOG_CLEAR    			= 1;
	public static final int DIALOG_RESTART  			= 2;
	public static final int DIALOG_RETURN_MAIN_MENU 	= 3;
	public static final int DIALOG_TOUSHI				= 4;
	public static final int DIALOG_CHANGE				= 5;
	public static final int DIALOG_DUIHUAN 				= 6;
	public static final int DIALOG_NOT_ENOUGH			= 7;
	public static final int DIALOG_JIHUO				= 8;
	public static final int DIALOG_NO_TOUSHI			= 9;
	public static final int DIALOG_NO_CHANGE			= 10;
	public static final int DIALOG_JIUJI				= 11;
	public static final int DIALOG_BUY_TOUSHI			= 12;
	public static final int DIALOG_BUY_CHANGE			= 13;
	public static final int DIALOG_BUY_MONEY			= 14;
	public static final int DIALOG_JIFEN_NOT_ENOUGH		= 15;
	
	/**
	 * CARD_WIDTH is the visible step between overlapped large cards, not the face width, which is
	 * 100. CARD_WIDTH_OFF is the step for small cards in AI rows and played rows.
	 */
	public static final int CARD_WIDTH 		= 39;
	public static final int CARD_HEIGHT 		= 130;
	public static final int CARD_WIDTH_OFF 		= 20;
	public static final int CARD_WIDTH_SMALL 	= 44;
	public static final int CARD_HEIGHT_SMALL 	= 60;
	
	/**
	 * WAIT_TIME is the pause, in ms, before each automatic turn step. INFO_TIME is how long the
	 * finished table stays up before the result screen.
	 */
	public static final int WAIT_TIME = 1200;
	public static final long INFO_TIME = 3000;
	/**
	 * Parallel 2 by 4 grids: room [i][j] has multiplier HOUSE_MULTI[i][j] and needs
	 * MONEY_MULTI[i][j] coins. Example: the 20x room needs 5000.
	 */
	public static final int[][] MONEY_MULTI = {{0, 1000, 5000, 20000}, {100000, 500000, 1000000, 5000000}};
	public static final int[][] HOUSE_MULTI = {{5, 10, 20, 50}, {100, 200, 500, 1000}};
	
	/**
	 * Shop rows in the order the shop touch handler's cases 0 to 3 expect. The last one closes the
	 * shop.
	 */
	public static final String[] SHOP_TEXT = {"透视15次"+"(需50积分)", "换牌15次"+"(需50积分)", "金币5000"+"(需100积分)", "返回"};
	/**
	 * Action-bar labels in the order the touch handler's cases 0 to 3 act on.
	 */
	public static final String[] BAR_TEXT = {"不出", "重选", "提示", "出牌"};		// 出牌按钮上的字（bar_text 的四帧）
	/**
	 * Indexed by openBox's reward kind. '~' is replaced with the amount won.
	 */
	public static final String[] BOX_INFO = {"您开宝箱获得~金币！", "您开宝箱获得~次透视道具使用机会！", "您开宝箱获得~次换牌道具使用机会！"};
	
	/**
	 * Logical drawing size copied from the view. menuTouchEvent scales raw touches into this
	 * space.
	 */
	public int SCREEN_WIDTH = 0;
	public int SCREEN_HEIGHT = 0;
	
	Font font_36 = Font.getFont(0, 1, 36);
	Font font_28 = Font.getFont(0, 1, 24);
	Font font_20 = Font.getFont(0, 1, 20);
	Font font_24 = Font.getFont(0, 1, 22);
	Font font_18 = Font.getFont(0, 1, 18);
	Font font_14 = Font.getFont(0, 1, 14);
	Font font_10 = Font.getFont(0, 1, 10);
	Font font_30 = Font.getFont(0, 1, 30);
	XFont xfont_20_yellow = new XFont(-256, font_24);
	XFont xfont_20_money = new XFont(16489493, font_24);
	XFont xfont_20_black = new XFont(-16777216, font_24);
	XFont xfont_20_white = new XFont(16777215, font_24);
	XFont xfont_20_red = new XFont(-65536, font_24);
	XFont xfont_24_white = new XFont(-1, font_24);
	XFont xfont_24_black = new XFont(0, font_24);
	XFont xfont_28_yellow = new XFont(16777215, font_28);
	XFont xfont_28_white = new XFont(16777215, font_28);
	XFont xfont_28_black = new XFont(5702167, font_28);
	XFont xfont_30_white = new XFont(16777215, font_30);
	XFont xfont_30_red = new XFont(16711680, font_30);
	XFont xfont_30_yellow = new XFont(16776960, font_30);
	
	SpriteX spx_loading = null;
	long logo_time	= 0;
	boolean b_load_finish = false;
	
	Image img_menu_bar = null;
	Image img_menu_bar_0 = null;
	Image img_main_bg = null;
	
	Image[] img_main_text = null;
	Image img_icon_game = null;
	Image img_menu_bg = null;
	
	public boolean b_shop = false;
	public int shopItem = -1;
	/*
	 * 关于卡牌图片
	 */
	Image img_num_white = null;
	Image img_num_yellow = null;
	
	/**
	 * Row 0 holds aiCards1's selection flags and row 1 aiCards2's. Both are allocated when change
	 * mode starts.
	 */
	public boolean[][] aiCardUp = new boolean[2][];
	/**
	 * Parallel to playerCards, true for each raised card.
	 */
	public boolean[] cardUp = null;
	public long dealCardTime = 0;
	/**
	 * Number of player cards revealed so far by the deal animation.
	 */
	public int dealCardNum = 0;
	/**
	 * Slot k-1 holds the face for card id k, in both sizes.
	 */
	Image[] img_cards = new Image[54];
	Image[] img_cards_small = new Image[54];
	Image img_card_bg = null;
	Image img_bg_info = null;
	
	/**
	 * The hint line drawn by drawBottomStr.
	 */
	String bottomStr = "请先下注";
	String bubbleStr = "";
	Image[] img_bubbles = null;
	
	Image img_win = null;
	Image img_lose = null;
	
	/**
	 * Rows 0 to 3: score, level, coins, then base and multiplier. Columns 0 and 1 are the round
	 * and total values.
	 */
	public String[][] resultData = null;
	public boolean b_win_box = true;
	public boolean b_open_box = false;
	
	/**
	 * Player card chosen for a swap, -1 when none.
	 */
	int playerId = -1;
	/**
	 * AI card chosen for a swap, encoded as 100+i or 200+i, -1 when none. After a swap it holds
	 * the received card's new index.
	 */
	int changeId = -1;
	
	/**
	 * False while dealing and bidding. It turns true once a seat takes the desk cards, which
	 * switches drawing and touch handling to play mode.
	 */
	public boolean b_start = false;
	/**
	 * Shows the AI hands face-up. It is set by the item and again once the round ends.
	 */
	public boolean b_toushi = false;
	/**
	 * True while the swap screen is active.
	 */
	public boolean b_change = false;
	public boolean b_change_2 = false;
	/**
	 * While true the change button no longer opens its dialog. change() clears it again.
	 */
	public boolean b_has_changed = false;
	/**
	 * True while the bomb banner is showing.
	 */
	public boolean b_x2 = false;
	public boolean b_info = false;
	Image img_head_kuang = null;
	Image img_bar_toushi = null;
	Image img_bar_toushi_0 = null;
	Image img_bar_change = null;
	Image img_bar_change_0 = null;
	
	Image img_head_dizhu = null;
	Image img_head_farmer = null;
	Image img_button_change = null;
	
	Image img_bar = null;
	Image img_bar_yellow = null;
	Image[] img_bar_text = null;
	Image[] img_bar_money = null;
	Image img_head = null;
	
	Image img_button_menu = null;
	Image[] img_button_sound = null;
	Image img_x2 = null;
	Image img_difen = null;
	Image img_beishu = null;
	Image img_bg_head = null;
	
	/**
	 * Vertical shift applied only in drawing. At 0 the drawn bars and the touch hit boxes
	 * coincide.
	 */
	int BAR_OFF_Y = 0;
	
	long info_time = 0;
	int info_count = 0;
	
	/**
	 * Set to 500 and 500 whenever a game starts from room or head selection.
	 */
	public int[] cp_money = new int[] {500, 500};
	
	public int roomMulti = 1;
	/**
	 * Bomb multiplier for the round: initGameData sets it to 1, and each bomb doubles it.
	 */
	public int multiply = 0;
	/**
	 * Timestamp for the current turn step. It is compared against WAIT_TIME, and against INFO_TIME
	 * once the round is over.
	 */
	public long waitTime = 0L;
	
	Image img_button_back = null;
	Image img_button_next = null;
	
	/**
	 * Each seat's call: 0 for none, 1 to 3 for a bid. getDizhuId and getScore read it.
	 */
	int[] all_xiazhu = new int[3];
	long bombTime = 0;
	
	Image img_house = null;
	Image img_moneys = null;
	Image img_lock = null;

	Image[] img_heads = null;
	
	Image img_bg = null;
	
	public Image img_icon = null;
	
	/**
	 * -1, 0 or 1 after settlement; reset to 0 per deal.
	 */
	public int  levelState = 0;
	
	/**
	 * The player's outcome. It is meaningful once b_gameover is set.
	 */
	public boolean  b_win = false;
	public boolean  b_gameover = false;
	public boolean  b_in_game = false;
	
	/*
	 * 关于触屏事件的
	 */
	public int down_x 	= 0;
	public int down_y 	= 0;
	public int move_x 	= 0;
	public int move_y 	= 0;
	public int up_x 	= 0;
	public int up_y 	= 0;
	
	/**
	 * Last recorded action, or -1 after clearTouch.
	 */
	public int actionType = -1;
	boolean b_press = false;
	public int activeItem = -1;
	/**
	 * Read once in the constructor to decide whether ps is created.
	 */
	public boolean HAS_PARTICLE = false;
	
	Image img_black_bar = null;
	
	/*
	 * 游戏相关的参数
	 */
	Card[] cards = new Card[54];
	/**
	 * Each seat's latest play. An empty vector means that seat passed or the table was cleared.
	 */
	Vector[] chupaiCards = new Vector[3];
	Vector playerCards = null;
	Vector aiCards1 = null;
	Vector aiCards2 = null;
	/**
	 * The three cards left after dealing, handed to the bid winner by addDeskCard.
	 */
	Vector deskCards = null;
	
	/**
	 * Creates cards with ids 1 to 54 in order. For each position it swaps in the card from a
	 * random position between 1 and 53.
	 */
	private Vector shuffle() {
		Random rand = new Random();
		Vector vec = new Vector();
		for(int i=0;i<54;i++){
			cards[i] = new Card(i+1);
			vec.addElement(cards[i]); 
		}
		
		Card assit;
		for (int i=0;i<54;i++) {
			//交换在1到53之间随机选择
			int pos = Math.abs(rand.nextInt()%53) + 1;
			// The card at i is saved before being overwritten so it can be placed at pos.
			assit = (Card)vec.elementAt(i);

			vec.setElementAt(vec.elementAt(pos), i);
			vec.setElementAt(assit, pos);
		}
		
		return vec;
	}
	/**
	 * Asks the activity to refresh its coin balance.
	 */
	public void getCoins() {
		((GameActivity)view.context).getCoins();
	}
	
	/**
	 * Spends through the activity and lowers the local view.wapCoin by the same count.
	 */
	public void spendCoins(int count) {
		((GameActivity)view.context).spendCoins(count);
		view.wapCoin -= count;
	}
	
	/**
	 * Deals a new round into fresh vectors, so no cards carry over from the previous one.
	 */
	private void dealCards() {
		for (int i=0; i<chupaiCards.length; i++) {
			chupaiCards[i] = new Vector();
		}
		playerCards = new Vector();
		aiCards1 = new Vector();
		aiCards2 = new Vector();
		deskCards = new Vector();
		Vector tempCards = shuffle();
		// 54/3-1 = 17 rounds, dealt in turn to the player, seat 1 and seat 2, using deck positions
		// 0 to 50.
		for (int i=0; i<(cards.length/3-1); i++) {
			playerCards.add(tempCards.elementAt(i*3 + 0));
			aiCards1.add(tempCards.elementAt(i*3 + 1));
			aiCards2.add(tempCards.elementAt(i*3 + 2));
		}
		// The last three deck positions become the desk cards.
		deskCards.add(tempCards.elementAt(51));
		deskCards.add(tempCards.elementAt(52));
		deskCards.add(tempCards.elementAt(53));
		
		// Prints each of the player's card ids to standard output.
		for (int i=0; i<playerCards.size(); i++) {
			Card card = (Card)(playerCards.elementAt(i));
			System.out.println("card"+i+"="+card.getId());
		}
		
		// Each hand is replaced by the sorted vector Logic returns.
		playerCards = Logic.sortCardsByLarge(playerCards);
		aiCards1 = Logic.sortCardsByLarge(aiCards1);
		aiCards2 = Logic.sortCardsByLarge(aiCards2);
	}
	
	/**
	 * The showOffers, showMore and showFeedback wrappers hand control to AppConnect using the
	 * view's context.
	 */
	public void showOffers() {
		AppConnect.getInstance(view.context).showOffers(view.context);
	}
	
	public void showMyOffers() {
		AppConnect.getInstance(view.context).showMore(view.context);
	}
	
	public void showFeedback() {
		AppConnect.getInstance(view.context).showFeedback();
	}
	
	/**
	 * Releases the AppConnect instance and then ends the process.
	 */
	public void exitSystem() {
		AppConnect.getInstance(view.context).finalize();
		System.exit(0);
	}
	
	/**
	 * Every screen change after construction goes through here. The ad is closed on the main menu
	 * and changed on any other screen.
	 */
	public void setMenuIndex(int index) {
		if (index == MENU_MAIN_MENU) {
			AdUtil.closeAD();
		} else {
			AdUtil.changeAD();
		}
		
		menuIndex = index;
	}
}
