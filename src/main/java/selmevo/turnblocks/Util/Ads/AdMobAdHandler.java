/*
 * Provides ads through the Google Mobile Ads SDK, with one interstitial for full-screen ads and
 * one smart banner. OnActivityCreated builds both, and it must run before the pause, resume, load,
 * show and splash calls, which use them. The interstitial's listener sets isAdReady when an ad
 * loads, reports a show when the ad opens and a click when the user leaves the app. On close it
 * clears the shown flag so AdManager can preload the next ad.
 */
package selmevo.turnblocks.Util.Ads;

import android.graphics.Color;
import android.widget.RelativeLayout;

import selmevo.turnblocks.Resources.ResourceManager;

import com.selmevo.fixmyhead.free.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobAdHandler extends AdHandler {
	
	boolean isAdReady;
	InterstitialAd interstitial;
	AdView mAdView;
	
	@Override
	protected String AdHandlerType() {
		return "AdMob";
	}
	
	public void OnActivityCreated(){
		interstitial = new InterstitialAd(gameActivity);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {
			    isAdReady = true;
			    Log("Ready to show ad");	
			}
			
			@Override
			public void onAdLeftApplication() {
				ReportAdClick();
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log("Failed to receive ad");
			}
			
			@Override
			public void onAdClosed() {
				Log("Closing ad");
				SetIsAdShown(false);
			}
			
			@Override
			public void onAdOpened() {
				ReportAdShown();
			}
		});
		
		mAdView = new AdView(gameActivity);
	    mAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
	    mAdView.setAdSize(AdSize.SMART_BANNER);
	    mAdView.setBackgroundColor(Color.TRANSPARENT);
	    AdRequest adRequestTop = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequestTop);
	}
	
	public boolean GetIsAdReady(){
		return isAdReady;
	}
	
	public void LoadAdAsync(){
		// Cleared before the request is posted so AdManager will not select this handler until
		// onAdLoaded fires.
		isAdReady = false;
		ResourceManager.Get().activity.runOnUiThread(new Runnable() {  
            public void run() {  
				Log("Load ad async");
				
		        AdRequest adRequest = new AdRequest.Builder().build();
			    interstitial.loadAd(adRequest);
            }  
        });
	}

	public void ShowAd(boolean calledOnAppExit){
		Log("ShowAd begin");

		// On app exit the interstitial is shown even if no load has completed.
		if(isAdReady || calledOnAppExit){
			Log("Ad available. Showing");
			ReportAdRequest();
			interstitial.show();
			// Cleared so this handler is not picked again until LoadAdAsync brings in a new ad.
			isAdReady = false;
		}else{
			Log("Ad not loaded yet. Continue without ad");
			ReportAdShowFullScreenAdRequestedButFailed();
		}
		Log("ShowAd End");
	}
	
	@Override
	public void OnPauseActivity(){
		super.OnPauseActivity();
		mAdView.pause();
	}
	
	@Override
	public void OnResumeActivity(){
		super.OnResumeActivity();
		mAdView.resume();
	}

	@Override
	public void OnSplashScreenClosed() {
		ResourceManager.Get().activity.runOnUiThread(new Runnable() {  
            public void run() {  
				// The banner joins the layout only after the splash screen closes, filling the
				// width at its natural height.
				RelativeLayout adLayout = gameActivity.findViewById(R.id.adLayout);
			    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			    adLayout.addView(mAdView, params);
            }  
        });
	  }
}
