package com.waps;

// 替身（stand-in）：WAPS 积分墙 SDK 的广告视图类无法获得，游戏只继承它（MyAdView），此处什么也不显示。
public class OffersWebView {

	public OffersWebView() {
	}
}
