/*
 * Names the ad events passed, together with a provider name, to ReportAdActivity.
 */
package selmevo.turnblocks.Util.Analytics;

public enum AdActivity {
    RequestFullScreenAd,
    ShowFullScreenAd,
    ClickFullScreenAd,
    ShowOfferwall,
    ShowOfferwallRequestedButFailed,
    ShowFullScreenAdRequestedButFailed,
    PlayVideoAdCompleted,
}
