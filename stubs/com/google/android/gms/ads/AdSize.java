// Stand-in for Google Play services ads (com.google.android.gms.ads): no registry serves it; a plain
// stand-in that lets the game's code run.
package com.google.android.gms.ads;

public final class AdSize {
    // A banner as wide as the screen, its height picked by the ad.
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
