/*
 * Ties the Play services sign-in helper to the activity lifecycle. onCreate builds the
 * PlayServicesManager and registers it with the helper. onStart, onStop and onActivityResult each
 * run the engine's handling first and then forward to the helper. The helper is made lazily and
 * takes the debug flag stored so far.
 */
package selmevo.turnblocks.Util.Google;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * The engine's game activity joined to a GameHelper, which it tells of start, stop and activity
 * results.
 */
public abstract class BaseGoogleGameActivity extends BaseGameActivity
{
    /**
     * Read by tips and the resetter. Made in onCreate and set up as the helper's listener.
     */
    public PlayServicesManager PlayServicesManager;

    GameHelper gameHelper;
    int requestedClients;
    /**
     * Kept so a flag set before the helper exists is applied when getGameHelper creates it.
     */
    boolean debugLog;

    /**
     * Only stores its arguments: it runs before the activity has a Context.
     */
    protected BaseGoogleGameActivity(int requestedClients)
    {
        this.requestedClients = requestedClients;
    }

    protected void enableDebugLog(boolean enabled)
    {
        debugLog = enabled;
        if (gameHelper != null)
            gameHelper.enableDebugLog(enabled);
    }

    public GameHelper getGameHelper()
    {
        if (gameHelper == null)
        {
            gameHelper = new GameHelper(this, requestedClients);
            gameHelper.enableDebugLog(debugLog);
        }
        return gameHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        PlayServicesManager = new PlayServicesManager(this);
        // Setup must precede the helper's onStart; Android runs onCreate before onStart, which
        // keeps that order.
        getGameHelper().setup(PlayServicesManager);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        getGameHelper().onStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        getGameHelper().onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        getGameHelper().onActivityResult(requestCode, resultCode, data);
    }

    protected GoogleApiClient getApiClient()
    {
        // Null until onCreate has run setup.
        return getGameHelper().getApiClient();
    }

    protected boolean isSignedIn()
    {
        // False before setup and while a connection is still under way.
        return getGameHelper().isSignedIn();
    }

    protected void beginUserInitiatedSignIn()
    {
        getGameHelper().beginUserInitiatedSignIn();
    }
}
