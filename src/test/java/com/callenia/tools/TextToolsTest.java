/*
 * Draws into fresh images and checks where ink lands. TextUtil keeps its paging and reveal state
 * between static calls, so each sequence starts with initDrawPagination, and each drawPagination
 * call acts as one frame.
 */
package com.callenia.tools;

import static org.junit.Assert.*;

import android.graphics.Paint;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// 文字工具：StringImageUtil 与 TextUtil 的分行、分页、逐字显示，XFont 的文字框
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToolsTest {

	private final Font font = Font.getFont(0, 0, 20);
	/**
	 * This is the line height of the 20 px font, the unit for the image sizes below.
	 */
	private final int fh = font.getHeight();

	private static Graphics on(Image img) {
		Graphics g = new Graphics();
		g.setGraphics(null, new Paint());
		g.setToImage(img);
		return g;
	}

	/** 图像的 y0..y1 行之间是否画了东西 */
	private static boolean inked(Image img, int y0, int y1) {
		for (int y = y0; y < y1; y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				// Fresh images are fully transparent, so any non-zero pixel is ink.
				if (img.bitmap.getPixel(x, y) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void stringImagePaginationKeepsAnUnbreakableLineWhole() {
		StringImageUtil util = new StringImageUtil(0, font);
		// The width fits three characters, yet the eight-character line with no break is returned
		// whole, and the newline starts a second line.
		Vector lines = util.pagination("一二三四五六七八\n九", font.charWidth('一') * 3);
		assertEquals(Arrays.asList("一二三四五六七八", "九"), lines);
	}

	@Test
	public void drawPaginationRevealsBlankRowsAndRestartsThePageGoneBackTo() {
		TextUtil.initDrawPagination();
		for (int frame = 0; frame < 3; frame++) {
			TextUtil.drawPagination(on(Image.createImage(100, fh * 3 + fh / 2)), "一\n\n二", font, 0xFFFFFF);
		}
		// Three frames are enough to reveal the blank middle row and the last line, leaving no
		// scrolling.
		assertFalse(TextUtil.inScrolling());

		TextUtil.initDrawPagination();
		int h = fh * 2 + fh / 2;				// 一页两行，下面留半行
		for (int frame = 0; frame < 2; frame++) {
			TextUtil.drawPagination(on(Image.createImage(100, h)), "一\n二\n三\n四", font, 0xFFFFFF);
		}
		TextUtil.nextPage();
		TextUtil.drawPagination(on(Image.createImage(100, h)), "一\n二\n三\n四", font, 0xFFFFFF);
		// nextPage followed by prePage returns to the first page.
		TextUtil.prePage();
		Image back = Image.createImage(100, h);
		TextUtil.drawPagination(on(back), "一\n二\n三\n四", font, 0xFFFFFF);
		assertTrue(inked(back, 0, fh));
		// The first line shows again, and nothing is drawn in the half-line margin below the two
		// rows.
		assertFalse(inked(back, fh * 2, h));
	}

	@Test
	public void emptyTextAndPrintScrollDrawWithoutFailing() {
		TextUtil.initDrawPagination();
		// Empty text, and three frames of the print scroll, only need to run without an exception.
		TextUtil.drawPaginationNormal(on(Image.createImage(100, 100)), "", font, 0xFFFFFF);
		TextUtil.initDrawPagination();
		TextUtil.drawPagination(on(Image.createImage(100, 100)), "", font, 0xFFFFFF);
		Vector lines = new Vector(Arrays.asList("一二", "三四", "五六"));
		for (int frame = 0; frame < 3; frame++) {
			TextUtil.drawScrollText_Print(on(Image.createImage(100, 100)), font, 0xFFFFFF, lines);
		}
	}

	@Test
	public void xfontDrawsTheLastLineThatFitsTheBoxExactly() {
		XFont xf = new XFont(0xFFFFFF, font);
		Image img = Image.createImage(100, fh * 2);
		// The box is exactly two lines tall. Both rows get ink, so the text breaks at the tilde
		// and the second line is drawn even though it ends at the box bottom.
		xf.drawString(on(img), 0, 0, "一~二", XFont.LAYOUT_X_LEFT | XFont.LAYOUT_Y_TOP, 0, 0, 100, fh * 2, 0);
		assertTrue(inked(img, 0, fh));
		assertTrue(inked(img, fh, fh * 2));
	}
}
