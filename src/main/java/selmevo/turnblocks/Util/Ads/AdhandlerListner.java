/*
 * Callbacks AdHandler sends to each registered listener when an ad is clicked or an offer
 * completes.
 */
package selmevo.turnblocks.Util.Ads;

public interface AdhandlerListner {

	void ReportOfferCompleted(int earnedCoins);
	void OnAdClicked();

}
