// Stand-in for AndEngine's org.andengine.util.modifier.ease.EaseBackOut (the engine is served by
// no registry): only the members the game calls.
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
    private static final EaseBackOut INSTANCE = new EaseBackOut();

    private EaseBackOut() {
    }

    public static EaseBackOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        // A duration of zero or less gives p = 1 here. AndEngine divides without a check.
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        final float q = p - 1;
        return q * q * (2.70158f * q + 1.70158f) + 1;
    }
}
