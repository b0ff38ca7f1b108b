package com.waps;

// 替身（stand-in）：WAPS 积分墙 SDK 无法获得，只保留游戏调用的成员。
// 积分查询与消费的结果回调
public interface UpdatePointsNotifier {

	public void getUpdatePoints(String currencyName, int pointTotal);

	public void getUpdatePointsFailed(String error);
}
