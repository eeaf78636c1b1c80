/*
 * Decides when to ask the player for a store rating, shows that request as a dialog, and opens the
 * store, Facebook, Twitter and bundled about pages. Every UI action goes through the activity held
 * by ResourceManager. Dialogs are built inside runOnUiThread, so callers on any thread can trigger
 * them. Rating state is read and written through UserDataManager. Visits to the rating, Facebook
 * and Twitter pages are reported to AnalyticsManager before the page opens.
 */
package selmevo.turnblocks.Util.Social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.UserDataManager;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.Util.Analytics.SocialMediaActivity;
import selmevo.turnblocks.scene.MainMenuScene;

import com.selmevo.fixmyhead.free.R;

public class SocialMediaHelper{	

	private static String AndroidMarketURL="market://details?id=com.example.game.free";
	private static String FacebookUrl="https://www.facebook.com/ExampleGame";
	private static String TwitterUrl="https://www.twitter.com/ExampleGame";

	private static String FacebookPageId="YOUR_FACEBOOK_PAGE_ID";	
	/**
	 * Points into the app's bundled assets and is loaded by the about dialog's WebView.
	 */
	private static String AboutPageURL="file:///android_asset/index.html";
	
	/**
	 * Returns early when the player has already rated, when the app has started two times or
	 * fewer, when the highest unlocked level for index 0 is 15 or less, when four or fewer games
	 * have been played, or when no more than three plays have passed since the last prompt. For
	 * example, with the last prompt at 10 plays, there is no prompt at 13, and at 14 the dialog
	 * shows and 14 is recorded.
	 */
	public static void TryToShowRatingDialog(MainMenuScene mainMenu){
		if(UserDataManager.GetIsRated())
			return;

		int totalPlayCount=UserDataManager.GetTotalPlayCount();
		int rateRequestedPlayCount=UserDataManager.GetRateRequestedPlayCount();
		
		if(UserDataManager.GetAppStartedTimes()<=2)
			return;
		
		if( UserDataManager.GetHighestUnlockedLevel(0)<=15)
			return;
		
		if(totalPlayCount<=4)
			return;

		if(totalPlayCount<=rateRequestedPlayCount+3)
			return;
		
		
		// The play count is recorded before the dialog shows, so the three-play gap counts from
		// this prompt even if the player chooses "Maybe later".
		UserDataManager.SetRateRequestedPlayCount(totalPlayCount);
		ShowRatingDialog();
	}
	
	/**
	 * Checks the rated flag again because this method is public and can be called without the
	 * play-count checks.
	 */
	public static void ShowRatingDialog(){	

		if(UserDataManager.GetIsRated())
			return;
		
		final Activity activity=ResourceManager.Get().activity;		
	    activity.runOnUiThread(new Runnable()
	    {
	        @Override
	        public void run()
	        {
	    		
	    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    		builder.setTitle("Santa Vs Grinch");
	    		
	    		String message="Great!."
	    				+"\nWould you like to rate Santa Vs Grinch in the market?"
	    				+"\n\nWe would give 500 coins if you do good.";

	    		// setCancelable(false) means back or an outside tap cannot dismiss the dialog, so
	    		// the player must pick one of the two buttons.
	    		builder.setMessage(message)
	    	       .setPositiveButton("Of course!", new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int id) {
	    	   				
	    	        	   // Records that a rating was requested and opens the store listing. It
	    	        	   // does not change the flag that GetIsRated reads.
	    	        	   UserDataManager.SetIsRateRequested(true);	      	    	   			
	    	    			AnalyticsManager.ReportSocialActivity(SocialMediaActivity.VisitRatingPage);
	    	    			Intent i = new Intent(Intent.ACTION_VIEW);
	    	    			i.setData(Uri.parse(AndroidMarketURL));
	    	    			activity.startActivity(i);
	    	    			
	    	           }
	    	       })
	    	       .setNegativeButton("Maybe later...", new DialogInterface.OnClickListener() {
	    	           // Leaves all stored state unchanged, so only the play-count gap in
	    	           // TryToShowRatingDialog decides when the prompt appears again.
	    	           public void onClick(DialogInterface dialog, int id) {
	    	        	   // just quit. Ask next time
	    	        	   
	    	           }
	    	       })
	    	       .setCancelable(false);

	    	       AlertDialog alert = builder.create();
	    	       alert.show();	        }
	    });		
	}
    
	public static void ShowFacebookPage() {
		AnalyticsManager.ReportSocialActivity(SocialMediaActivity.VisitFacebookPage);
		
		try {
		    ResourceManager.Get().activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
		    
		    Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + FacebookPageId));
			ResourceManager.Get().activity.startActivity(fbIntent);
		}
		catch( Exception e){			
			ShowWebContent(FacebookUrl);
		}
	}

	public static void ShowTwitterPage() {
		AnalyticsManager.ReportSocialActivity(SocialMediaActivity.VisitTwitterPage);
		
		ShowWebContent(TwitterUrl);
	}
	/**
	 * Inflates empty_web_view, loads the bundled about page into its WebView and shows both in a
	 * dialog. The Back button only closes the dialog.
	 */
	public static void ShowAboutPage(){
		ResourceManager.Get().activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(ResourceManager.Get().activity);    
				
		        alert.setPositiveButton("Back", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) { }	});
	
		        alert.setIcon(R.drawable.launcher);
				alert.setTitle("Fix My Head");
								
				LayoutInflater inflater = LayoutInflater.from(ResourceManager.Get().activity);
				View webViewHolder = inflater.inflate(R.layout.empty_web_view, null);
				alert.setView(webViewHolder);
	
				WebView webview=webViewHolder.findViewById(R.id.webViewHost);	
				webview.loadUrl(AboutPageURL);    
	
				AlertDialog ad = alert.create();		
		        ad.show();}
		});
	}
	
	/**
	 * Works the same way as SocialManager.ShowWebContent. It serves the Facebook fallback and the
	 * Twitter page.
	 */
	private static void ShowWebContent(String url){
		Activity activity=ResourceManager.Get().activity;
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		
		activity.startActivity(intent);
	}
	enum UnlockTaskInAction{
		None,
		LikePeraliyan,
	}
}
