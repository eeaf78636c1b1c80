/*
 * A lazily created singleton that forwards each activity lifecycle callback and onActivityResult
 * to one SocialHandler. Its static helpers open a URL with an ACTION_VIEW intent from the activity
 * held by ResourceManager. The store and rating helpers are thin wrappers over ShowWebContent.
 */
package selmevo.turnblocks.Util.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import selmevo.turnblocks.Definitions.BuildProperties;
import selmevo.turnblocks.Definitions.GameMode;
import selmevo.turnblocks.Resources.ResourceManager;

public class SocialManager {
	SocialHandler facebookHandler=new SocialHandler();
	
	private SocialManager() { }
	static SocialManager instance;
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static SocialManager Get() {
		if (instance == null) {
			instance = new SocialManager();
		}
		return instance;
	}
	public void OnCreateActivity(Activity activity, Bundle savedInstanceState) {
		facebookHandler.OnCreateActivity(activity, savedInstanceState);
	}
	public void onSaveInstanceState(Bundle bundle){
		facebookHandler.onSaveInstanceState(bundle);
	}
	public void OnStartActivity(){
		facebookHandler.OnStartActivity();
	}
	public void OnStopActivity(){
		facebookHandler.OnStopActivity();
	}
	public void OnPauseActivity(){
		facebookHandler.OnPauseActivity();
	}
	public void OnResumeActivity(){
		facebookHandler.OnResumeActivity();
	}
	public void OnDestroyActivity(){
		facebookHandler.OnDestroyActivity();
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		facebookHandler.onActivityResult(requestCode,  resultCode,  data);
	}
	
	public void PostScoreToFacebook(int score,GameMode gameMode){
		
	}
	/**
	 * Passes the URL to whichever app handles its scheme. startActivity throws
	 * ActivityNotFoundException when no app does, and this method does not catch it.
	 */
	public static void ShowWebContent(String url){
		Activity activity=ResourceManager.Get().activity;
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		
		activity.startActivity(intent);
	}
	public static void PlusOneAppPage(){
		// The store app handles the market scheme. The referrer value is percent-encoded, so
		// utm_source=InsideApp&utm_medium=PlusOne travels as a single parameter.
		String plusOneUrl="market://details?id=com.example.game.free&referrer=utm_source%3DInsideApp%26utm_medium%3DPlusOne";
		ShowWebContent(plusOneUrl);
	}
	public static void RateApp() {
		// The rating target comes from BuildProperties.Store.rateUrl, so it can differ from the
		// fixed store link used for the +1 page.
		ShowWebContent(BuildProperties.Store.rateUrl);
	}
}
