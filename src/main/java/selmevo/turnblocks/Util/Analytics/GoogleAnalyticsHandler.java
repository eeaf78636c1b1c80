/*
 * Sends reports to Google Analytics through one tracker, tagging each hit with the store name as
 * custom dimension 1. OnStartActivity builds the tracker, installs crash reporting and sends
 * launch hits; every report method uses that tracker, so OnStartActivity must run before any
 * report. Level reports turn indices into a padded level name, and completion stats are bucketed
 * so labels stay few. The tracker and library instance are static, shared by every instance of the
 * class, and replaced on each start.
 */
package selmevo.turnblocks.Util.Analytics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import selmevo.turnblocks.Definitions.BuildProperties;
import selmevo.turnblocks.Definitions.GameMode;
import selmevo.turnblocks.Definitions.UnlockTask;
import selmevo.turnblocks.Util.StringUtil;
import selmevo.turnblocks.Util.Tips.TipAction;

import com.selmevo.fixmyhead.free.R;
import com.google.android.gms.analytics.ExceptionParser;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.PrintWriter;
import java.io.StringWriter;

public class GoogleAnalyticsHandler extends AnalyticsHandler {
    private static GoogleAnalytics analytics;
    /**
     * Reassigned on every OnStartActivity; null before the first one.
     */
    private static Tracker mTracker;

    @Override
    protected String AnalyticsHandlerType()
    {
        return "GoogleAnalytics";
    }


    public void ReportEvent(String category, String action, String label)
    {
        ReportEvent(category, action, label, null);
    }
    /**
     * The value is only appended to the log line; the event hit carries category, action, label
     * and the store dimension.
     */
    public void ReportEvent(String category, String action, String label, Long value)
    {
        // Build and send an Event.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setCustomDimension(1,
                        BuildProperties.Store.name)
                .build());
        // An absent value adds nothing; a value of 5 adds ":5".
        String logValue = value == null ? "" : ":" +value.toString();
        Log(category + ":" + action + ":" + label + logValue);
    }
    /**
     * The time is sent as the whole number passed in; callers truncate it from a float, so 2.9
     * arrives as 2.
     */
    public void ReportTime(String category, String label, String variable, long time)
    {
        // Build and send a timing hit.
        mTracker.send(new HitBuilders.TimingBuilder().setCategory(category)
                .setLabel(label)
                .setValue(time)
                .setVariable(variable)
                .setCustomDimension(1,
                        BuildProperties.Store.name)
                .build());

        Log("EventCategory:" + category + " Label:" + label + " Variable:" + variable + " Time:" + Long.toString(time));
    }

    String GetLevelName(int worldIndex, int levelIndex) {
        // In MessageFormat pattern syntax each index is padded to two digits, so world 3, level 7
        // reads World03_Level07.
        return StringUtil.Format("World{0,number,00}_Level{1,number,00}", worldIndex, levelIndex);
    }

    public void ReportLevelStartedFirstTime(int worldIndex, int levelIndex) {
        String levelName = GetLevelName(worldIndex, levelIndex);
        // Start reports also set the screen to the level name, so later hits in the level carry
        // that screen; hint and failure reports do not change it.
        ReportScreen(levelName);
        ReportEvent("Levels", "LevelPlayFirstTime", levelName);
    }

    public void ReportLevelRetry(int worldIndex, int levelIndex) {
        String levelName = GetLevelName(worldIndex, levelIndex);
        ReportScreen(levelName);
        ReportEvent("Levels", "LevelRetried", levelName);
    }

    public void ReportHintRequest(int worldIndex, int levelIndex) {
        String levelName = GetLevelName(worldIndex, levelIndex);
        ReportEvent("Levels", "HintRequest", levelName);
    }

    public void ReportLevelReplayAfterSuccess(int worldIndex, int levelIndex) {
        String levelName = GetLevelName(worldIndex, levelIndex);
        ReportScreen(levelName);
        ReportEvent("Levels", "LevelReplayedAfterSuccess", levelName);
    }

    public void ReportLevelCompleted(GameMode gameMode, int score, int multiplier, float timeInSeconds) {
        // Sends one event for the mode plus three bucketed stats, each with the mode name appended
        // to its action.
        ReportEvent("Levels", "LevelCompleted", gameMode.name());
        // Integer division rounds the score down to a thousand: 12345 becomes 12000, sent as
        // 0012000.
        ReportEvent("Levels", "Score" + gameMode.name(), StringUtil.Format("%07d", (score/1000)*1000));
        // Time rounds down to ten seconds: 37.9 becomes 30, sent as 0030.
        ReportEvent("Levels", "Time" + gameMode.name(), StringUtil.Format("%04d", 10 * (int)(timeInSeconds / 10)));
        ReportEvent("Levels", "Multiplier" + gameMode.name(), StringUtil.Format("%03d", multiplier));
    }

    public void ReportLevelFailed(int worldIndex, int levelIndex) {
        String levelName = GetLevelName(worldIndex, levelIndex);
        ReportEvent("Levels", "LevelFailed", levelName);
    }

    public void ReportScreen(String screen) {
        // The screen name stays on the tracker and applies to the screen view sent next and to
        // later hits.
        mTracker.setScreenName(screen);
        // Send a screen view.
        mTracker.send(new HitBuilders.AppViewBuilder().setCustomDimension(1,
                BuildProperties.Store.name).build());

        Log("Screen:" + screen);
    }

    @Override
    public void ReportSocialActivity(SocialMediaActivity activity) {
        ReportEvent("Social", "Visit", activity.name());
    }

    @Override
    public void ReportAdActivity(String adProvider, AdActivity activity) {
        // The label is the provider name followed directly by the activity name, with no
        // separator.
        ReportEvent("Ads", "AdAction", adProvider + activity.name());
    }

    @Override
    public void ReportUnlockTask(UnlockTask unlockTask) {
        ReportEvent("Unlock", "UnlockAction", unlockTask.name());
    }

    @Override
    public void ReportTipAction(TipAction tipAction) {
        ReportEvent("Tips", "TipAction", tipAction.name());
    }

    @Override
    public void ReportStarsRated(int starCount) {
        ReportEvent("Social", "Rate", "Stars_" + starCount);
    }

    public void ReportIsStartedByReminder(boolean startedByReminder) {
        if (startedByReminder) {
            // Reminder launches share the ad category and action, so they appear among the ad
            // labels.
            ReportEvent("Ads", "AdAction", "StartedByReminder");
        }
    }

    @Override
    public void ReportPromoCodeUsed(String promoCode) {
        ReportEvent("Unlock", "PromoCode", promoCode);
    }

    @Override
    public void ReportLevelTime(int worldIndex, int levelIndex, float time) {
        String levelName = GetLevelName(worldIndex, levelIndex);
        // Level duration is labelled by level name; the cast drops the fraction of the time.
        ReportTime("LevelTiming", levelName, "LevelDuration", (long)time);
    }

    @Override
    public void ReportLoadingTime(String loadedItem, float time) {
        ReportTime("LoadingTiming", loadedItem, "Time", (long)time);
    }

    @Override
    public void OnActivityCreated(Activity activity){
        super.OnActivityCreated(activity);
    }

    /**
     * Wraps the current default handler, which the reporter still calls after sending, then
     * installs the wrapper process-wide, once: later starts keep it, so a crash is sent once.
     * gameActivity must already be set.
     */
    private void InitializeExceptionReporting() {
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter) {
            return;
        }
        ExceptionReporter exceptionReporter = new ExceptionReporter(
                mTracker,
                Thread.getDefaultUncaughtExceptionHandler(),
                gameActivity);

        exceptionReporter.setExceptionParser(new ExceptionParser() {
            @Override
            public String getDescription(String threadName, Throwable throwable) {

                // The description is the full printed stack trace rather than a short summary.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);

                throwable.printStackTrace(pw);

                return sw.toString();
            }
        });

        Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
    }

    @Override
    public void OnStartActivity()
    {
        super.OnStartActivity();

        // Start the Google Analytics initialization
        analytics = GoogleAnalytics.getInstance(gameActivity);

        // Queued hits are dispatched every 10 seconds.
        analytics.setLocalDispatchPeriod(10);
        // A fresh tracker from the XML config replaces any earlier one on each start.
        mTracker = analytics.newTracker(R.xml.global_tracker);
        mTracker.enableAdvertisingIdCollection(true);

        // Register for automatic activity tracking of Activity's on which this function is called.
        mTracker.enableAutoActivityTracking(true);
        // Crashes go out through the reporter below, with the whole stack trace, and not twice.
        mTracker.enableExceptionReporting(false);
        // Called after the tracker exists, since the reporter is built with it.
        InitializeExceptionReporting();

        mTracker.setSampleRate(100.0d);      // Send 100% of the app's activities to Google Analytics.

        Intent intent = gameActivity.getIntent();

        Uri intentData = intent.getData();

        // A launch carrying a data Uri sends its campaign parameters in an app-view hit; a plain
        // launch sends only the screen view below.
        if (intentData != null)
        {
            Log(intentData.getPath());
            mTracker.send(new HitBuilders.AppViewBuilder()
                            .setCampaignParamsFromUrl(intentData.toString())
                            .setCustomDimension(1,
                                    BuildProperties.Store.name).build()
            );
        }
        else
        {
            Log("Missing intent Uri");
        }

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, BuildProperties.Store.name)
                .build());

        mTracker.enableAutoActivityTracking(true);

        // The session timeout is in seconds.
        mTracker.setSessionTimeout(30);

        // The extra defaults to false when absent, so a normal launch sends no reminder event.
        ReportIsStartedByReminder(intent.getBooleanExtra("StartedByReminder", false));
    }
}
