/*
 * Checks DataBase against the app's private file: a new object reads the stored record or falls
 * back to initial values, and saveRecord writes the fields back.
 */
package com.callenia.tools;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// 存档：首次启动的初始值、写入后读回、损坏的存档、写入失败时保留旧存档
@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

	@Test
	public void writeReadRoundTripAndBrokenFileFallsBackToInitData() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		DataBase db = new DataBase(ctx);
		assertEquals(200, db.db_money);
		assertEquals(5, db.db_jiuji_num);
		assertArrayEquals(new int[] {3, 0, 1}, db.head_id);
		db.db_money = 777;
		db.db_level = 4;
		// head_id grows from 3 entries to 4 and still reads back whole.
		db.head_id = new int[] {1, 2, 3, 4};
		db.db_lian_win_num = 9;
		db.saveRecord();
		DataBase read = new DataBase(ctx);
		assertEquals(777, read.db_money);
		assertEquals(4, read.db_level);
		assertArrayEquals(new int[] {1, 2, 3, 4}, read.head_id);
		assertEquals(9, read.db_lian_win_num);
		try (FileOutputStream out = ctx.openFileOutput(DataBase.DB_NAME, Context.MODE_PRIVATE)) {
			// A four-byte file replaces the record, and the next read falls back to the initial
			// money.
			out.write(new byte[] {0, 0, 0, 1});
		}
		assertEquals(200, new DataBase(ctx).db_money);
	}

	@Test
	public void aFailedWriteKeepsTheOldRecord() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		DataBase db = new DataBase(ctx);
		db.db_money = 777;
		db.saveRecord();
		// This context fails every openFileOutput but reads as usual, so its constructor still
		// loads 777.
		DataBase full = new DataBase(new ContextWrapper(ctx) {		// 磁盘已满
			@Override
			public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
				throw new FileNotFoundException(name);
			}
		});
		full.db_money = 1;
		// saveRecord must absorb the failure without throwing and leave the earlier file
		// unchanged.
		full.saveRecord();
		assertEquals(777, new DataBase(ctx).db_money);
	}
}
