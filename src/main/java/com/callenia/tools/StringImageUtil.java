/*
 * Draws word-wrapped text, mixed with or followed by images, inside the clip of a Graphics object
 * using the color and font fixed at construction. pagination is the core: it splits a string into
 * lines fitting a pixel width, and the drawing and measuring methods place those lines one font
 * height apart. drawTextAndImage splits text at ^ and centers image i between piece i and i+1;
 * draw renders text then images with a scroll offset; getPageNum repeats draw's layout without
 * painting to count clip-height pages, storing them in pages and bottom.
 */
package com.callenia.tools;

import java.util.Vector;

public class StringImageUtil {
	/**
	 * color 用于保存在绘制文字时 的文字颜色 
	 */
	public int color;
	
	/**
	 * font 用于保存在绘制文字时 的字体 
	 */
	public Font	font;
	
	/**
	 * Line height cached at construction; draw and getPageNum use it, while drawTextAndImage calls
	 * font.getHeight() per line.
	 */
	public int fontH;
	
	public StringImageUtil (int color,Font font){
		this.color = color;
		this.font = font;
		this.fontH = font.getHeight();
	}
	
	/**
	 * img needs one entry per ^ in text: "a^b^c" splits into three pieces and draws img[0] after a
	 * and img[1] after b.
	 */
	public void drawTextAndImage(Graphics g,String text,Image[] img,int startY){
		g.setColor(color);
		g.setFont(font);
		int cx = g.getClipX();
		int cw = g.getClipWidth();
		String[] texts = StringTools.split(text, IMAGE_SIGN);
		int y = startY;
		for(int i=0;i<texts.length;i++){
			Vector vector = pagination(texts[i], cw);
			for(int j=0;j<vector.size();j++){
				g.drawString(vector.elementAt(j).toString(), cx, y, 0);
				y+=font.getHeight();
			}
			// A 5 px gap follows each text piece, and another follows each image.
			y+=5;
			if(i<texts.length-1){
				g.drawImage(img[i], cw/2+cx, y+img[i].getHeight()/2, 3);
				y+=img[i].getHeight()+5;
			}
		}
	}
	/**
	 * IMAGE_SIGN 图片位置分隔符号
	 */
	public static final char IMAGE_SIGN = '^';
	
	/**
	 * 
	 * 描述: 在裁剪区内绘制自动换行的文字，其后绘制图片
	 *@param g
	 *@param _x
	 *@param _y
	 *@param texts
	 *@param images
	 *@param page    滚动偏移量
	 */
	public void draw(Graphics g,int _x, int _y, String texts, Image[] images,int page) {
	    g.setColor(color);
		g.setFont(font);
		int cx = g.getClipX();
		int cy = g.getClipY();
		int cw = g.getClipWidth();
		int ch = g.getClipHeight();
		// offH is the 2 px gap added after every line and every image.
		int offH = 2;
		int num = 1;
		int x = _x + cx;
		int y = _y + cy;
		// page scrolls the content up by that many pixels.
		y -= page;
		// num is 1, so each loop over the vector array runs once.
		Vector[] vector = new Vector[num];
		for (int i = 0; i < num; i++) {
			vector[i] = pagination(texts, cw);
			for (int j = 0; j < vector[i].size(); j++) {
			    g.drawString(vector[i].elementAt(j).toString(), x, y, 0);
				y += fontH + offH;
			}
			if (images != null) {
				for (int j = 0; j < images.length; j++) {
					// offY is the room left before the next clip-height boundary in unscrolled
					// coordinates; if the image is taller, y skips to that boundary so the image
					// starts on the next page. Example: ch 100, unscrolled offset 90, image 20
					// high: offY is 10, so y moves down 12.
					int offY = ch - (page + y - cy) % ch;
					if (offY < images[j].getHeight()) {
						y += offY + offH;
					}
					g.drawImage(images[j], cw / 2 + x, y, 17);
                    //多张图的借口
					y += images[j].getHeight() + offH;
				}
			}
		}
		for (int i = 0; i < num; i++) {
			vector[i] = null;
		}	
	}
	public int pages = 0;
	public int bottom = 0;
	/**
	 * Lays content out exactly like draw with page 0 but paints nothing; the two must keep the
	 * same spacing rules or page counts will not match what draw shows.
	 */
	public int getPageNum(Graphics g,int _x, int _y, String texts, Image[] images) {
		int p = 0;
		int cy = g.getClipY();
		int cw = g.getClipWidth();
		int ch = g.getClipHeight();
		int offH = 2;
		int num = 1;
		int y = _y + cy;
		Vector[] vector = new Vector[num];
		for (int i = 0; i < num; i++) {
			vector[i] = pagination(texts, cw);
			for (int j = 0; j < vector[i].size(); j++) {
				y += fontH + offH;
			}
			if (images != null) {
				for (int j = 0; j < images.length; j++) {
					int offY = ch - (y - cy) % ch;
					if (offY < images[j].getHeight()) {
						y += offY + offH;
					}
					y += images[j].getHeight() + offH;
				}
			}
			// bottom is how far the content extends past one clip height, i.e. the largest useful
			// scroll; it is negative when everything fits.
			bottom = y - cy - ch;
			if(i == 0){
				// Ceiling division of total height by clip height: 250 with ch 100 gives 3 pages,
				// 200 gives 2.
				if((y - cy)%ch>0){
					p = (y - cy)/ch + 1;
				}else{
					p = (y - cy)/ch;
				}
				pages = p;
			}
		}
		for (int i = 0; i < num; i++) {
			vector[i] = null;
		}
		return p;
	}

	// /文字切割////
	private static final boolean isChinese = false;

	/**
	 * Splits at spaces: when a space, the last character, \n or ~ is reached after the line width
	 * lw has reached lineW and a break point exists in this line, the line is cut at the
	 * remembered break position and scanning resumes just after it. A \n or ~ ends a line when lw
	 * is nonzero. Text without spaces is never broken by width.
	 */
	public Vector pagination(String string, int lineW) {
		Vector vector = new Vector();
		char c;
		int cw;
		int lw = 0;
		int k = 0;
		boolean space;
		boolean newline = false;
		int len = string.length();
		int space_pos = 0;
		for (int i = 0; i < len; i++) {
			c = string.charAt(i);
			space = c == ' ' ? true : false;
			newline = c == '\n' || c == '~' ? true : false;
			cw = font.charWidth(c );
			if ((space || i == len - 1 || newline)) {
				if (lw >= lineW && space_pos > k) {	// 本行内有空格才在空格处断行
					String temp;
					// When a line break triggers the cut and the remembered break point is itself
					// a ~, the cut moves to the current character.
					if (newline && string.charAt(space_pos) == '~') {
						space_pos = i;
					}
					temp = string.substring(k, space_pos);
					vector.addElement(temp);
					k = space_pos+1;
					i = space_pos;
					lw = 0;
					lw = lw+cw;
					continue;
				} else {
					space_pos = i;
				}
			}
			lw = lw + cw;

			if (lw != 0 && newline) {
				String temp = string.substring(k, i);
				vector.addElement(temp);
				k = i + 1;
				lw = 0;
			}

			// The last character flushes the rest of the string as the final line; an empty string
			// yields an empty vector.
			if (i == len - 1) {
				String temp = string.substring(k, len);
				vector.addElement(temp);
				continue;
			}
		}
		return vector;
	}

}
