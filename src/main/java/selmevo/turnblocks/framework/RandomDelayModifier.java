/*
 * A delay with a random length. The constructor draws the first duration from the initial range,
 * and every reset draws a fresh one from durationMin to durationMax.
 */
package selmevo.turnblocks.framework;

import selmevo.turnblocks.Util.MathUtil;

import org.andengine.entity.modifier.DelayModifier;

public class RandomDelayModifier extends DelayModifier {
    float durationMin;
    float durationMax;

    public RandomDelayModifier(float initialDurationMin, float initialDurationMax, float durationMin, float durationMax) {
        super(MathUtil.NextRand(initialDurationMin, initialDurationMax));
        this.durationMin = durationMin;
        this.durationMax = durationMax;
    }

    public RandomDelayModifier(float durationMin, float durationMax) {
        super(MathUtil.NextRand(durationMin, durationMax));
        this.durationMin = durationMin;
        this.durationMax = durationMax;
    }

    @Override
    public void reset() {
        super.reset();
        // Set after super.reset so the new duration replaces the old one for the next run.
        mDuration = MathUtil.NextRand(durationMin, durationMax);
    }
}
