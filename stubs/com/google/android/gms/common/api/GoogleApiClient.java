// Stand-in for the Google Play services API client (com.google.android.gms.common.api): no registry
// serves it; a plain stand-in for a client that never signs in.
// There are no Play services here: connecting reports a failure to the listener on a later turn of
// the main thread, and the client is never connected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final OnConnectionFailedListener failedListener;

        public Builder(Context context, ConnectionCallbacks callbacks,
                OnConnectionFailedListener failedListener) {
            // The connection callbacks are dropped, since onConnected is never called here.
            this.failedListener = failedListener;
        }

        /**
         * Builds with no API added; the real build() rejects such a builder.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(failedListener);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable reportFailure;

    private GoogleApiClient(final OnConnectionFailedListener failedListener) {
        reportFailure = new Runnable() {
            @Override
            public void run() {
                failedListener.onConnectionFailed(
                        new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            }
        };
    }

    public void connect() {
        mainHandler.post(reportFailure);
    }

    // Drops a failure report still on its way.
    public void disconnect() {
        mainHandler.removeCallbacks(reportFailure);
    }

    public boolean isConnected() {
        return false;
    }
}
