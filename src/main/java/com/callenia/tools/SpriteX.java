package com.callenia.tools;

//精灵类：加载画面的精灵。动画数据缺失，只载入同名图片（pic/<name>.png）并居中绘制
public class SpriteX {

	public Image image;											// 精灵图像

	public SpriteX(String name) {
		image = Image.createImage(name);
	}

	/**
	 * 播放动画
	 * @param g 绘图
	 * @param spx 精灵
	 * @param x 中心x
	 * @param y 中心y
	 * @param action 动作号（只有 0）
	 */
	public static void playAnimation(Graphics g, SpriteX spx, int x, int y, int action) {
		g.drawImage(spx.image, x, y, Graphics.HCENTER | Graphics.VCENTER);
	}
}
