/*
 * Draws solid images into an off-screen Image through Graphics and checks pixels. The tests show
 * that anchors, mirroring, clip replacement and text placement follow J2ME rules.
 */
package com.callenia.tools;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// 绘图层：J2ME 锚点、裁剪区替换、镜像、文字顶部对齐
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {

	private static Image solid(int w, int h, int color) {
		Image img = Image.createImage(w, h);
		img.bitmap.eraseColor(color);
		return img;
	}

	@Test
	public void imagesFollowAnchorsAndMirror() {
		Image target = Image.createImage(100, 50);
		Graphics g = new Graphics();
		// Each Graphics here gets setGraphics with a null first argument before setToImage points
		// it at its target.
		g.setGraphics(null, new Paint());
		g.setToImage(target);
		// Centre anchors at (50, 25) put the 10x10 block at 45..54 by 20..29.
		g.drawImage(solid(10, 10, Color.RED), 50, 25, Graphics.HCENTER | Graphics.VCENTER);
		// Right and bottom anchors put the block's far corner at (100, 50), so it covers 90..99 by
		// 40..49.
		g.drawImage(solid(10, 10, Color.BLUE), 100, 50, Graphics.RIGHT | Graphics.BOTTOM);
		assertEquals(Color.RED, target.bitmap.getPixel(45, 20));
		assertEquals(Color.RED, target.bitmap.getPixel(54, 29));
		// 0 is an untouched transparent pixel just left of the block.
		assertEquals(0, target.bitmap.getPixel(44, 25));
		assertEquals(Color.BLUE, target.bitmap.getPixel(90, 40));
		Image half = solid(20, 10, Color.GREEN);
		Graphics h = new Graphics();
		h.setGraphics(null, new Paint());
		h.setToImage(half);
		h.setColor(0xFF0000);
		// The left half is now red and the right half stays green.
		h.fillRect(0, 0, 10, 10);
		// Mirrored, the halves swap: green on the left, red on the right.
		g.drawRegion(half, 0, 0, 20, 10, Graphics.TRANS_MIRROR, 0, 0, 0);
		assertEquals(Color.GREEN, target.bitmap.getPixel(2, 5));
		assertEquals(Color.RED, target.bitmap.getPixel(17, 5));
	}

	@Test
	public void clipIsReplacedAndTextHangsFromTop() {
		Image target = Image.createImage(100, 60);
		Graphics g = new Graphics();
		g.setGraphics(null, new Paint());
		g.setToImage(target);
		g.setClip(0, 0, 10, 10);
		// A second setClip replaces the first, whereas intersecting the two would leave an empty
		// clip.
		g.setClip(20, 20, 10, 10);
		assertEquals(20, g.getClipX());
		g.setColor(0);
		g.fillRect(0, 0, 100, 60);
		assertEquals(Color.BLACK, target.bitmap.getPixel(25, 25));
		assertEquals(0, target.bitmap.getPixel(5, 5));
		g.setClip(0, 0, 100, 60);
		Font font = Font.getFont(0, 1, 20);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		// Anchor 0 puts the top of the glyph at y 30, so no white may appear above it.
		g.drawString("国", 50, 30, 0);
		boolean above = false, inside = false;
		for (int x = 50; x < 50 + font.charWidth('国'); x++) {
			for (int y = 0; y < 60; y++) {
				if (target.bitmap.getPixel(x, y) == Color.WHITE) {
					above |= y < 30;
					inside |= y >= 30 && y < 30 + font.getHeight();
				}
			}
		}
		assertFalse(above);
		assertTrue(inside);
	}
}
