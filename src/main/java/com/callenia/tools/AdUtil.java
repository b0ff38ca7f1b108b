/*
 * Places a Mobisage and a Domob ad banner into layouts of GameActivity and shows one at a time or
 * hides both. init adds the banners, then creates a Handler bound to the calling thread's Looper,
 * so visibility changes run on that thread. openAD and closeAD pass an OPEN_AD or CLOSE_AD code to
 * a short-lived AdThread, which posts it to that Handler. changeAD rotates banners at most once a
 * minute, and all three do nothing until init sets b_init.
 */
package com.callenia.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import cn.domob.android.ads.DomobAdView;

import com.calteno.xxddz.activity.GameActivity;
import com.calteno.xxddz.activity.R;
import com.mobisage.android.MobiSageAdBanner;

//AD工具类
public class AdUtil {

	public static final String AD_MOBISAGE_ID = "YOUR_MOBISAGE_ID";		// AD_mobisage码
	public static final String AD_DOMOB_ID = "YOUR_DOMOB_ID";						// AD_domob码
	public static final String AD_WAPS_ID = "YOUR_WAPS_ID";			// AD_waps码
	public static final String AD_SMART_ID = "YOUR_SMART_ID";			// AD_smart码
	public static final String AD_CHINA_ID = "YOUR_ADCHINA_ID";
	
	public static final int AD_NUM = 2;							// 游戏中显示的AD总个数
	public static boolean b_init = false;								// 是否初始化了
	public static long ad_time = 0;										// 计时用于切换AD
	/**
	 * Index into all_layout of the banner that OPEN_AD shows; changeAD cycles it through
	 * 0..AD_NUM-1.
	 */
	public static int ad_id = AdUtil.ID_DOMOB;									// 当前AD编号
	public static final int OPEN_AD = 1;								// 打开AD
	public static final int CLOSE_AD = 0;								// 关闭AD
	public static final int ID_MOBISAGE = 0;							// Mobisage广告ID
	public static final int ID_DOMOB = 1;							// Domob广告ID
	public static LinearLayout[] all_layout = new LinearLayout[AD_NUM];
	
	
	public static final String HANDLE_STRING = "Handler";
	public static int handlerID = 0;
	public static Handler handle = null;

	public static class AdThread extends Thread {
		private int what;													// 本线程发送的消息
		public AdThread(int what) {
			this.what = what;
		}
		
		public void run() 
		{ 
			try{
				Looper.prepare();
				Message msg = new Message();
				msg.what = what;
				handle.sendMessage(msg);
				// Quitting before loop() makes loop() return at once, so the thread ends right
				// after sending; any exception, such as handle still being null, is swallowed.
				Looper.myLooper().quit();									// 本线程没有要处理的消息，发完即结束
				Looper.loop();
			}catch(Exception ex){
			}
        } 
    } 	
	
	/**
	 * 初始化（显示AD）
	 * @param context
	 */
	public static void init(Context context,boolean b_openAD)
	{
		try {
			
			//显示Mobisage AD
			all_layout[ID_MOBISAGE] = (LinearLayout) (((GameActivity)context).findViewById(R.id.AdLinearLayout_mobisage));
			MobiSageAdBanner adver = new MobiSageAdBanner(context, AD_MOBISAGE_ID, null, null);
			all_layout[ID_MOBISAGE].addView(adver);
			
			//显示Domob AD
			all_layout[ID_DOMOB] = (LinearLayout)(((GameActivity)context).findViewById(R.id.AdLinearLayout_domob));
			DomobAdView adview = new DomobAdView(context, AD_DOMOB_ID, "320x50");
			all_layout[ID_DOMOB].addView(adview);
			
			b_init = true;
		
			//定义Handle处理类
			handle = new Handler()
			{

				public void handleMessage(Message msg) {
					
					switch(msg.what){
					
						// Hides every non-null layout except ad_id's, then shows ad_id's; with
						// ad_id 0 the Domob layout goes GONE and the Mobisage one VISIBLE.
						case OPEN_AD:
							for(int i=0; i<AD_NUM; i++){
								if((i!=ad_id)&&(all_layout[i]!=null)){
									all_layout[i].setVisibility(View.GONE);
								}
							}
							if(all_layout[ad_id]!=null) all_layout[ad_id].setVisibility(View.VISIBLE);
							break;
						case CLOSE_AD:
							for(int i=0; i<AD_NUM; i++){
								if(all_layout[i]!=null) all_layout[i].setVisibility(View.GONE);
							}
							break;
					}
				}
			};
			
			if(b_openAD == true){
				AdUtil.openAD();
			}else{
				AdUtil.closeAD();
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}
	
	/**
	 * 开启AD
	 */
	public static void openAD(){
		
		if(b_init==true){
			
			handlerID = OPEN_AD;
			new AdThread(handlerID).start();
		}
	}

	/**
	 * 关闭AD
	 */
	public static void closeAD(){
		
		if(b_init==true)
		{
			handlerID = CLOSE_AD;
			new AdThread(handlerID).start();
			// Resetting the timer makes the first changeAD after a close switch at once, since now
			// minus 0 exceeds 60000 ms.
			ad_time = 0;
		}
		
	}
	
	/**
	 * 切换AD
	 */
	public static void changeAD(){
		
		if(b_init==true)
		{
			long curr_time = System.currentTimeMillis();
			// At least 60000 ms must pass since the last switch; then ad_id 1 becomes (1+1)%2 = 0,
			// the timer restarts and the new banner is shown.
			if((curr_time - ad_time)>=(1000*60))
			{
				ad_id = (ad_id+1)%AD_NUM;
				ad_time = System.currentTimeMillis();
				openAD();
			}
		}
	}


}
