/*
 * Lists the stores a build can target, each with a display name, a paid flag and the URI that
 * opens the app's rating page; BuildProperties.Store picks one of them. All four are marked free,
 * and three share one URI.
 */
package selmevo.turnblocks.Definitions;

public enum AppStore {
    GooglePlay("GooglePlay", false, "market://details?id=com.selmevo.fixmyhead.free&referrer=utm_source%3DInsideApp%26utm_medium%3DRateApp"),
    Amazon("Amazon", false, "amzn://apps/android?p=com.selmevo.fixmyhead.free"),
    Aptoid("Aptoid", false, "market://details?id=com.selmevo.fixmyhead.free&referrer=utm_source%3DInsideApp%26utm_medium%3DRateApp"),
    GetJar("GetJar", false, "market://details?id=com.selmevo.fixmyhead.free&referrer=utm_source%3DInsideApp%26utm_medium%3DRateApp");

    /**
     * Public field, separate from Enum.name(); each value given here matches its constant's name.
     */
    public String name;
    public String rateUrl;
    public boolean isPaid;

    AppStore(String name, boolean isPaid, String rateUrl) {
        this.name = name;
        this.rateUrl = rateUrl;
        this.isPaid = isPaid;
    }

}
