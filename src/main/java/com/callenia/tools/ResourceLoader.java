/*
 * Loads game resources through a static Android Context that setContext must set before use, since
 * every loader except getImage(Context, int) reaches assets or resources through it. loadFromLocal
 * reads an asset fully into a byte array, and the other byte helpers build on it: isFileExist
 * tests for a non-null result, loadStream wraps the bytes in a stream, and loadText extracts
 * quoted strings. Bitmaps come either from drawable resources, looked up by field name through
 * reflection, or from PNG files under the asset folder pic/.
 */
package com.callenia.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calteno.xxddz.activity.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class ResourceLoader {

	//这个Context在游戏启动时就需要被赋值，否则读取不到asset中的资源文件
	private static Context context=null;
	
    public static byte[] load(String resName) {
		return loadFromLocal(resName);
	}
	public static byte[] loadFromLocal(String resName) {
		
		byte[] result = null;
		
		// Names are lower-cased before lookup, so asset files must be stored in lower case;
		// "Data/A.bin" opens "data/a.bin".
		resName = resName.toLowerCase();
		DataInputStream dis = null;
		ByteArrayOutputStream baos = null;
		try {
			// Any exception here, including a missing file or a context still null, is swallowed
			// and the method returns null.
			dis = new DataInputStream(context.getAssets().open(resName));
			baos = new ByteArrayOutputStream();
			// Copies one byte at a time until read returns -1 at end of stream.
			for (;;) {
				int b = dis.read();
				if (b == -1)
					break;
				baos.write(b);
			}
			result = baos.toByteArray();
			baos.close();
		} catch (Exception e) {

		} finally {
			try {
				if (dis != null) {
					dis.close();
				}
				if (baos != null) {
					baos.close();
				}
			} catch (Exception e) {

			}
		}
		return result;
	}

	public static boolean isFileExist(String fileName) {
		// Existence is tested by reading the whole file, so the cost grows with file size.
		byte[] res = load(fileName);
		if (res != null)
			return true;
		return false;
	}
	public static DataInputStream loadStream(String fileName) {
		DataInputStream din = null;
		ByteArrayInputStream bais = null;
		try {
			// A null from load makes the ByteArrayInputStream constructor throw, which is caught
			// and logged, and null is returned.
			bais = new ByteArrayInputStream(load(fileName));
			din = new DataInputStream(bais);
		} catch (Exception e) {
			System.out.println("!\tERROR\tload stream error:\t" + fileName);
			e.printStackTrace();
		} finally {
			try {
				if (bais != null)
					bais.close();
				if (din != null)
					din.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return din;
	}
	/**
	 * Scans bytes for double quotes: an opening quote starts a string and the next quote ends it,
	 * and text outside quote pairs is skipped. Example: a"xy"b"z" yields {"xy", "z"}. Bytes are
	 * decoded with the platform default charset.
	 */
	public static String[] loadText(String url) {
		
		Vector<String> v = new Vector<String>();
		byte[] data = load(url);
		int start = 0;
		int length = 0;
		boolean begin = false;
		
		while (start + length < data.length) {
			if (data[start + length] != '"') {//34 is "
				++length;
			} else {
				if (begin) {
					String str = new String(data, start, length);
					v.addElement(str);
					begin = false;
				} else {
					begin = true;
				}
				start += length + 1;
				length = 0;
			}
		}
		
		String[] txt = new String[v.size()];
		for (int i = 0; i < txt.length; ++i) {
			txt[i] = v.elementAt(i);
		}
		return txt;
	}
	public static void setContext(Context con){
		context = con;
	}
	 
	public static Bitmap getImage(String resName) {
    	int imageId = 0;
        try {
			// Reflection maps a drawable name to its resource id; if no field matches, the
			// exception is swallowed and imageId stays 0 for the decode call.
			imageId = R.drawable.class.getField(resName).getInt(new R.drawable());
		} catch (Exception e) {	}
		return BitmapFactory.decodeResource(context.getResources(), imageId);
    }
	
	public static Bitmap getImage(Context context,int imageId) {
		return BitmapFactory.decodeResource(context.getResources(), imageId);
	}
	public static Bitmap getBitmapFromAssets(String imgName){
		Bitmap image = null;
		try {
			System.out.println("init  imgName ==="+imgName);
			AssetManager am = context.getAssets();  
			// The name gets the pic/ prefix and .png suffix, so "card" opens pic/card.png; any
			// failure leaves image null.
			InputStream is = am.open("pic/"+imgName+".png");  
			image = BitmapFactory.decodeStream(is);
			is.close();
		System.out.println("over   imgName ==="+imgName);
		} catch (Exception e) {
		}
		return image;
	}
}
