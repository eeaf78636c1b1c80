/*
 * Base for ad providers that AdManager drives: each lifecycle hook and ad call is a no-op by
 * default, and subclasses override only what their network needs. The ratio read at creation is
 * the handler's weight in AdManager's random pick, and a ratio of zero or less keeps the handler
 * out of both that pick and the ready search. The Report helpers turn provider callbacks into
 * analytics events, AdManager counter updates and listener calls. AdManager sets isAdShown before
 * showing an ad, and the subclass clears it when its ad closes.
 */
package selmevo.turnblocks.Util.Ads;

import android.app.Activity;

import selmevo.turnblocks.Definitions.UnlockTask;
import selmevo.turnblocks.Util.Analytics.AdActivity;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.configuration.Config;
import selmevo.turnblocks.configuration.WebConfigFileManager;

import java.util.ArrayList;

public abstract class AdHandler  {
	protected Activity gameActivity;
	/**
	 * Weight relative to the other handlers' ratios; zero or less excludes this handler from
	 * AdManager's selection.
	 */
	float ratio;
	ArrayList<AdhandlerListner> listeners = new ArrayList<AdhandlerListner>();
	
	// Reads this handler's share of ads from the web config; handlers with no share stay uninitialised.
	public final void OnActivityCreating(Activity activity){
		gameActivity = activity;
		ratio = WebConfigFileManager.GetFloat("AdsRatio." + AdHandlerType());
		if(ratio > 0){
			OnActivityCreating();
		}
	}
	
	/**
	 * Subclass setup hook, reached only when the configured ratio is positive.
	 */
	protected void OnActivityCreating(){}
    public void OnActivityCreated(){}
    public void OnStartActivity(){}
	public void OnStopActivity(){}
	public void OnPauseActivity(){}
	public void OnResumeActivity(){}
	public void OnDestroy(){}
	public void LoadAdAsync(){}
	public void ShowAd(boolean calledOnAppExit){}
	public boolean GetIsAdReady(){return false;}
	
	boolean isAdShown;
	public boolean GetIsAdShown(){return isAdShown;};
	public void SetIsAdShown(boolean value){isAdShown =value;};
	
	protected abstract String AdHandlerType();
	
	protected void Log(String str){
	}
	
	protected void Log(String str,Object... args){
	}
	
	protected void ReportAdRequest(){
		AnalyticsManager.ReportAdActivity(AdHandlerType(),AdActivity.RequestFullScreenAd);
	}
	
	protected void ReportAdShowFullScreenAdRequestedButFailed(){
		AnalyticsManager.ReportAdActivity(AdHandlerType(),AdActivity.ShowFullScreenAdRequestedButFailed);
	}

	/**
	 * Besides analytics, this arms AdManager's reward notice and zeroes its level counter, so the
	 * next between-level ad needs fresh progress events.
	 */
	protected void ReportAdShown(){
		AnalyticsManager.ReportAdActivity(AdHandlerType(),AdActivity.ShowFullScreenAd);
		AdManager.OnAdShown();
		AdManager.ResetCounter();
    }
	
	protected void ReportAdClick(){
		AnalyticsManager.ReportAdActivity(AdHandlerType(),AdActivity.ClickFullScreenAd);
		for (AdhandlerListner listner : listeners) {
			listner.OnAdClicked();
		}
	}
	
	/**
	 * Credits a fixed 10 to UnlockPowerBalls whatever earnedCoins is, then passes earnedCoins to
	 * every listener.
	 */
	protected void ReportOfferCompleted(int earnedCoins){
		Log( "Earned " + Integer.toString(earnedCoins) + " coins");
		Config.IncrementInt("UnlockPowerBalls", 10);
		for (AdhandlerListner listner : listeners) {
			listner.ReportOfferCompleted(earnedCoins);
		}
	}
	
	public void AddListener(AdhandlerListner listener){
		listeners.add(listener);
	}
	
	public void RemoveListener(AdhandlerListner listener){
		listeners.remove(listener);
	}

	public float GetRatio() {
		return ratio;
	}
	
	public boolean CanShowAdType(AdType type){
		if( type == AdType.FullScreen ){
			return true;
		}
		return false;
	}
	
	public void ShowVideoAd(){
	}
	
	protected void OnVideoAdCompleted() {
		Config.IncrementInt("UnlockPowerBalls", UnlockTask.GetUnlockTaskValue(UnlockTask.WatchVideoAD));
		Log("Video ad completed. unlock ball count = {0}", Config.GetInt("UnlockPowerBalls"));
		AnalyticsManager.ReportAdActivity(AdHandlerType(), AdActivity.PlayVideoAdCompleted);
	}
	
	public void OnSplashScreenClosed(){
	}
}
