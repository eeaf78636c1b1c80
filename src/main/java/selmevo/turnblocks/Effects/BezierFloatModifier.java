/*
 * Produces a float that drifts smoothly at random within [min, max] by chaining quadratic Bezier
 * segments. Each new segment starts at the old end point (v2), and each end point is the midpoint
 * of two random control points, so the curve joins without a jump. onManagedUpdate moves u forward
 * and starts a new segment each time u passes 1.
 */
package selmevo.turnblocks.Effects;

import selmevo.turnblocks.Util.MathUtil;

public class BezierFloatModifier {
	float currentValue;

	float v0;
	
	float v1;

	float v2;
	
	float v3;

	float u;
	
	float uIncrementPerSecond; 

	float min;
	
	float max;
	
	public float GetValue() { return currentValue; }
	
	public BezierFloatModifier(float min, float max, float uIncrementPerSecond) {
		this.min = min;
		this.max = max;
		this.uIncrementPerSecond = uIncrementPerSecond;
		v0 = MathUtil.NextRand(min, max);
		v1 = MathUtil.NextRand(min, max);
		v3 = MathUtil.NextRand(min, max);
		v2 = (v3 + v1 ) / 2;
		FindNextBezierSegment();
			
		// Calculate current value to initialise it
		CalculateCurrentValue();
	}

	public void CalculateCurrentValue() {
		float u2 = u * u;
		// Quadratic Bezier: (1-u)² v0 + 2u(1-u) v1 + u² v2.
		currentValue = (1.0f - 2.0f *u + u2) * v0 + (2 * u  - 2 * u2) * v1 + u2 * v2;
	}
	
	void FindNextBezierSegment() {
		v0 = v2;
		v1 = v3;
		v3 = MathUtil.NextRand(min, max);
		v2 = (v3 + v1) / 2;		
	}
	
	
	protected void onManagedUpdate(final float deltaSeconds) {

		float deltaU = deltaSeconds * uIncrementPerSecond;
		// Keeps a single step below one segment; for example a step of 1.3 becomes 0.3, so u never
		// skips a whole segment.
		deltaU %= 1.0f;
	    u += deltaU;

	    if (u > 1.0f) {
	    	FindNextBezierSegment();
	    	u-=1.0f;
	    }
	    
		CalculateCurrentValue();
	}
}
