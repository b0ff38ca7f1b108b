/*
 * Holds the Chinese user-facing text of a three-player Dou Dizhu card game as public static
 * constants: main menu labels, result and bidding labels, confirmation and gold-shortage dialog
 * messages, item and exchange prompts, dialog button captions and one long help text. Nothing is
 * computed here; callers read the fields directly.
 */
package com.callenia.tools;

/**
 * <p>
 * 标题：中文语言文件
 * </p>
 * <p>
 * 描述：游戏中使用的中文文字
 * </p>
 */
public class Language {

	// 主菜单
	public static final String[] TEXT_MAIN_MENU = { "开始游戏", "游戏帮助",
			"玩家反馈", "退出游戏" };
	// 主菜单2
	public static final String[] TEXT_MAIN_MENU_2 = { "开始游戏", "游戏帮助",
			"玩家反馈", "退出游戏" };

	public static final String TEXT_ABOUT = "";

	// 玩家分数界面名称--------游戏结束后显示的文字
	public static final String[] TEXT_RESULT = { "金币", "积分", "级别" };

	// 玩家叫分显示
	public static final String[] TEXT_SCORE = { "1分", "2分", "3分", "不叫" };

	// 确定退出对话框
	public static final String TEXT_EXIT = "确认退出游戏？";
	// 返回主菜单
	public static final String TEXT_RETURN_MAIN_MENU = "确认返回主菜单？";
	// 重新开始游戏
	public static final String TEXT_RESTART = "确认重新开始游戏？";
	// 金币不足
	public static final String TEXT_NO_MONEY = "金币不足，您可以通过点击左下角的<赚金币>来获取！";
	// 金币不足
	public static final String TEXT_FREE_MONEY = "金币不足！系统将免费赠送您100金币！";
	/**
	 * Shown when gold runs out: offers a 100-gold relief grant that clears the current level, or a
	 * free gold exchange in the item shop.
	 */
	public static final String TEXT_NO_MONEY_FREE = "金币不足！系统将赠送您100金币救济金，但当前级别会被清除。您也可以进入道具商店免费兑换金币（推荐）。";
	// 领取金币
	public static final String TEXT_CLEAR = "您的当前级别将被清除，确认领取100救济金？";

	/**
	 * States the 100-coupon price for 100 gold; the ~ sits where the sentence gives the owned
	 * coupon count, and StringImageUtil.pagination treats any ~ it meets as a line break.
	 */
	public static final String TEXT_NOT_ENOUGH = "兑换100金币需要消耗100点券，目前拥有~点券，您可以通过点击广告或进入推荐列表免费获取点券。";
	// 点券兑换金币
	public static final String TEXT_DUIHUAN = "兑换100金币需要消耗100点券，您目前拥有~点券，确认兑换？";
	// tip
	public static final String TEXT_DIALOG_TITLE = "提示";

	// 兑换2000金币
	public static final String TEXT_BUY_MONEY = "兑换2000金币需要100积分，目前拥有~积分，确认兑换？";

	/**
	 * Shown when the see-through item has zero uses left.
	 */
	public static final String TEXT_USE_TOUSHI_FAIL = "您的透视道具可用次数为0，您可以点击<免费兑换 >获取更多道具!";
	public static final String TEXT_USE_TOUSHI = "使用透视道具可以查看对方的牌面，确认使用？";
	/**
	 * Exchange offer of 15 see-through uses for 50 points; ~ again marks where the owned point
	 * total is stated.
	 */
	public static final String TEXT_USE_TOUSHI_JIFEN = "兑换15次透视技能需要消耗50积分，目前拥有~积分，确认兑换？";

	/**
	 * The three swap-card texts mirror the see-through ones above: zero uses, confirm use, and 15
	 * uses for 50 points.
	 */
	public static final String TEXT_USE_CHANGE_FAIL = "您的换牌技能可用次数为0，您可以点击<免费兑换 >获取更多道具!";
	public static final String TEXT_USE_CHANGE = "使用换牌技能可以向对方换取一张您想要的牌，确认使用？";
	public static final String TEXT_USE_CHANGE_JIFEN = "兑换15次换牌技能需要消耗50积分，目前拥有~积分，确认兑换？";

	/**
	 * Trial-expired message offering permanent use for 200 coupons, with ~ where the owned coupon
	 * count is stated.
	 */
	public static final String TEXT_JIHUO = "您的试用期已到，只要200点券就可以获得终身使用权并无限更新，目前拥有~点券，您可以通过点击广告或进入推荐列表免费获取点券。";
	/**
	 * 对话框》对话框按钮文字
	 */
	// "确定"----对话框选中项
	public static final String TEXT_BUTTON_CONFIRM = "确定";
	// "取消"----对话框选中项
	public static final String TEXT_BUTTON_CANCEL = "取消";

	/**
	 * Help text whose sections (introduction, rules for dealing, bidding, play order and card
	 * combinations, scoring, controls) are separated by blank lines; single \n break lines within
	 * a section, which pagination turns into separate lines.
	 */
	public static final String TEXT_HELP = "游戏介绍：\n斗地主是中国最受欢迎的扑克游戏之一，玩法简单，富有很强的对抗性和配合性。该游戏由三个人玩，用一副牌共 54 张牌。 地主为一方，其余两家农民为另一方，双方对战，先出完牌的人所代表的一方获胜。\n"
			+ "\n游戏规则：\n【发牌】\n一副牌 54 张，一人 17 张，留 3 张做底牌，在确定地主之前玩家不能看底牌，确定地主后，底牌归地主。\n"
			+ "【叫牌】\n游戏采用叫分制，每局由玩家先叫分，叫分最高者为地主。\n"
			+ "【出牌】\n地主首先出牌，然后按逆时针顺序依次出牌，某一玩家出完牌时结束本局。\n"
			+ "【牌型】\n火 箭：即双王（大王和小王），最大的牌。\n"
			+ "炸 弹：四张同数值牌（如四个 7 ）。\n"
			+ "单 牌：单个牌（如红桃 5 ）。\n"
			+ "对 牌：数值相同的两张牌（如梅花 4+ 方块 4 ）。\n"
			+ "三张牌：数值相同的三张牌（如三个 J ）。\n"
			+ "三带一：数值相同的三张牌 + 一张单牌或一对牌。例如： 333+6 或 444+99\n"
			+ "单 顺：五张或更多的连续单牌（如： 45678 或 78910JQK ）。不包括 2 点和双王。\n"
			+ "双 顺：三对或更多的连续对牌（如： 334455 、7788991010JJ ）。不包括 2 点和双王。\n"
			+ "三 顺：二个或更多的连续三张牌（如： 333444 、 555666777888 ）。不包括 2 点和双王。\n"
			+ "飞机带翅膀：三顺＋同数量的单牌（或同数量的对牌）。\n"
			+ "四带二：四张牌＋两手牌。（注意：四带二不是炸弹）。\n\n"

			+ "游戏结算：\n每局结束以后，赢了可获得【底分*倍数】的积分以及【积分*房间倍数】的金币奖励，输了则扣除相应积分和金币（地主奖励和惩罚均翻倍），如果积分达到升级和降级的标准，则玩家级别上升或下降。级别越高，电脑越智能。\n\n"

			+ "操作说明：\n玩家可根据自身牌面选择相应操作，也可以使用透视和换牌道具。";
}
