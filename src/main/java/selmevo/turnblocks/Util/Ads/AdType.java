/*
 * Ad formats a handler can be asked for; base handlers accept only FullScreen.
 */
package selmevo.turnblocks.Util.Ads;

public enum AdType {
	FullScreen,
	Video
}
