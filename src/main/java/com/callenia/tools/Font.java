package com.callenia.tools;

import android.graphics.Paint;

//字体类（J2ME 风格的 Font，size 为字号像素）
public class Font {

	public static final int STYLE_BOLD = 1;						// 粗体

	public Paint paint;											// 用于测量和绘制的画笔

	/**
	 * 获得字体
	 * @param face 字形（不用）
	 * @param style 风格（1 为粗体）
	 * @param size 字号（像素）
	 * @return
	 */
	public static Font getFont(int face, int style, int size) {
		return new Font(style, size);
	}

	private Font(int style, int size) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(size);
		paint.setFakeBoldText((style & STYLE_BOLD) != 0);
	}

	public int getHeight() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public int charWidth(char c) {
		return stringWidth(String.valueOf(c));
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}
}
