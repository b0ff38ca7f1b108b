package com.callenia.tools;

import android.graphics.Bitmap;

//图像类
public class Image {

	public Bitmap bitmap;								// 图像数据（位图）
	
	/**
	 * 创建图像
	 * @param name 图像名
	 * @return
	 */
	public static Image createImage(String name){
		return new Image(name);
	}

	/**
	 * 创建图像
	 * @param img
	 * @return
	 */
	public static Image createImage(Image img){
		return new Image(img.bitmap);
	}

	/**
	 * 创建图像
	 * @param width 宽
	 * @param height 高
	 * @return
	 */
	public static Image createImage(int width, int height){
		return new Image(width, height);
	}

	/**
	 * 创建图像
	 * @param img
	 * @param x 左
	 * @param y 上
	 * @param width 宽
	 * @param height 高
	 * @return
	 */
	public static Image createImage(Image img, int x, int y, int width, int height){
		return new Image(img.bitmap, x, y, width, height);
	}

	/**
	 * 图像（名）
	 * @param name 图像名
	 */
	public Image(String name){
	
		try {
			// If loading fails, bitmap stays null and getWidth, getHeight and getRGB will throw.
			bitmap = ResourceLoader.getBitmapFromAssets(name);
		} catch (Exception e) {
		}
	}

	// 图像镜像变换
	public static Bitmap getMirrorImage(Bitmap bm){//mirror reverse
		
		int [] pix = new int [bm.getWidth()*(bm.getHeight())];
		bm.getPixels(pix, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
		for(int h = 0 ; h < bm.getHeight();h++)
			for(int w = 0 ; w < bm.getWidth() /2; w++)
			{
				int temp = pix[(bm.getWidth()*h) + w];
				pix[(bm.getWidth()*h) + w] = pix[(bm.getWidth()*(h + 1)) - (w + 1)];
				pix[(bm.getWidth()*(h + 1)) - (w + 1)] = temp;
			}
		return Bitmap.createBitmap(pix,bm.getWidth(),bm.getHeight(),Bitmap.Config.ARGB_4444);
	}
	/**
	 * 图像
	 * @param bitmap 位图
	 */
	public Image(Bitmap bitmap){
		
		this.bitmap = Bitmap.createBitmap(bitmap);
	}

	/**
	 * 图像
	 * @param width 宽
	 * @param height 高
	 */
	public Image(int width, int height){
		
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * 图像（临时用图像创建）
	 * @param b
	 * @param x 左
	 * @param y 上
	 * @param width 宽
	 * @param height 高
	 */
	public Image(Bitmap b, int x, int y, int width, int height){
		
		bitmap = Bitmap.createBitmap(b, x, y, width, height);
	}

	/**
	 * 获得图像高
	 * @return 高
	 */
	public int getHeight(){
		return bitmap.getHeight();
	}
	
	/**
	 * 获得图像宽
	 * @return 宽
	 */
	public int getWidth(){
		return bitmap.getWidth();
	}

	public Graphics getGraphics(){
		return null;
	}
	
	/**
	 * rgb must hold at least offset + (height-1)*scanlength + width entries.
	 */
	public void getRGB(int[] rgb, int offset, int scanlength, int x, int y, int width, int height){
		
		bitmap.getPixels(rgb, offset, scanlength, x, y, width, height);
	}
}
