// Stand-in for Google Play services analytics (com.google.android.gms.analytics): no registry serves
// it; a plain stand-in that writes each hit to the log instead of sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class Tracker {
    private final Random random = new Random();
    private String screenName;
    private double sampleRate = 100.0d;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    // Keeps the given percentage of hits, chosen at random.
    public void setSampleRate(double sampleRate) {
        this.sampleRate = sampleRate;
    }

    // Advertising ids, activity tracking, exception reporting and sessions need the real service;
    // these settings have no effect here.
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void setSessionTimeout(long seconds) {
    }

    // Writes the hit, with the screen name set, to the log under the tag "GAv4".
    public void send(Map<String, String> params) {
        // Here each hit is kept or dropped by its own random draw; the real tracker samples by
        // client id, so one device's hits are kept or dropped together.
        if (random.nextDouble() * 100.0d >= sampleRate) {
            return;
        }
        Map<String, String> hit = new TreeMap<>(params);
        if (screenName != null && !hit.containsKey("&cd")) {
            hit.put("&cd", screenName);
        }
        Log.i("GAv4", "Hit: " + hit);
    }
}
