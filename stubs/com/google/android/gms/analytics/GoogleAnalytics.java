// Stand-in for Google Play services analytics (com.google.android.gms.analytics): no registry serves
// it; a plain stand-in that writes each hit to the log instead of sending it.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    /**
     * The context is not kept in this stub; the real getInstance uses it to reach the analytics
     * service.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    // Hits are written to the log as they are sent, so there is no queue to dispatch.
    public void setLocalDispatchPeriod(int seconds) {
    }

    // The tracker's settings come from the calls made on it; the xml resource is not read.
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
