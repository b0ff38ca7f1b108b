package com.callenia.tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;

//图像工具类
public class ImageUtil {

	/**
	 * 图像拉伸
	 * @param imgSrc 原图
	 * @param destW 目标宽
	 * @param destH 目标高
	 * @return
	 */
	public static Image resizeImage(Image imgSrc, int destW, int destH){

		int srcW = imgSrc.getWidth();
		int srcH = imgSrc.getHeight();
		// Float division, so 100 px to 150 px gives 1.5, not integer 1. The final true turns on
		// bilinear filtering.
		float scaleWidth = ((float) destW) / srcW;
		float scaleHeight = ((float) destH) / srcH;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(imgSrc.bitmap,
				0, 0, srcW, srcH, matrix, true);
		return new Image(resizedBitmap);
	}
}
