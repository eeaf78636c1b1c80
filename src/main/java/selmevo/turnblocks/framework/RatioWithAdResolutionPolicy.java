/*
 * Sizes the render surface so it keeps a fixed width-to-height ratio while fitting inside both the
 * measure spec and optional maximum dimensions. onMeasure first caps the spec sizes at maxWidth
 * and maxHeight. It then keeps whichever side is the limiting one and derives the other from the
 * ratio, and reports the result through the resolution-policy callback.
 */
package selmevo.turnblocks.framework;

import android.view.View;

import selmevo.turnblocks.Util.LogUtil;

import org.andengine.engine.options.resolutionpolicy.BaseResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class RatioWithAdResolutionPolicy extends BaseResolutionPolicy {

	// ===========================================================
	// Fields
	// ===========================================================

	private final float mRatio;
	/**
	 * Upper bounds applied to the spec sizes before the ratio is fitted; the single-ratio
	 * constructor sets both to Integer.MAX_VALUE, so they never cap anything there.
	 */
	private int maxWidth, maxHeight;
	// ===========================================================
	// Constructors
	// ===========================================================

	public RatioWithAdResolutionPolicy(final float pRatio) {
		this.mRatio = pRatio;
		// no size limit when none is given
		this.maxWidth = Integer.MAX_VALUE;
		this.maxHeight = Integer.MAX_VALUE;
	}
	public RatioWithAdResolutionPolicy(float pWidthRatio, float pHeightRatio, int maxWidth, int maxHeight) {
		// The ratio is stored as width over height, so arguments 16 and 9 give about 1.778.
		this.mRatio = pWidthRatio / pHeightRatio;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		LogUtil.LogDebug("RatioPolicy", "RatioWithAdResolutionPolicy(), pWidthRatio = {0}, pHeightRatio = {1}, mRatio = {2}", pWidthRatio, pHeightRatio, this.mRatio);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onMeasure(final IResolutionPolicy.Callback pResolutionPolicyCallback, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		throwOnNotMeasureSpecEXACTLY(pWidthMeasureSpec, pHeightMeasureSpec);

		int specWidth = View.MeasureSpec.getSize(pWidthMeasureSpec);
		int specHeight = View.MeasureSpec.getSize(pHeightMeasureSpec);
		int measuredWidth;
		int measuredHeight;
		// Capping comes before the ratio test, so a large screen is treated as if it were exactly
		// the maximum size.
		if(specWidth > maxWidth)
			specWidth = maxWidth;
		if(specHeight > maxHeight)
			specHeight = maxHeight;

		final float desiredRatio = this.mRatio;
		final float realRatio = (float)specWidth / (float)specHeight;
		// A space narrower than the target keeps its full width. For ratio 1.5 and 1000x800, real
		// is 1.25, giving 1000x667. For 1600x800, real is 2, giving 800 high and 1200 wide.
		if(realRatio < desiredRatio) {
			measuredWidth = specWidth;
			measuredHeight = Math.round(measuredWidth / desiredRatio);
		} else {
			measuredHeight = specHeight;
			measuredWidth = Math.round(measuredHeight * desiredRatio);
		}
		LogUtil.LogDebug("RatioPolicy", "onMeasure(), realRatio = {0}, pWidthMeasureSpec = {1}, pHeightMeasureSpec = {2}, measuredWidth = {3}, measuredHeight = {4}", realRatio, pWidthMeasureSpec, pHeightMeasureSpec, measuredWidth, measuredHeight);
		pResolutionPolicyCallback.onResolutionChanged(measuredWidth, measuredHeight);
	}

}
