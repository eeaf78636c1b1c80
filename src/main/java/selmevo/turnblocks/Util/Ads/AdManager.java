/*
 * Static coordinator that owns the list of ad handlers, forwards activity lifecycle events to
 * each, and decides when and from which handler an ad is shown. OnActivityCreating must run first,
 * since it builds the handler list and random source that the other methods read. Game events
 * raise NextLevelAdIndex by configured increments, ShowAd shows a full-screen ad only once enough
 * levels are completed and the index passes a threshold, and a shown ad zeroes the index. After
 * each show attempt an engine update handler waits until no ad is on screen, then preloads the
 * next one.
 */
package selmevo.turnblocks.Util.Ads;

import android.app.Activity;

import selmevo.turnblocks.Definitions.BuildProperties;
import selmevo.turnblocks.Input.MessageBox;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.LogUtil;
import selmevo.turnblocks.configuration.Config;
import selmevo.turnblocks.configuration.WebConfigFileManager;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;

public class AdManager {
	
	public static Activity gameActivity;
	
	static float NextLevelAdIndex = 2;
		
	static ArrayList<AdHandler> adHandlers ;
	static Random random;
	/**
	 * Round-robin cursor, incremented before use, so with two handlers the first pick is index 1.
	 */
	static int nextAdProviderIndex = 0;

	static AdHandler adMobAdHandler = new AdMobAdHandler();
	
	/**
	 * True means no reward notice is pending; OnAdShown clears it and
	 * GetAdRewardNotifyRequiredAndReset sets it back.
	 */
	static boolean adWatchingRewardNotifiedToUser = true;
	
	/**
	 * Both tests are strict. With MinLevelsToCompleteBeforeAds 3, ShowAdEventCount 2.5 and
	 * LevelClearedIncrement 1, three cleared levels after a reset raise the index to 3, and an ad
	 * may show once at least 4 levels are complete.
	 */
	public static boolean CanShowNextLevelAd(){
		return  Config.GetInt("CompletedLevelCount") > WebConfigFileManager.GetFloat("AdFrequency.MinLevelsToCompleteBeforeAds")  
				&& NextLevelAdIndex > WebConfigFileManager.GetFloat("AdFrequency.ShowAdEventCount");
	}

	public static void ResetCounter() {
		NextLevelAdIndex = 0;
    }
	
	public static void OnActivityCreating(Activity activity) {	
		gameActivity = activity;
		adHandlers = new ArrayList<AdHandler>();
		random = new Random();
		
		adHandlers.add(adMobAdHandler);
		
		for (AdHandler adHandler : adHandlers) {
			adHandler.OnActivityCreating(activity);
		}
	}
	
    public static void OnActivityCreated(){
		for (AdHandler adHandler : adHandlers) {
			adHandler.OnActivityCreated();
		}
    }
    
    public static void OnStartActivity(){
		for (AdHandler adHandler : adHandlers) {
			adHandler.OnStartActivity();
		}		
    }
	
    public static void OnStopActivity(){
		for (AdHandler adHandler : adHandlers) {
			adHandler.OnStopActivity();
		}		
    }
    
	public static void OnPauseActivity(){
		for (AdHandler adHandler : adHandlers) {
			adHandler.OnPauseActivity();
		}
	}

	public static void OnResumeActivity(){
		for (AdHandler adHandler : adHandlers) {
			adHandler.OnResumeActivity();
		}
	}
	
	static AdHandler GetNextAdHandler(){
		nextAdProviderIndex ++;
		return adHandlers.get(nextAdProviderIndex % adHandlers.size());
	}
	
	/**
	 * Visits each handler at most once in round-robin order and returns the first that supports
	 * the type, has a positive ratio and reports a ready ad, or null. The cursor keeps advancing,
	 * so the next search starts after the handler just chosen.
	 */
	static AdHandler GetNextReadyAdHandler(AdType adType){
		boolean readyHandlerFound = false;
		AdHandler selectAdHandler = null;
		for (int i = 0 ; i < adHandlers.size() && !readyHandlerFound; i++) {
			AdHandler adHandler = GetNextAdHandler();
			if(adHandler.CanShowAdType(adType)  && adHandler.GetRatio() > 0 && adHandler.GetIsAdReady()) {
				readyHandlerFound = true;
				selectAdHandler = adHandler;
			}
		}
		return selectAdHandler;
	}
	
	/**
	 * Weighted pick: each eligible positive ratio is subtracted from a random point within the
	 * summed weights, and the loop stops when the point reaches zero. With ratios 0.6 and 0.4 and
	 * a point of 0.7, the first leaves 0.1 and the second leaves -0.3, so the second is chosen.
	 * Readiness is not checked, and the result is null when no handler supports the type with a
	 * positive ratio.
	 */
	static AdHandler GetRandomAdHandler(AdType adType){
		float total = 0;
		
		for (AdHandler adHandler : adHandlers) {
			if(adHandler.CanShowAdType(adType)) {
				total += adHandler.GetRatio();
			}
		}
		
		float random_normalized_number = random.nextFloat() * total;
		AdHandler selectAdHandler = null;
		for (AdHandler adHandler : adHandlers) {
			float ratio = adHandler.GetRatio();
			if(adHandler.CanShowAdType(adType) && ratio  > 0 ) {
				random_normalized_number -= ratio;
				selectAdHandler = adHandler;
				if(random_normalized_number <= 0 && selectAdHandler != null){
					break;
				}
			}
		}
		
		return selectAdHandler;
	}
	
	public static void ShowAdWithoutChecks(final boolean showAdOnExit) {
	
		AdHandler adHandler;

		// On exit a handler that is not ready may still be chosen, and AdMobAdHandler.ShowAd also
		// shows in that case.
		if(showAdOnExit){
			adHandler = GetNextReadyAdHandler(AdType.FullScreen);
			if(adHandler == null){
				adHandler = GetRandomAdHandler(AdType.FullScreen);
			}
		}else{
			adHandler = GetNextReadyAdHandler(AdType.FullScreen);
		}
		
		if(adHandler != null){
			// Set before posting to the UI thread so that the loader scheduled below already sees
			// an ad on screen and waits for it to close.
			adHandler.SetIsAdShown(true);
			final AdHandler handler = adHandler;
			gameActivity.runOnUiThread(new Runnable() {  
	            public void run() {  
					handler.ShowAd(showAdOnExit);
	            }  
	        });
		}else if(showAdOnExit){
			MessageBox.ShowInfo("No ad is available at the moment. Please check your internet connection and try again.");
		}
		SchduleLoadNextAdProvider();
	}
	
	/**
	 * Polls every engine frame, removes itself once no handler reports a shown ad, and then loads
	 * the next ad on the UI thread.
	 */
	static void SchduleLoadNextAdProvider() {
		ResourceManager.Get().engine.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(!GetIsAdShown()) {
					ResourceManager.Get().engine.unregisterUpdateHandler(this);
					gameActivity.runOnUiThread(new Runnable() {  
			            public void run() {  
							LoadNextAdProvider();
			            }  
			        });	
				}
			}
		});	
	}

	static void LoadNextAdProvider() {
		AdHandler nextAdHandler = GetRandomAdHandler(AdType.FullScreen);
		if(nextAdHandler != null && !nextAdHandler.GetIsAdReady()){
			nextAdHandler.LoadAdAsync();
		}
	}

	public static void ShowAd() {

		LogUtil.Log("AdManager","Show Ad");
		
		if (!IsAdsRemoved()){
			if(CanShowNextLevelAd()){
				ShowAdWithoutChecks(false);
			}
		}
	}
	
	public static void ShowVideoAdWithoutChecks(){
		LogUtil.Log("AdManager","ShowVideoAdWithoutChecks");
		
		AdHandler nextAdHandler = GetNextReadyAdHandler(AdType.Video);
		if(nextAdHandler == null){
			nextAdHandler = GetRandomAdHandler(AdType.Video);
		}
		final AdHandler adHandlerReady = nextAdHandler;
		if( adHandlerReady != null && adHandlerReady.GetIsAdReady()) {
			gameActivity.runOnUiThread(new Runnable() {  
				public void run() {  
					adHandlerReady.ShowVideoAd();
					}
				});
		}else{
			MessageBox.ShowInfo("No ad is available at the moment. Please check your internet connection and try again later.");
		}
	}
	
	public static void ShowAdOnExit() {
		if (!IsAdsRemoved())
			ShowAdWithoutChecks(true);
	}

	public static boolean GetIsAdShown() {
		for (int i = 0 ; i < adHandlers.size() ; i++) {
			AdHandler adHandler = adHandlers.get(i);
			if(adHandler.GetIsAdShown()){
				return true;
			}
		}
		return false;
	}
	
	public static void OnDestroy(){
		for (int i = 0 ; i < adHandlers.size() ; i++) {
			AdHandler adHandler = adHandlers.get(i);
			adHandler.OnDestroy();
		}
	}
	
	public static void OnLevelFailed(){
		IncrementAdIndex(WebConfigFileManager.GetFloat("AdFrequency.LevelFailIncrement"));
	}
	
	public static void OnHintRequested() {
		IncrementAdIndex(WebConfigFileManager.GetFloat("AdFrequency.LevelHintIncrement"));
	}

	public static void OnLevelCleared(){
		IncrementAdIndex(WebConfigFileManager.GetFloat("AdFrequency.LevelClearedIncrement"));
	}
	
	public static void OnAdShown() {
		adWatchingRewardNotifiedToUser = false;
	}

	/**
	 * Returns true once after each shown ad, then false until another ad is shown.
	 */
	public static boolean GetAdRewardNotifyRequiredAndReset() {
		boolean notifyReward = !adWatchingRewardNotifiedToUser;
		if( notifyReward ){
			adWatchingRewardNotifiedToUser = true;
		}
		return notifyReward;
	}
	
	static boolean IsAdsRemoved(){
		return BuildProperties.Store.isPaid;
	}
	
	public static boolean IsVideoAdReady() {
		for (int i = 0 ; i < adHandlers.size() ; i++) {
			AdHandler adHandler = adHandlers.get(i);
			if( adHandler.CanShowAdType(AdType.Video) && adHandler.GetRatio() > 0 && adHandler.GetIsAdReady() ){
				return true;
			}
		}		
		return false;
	}
	
	public static void OnSplashScreenClosed(){
		for (AdHandler adHandler : adHandlers) {
			adHandler.OnSplashScreenClosed();
		}
	}


	static void IncrementAdIndex(float increment){
		NextLevelAdIndex += increment;
		LogUtil.Log("AdManager", "Increment: {0}, NextLevelAdIndex: {1}", increment, NextLevelAdIndex);
	}
}
