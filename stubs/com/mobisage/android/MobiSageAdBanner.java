package com.mobisage.android;

import android.content.Context;
import android.view.View;

// 替身（stand-in）：MobiSage 广告 SDK 无法获得。一个不显示广告的空白视图。
public class MobiSageAdBanner extends View {

	public MobiSageAdBanner(Context context, String publisherId, String keyword, String customData) {
		super(context);
	}
}
