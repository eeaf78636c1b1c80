/*
 * Static front door for analytics: every method forwards to one shared handler and adds logic only
 * when a level starts. ReportLevelStarted picks replay, first play or retry from saved progress
 * before forwarding. Lifecycle calls must arrive in order, created before start, because the
 * handler's start hook reads the activity stored at creation.
 */
package selmevo.turnblocks.Util.Analytics;

import android.app.Activity;

import selmevo.turnblocks.Definitions.GameMode;
import selmevo.turnblocks.Definitions.UnlockTask;
import selmevo.turnblocks.UserDataManager;
import selmevo.turnblocks.Util.Tips.TipAction;

public class AnalyticsManager {

    /**
     * Created once when the class loads and shared by all callers, so every report goes to this
     * single instance.
     */
    static AnalyticsHandler analyticsHandler = new GoogleAnalyticsHandler();

    public static void ReportLevelStarted(int worldIndex, int levelIndex)
    {
        // A level index below the highest unlocked one counts as a replay; otherwise the play
        // count decides. With highest unlocked 5, level 3 is a replay, level 5 with count 0 is a
        // first play, and level 5 with count 2 is a retry.
        if (levelIndex < UserDataManager.GetHighestUnlockedLevel(worldIndex))
        {
            analyticsHandler.ReportLevelReplayAfterSuccess(worldIndex, levelIndex);
        }
        else if (UserDataManager.GetWorldLevelPlayCount(worldIndex, levelIndex) == 0)
        {
            analyticsHandler.ReportLevelStartedFirstTime(worldIndex, levelIndex);
        }
        else
        {
            analyticsHandler.ReportLevelRetry(worldIndex, levelIndex);
        }
    }

    public static void ReportLevelCompleted(GameMode mode, int score, int multiplier, float timeInSeconds)
    {
        analyticsHandler.ReportLevelCompleted(mode, score, multiplier, timeInSeconds);
    }

    public static void ReportLevelFailed(int worldIndex, int levelIndex)
    {
        analyticsHandler.ReportLevelFailed(worldIndex, levelIndex);
    }

    public static void ReportScreen(String screen)
    {
        analyticsHandler.ReportScreen(screen);
    }

    public static void OnActivityCreated(Activity activity)
    {
        analyticsHandler.OnActivityCreated(activity);
    }

    /**
     * The activity argument is ignored here; the handler uses the one passed to OnActivityCreated.
     */
    public static void OnActivityStart(Activity activity)
    {
        analyticsHandler.OnStartActivity();
    }

    public static void OnActivityStop(Activity activity)
    {
        analyticsHandler.OnStopActivity();
    }

    public static void ReportSocialActivity(SocialMediaActivity activity) {
        analyticsHandler.ReportSocialActivity(activity);
    }

    public static void ReportAdActivity(String adProvider, AdActivity activity) {
        analyticsHandler.ReportAdActivity(adProvider, activity);
    }

    public static void ReportStarsRated(int starCount) {
        analyticsHandler.ReportStarsRated(starCount);
    }

    public static void ReportError(String errorMessage)
    {
        analyticsHandler.ReportError(errorMessage);
    }

    public static void ReportUnlockTask(UnlockTask unlockTask)
    {
        analyticsHandler.ReportUnlockTask(unlockTask);
    }

    public static void ReportTipAction(TipAction action)
    {
        analyticsHandler.ReportTipAction(action);
    }

    public static void ReportPromoCodeUsed(String promoCode)
    {
        analyticsHandler.ReportPromoCodeUsed(promoCode);
    }

    public static void ReportLevelTime(int worldIndex, int levelIndex, float time) { analyticsHandler.ReportLevelTime(worldIndex, levelIndex, time); }

    public static void ReportLoadingTime(String loadedItem, float time) { analyticsHandler.ReportLoadingTime(loadedItem, time); }

    public static void ReportHintRequest(int worldIndex, int levelIndex) { analyticsHandler.ReportHintRequest(worldIndex, levelIndex); }
}
