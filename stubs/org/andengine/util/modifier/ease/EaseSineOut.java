// Stand-in for AndEngine's org.andengine.util.modifier.ease.EaseSineOut (the engine is served by
// no registry): only the members the game calls.
package org.andengine.util.modifier.ease;

public class EaseSineOut implements IEaseFunction {
    private static final EaseSineOut INSTANCE = new EaseSineOut();

    private EaseSineOut() {
    }

    public static EaseSineOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        // A duration of zero or less gives p = 1 here. AndEngine divides without a check.
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        return (float) Math.sin(p * Math.PI / 2);
    }
}
