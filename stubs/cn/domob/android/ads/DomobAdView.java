package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

// 替身（stand-in）：Domob 广告 SDK 无法获得。一个不显示广告的空白视图。
public class DomobAdView extends View {

	public DomobAdView(Context context, String publisherId, String size) {
		super(context);
	}
}
