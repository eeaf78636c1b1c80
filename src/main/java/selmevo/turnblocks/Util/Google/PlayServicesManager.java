/*
 * Bridges the game to Google Play Games: it reads best scores and stored counters from GameMode
 * and Config, pushes them as leaderboard scores and achievement progress, and opens the Play Games
 * leaderboard and achievement screens. Every call goes through the hosting BaseGoogleGameActivity,
 * which supplies the API client, the sign-in state and the resource strings holding the service
 * IDs. The two Show methods submit data first and then, on the UI thread, either launch the screen
 * or start a user-initiated sign-in. Each achievement submission ends by loading all achievements
 * and counting the unlocked ones, and at five or more it grants a one-time power-ball reward.
 */
package selmevo.turnblocks.Util.Google;

import android.util.Log;

import selmevo.turnblocks.Definitions.GameMode;
import selmevo.turnblocks.Definitions.UnlockTask;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.Util.Analytics.SocialMediaActivity;
import selmevo.turnblocks.Util.Tips.TipManager;
import selmevo.turnblocks.configuration.Config;

import com.selmevo.fixmyhead.free.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Iterator;

public class PlayServicesManager implements GameHelper.GameHelperListener
{
    /**
     * Host activity that every call relies on for the API client, sign-in state, ID strings and
     * screen launches.
     */
    BaseGoogleGameActivity baseGoogleGameActivity;
    /**
     * Created in the constructor; SubmitAchievements calls SaveLocal on it after each submission
     * pass.
     */
    AccomplishmentsOutbox accomplishmentsOutbox;

    // Client used to interact with the Google Play Games services.
    GoogleApiClient getApiClient()
    {
        return baseGoogleGameActivity.getApiClient();
    }

    // Are we currently signed in?
    boolean IsSignedIn() {
        return baseGoogleGameActivity.isSignedIn();
    }

    public PlayServicesManager(BaseGoogleGameActivity baseGoogleGameActivity)
    {
        this.baseGoogleGameActivity = baseGoogleGameActivity;
        accomplishmentsOutbox = new AccomplishmentsOutbox();
    }

    // Request code we use when invoking other Activities to complete the
    // sign-in flow.
    final int RC_RESOLVE = 5000;
    // Request code when invoking Activities whose result we don't care about.
    final int RC_UNUSED = 5001;

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
        // Called whenever the Google Play Games service has signed in successfully.

        // Note that getCurrentPlayer() can return null if there is an error
        // retrieving the data.
        Player p = Games.Players.getCurrentPlayer(getApiClient());
        // A null player is only logged with an empty tag; nothing else here depends on the player.
        if (p == null) {
            Log.w("", "mGamesClient.getCurrentPlayer() is NULL!");
        }
    }

    public void ShowLeaderboard()
    {
        AnalyticsManager.ReportSocialActivity(SocialMediaActivity.VisitLeaderboard);
        // Scores are pushed before the screen opens so the board shows the latest local bests;
        // SubmitAllScores does nothing when signed out.
        SubmitAllScores();
        // The sign-in check and the activity launch are posted to the UI thread, so this method
        // can be called from another thread.
        baseGoogleGameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(IsSignedIn())
                {
                    // A SecurityException from the intent call is handled like being signed out
                    // and restarts sign-in.
                    try
                    {
                        baseGoogleGameActivity.startActivityForResult(
                                Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),
                                RC_UNUSED);
                    }
                    catch(SecurityException ex)
                    {
                        baseGoogleGameActivity.beginUserInitiatedSignIn();
                    }
                }
                else
                    baseGoogleGameActivity.beginUserInitiatedSignIn();
            }
        });
    }

    public void ShowAchievements()
    {
        // Same flow as ShowLeaderboard, but achievement progress is pushed before the screen
        // opens.
        AnalyticsManager.ReportSocialActivity(SocialMediaActivity.VisitAchievements);
        SubmitAchievements();
        baseGoogleGameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(IsSignedIn()) {
                    try {
                        baseGoogleGameActivity.startActivityForResult(
                                Games.Achievements.getAchievementsIntent(getApiClient()),
                                RC_UNUSED);
                    }
                    catch(SecurityException ex)
                    {
                        baseGoogleGameActivity.beginUserInitiatedSignIn();
                    }
                }
                else
                    baseGoogleGameActivity.beginUserInitiatedSignIn();
            }
        });
    }

    void SetAchievementSteps(int achievementId, int StepsNum)
    {
        // Only positive counts are sent, so an untouched counter never reaches the service; the
        // absolute count is set, e.g. 7 completed games sets 7 steps.
        if(StepsNum > 0)
            Games.Achievements.setSteps(getApiClient(), baseGoogleGameActivity.getString(achievementId), StepsNum);
    }

    void UnlockAchievementIfGreaterOrEqual(int achievementId, int value, int limit)
    {
        // Inclusive threshold: a value of 500 with a limit of 500 unlocks.
        if(value >= limit)
            Games.Achievements.unlock(getApiClient(), baseGoogleGameActivity.getString(achievementId));
    }

    /**
     * Float overload; an int value passed with a float limit also resolves here by widening.
     */
    void UnlockAchievementIfGreaterOrEqual(int achievementId, float value, float limit)
    {
        if(value >= limit)
            Games.Achievements.unlock(getApiClient(), baseGoogleGameActivity.getString(achievementId));
    }

    void UnlockAchievementIfTrue(int achievementId, boolean value)
    {
        if(value)
            Games.Achievements.unlock(getApiClient(), baseGoogleGameActivity.getString(achievementId));
    }

    void SubmitScore(int leaderboardId, int score)
    {
        // A score of zero or less is not submitted.
        if(score > 0)
            Games.Leaderboards.submitScore(getApiClient(), baseGoogleGameActivity.getString(leaderboardId), score);
    }

    void SubmitAllScores()
    {
        // Each mode's best score goes to its own leaderboard, and only while signed in.
        if(IsSignedIn()) {
            SubmitScore(R.string.leaderboard_live, GameMode.Live.GetBestScore());
            SubmitScore(R.string.leaderboard_grow, GameMode.Grow.GetBestScore());
            SubmitScore(R.string.leaderboard_die, GameMode.Die.GetBestScore());
        }
    }

    void SubmitAchievements()
    {
        // Every step below uses the API client directly, so the method returns before anything
        // when signed out.
        if(!IsSignedIn())
            return;
        
        // Completed games summed across modes, e.g. 3 Live + 2 Grow + 4 Die = 9, sent as the step
        // count for four incremental achievements.
        int gameCompletedCount = Config.GetInt("CompletedLiveCount") + Config.GetInt("CompletedGrowCount") + Config.GetInt("CompletedDieCount");
        SetAchievementSteps(R.string.achievement_never_give_up, gameCompletedCount);
        SetAchievementSteps(R.string.achievement_not_afraid_to_die, gameCompletedCount);
        SetAchievementSteps(R.string.achievement_enjoying, gameCompletedCount);
        SetAchievementSteps(R.string.achievement_unstoppable, gameCompletedCount);
        
        // Highest best score of the three modes; tiers are 500, 1000, 5000, 25000 and 100000, so a
        // best of 6000 unlocks the first three.
        int maxScore = Math.max(Math.max(GameMode.Live.GetBestScore(), GameMode.Grow.GetBestScore()), GameMode.Die.GetBestScore());
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_good_start, maxScore, 500);
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_got_the_rhythm, maxScore, 1000);
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_fast_and_agile, maxScore, 5000);
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_no_turning_back, maxScore, 25000);
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_score_master, maxScore, 100000);

        // Longest multiplier chain on record, checked against tiers 5, 10 and 15.
        int maxMultipliers = Config.GetInt("MaxMultipliers");
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_chaining_expert, maxMultipliers, 5);
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_chaining_master, maxMultipliers, 10);
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_chaining_frenzy, maxMultipliers, 15);

        // Edge survivals count, checked against tiers 5 and 10.
        int survivedAtEdgeCount = Config.GetInt("SurvivedAtEdge");
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_lucky_one, survivedAtEdgeCount, 5);
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_risk_taker, survivedAtEdgeCount, 10);

        // Unlocks once the stored float record reaches 20.0.
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_perfect_balance, Config.GetFloat("MaxTimeBallInCenter"), 20.0f);
        UnlockAchievementIfTrue(R.string.achievement_do_not_grow, Config.GetBool("PlayGrow10Minutes"));
        UnlockAchievementIfTrue(R.string.achievement_do_not_die, Config.GetBool("PlayDie10Minutes"));
        UnlockAchievementIfTrue(R.string.achievement_doubler, Config.GetBool("DoubleInMinuteDone"));
        UnlockAchievementIfTrue(R.string.achievement_suicide_master, Config.GetBool("DieWithoutFallingInOneMinute"));
        // The int counter is widened to float by the float overload, so a stored 500 unlocks it.
        UnlockAchievementIfGreaterOrEqual(R.string.achievement_explorer, Config.GetInt("UnlockPowerBalls"), 500.0f);

        // Seconds are turned into whole minutes by truncation: 150.0 s gives 2 minutes, and
        // anything under 60 s gives 0, which SetAchievementSteps skips.
        int totalPlayTimeMinutes = (int)(Config.GetFloat("TotalPlayTimeSec")/60.0f);
        SetAchievementSteps(R.string.achievement_addicted, totalPlayTimeMinutes);
        SetAchievementSteps(R.string.achievement_peralimania, totalPlayTimeMinutes);

        SetAchievementSteps(R.string.achievement_friends_know_me, Config.GetInt("ScoreSharedOnFBCount"));

        // After submission the outbox saves, then the unlocked count is refreshed with no
        // callback, which can still grant the reward.
        accomplishmentsOutbox.SaveLocal();
        UpdateUnlockedAchievementCount(null);
    }

    public void OnLevelFailed()
    {
        // After a lost game both scores and achievements are resubmitted; each returns early when
        // signed out.
        SubmitAllScores();
        SubmitAchievements();
    }

    public void UpdatePlayerRank(final GameMode gameMode)
    {
        // If gameMode matches none of the three cases, the ID stays empty and is still passed to
        // the load call.
        String leaderboardId = "";
        switch (gameMode) {
            case Live:
                leaderboardId = baseGoogleGameActivity.getString(R.string.leaderboard_live);
                break;
            case Grow:
                leaderboardId = baseGoogleGameActivity.getString(R.string.leaderboard_grow);
                break;
            case Die:
                leaderboardId = baseGoogleGameActivity.getString(R.string.leaderboard_die);
                break;
        }

        // The rank arrives later in the callback, so the mode's rank is not updated when this
        // method returns.
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(), leaderboardId, 0, 0).
                setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    public void onResult(Leaderboards.LoadPlayerScoreResult result) {
                        // A failed load or a player with no score on this board leaves the stored
                        // rank unchanged; the long rank is narrowed to int, stored on the mode and
                        // queued as a tip.
                        if (result.getStatus().isSuccess() &&  result.getScore() != null) {
                            int rank = (int)result.getScore().getRank();
                            gameMode.SetRank(rank);
                            TipManager.Get().EnqueueRankTip(gameMode, rank);
                        }
                    }
                });
    }

    public void UpdateUnlockedAchievementCount(final Runnable runnableOnUnlocked)
    {
        // When signed out nothing happens, so neither the reward nor the runnable runs.
        if(IsSignedIn())
        {
            // Passing true asks for a fresh load from the service rather than cached data.
            Games.Achievements.load(getApiClient(), true).setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
                @Override
                public void onResult(Achievements.LoadAchievementsResult result) {
                    if (result.getStatus().isSuccess()) {
                        int unlockedAchievementCount = 0;
                        AchievementBuffer aBuffer = result.getAchievements();
                        for (Iterator<Achievement> aIterator = aBuffer.iterator(); aIterator.hasNext(); ) {
                            Achievement ach = aIterator.next();
                            // Only achievements in the unlocked state are counted; revealed and
                            // hidden ones are skipped.
                            if (ach.getState() == Achievement.STATE_UNLOCKED)
                                unlockedAchievementCount++;
                        }
                        // The buffer is closed after counting to release its data; its Achievement
                        // objects must not be used after this.
                        aBuffer.close();
                        // The reward is granted once: at five or more unlocks the UnlockPowerBalls
                        // counter grows by the task's value and the task is marked done, so later
                        // loads skip this block and the optional runnable runs only on that first
                        // grant.
                        if (unlockedAchievementCount >= 5 && !UnlockTask.IsUnlockTaskDone(UnlockTask.UnlockAchievements)) {
                            Config.IncrementInt("UnlockPowerBalls", UnlockTask.GetUnlockTaskValue(UnlockTask.UnlockAchievements));
                            UnlockTask.SetIsUnlockTaskDone(UnlockTask.UnlockAchievements, true);
                            if (runnableOnUnlocked != null)
                                runnableOnUnlocked.run();
                        }
                    }
                }
            });
        }
    }
}
