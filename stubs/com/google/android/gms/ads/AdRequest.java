// Stand-in for Google Play services ads (com.google.android.gms.ads): no registry serves it; a plain
// stand-in that lets the game's code run.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
