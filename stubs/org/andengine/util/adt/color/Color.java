// Stand-in for AndEngine's org.andengine.util.adt.color.Color (the engine is served by no
// registry): only the members the game calls, and those the entity stand-in uses.
package org.andengine.util.adt.color;

/**
 * A colour with red, green, blue and alpha from 0 to 1.
 */
public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color RED = new Color(1, 0, 0, 1);
    public static final Color GREEN = new Color(0, 1, 0, 1);
    public static final Color BLUE = new Color(0, 0, 1, 1);
    public static final Color CYAN = new Color(0, 1, 1, 1);

    private float mRed;
    private float mGreen;
    private float mBlue;
    private float mAlpha;

    public Color(final float pRed, final float pGreen, final float pBlue) {
        this(pRed, pGreen, pBlue, 1);
    }

    public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        this.set(pRed, pGreen, pBlue, pAlpha);
    }

    public Color(final Color pColor) {
        this.set(pColor);
    }

    public float getRed() {
        return this.mRed;
    }

    public float getGreen() {
        return this.mGreen;
    }

    public float getBlue() {
        return this.mBlue;
    }

    public float getAlpha() {
        return this.mAlpha;
    }

    public void setRed(final float pRed) {
        this.mRed = pRed;
    }

    public void setGreen(final float pGreen) {
        this.mGreen = pGreen;
    }

    public void setBlue(final float pBlue) {
        this.mBlue = pBlue;
    }

    public void setAlpha(final float pAlpha) {
        this.mAlpha = pAlpha;
    }

    public void set(final float pRed, final float pGreen, final float pBlue) {
        this.mRed = pRed;
        this.mGreen = pGreen;
        this.mBlue = pBlue;
    }

    public void set(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        this.set(pRed, pGreen, pBlue);
        this.mAlpha = pAlpha;
    }

    public void set(final Color pColor) {
        this.set(pColor.mRed, pColor.mGreen, pColor.mBlue, pColor.mAlpha);
    }

    public int getABGRPackedInt() {
        return ColorUtils.convertRGBAToABGRPackedInt(this.mRed, this.mGreen, this.mBlue, this.mAlpha);
    }

    public float getABGRPackedFloat() {
        return ColorUtils.convertRGBAToABGRPackedFloat(this.mRed, this.mGreen, this.mBlue, this.mAlpha);
    }

}
