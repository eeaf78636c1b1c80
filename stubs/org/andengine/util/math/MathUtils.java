// Stand-in for AndEngine's org.andengine.util.math.MathUtils (the engine is served by no registry):
// only the members the game calls.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
    public static final float PI = (float) Math.PI;
    public static final Random RANDOM = new Random();

    private MathUtils() {
    }

    public static float degToRad(final float pDegree) {
        return PI / 180f * pDegree;
    }

    public static float radToDeg(final float pRad) {
        return 180f / PI * pRad;
    }

    /** A uniform value from pMin to pMax. */
    public static float random(final float pMin, final float pMax) {
        return pMin + RANDOM.nextFloat() * (pMax - pMin);
    }

    /** A uniform value from pMin to pMax, both included. */
    public static int random(final int pMin, final int pMax) {
        return pMin + RANDOM.nextInt(pMax - pMin + 1);
    }
}
