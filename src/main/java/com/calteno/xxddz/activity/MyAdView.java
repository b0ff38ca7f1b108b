package com.calteno.xxddz.activity;

import com.waps.OffersWebView;

/**
 * Offers web view the SDK loads by the name set in GameActivity.onCreate.
 */
public class MyAdView extends OffersWebView{
	
}
