// Stand-in for AndEngine's org.andengine.util.math.MathUtils (the engine is served by no registry):
// only the members the game calls.
package org.andengine.util.math;

public final class MathUtils {
    public static final float PI = (float) Math.PI;

    private MathUtils() {
    }

    public static float degToRad(final float pDegree) {
        return PI / 180f * pDegree;
    }

    public static float radToDeg(final float pRad) {
        return 180f / PI * pRad;
    }
}
