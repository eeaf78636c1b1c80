/*
 * Tip kinds that TipData.Execute switches on; Tip and Rate trigger no action there.
 */
package selmevo.turnblocks.Util.Tips;

public enum TipAction {
	Tip,
	FBLike,
	Rate,
	ShareScore,
	VideoAd,
	Achievements,
	Leaderboards;	
}
