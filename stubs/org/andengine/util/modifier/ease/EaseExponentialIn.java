// Stand-in for AndEngine's org.andengine.util.modifier.ease.EaseExponentialIn (the engine is served
// by no registry): only the members the game calls.
package org.andengine.util.modifier.ease;

public class EaseExponentialIn implements IEaseFunction {
    private static final EaseExponentialIn INSTANCE = new EaseExponentialIn();

    private EaseExponentialIn() {
    }

    public static EaseExponentialIn getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        return p <= 0 ? 0 : (float) Math.pow(2, 10 * (p - 1));
    }
}
