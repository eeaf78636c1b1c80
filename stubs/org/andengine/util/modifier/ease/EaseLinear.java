// Stand-in for AndEngine's org.andengine.util.modifier.ease.EaseLinear (the engine is served by
// no registry): only the members the game calls.
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
    private static final EaseLinear INSTANCE = new EaseLinear();

    private EaseLinear() {
    }

    public static EaseLinear getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        // A duration of zero or less gives 1. AndEngine divides without a check.
        return pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
    }
}
