/*
 * Keeps the player's progress counters and head ids and persists them in a private app file as a
 * fixed sequence of ints. The constructor loads at once, and readData falls back to the initData
 * defaults whenever the file is missing or cannot be read through. writeData writes the same
 * sequence in the same order to a temporary file and renames it over the save, so any change to
 * one field list must be mirrored in the other.
 */
package com.callenia.tools;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

// 数据库类
// 负责数据库的常规操作
public class DataBase {

	public static final boolean DEBUG = false;							// DEBUG变量
	public static final String ENCODE = "UTF-8";						// 编码方式
	public static final String DB_NAME = "cjddz.db";					// 数据库名

	public int db_eraser;													// 橡皮次数
	public int db_use_num;												// 使用次数
	public int db_money;												// 游戏币
	public int db_level;													// 关卡号
	public int db_score;												// 分数
	public int[] head_id;													// 头像编号
	public int db_toushi_num;											// 可以透视次数
	public int db_change_num;											// 可以变牌次数
	public int db_win_num;												// 赢牌局数
	public int db_lose_num;												// 输牌局数
	public int db_jiuji_num = 50;												// 可以救济的次数
	public int db_lian_win_num;											// 连胜次数
	
	
	private static DataBase instance = null;							// 单例
	private Context context = null;										// 上下文

	/**
	 * 构造函数
	 * @param ctx 上下文
	 */
	public DataBase(Context ctx) {

		context = ctx;
		readData();
	}
	
	/**
	 * 初始化数据
	 */
	public void initData()
	{
		db_eraser = 0;
		db_use_num = 400000;
		db_money = 200;
		db_level = 0;
		db_score = 0;
		// Three entries; index 1 keeps Java's default 0.
		head_id = new int[3];
		head_id[0] = 3;
		head_id[2] = 1;
		db_toushi_num = 8;
		db_change_num = 8;
		db_win_num = 0;
		db_lose_num = 0;
		db_jiuji_num = 5;
		db_lian_win_num = 0;
	}

	/**
	 * 读取数据
	 */
	public void readData() {
		
		DataInputStream dis = null;
		FileInputStream fis = null;
		try {
			fis = context.openFileInput(DB_NAME);
			dis = new DataInputStream(fis);
			
			db_eraser = dis.readInt();
			db_use_num = dis.readInt();
			db_money = dis.readInt();
			db_level = dis.readInt();
			db_score = dis.readInt();
			// The count written by writeData sizes the array; a short file or a negative count
			// throws, and initData then resets every field, including those already read.
			head_id = new int[dis.readInt()];
			for(int i=0; i<head_id.length; i++)
			{
				head_id[i] = dis.readInt();
			}
			db_toushi_num = dis.readInt();
			db_change_num = dis.readInt();
			db_win_num = dis.readInt();
			db_lose_num = dis.readInt();
			db_jiuji_num = dis.readInt();
			db_lian_win_num = dis.readInt();
		} catch (Exception e) {
			initData();
		} finally {
			try {
				if (dis != null)
					dis.close();
				if (fis != null)
					fis.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 写数据
	 */
	public void writeData() {

		FileOutputStream fos = null;
		DataOutputStream dos = null;
		try {
			// write file：先写临时文件，写完再替换旧存档，写入失败时旧存档仍在
			fos = context.openFileOutput(DB_NAME + ".tmp", Context.MODE_PRIVATE);
			dos = new DataOutputStream(fos);
			
			dos.writeInt(db_eraser);
			dos.writeInt(db_use_num);
			dos.writeInt(db_money);
			dos.writeInt(db_level);
			dos.writeInt(db_score);
			// This length prefix lets readData size head_id before reading its entries.
			dos.writeInt(head_id.length);
			for(int i=0; i<head_id.length; i++)
			{
				dos.writeInt(head_id[i]);
			}
			dos.writeInt(db_toushi_num);
			dos.writeInt(db_change_num);
			dos.writeInt(db_win_num);
			dos.writeInt(db_lose_num);
			dos.writeInt(db_jiuji_num);
			dos.writeInt(db_lian_win_num);
			dos.flush();
			context.getFileStreamPath(DB_NAME + ".tmp").renameTo(context.getFileStreamPath(DB_NAME));
		} catch (Exception e) {
		} finally {
			try {
				if (dos != null)
					dos.close();
				if (fos != null)
					fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 保存进度
	 */
	public void saveRecord() {
		
		writeData();
	}

	/**
	 * 清除进度
	 */
	public void clearRecord() {
		
		// Only a non-negative score is reset, so 150 becomes 0 and -20 stays -20; money goes to
		// 100 rather than initData's 200, and the result is saved at once.
		if(db_score>=0)	db_score=0;
		db_level = 0;
		db_money = 100;
		writeData();
	}

}
