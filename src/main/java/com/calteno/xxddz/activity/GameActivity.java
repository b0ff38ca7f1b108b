/*
 * Hosts the game screen and links a points SDK (AppConnect) to the game surface. onCreate turns
 * Wi-Fi on, registers the SDK and its ad view class, loads the layout, and may start ads based on
 * a stored count. Point totals come back asynchronously through getUpdatePoints, which copies them
 * into view.wapCoin. onDestroy saves the view's record before releasing the SDK.
 */
package com.calteno.xxddz.activity;

import android.app.Activity;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.callenia.surfaceview.GameSurfaceView;
import com.callenia.tools.AdUtil;
import com.callenia.tools.DataBase;
import com.callenia.tools.ResourceLoader;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

public class GameActivity extends Activity implements UpdatePointsNotifier{
	public int mCoins;
	public GameSurfaceView view=null;
	
	LinearLayout adContainer=null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startWifi();
        AppConnect.getInstance("WAPS_APP_ID_PLACEHOLDER", "WAPS", this);
        // The string must match MyAdView's package and class name, since the SDK locates the view
        // by this name.
        AppConnect.getInstance(this).setAdViewClassName("com.calteno.xxddz.activity.MyAdView");
        setContentView(R.layout.main);
        ResourceLoader.setContext(this);
        
        DataBase db=new DataBase(this);
        // Ads start only when db_jiuji_num is zero or below, and any exception from init is
        // swallowed so startup continues.
        if (db.db_jiuji_num<=0) {
        	try{AdUtil.init(GameActivity.this, false); }catch (Exception e) {
			}
        }
		 
    }
    @Override
    protected void onPause() {
   	 super.onPause();
    }
    
    @Override
    protected void onResume() {
    	// Each resume asks for the current points, and the result arrives in getUpdatePoints.
    	AppConnect.getInstance(this).getPoints(this);
    	 super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        if(view!=null)
	    view.db.saveRecord();
        //返还资源。
        AppConnect.getInstance(this).finalize();
        super.onDestroy();
    }
    
    @Override
    protected void onRestart() {
    	super.onRestart();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();  
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	
        super.onWindowFocusChanged(hasFocus);
        
    }
    
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// The callback can arrive before any view is assigned, and then the total is dropped.
		if (view!=null) {
			view.wapCoin=pointTotal;
		}
		
	}
	@Override
	public void getUpdatePointsFailed(String error) {
		
	}
	public void getCoins(){
		AppConnect.getInstance(this).getPoints(this);
	}
	public void spendCoins(int coins){
		// The new total is reported through the same notifier callbacks.
		AppConnect.getInstance(this).spendPoints(coins, this);
	}
    public void startWifi() {
		try{
			WifiManager wifiManager=(WifiManager)getSystemService(WIFI_SERVICE);
			if (wifiManager.isWifiEnabled()) {
				wifiManager.setWifiEnabled(true);
			} else {
				wifiManager.setWifiEnabled(true);
			}
		}catch (Exception e) {}
	}
}
