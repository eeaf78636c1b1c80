// Stand-in for AndEngine's org.andengine.util.modifier.ease.EaseExponentialInOut (the engine is
// served by no registry): only the members the game calls.
package org.andengine.util.modifier.ease;

public class EaseExponentialInOut implements IEaseFunction {
    private static final EaseExponentialInOut INSTANCE = new EaseExponentialInOut();

    private EaseExponentialInOut() {
    }

    public static EaseExponentialInOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        if (p <= 0 || p >= 1) {
            return p <= 0 ? 0 : 1;
        }
        return p < 0.5f ? (float) Math.pow(2, 20 * p - 10) / 2 : 1 - (float) Math.pow(2, 10 - 20 * p) / 2;
    }
}
