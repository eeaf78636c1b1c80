/*
 * Ad handler that keeps every inherited no-op default and never reports an ad ready.
 */
package selmevo.turnblocks.Util.Ads;

public class NullAdHandler extends AdHandler {

	@Override
	protected String AdHandlerType() {
		return "NullAdHandler";
	}
}
