/*
 * Wraps text into pixel-width lines and draws it frame by frame inside the Graphics clip
 * rectangle: vertical scroll, paged display with a per-character typing reveal and colored ranges,
 * plain pages, and a horizontal marquee. All progress lives in static fields, so only one text of
 * each kind can animate at a time. Wrapped lines are cached in vector while b_pagination is false,
 * so init or initDrawPagination must run before a new text is shown. The draw methods are meant to
 * be called once per frame, and each call advances a counter.
 */
package com.callenia.tools;

import java.util.Vector;

public class TextUtil {

	/**
	 * While true, the next draw call rewraps its text into vector, and that draw call then clears
	 * the flag.
	 */
	private static boolean b_pagination = true; //分页标志
	
	/**
	 * Lines end at '\n' or '~', which are dropped, or when the accumulated width reaches lineW;
	 * the overflowing character is reprocessed to start the next line. With every character 10 px
	 * wide and lineW 30, "abcd" gives ["ab","cd"], and "ab,c" gives ["a","b,","c"] because an
	 * overflow on punctuation moves the preceding character to the next line with it.
	 */
	public static Vector pagination(Font font, String word, int lineW) {

		Vector vector = new Vector(); //分页结果保存到Vector中
		int lw = 0; //记录分页时的每行累加宽度
		int start_pos = 0; //记录分页时的字符串最初位置
		boolean newline;
		boolean separator;

		for (int i = 0; i < word.length(); i++) { //遍历整个需要分页的字符串
			char c = word.charAt(i); //记录当前字符
			if (c == '\n' || c == '~') { //若当前字符为'\n'或'~' 则换行
				newline = true;
			} else {
				newline = false;
			}
			if (c == '.' || c == '?' || c == ',' || c == '!' || c == '\u3002' || c == '\uff1f'
					|| c == '\uff01' || c == '\uff0c') { //若当前字符为.,,?,!等分隔字符
				separator = true;
			} else {
				separator = false;
			}
			lw += font.charWidth(c); //计算当前字符的显示尺寸，累加到lw中
			if (newline) { //若当前字符为'\n'或'~' 则换行
				String temp = word.substring(start_pos, i); //截取至当前新行的子串
				vector.addElement(temp); //保存该子串
				lw = 0; //lw归零
				start_pos = i + 1;
			}// newline
			if (lw >= lineW) { //若一行字符超过分页尺寸
				//判断是否为','等分页字符
				if (separator) { //若为','等分隔字符,那么字符串总长度需要减1
					String temp = word.substring(start_pos, i - 1); //截取至当前新行的子串
					vector.addElement(temp); //保存该子串
					lw = 0; //lw归零
					start_pos = i - 1; //下一次被截取字符串的起始位置为当前字符的前一位
					i = start_pos - 1; //起始位置减1,再次计算该位置的字符宽度
				} else {
					String temp = word.substring(start_pos, i); //截取至当前新行的子串
					vector.addElement(temp); //保存该子串
					lw = 0; //lw归零
					start_pos = i;
					i = start_pos - 1;
				}
			} else { //若未超过分页尺寸
				// The remainder is added only when the last character does not overflow; text
				// ending in a line break yields a trailing empty line.
				if (i == word.length() - 1) { //若为最后一个字符,那么将剩余的全加上
					String temp = word.substring(start_pos, word.length()); //截取至当前新行的子串
					vector.addElement(temp); //保存该子串
				}
			}
		} //for
		return vector; //返回截取好的数组
	}
	
	/**
	 * Vertical scroll offset in pixels, shared by drawScrollText_UD and drawScrollText_Print.
	 */
	private static int speed_ud = 0;
	private static Vector vector = new Vector();
	private static boolean playOver = false; //滚动播放完毕标志

	/**
	 * Resets the wrap flag and the scroll and page counters but leaves the typing state, texts and
	 * colors, which initDrawPagination also clears.
	 */
	public static void init() {
		b_pagination = true;
		speed_ud = 0;
		pageNum = 0;
		pageLine = 0;
		pageId = 0;
		playOver = false;
	}
	
	public static void drawScrollText_UD(Graphics g, String word, Font font,
			int color, boolean b_center) {
		//获取绘图区域的XYWH坐标
		int x = g.getClipX();
		int y = g.getClipY();
		int w = g.getClipWidth();
		int h = g.getClipHeight();

		if (b_pagination) { //随着b_pagination变化 则进行分页
			vector = pagination(font, word, w);
			b_pagination = false;
		}// if

		g.setFont(font); //设置绘制该字样
		g.setColor(color);

		boolean scroll = false;
		// Scroll only when the wrapped lines are taller than the clip; otherwise they are drawn
		// statically from the top.
		if (vector.size() * font.getHeight() > h) { //若需分页显示

			scroll = true;
		}

		// Lines start at the clip bottom and rise one pixel per call as speed_ud grows.
		if (scroll) {
			for (int i = 0; i < vector.size(); i++) {
				if (b_center) { //个性化中心点显示
					g.drawString(vector.elementAt(i).toString(), x + w / 2, y
							+ h - speed_ud, Graphics.HCENTER | Graphics.TOP);
				} else { //左上角显示
					g.drawString(vector.elementAt(i).toString(), x, y + h
							- speed_ud, 0);
				}
				//Y值累加
				y += font.getHeight();
			} //for
			// Restarts once the last line has passed the top; for example, 5 lines of 12 px in a
			// 40 px clip reset when speed_ud exceeds 100.
			if (speed_ud > vector.size() * font.getHeight() + h) { //若speed_ud超过Y值的尺寸则归零
				speed_ud = 0;
				playOver = true;
			} else { //若speed_ud未超过Y值的尺寸则累加
				speed_ud++;
			}
		} else { //若不需分页显示

			for (int i = 0; i < vector.size(); i++) {
				if (b_center) { //个性化中心点显示
					g.drawString(vector.elementAt(i).toString(),
							x + w / 2, y, Graphics.HCENTER | Graphics.TOP);
				} else { //左上角显示
					g.drawString(vector.elementAt(i).toString(), x, y, 0);
				}
				y += font.getHeight(); //Y值累加
			} //for
		}
	}

	private static int pageNum = 0; //总页数
	private static int pageLine = 0; //每页行数
	private static int pageId = 0; //当前页编号

	/**
	 * pageNum must be nonzero, which a paged draw call sets when at least one line fits per page;
	 * the index wraps from the last page back to the first.
	 */
	public static void nextPage() {
		pageId = (pageId + 1) % pageNum;
		initScroll();
	}

	public static void prePage() {
		// Adding pageNum keeps the operand nonnegative, so page 0 of 3 goes back to page 2.
		pageId = (pageId - 1 + pageNum) % pageNum;
		initScroll();
	}

	/**
	 * cint is how many characters of the row being typed are shown, rint is the exclusive bound of
	 * rows drawn on the page, and stop shows the whole page at once.
	 */
	private static int cint = 1;
	private static int rint = 1;
	private static boolean stop = false;

	private static String[] texts = null;
	private static String[][] colors = null;

	//初始化单页时需要初始化静态变量cint和rint
	public static void initScroll() {
		cint = 1;
		// Only the page's first row is shown, and it is typed starting from one character.
		rint = pageLine * pageId + 1;
		stop = false;
	}

	public static boolean lastPage() {
		return pageId == pageNum - 1;

	}

	public static boolean inScrolling() { //允许调用的时候判断是否正在分页显示
		return (!stop);
	}


	public static void initDrawPagination() {
		b_pagination = true;
		pageNum = 0;
		pageLine = 0;
		pageId = 0;
		cint = 1;
		rint = 1;
		stop = false;
		texts = null;
		colors = null;
	}

	/**
	 * The next drawPagination call draws the rows already begun in full and sets rint to the page
	 * end, so the frame after that shows the whole page.
	 */
	public static void stopText() {
		stop = true;
	}

	/**
	 * word is the text followed by '#'-separated segments of '$'-separated ranges written
	 * start:code:end; start and end are inclusive character offsets counted over the wrapped
	 * lines, which exclude line-break characters.
	 */
	public static void drawPagination(Graphics g, String word, Font font, int color) {
		//获取绘图区域的XYWH坐标
		int x = g.getClipX();
		int y = g.getClipY();
		int w = g.getClipWidth();
		int h = g.getClipHeight();
		//设置字体的颜色
		g.setColor(color);
		//设置字体
		g.setFont(font);

		if (b_pagination) { //随着b_pagination变化 则进行分页
			texts = StringTools.split(word, '#');
			for (int i=1; i<texts.length; i++) {
				String[] t = StringTools.split(texts[i], '$');
				// colors is replaced for each segment, so only the last '#' segment's ranges
				// remain; with no segment it keeps its prior value, which initDrawPagination
				// clears.
				colors = new String[t.length][];
				for (int j=0; j<colors.length; j++) {
					colors[j] = StringTools.split(t[j], ':');
				}
			}
			vector = pagination(font, texts[0], w);
			b_pagination = false;
			pageLine = h / font.getHeight(); //一页的行数

			if (pageLine > 0) {
				// Ceiling division: 7 lines at 3 per page give 3 pages.
				pageNum = vector.size() % pageLine == 0 ? vector.size()
						/ pageLine : (vector.size() / pageLine) + 1; //一共有多少页
			}
		}// if
		int drawX = 0;

		System.out.println(texts[0]);

		int start = pageLine * pageId; //当前页起始行
		int end; //当前页结束行

		if (pageId == pageNum - 1) { //处理换页的情况
			// The last page ends at the line count, so it may hold fewer than pageLine rows.
			end = vector.size(); //最后一页
		} else {
			end = pageLine * (pageId + 1); //非最后一页
		}
		String temp;
		int old_len;
		for (int i = start; i < rint && i < vector.size(); i++) { //按行绘制
			old_len = 0;
			// Offset of this row's first character within the whole text; for example, row 1 after
			// a row "ab" starts at 2.
			for (int k=0; k<i; k++) {
				old_len += vector.elementAt(k).toString().length();
			}
			drawX = x; //重置临时绘制的X轴
			temp = vector.elementAt(i).toString(); //将要绘制的字符
			boolean scroll = false;
			// Only row rint-1 is typed; earlier rows on the page are drawn in full.
			if (stop || i != rint-1) { //非最后一行
				scroll = false;
			} else { //最后一行,需要逐渐增加绘制字符的数目直至绘制整行
				scroll = true;
			}
			for (int j = 0; j < (scroll ? Math.min(cint, temp.length()) : temp.length()); j++) { //逐一绘制字符
				char ch = temp.charAt(j);
				g.setColor(color);
				if (colors != null) {
					for (int m=0; m<colors.length; m++) {
						int s = Integer.parseInt(colors[m][0]);
						int e = Integer.parseInt(colors[m][2]);
						// The first matching range wins, and codes other than 1, 2 and 3 keep the
						// base color.
						if (j + old_len>=s && j + old_len<=e) { //变色
							switch (Integer.parseInt(colors[m][1])) {
							case 1:
								g.setColor(0xff0000);
								break;
							case 2:
								g.setColor(0xffff00);
								break;
							case 3:
								g.setColor(0x00ff00);
								break;
							}
							break;
						}					
					}
				}
				g.drawChar(ch, drawX, y, 0);
				
				drawX += font.charWidth(ch); //累加			

			}
			if (scroll) {
				// For a 3-character row, cint goes 1, 2 and then wraps to 0, marking the row
				// complete; a blank row wraps at once.
				cint = (cint + 1) % Math.max(temp.length(), 1); //已绘制的字符增加1（空行直接画完）
			}
			y += font.getHeight(); //offsetY
		}
		if (stop) {
			rint = end;
		} else if ( cint == 0 ) { // 若已绘制字符串长度置0
			if (rint == end) { //当前页已绘制到最后一行
				stop = true;
			} else {
				if (end > 0) {
					// rint is below end here, so the modulo yields 0 only for the last row, and
					// the check below restores it to end, making the net step rint+1; the end
					// check avoids a modulo by zero on an empty page.
					rint = (rint + 1) % end;
				}
				cint = 1;
				if (rint == 0) {
					rint = end;
				}
			}
		}
	}

	//换行分页显示，自动换行, 使用Vector保存分页后的各行
	public static void drawPaginationNormal(Graphics g, String word, Font font,
			int color) {
		// Uses the same wrapping and page count as drawPagination, but every row of the current
		// page is drawn at once, with no typing or colors.
		int x = g.getClipX();
		int y = g.getClipY();
		int w = g.getClipWidth();
		int h = g.getClipHeight();
		g.setColor(color);
		g.setFont(font);

		if (b_pagination) { //随着b_pagination变化 则进行分页
			vector = pagination(font, word, w);
			b_pagination = false;
			pageLine = h / font.getHeight(); //一页的行数
			if (pageLine > 0) {
				pageNum = vector.size() % pageLine == 0 ? vector.size() / pageLine
						: vector.size() / pageLine + 1; //一共有多少页
			}
		}// if
		int start = pageLine * pageId; //当前页起始行
		int end; //当前页结束行
		if (pageId == pageNum - 1) { //处理换页的情况
			end = vector.size(); //最后一页
		} else {
			end = pageLine * (pageId + 1); //非最后一页
		}
		for (int i = start; i < end && i < vector.size(); i++) {
			g.drawString(vector.elementAt(i).toString(), x, y, 0);
			y += font.getHeight(); //offsetY
		}
	}

	private static int speed_print = 0; //记录顺序显示预 已经显示的个数
	private static int word_id = 0; //记录当前需要顺序显示的字符位置

	/**
	 * Draws the passed-in vector, not the cached one, starting at the clip top and rising by
	 * speed_ud; it resets once the offset exceeds the total line height plus the clip height.
	 */
	public static void drawScrollText_Print(Graphics g, Font font, int color,
			Vector vector) {
		int x = g.getClipX();
		int y = g.getClipY();
		int h = g.getClipHeight();
		g.setFont(font);
		g.setColor(color);
		for (int i = 0; i < vector.size(); i++) { //顺序显示尚未显示的字符
			String temp = vector.elementAt(i).toString(); //获取即将显示的字符串
			for (int k = 0; k < word_id && k < temp.length(); k++) { //顺序显示字符
				g.drawString("" + temp.charAt(k), x, y - speed_ud, 0);
			}
			word_id++;
			//显示字符串
			g.drawString(vector.elementAt(i).toString(), x, y - speed_ud, 0);
			y += font.getHeight();
		}
		if (speed_ud > vector.size() * font.getHeight() + h) {
			speed_ud = 0;
		} else {
			speed_ud++;
		}
	}

	private static int speed_lr = 0; //记录左右滚动移动距离
	private static long pause_time = 0; //记录暂停时间,一般停顿2000ms

	/**
	 * After this reset the next call scrolls at once, because a pause_time of 0 is always more
	 * than 2000 ms in the past.
	 */
	public static void initXScroll() {
		speed_lr = 0;
		pause_time = 0;
	}

	/**
	 * Text wider than the clip slides left one pixel per call; after passing its overflow plus 20
	 * px it jumps back and holds for 2000 ms. For example, 150 px text in a 100 px clip resets
	 * when speed_lr exceeds 70.
	 */
	public static void drawScrollText_X(Graphics g, Font font, int color,
			String word) {
		int x = g.getClipX();
		int y = g.getClipY();
		int w = g.getClipWidth();
		g.setFont(font); //设置字体
		g.setColor(color); //设置颜色
		if (font.stringWidth(word) > w) { //字符串的显示宽度大于一行的宽度
			g.drawString(word, x - speed_lr, y, 0);
			if (System.currentTimeMillis() - pause_time > 2000) {
				speed_lr++;
			}
			if (speed_lr > font.stringWidth(word) - w + 20) {
				speed_lr = 0;
				pause_time = System.currentTimeMillis();
			}
		} else { //无需滚动显示
			g.drawString(word, x, y, 0);
		}
	}
	
	/**
	 * Same marquee drawn at an explicit y instead of the clip top, sharing speed_lr and pause_time
	 * with the other overload.
	 */
	public static void drawScrollText_X(Graphics g, int startY, Font font, int color,
			String word) {
		int x = g.getClipX();
		int y = startY;
		int w = g.getClipWidth();
		g.setFont(font); //设置字体
		g.setColor(color); //设置颜色
		if (font.stringWidth(word) > w) { //字符串的显示宽度大于一行的宽度
			g.drawString(word, x - speed_lr, y, 0);
			if (System.currentTimeMillis() - pause_time > 2000) {
				speed_lr++;
			}
			if (speed_lr > font.stringWidth(word) - w + 20) {
				speed_lr = 0;
				pause_time = System.currentTimeMillis();
			}
		} else { //无需滚动显示
			g.drawString(word, x, y, 0);
		}
	}
	
	
}
