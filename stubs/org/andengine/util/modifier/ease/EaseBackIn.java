// Stand-in for AndEngine's org.andengine.util.modifier.ease.EaseBackIn (the engine is served by
// no registry): only the members the game calls.
package org.andengine.util.modifier.ease;

public class EaseBackIn implements IEaseFunction {
    private static final EaseBackIn INSTANCE = new EaseBackIn();

    private EaseBackIn() {
    }

    public static EaseBackIn getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        // A duration of zero or less gives p = 1 here. AndEngine divides without a check.
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        // 1.70158 gives a 10% overshoot below the start.
        return p * p * (2.70158f * p - 1.70158f);
    }
}
