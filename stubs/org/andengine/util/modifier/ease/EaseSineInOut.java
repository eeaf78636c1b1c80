// Stand-in for AndEngine's org.andengine.util.modifier.ease.EaseSineInOut (the engine is served by
// no registry): only the members the game calls.
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
    private static final EaseSineInOut INSTANCE = new EaseSineInOut();

    private EaseSineInOut() {
    }

    public static EaseSineInOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        // A duration of zero or less gives p = 1 here. AndEngine divides without a check.
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        return (float) (1 - Math.cos(p * Math.PI)) / 2;
    }
}
