/*
 * Resets a leaderboard's scores through the Play Games management REST service: a background task
 * fetches an OAuth token for a fixed account and the games scope, then posts it to a reset address
 * built from the leaderboard's ID string.
 */
package selmevo.turnblocks.Util.Google;

import android.content.Context;
import android.os.AsyncTask;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.LogUtil;
import selmevo.turnblocks.Util.NetUtil;

import com.selmevo.fixmyhead.free.R;
import com.google.android.gms.auth.GoogleAuthUtil;

/**
 * Runs off the UI thread because the token fetch and the HTTP post block.
 */
class ResetterTask extends AsyncTask<Void, Void, Void> {
    public Context mContext;
    public String mAccountName;
    public String mScope;
    public int leaderboardResourceId;

    public ResetterTask(int leaderboardResourceId) {
        // Takes its context from the shared ResourceManager activity, so that activity must exist
        // before construction.
        this.mContext = ResourceManager.Get().activity;
        this.mAccountName = "player@mail.example";
        this.mScope = "oauth2:https://www.googleapis.com/auth/games";
        this.leaderboardResourceId = leaderboardResourceId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Any failure, whether token or network, is caught and only logged, so the task ends with
        // no result either way.
        try {
            String accesstoken = GoogleAuthUtil.getToken(mContext, mAccountName, mScope);
            String leaderboardid = mContext.getString(leaderboardResourceId);
            String url = "https://www.googleapis.com/games/v1management/leaderboards/"+leaderboardid+"/scores/reset";
            String urlParameters = "access_token=" + accesstoken;
            LogUtil.LogDebug("Reset", "Reset post url: " + url);
            String responseText = NetUtil.DoHttpPost(url,urlParameters);
            LogUtil.LogDebug("Reset", "Reset achievements response: "+responseText);
        } catch (Exception ex) {
            LogUtil.LogDebug("Reset", "Failed to reset: " + ex.getMessage(), ex);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    }

    public static void ResetAchievements()
    {
        // Starts a reset only while signed in, and only for the grow leaderboard.
        if (ResourceManager.Get().activity.PlayServicesManager.IsSignedIn())
            new ResetterTask(R.string.leaderboard_grow).execute();
    }
}
