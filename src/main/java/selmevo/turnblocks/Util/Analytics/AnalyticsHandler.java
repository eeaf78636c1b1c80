/*
 * Defines the reporting contract that AnalyticsManager forwards every call to. Core game, social,
 * ad and rating events are abstract and must be implemented. The other reports and the lifecycle
 * hooks default to doing nothing, so a subclass overrides only what it sends. OnActivityCreated
 * stores the activity in gameActivity, which later hooks rely on.
 */
package selmevo.turnblocks.Util.Analytics;

import android.app.Activity;

import selmevo.turnblocks.Definitions.GameMode;
import selmevo.turnblocks.Definitions.UnlockTask;
import selmevo.turnblocks.Util.Tips.TipAction;

public abstract class AnalyticsHandler {

    protected abstract String AnalyticsHandlerType();
    /**
     * Set only by OnActivityCreated and null until then, so a subclass that reads it in
     * OnStartActivity needs that call first.
     */
    public Activity gameActivity;

    public abstract void ReportScreen(String screenName);
    public abstract void ReportLevelStartedFirstTime(int worldIndex, int levelIndex);
    public abstract void ReportLevelRetry(int worldIndex, int levelIndex);
    public abstract void ReportLevelReplayAfterSuccess(int worldIndex, int levelIndex);
    public abstract void ReportLevelCompleted(GameMode mode, int score, int multiplier, float timeInSeconds);
    public abstract void ReportLevelFailed(int worldIndex, int levelIndex);
    public abstract void ReportSocialActivity(SocialMediaActivity activity);
    public abstract void ReportAdActivity(String adProvider, AdActivity activity);
    public abstract void ReportStarsRated(int starCount);
    /**
     * Optional reports have empty bodies here, so calling one on a subclass that does not override
     * it sends nothing.
     */
    public void ReportError(String errorMessage) {}
    public void ReportUnlockTask(UnlockTask unlockTask){}
    public void ReportTipAction(TipAction tipAction){ }
    public void ReportPromoCodeUsed(String promoCode){}
    public void ReportLevelTime(int worldIndex, int levelIndex, float time) { }
    public void ReportLoadingTime(String loadedItem, float time) {}
    public void ReportHintRequest(int worldIndex, int levelIndex) { }

    public void OnActivityCreated(Activity activity){
        gameActivity = activity;
    }

    public void OnStartActivity(){};
    public void OnStopActivity(){};

    public void OnPauseActivity(){};
    public void OnResumeActivity() {};

    protected void Log(String action)
    {

    }
}
