// Stand-in for AndEngine's org.andengine.util.adt.color.ColorUtils (the engine is served by no
// registry): only the members the game calls.
package org.andengine.util.adt.color;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** Channels 0..1 packed as bytes A, B, G, R from the top. */
    public static int convertRGBAToABGRPackedInt(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        return ((int) (255 * pAlpha) << 24) | ((int) (255 * pBlue) << 16) | ((int) (255 * pGreen) << 8) | (int) (255 * pRed);
    }

    /** The packed int read as a float; the alpha's lowest bit is dropped so the float is never NaN. */
    public static float convertRGBAToABGRPackedFloat(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        return Float.intBitsToFloat(convertRGBAToABGRPackedInt(pRed, pGreen, pBlue, pAlpha) & 0xFEFFFFFF);
    }
}
