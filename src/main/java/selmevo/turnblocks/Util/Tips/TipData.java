/*
 * Holds one tip: its text, an optional button texture, and the action to run. Execute reports the
 * action to analytics first and then dispatches on it. Game-level actions go through
 * ResourceManager's activity, SocialMediaHelper, SocialManager and AdManager.
 */
package selmevo.turnblocks.Util.Tips;

import selmevo.turnblocks.Definitions.UnlockTask;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.Ads.AdManager;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.Util.Social.SocialManager;
import selmevo.turnblocks.Util.Social.SocialMediaHelper;
import selmevo.turnblocks.configuration.Config;
import selmevo.turnblocks.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;

public class TipData {
	public String Text;
	
	public TipAction tipAction;
	public ITextureRegion ButtonTexture;
	
	public TipData(){}
	/**
	 * Tip and Rate match no case, so for them only the analytics report happens. A null tipAction
	 * makes the switch throw NullPointerException.
	 */
	public void Execute(GameScene gameScene){
		AnalyticsManager.ReportTipAction(tipAction);
				
		switch(tipAction){

			case Achievements:
				ResourceManager.Get().activity.PlayServicesManager.ShowAchievements();
				break;
			case FBLike:				
				SocialMediaHelper.ShowFacebookPage();
					
				// The Facebook page opens first, and the return only skips the reward.
				// UnlockPowerBalls grows by the task's value only while the task is not yet done.
				if(UnlockTask.IsUnlockTaskDone(UnlockTask.LikePeraliyan))
					return;

				int unlockValue=UnlockTask.GetUnlockTaskValue(UnlockTask.LikePeraliyan);
				Config.IncrementInt("UnlockPowerBalls", unlockValue);
				
				break;
			case Leaderboards:
				ResourceManager.Get().activity.PlayServicesManager.ShowLeaderboard();
				break;
			case ShareScore:
				// Reads the scene's current score and mode, so gameScene must be non-null for this
				// case. The other cases ignore the scene.
				SocialManager.Get().PostScoreToFacebook(gameScene.GetScoreBoard().GetScore(),gameScene.GetGameMode());
				break;
			case VideoAd:
				AdManager.ShowVideoAdWithoutChecks();
				break;
			default:
				break;
		}
	}
}
