/*
 * Compile-time settings for the build: a debug switch, the level file source, the target store and
 * an analytics tracking id.
 */
package selmevo.turnblocks.Definitions;

public class BuildProperties {
    public static final boolean DebugBuild = false;
    public static final String LevelFileSource = "assets";
    public static final AppStore Store = AppStore.GooglePlay;
    public static final String GoogleAnalyticsTrackingId = "UA-XXXXXXXX-X";
}
