/*
 * Drives one GoogleApiClient through sign-in. setup builds it with this object as both callback
 * listeners, and onStart connects when connectOnStart is set. Connect skips if already signed in
 * or connecting. The client's callbacks clear the connecting flag and report success or failure to
 * the listener, but a suspension reconnects without telling it. onStop disconnects and clears the
 * flag so the next start can connect again.
 */
package selmevo.turnblocks.Util.Google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Keeps the Play services client of one activity: connects it on start when asked to, drops it on
 * stop, and tells its listener whether sign-in succeeded or failed.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener
{
    public interface GameHelperListener
    {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    Activity activity;
    int requestedClients;
    GameHelperListener listener;
    GoogleApiClient apiClient;
    boolean connectOnStart = true;
    /**
     * True from connect until a callback or onStop, so repeated Connect calls issue no overlapping
     * connects.
     */
    boolean connecting;
    boolean debugLog;

    public GameHelper(Activity activity, int requestedClients)
    {
        this.activity = activity;
        this.requestedClients = requestedClients;
    }

    /**
     * Builds the client. Must come before onStart.
     */
    public void setup(GameHelperListener listener)
    {
        this.listener = listener;
        // Required before Connect, which calls apiClient without a null check.
        apiClient = new GoogleApiClient.Builder(activity, this, this).build();
        DebugLog("Setup, requested clients: " + requestedClients);
    }

    public void enableDebugLog(boolean enabled)
    {
        debugLog = enabled;
    }

    /**
     * When false, onStart leaves the player signed out until beginUserInitiatedSignIn.
     */
    public void setConnectOnStart(boolean connectOnStart)
    {
        this.connectOnStart = connectOnStart;
    }

    public GoogleApiClient getApiClient()
    {
        return apiClient;
    }

    public boolean isSignedIn()
    {
        return apiClient != null && apiClient.isConnected();
    }

    public void beginUserInitiatedSignIn()
    {
        Connect();
    }

    public void onStart(Activity activity)
    {
        this.activity = activity;
        if (connectOnStart)
            Connect();
    }

    /**
     * A connection still under way is dropped; no listener call comes for it.
     */
    public void onStop()
    {
        connecting = false;
        if (apiClient != null)
            apiClient.disconnect();
    }

    /**
     * The helper starts no activity of its own, so no result is its to handle.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        DebugLog("onActivityResult " + requestCode + ", result " + resultCode);
    }

    void Connect()
    {
        // Example: two onStart calls before the first connect completes issue one connect, as the
        // second sees connecting set.
        if (isSignedIn() || connecting)
            return;
        connecting = true;
        DebugLog("Connecting");
        apiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint)
    {
        connecting = false;
        DebugLog("Signed in");
        if (listener != null)
            listener.onSignInSucceeded();
    }

    @Override
    public void onConnectionSuspended(int cause)
    {
        // No listener call here: the player is told neither of the drop nor of the retry.
        DebugLog("Connection suspended, cause " + cause + "; reconnecting");
        connecting = false;
        Connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result)
    {
        // Only the error code is logged; the listener learns of the failure but not its cause, and
        // no resolution is started.
        connecting = false;
        DebugLog("Sign-in failed, error " + result.getErrorCode());
        if (listener != null)
            listener.onSignInFailed();
    }

    void DebugLog(String message)
    {
        // Logs under the GameHelper tag only while debug logging is on.
        if (debugLog)
            Log.d("GameHelper", message);
    }
}
