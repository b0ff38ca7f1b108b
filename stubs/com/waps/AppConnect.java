package com.waps;

import android.content.Context;

// 替身（stand-in）：WAPS 积分墙服务无法获得，只保留游戏调用的成员。
// 作为计费替身，它回答“未付费”：每次连接（游戏启动时）积分余额从 0 开始，只有测试自己调用 awardPoints 才能增加。
// 积分墙、推荐列表、反馈等网络页面不显示任何内容。
public class AppConnect {

	public static final String CURRENCY_NAME = "积分";			// 积分名称

	private static AppConnect instance = null;					// 当前连接
	private int points = 0;										// 积分余额

	/**
	 * 连接积分服务（游戏启动时调用），余额从 0 开始
	 */
	public static AppConnect getInstance(String appId, String channel, Context context) {
		instance = new AppConnect();
		return instance;
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void setAdViewClassName(String className) {
	}

	/**
	 * 查询积分余额，通过 getUpdatePoints 回报
	 */
	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, points);
	}

	/**
	 * 消费积分：余额足够时扣除并回报新余额，否则回报失败
	 */
	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("积分不足");
			return;
		}
		points -= amount;
		notifier.getUpdatePoints(CURRENCY_NAME, points);
	}

	/**
	 * 增加积分（仅供测试调用）
	 */
	public void awardPoints(int amount) {
		points += amount;
	}

	public void showOffers(Context context) {
	}

	public void showMore(Context context) {
	}

	public void showFeedback() {
	}

	public void finalize() {
	}
}
