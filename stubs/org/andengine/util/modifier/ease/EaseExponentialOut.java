// Stand-in for AndEngine's org.andengine.util.modifier.ease.EaseExponentialOut (the engine is
// served by no registry): only the members the game calls.
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {
    private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

    private EaseExponentialOut() {
    }

    public static EaseExponentialOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        // A duration of zero or less gives p = 1 here. AndEngine divides without a check.
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        return p >= 1 ? 1 : 1 - (float) Math.pow(2, -10 * p);
    }
}
