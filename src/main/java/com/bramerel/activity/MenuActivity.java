/*
 * Start menu that opens store pages, starts MainActivity and shows ads. onCreate sets up
 * StartAppAd and loads one interstitial, choosing one of two ad units at random. onBackPressed
 * chooses at random between StartApp's back-press ad and that interstitial, and falls back to
 * StartApp when the interstitial has not loaded. onPause and onResume pass on to startAppAd.
 */
package com.bramerel.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.ae.util.DeviceUtils;
import com.xor.fotos.R;

import java.util.Random;

public class MenuActivity extends Activity {

	private InterstitialAd interstitialAd;
	/**
	 * Built when the activity object is constructed, before onCreate runs.
	 */
	private StartAppAd startAppAd = new StartAppAd(MenuActivity.this);


	public void FotosProOnclick(View view){
		try {
			// Failures to start the intent, such as no app handling the link, are ignored without
			// notice.
			Intent goToMarket = new Intent("android.intent.action.VIEW");
			goToMarket.setData(Uri.parse("market://details?id=com.example.fotospro"));
			startActivity(goToMarket);
		} catch (Exception e) {

		}
	}
	
	public void LikeOnclick(View view){
		try {
			Intent goToMarket = new Intent("android.intent.action.VIEW");
			goToMarket.setData(Uri.parse("market://details?id=com.example.fotos"));
			startActivity(goToMarket);
		} catch (Exception e) {

		}
		// The vibration happens even when the store page could not be opened.
		DeviceUtils.vibrate(MenuActivity.this);
	}
	public void MoreAppOnclick(View view){
		try {
			Intent goToMarket = new Intent("android.intent.action.VIEW");
			goToMarket.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			startActivity(goToMarket);
		} catch (Exception e) {

		}
	}
	
	public void PhotoPOnclick(View view){
		startActivity(new Intent(MenuActivity.this, MainActivity.class));
		// Finishing removes the menu, so pressing back in MainActivity does not return here.
		finish();
		DeviceUtils.vibrate(MenuActivity.this);
	}
	
	@Override
	public void onBackPressed() {
		Random myRandom = new Random();
		int m =myRandom.nextInt(2);
		if(m==0){
			startAppAd.onBackPressed();
		}else{
			// interstitialAd is always set by onCreate, which runs before any back press.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}  else {
				startAppAd.onBackPressed();
				
			}
			
		}
		// This always runs, so the menu closes whether or not an ad was shown.
		super.onBackPressed();
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is set up before the layout and the slider that use it.
		StartAppAd.init(this, DeviceUtils.appIdOne, DeviceUtils.appIdTwo);
		setContentView(R.layout.activity_menu);
		StartAppAd.showSlider(this);

		interstitialAd = new InterstitialAd(this);
		Random myRandom = new Random();
		if(myRandom.nextInt(2)==0){
			interstitialAd.setAdUnitId(DeviceUtils.adUnitThree);
		}else{
			interstitialAd.setAdUnitId(DeviceUtils.adUnitTwo);
		}

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

	}
	
	 @Override
	    public void onPause() {
	        super.onPause();
	       
	        startAppAd.onPause();
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        startAppAd.onResume();
	       
	    }
	

}
