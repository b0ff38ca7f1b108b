/*
 * Maps J2ME-style drawing calls onto an Android Canvas and Paint, with anchor flags setting which
 * point of a string, image or region lands on the given x, y. Call setGraphics or setToImage
 * before any drawing, and setFont before drawString or drawChar. The clip fields mirror the last
 * clip set, and saveCount records the canvas save level where clipping begins.
 */
package com.callenia.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

//绘图类（J2ME 风格的 Graphics，画在 android.graphics.Canvas 上）
public class Graphics {

	public static final int HCENTER = 1;							// 水平居中
	public static final int VCENTER = 2;							// 垂直居中
	public static final int RIGHT = 8;								// 右
	public static final int TOP = 16;								// 上
	public static final int BOTTOM = 32;							// 下
	public static final int TRANS_MIRROR = 2;						// 镜像

	public Canvas canvas;											// 画布
	public Paint paint;												// 画笔
	private Font font;												// 当前字体
	private int clipX, clipY, clipW, clipH;							// 裁剪区
	/**
	 * Save level recorded when a canvas is attached; setClip unwinds to it so that earlier clips
	 * are discarded.
	 */
	private int saveCount;											// 画布初始状态

	/**
	 * 设置画布和画笔
	 * @param canvas 画布
	 * @param paint 画笔
	 */
	public void setGraphics(Canvas canvas, Paint paint) {
		this.canvas = canvas;
		this.paint = paint;
		if (canvas != null) {
			resetClip(canvas.getWidth(), canvas.getHeight());
		}
	}

	/**
	 * 画到图像上
	 * @param img 图像
	 */
	public void setToImage(Image img) {
		canvas = new Canvas(img.bitmap);
		resetClip(img.getWidth(), img.getHeight());
	}

	private void resetClip(int width, int height) {
		saveCount = canvas.getSaveCount();
		clipX = 0;
		clipY = 0;
		clipW = width;
		clipH = height;
	}

	/**
	 * 设置裁剪区（替换原裁剪区）
	 */
	public void setClip(int x, int y, int width, int height) {
		// Restoring first makes each clip replace the previous one instead of intersecting with
		// it: setClip(0,0,100,100) and then setClip(50,50,100,100) clips to 50..150, not 50..100.
		canvas.restoreToCount(saveCount);
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
		clipX = x;
		clipY = y;
		clipW = width;
		clipH = height;
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipW;
	}

	public int getClipHeight() {
		return clipH;
	}

	/**
	 * 设置颜色（0xRRGGBB，不透明）
	 */
	public void setColor(int color) {
		// Forces the alpha byte to FF, so 0x00FF00 becomes opaque 0xFF00FF00 and any alpha passed
		// in is ignored.
		paint.setColor(0xFF000000 | color);
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * 绘制字符串，按锚点定位（TOP 或 0 时 y 为文字顶部）
	 */
	public void drawString(String str, int x, int y, int anchor) {
		Paint p = font.paint;
		// Text takes the colour from the last setColor call, not from the font's own paint.
		p.setColor(paint.getColor());
		x = anchorX(x, font.stringWidth(str), anchor);
		y = anchorY(y, font.getHeight(), anchor);
		// drawText places the baseline, and ascent is negative, so with ascent -12 and y=10 the
		// baseline goes at 22 and the text top sits at y.
		canvas.drawText(str, x, y - p.ascent(), p);
	}

	public void drawChar(char c, int x, int y, int anchor) {
		drawString(String.valueOf(c), x, y, anchor);
	}

	/**
	 * 绘制图像，按锚点定位
	 */
	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, anchorX(x, img.getWidth(), anchor), anchorY(y, img.getHeight(), anchor), null);
	}

	/**
	 * 绘制图像，拉伸到指定矩形
	 */
	public void drawImage(Image img, int x, int y, int width, int height) {
		canvas.drawBitmap(img.bitmap, null, new Rect(x, y, x + width, y + height), null);
	}

	/**
	 * 绘制图像的一部分（transform 为 TRANS_MIRROR 时水平镜像）
	 */
	public void drawRegion(Image img, int xSrc, int ySrc, int width, int height, int transform, int x, int y, int anchor) {
		x = anchorX(x, width, anchor);
		y = anchorY(y, height, anchor);
		canvas.save();
		if (transform == TRANS_MIRROR) {
			// Mirrors about the vertical line through the destination centre, so the flipped image
			// stays in the same rectangle. The restore at the end removes the scale.
			canvas.scale(-1, 1, x + width / 2f, y);
		}
		canvas.drawBitmap(img.bitmap, new Rect(xSrc, ySrc, xSrc + width, ySrc + height), new Rect(x, y, x + width, y + height), null);
		canvas.restore();
	}

	/**
	 * HCENTER wins when both flags are set. With width 30, x=100 and HCENTER, the result is 85,
	 * and odd widths round down.
	 */
	private static int anchorX(int x, int width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - width / 2;
		} else if ((anchor & RIGHT) != 0) {
			return x - width;
		}
		return x;
	}

	private static int anchorY(int y, int height, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - height / 2;
		} else if ((anchor & BOTTOM) != 0) {
			return y - height;
		}
		return y;
	}
}
