/*
 * Provides static layout helpers over AndEngine entities plus a shared Random. The sizing methods
 * compute a target width and height and all end in SetSize, which scales a Text by height and
 * resizes anything else. FitToTop, FitToBottom and the Arrange methods then place centres from
 * scaled sizes, so they give correct results only after sizing.
 */
package selmevo.turnblocks.Util;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Sizing, fitting and arranging of entities, and random numbers. Positions are centres. A Text is
 * sized through its scale, because its glyphs do not follow setSize; any other entity through its
 * size. Arranging reads scaled sizes, so both kinds line up.
 */
public class MathUtil {
    /**
     * One generator shared by all random helpers.
     */
    static Random random = new Random();

    /**
     * The height becomes the given one and the width keeps the aspect.
     */
    public static void SetScaledSize(IEntity entity, float height) {
        // Example: a 200x100 entity at height 50 becomes 100x50.
        SetSize(entity, entity.getWidth() * height / entity.getHeight(), height);
    }

    /**
     * Sized from the regions stitched together: row 0's widths side by side, each row's first
     * height stacked.
     */
    public static void SetScaledSize(IEntity entity, ITextureRegion[][] textureRegions, float height) {
        float width = 0;
        float totalHeight = 0;
        for (ITextureRegion textureRegion : textureRegions[0]) {
            width += textureRegion.getWidth();
        }
        for (ITextureRegion[] row : textureRegions) {
            totalHeight += row[0].getHeight();
        }
        // Example: a 2x2 grid of 64x32 regions measures 128 by 64, so height 32 gives width 64.
        SetSize(entity, width * height / totalHeight, height);
    }

    public static void SetScaledSizeFromWidth(IEntity entity, float width) {
        SetSize(entity, width, entity.getHeight() * width / entity.getWidth());
    }

    public static float GetScaledWidth(ITextureRegion textureRegion, float height) {
        return textureRegion.getWidth() * height / textureRegion.getHeight();
    }

    public static float GetScaledHeight(ITextureRegion textureRegion, float width) {
        return textureRegion.getHeight() * width / textureRegion.getWidth();
    }

    /**
     * The largest size with the entity's aspect that fits the box.
     */
    public static void FitToBox(IEntity entity, float maxWidth, float maxHeight) {
        // Example: 200x100 in a 100x100 box gives factors 0.5 and 1; the smaller wins, giving
        // 100x50.
        float factor = Math.min(maxWidth / entity.getWidth(), maxHeight / entity.getHeight());
        SetSize(entity, entity.getWidth() * factor, entity.getHeight() * factor);
    }

    /**
     * Fits the entity inside the box, touching it on two sides.
     */
    public static void TouchBoxInside(IEntity entity, float width, float height) {
        FitToBox(entity, width, height);
    }

    /**
     * Sizes the entity to the width and puts its top edge at topY, centred on centerX.
     */
    public static void FitToTop(IEntity entity, float centerX, float topY, float width) {
        SetScaledSizeFromWidth(entity, width);
        // Placed after sizing because the centre offset uses the scaled height; for a Text that is
        // the height after scaling.
        entity.setPosition(centerX, topY - entity.getHeightScaled() / 2);
    }

    public static void FitToBottom(IEntity entity, float centerX, float bottomY, float width) {
        SetScaledSizeFromWidth(entity, width);
        entity.setPosition(centerX, bottomY + entity.getHeightScaled() / 2);
    }

    /**
     * One row in argument order, spacing between edges, centred on centerX.
     */
    public static void ArrangeHorizontallyCenter(float centerX, float y, float spacing, IEntity... entities) {
        float width = spacing * (entities.length - 1);
        for (IEntity entity : entities) {
            width += entity.getWidthScaled();
        }
        // Example: two 100-wide entities, spacing 20, centred at 400: total 220, left edge 290,
        // centres 340 and 460.
        ArrangeHorizontallyLeft(centerX - width / 2, y, spacing, entities);
    }

    public static void ArrangeHorizontallyLeft(float leftX, float y, float spacing, IEntity... entities) {
        float x = leftX;
        for (IEntity entity : entities) {
            float width = entity.getWidthScaled();
            entity.setPosition(x + width / 2, y);
            x += width + spacing;
        }
    }

    /**
     * Spreads the entities from bottomY to topY with equal gaps, the first lowest; x is kept.
     */
    public static void ArrangeVertically(float bottomY, float topY, IEntity... entities) {
        // Starts as the free span, then shrinks by each entity's scaled height.
        float gap = topY - bottomY;
        for (IEntity entity : entities) {
            gap -= entity.getHeightScaled();
        }
        // There is one more gap than entities: below the first, between each pair and above the
        // last. Example: 0 to 100 with two 20-high entities gives gaps of 20 and centres at 30 and
        // 70.
        gap /= entities.length + 1;
        float y = bottomY + gap;
        for (IEntity entity : entities) {
            float height = entity.getHeightScaled();
            entity.setY(y + height / 2);
            y += height + gap;
        }
    }

    /**
     * One column in argument order, the first lowest, centred on centerY.
     */
    public static void ArrangeVerticallyCenter(float x, float centerY, float spacing, IEntity... entities) {
        float height = spacing * (entities.length - 1);
        for (IEntity entity : entities) {
            height += entity.getHeightScaled();
        }
        ArrangeVerticallyBottom(x, centerY - height / 2, spacing, entities);
    }

    public static void ArrangeVerticallyBottom(float x, float bottomY, float spacing, IEntity... entities) {
        float y = bottomY;
        for (IEntity entity : entities) {
            float height = entity.getHeightScaled();
            entity.setPosition(x, y + height / 2);
            y += height + spacing;
        }
    }

    public static float NextRand(float max) {
        return random.nextFloat() * max;
    }

    public static float NextRand(float min, float max) {
        // In [min, max), since nextFloat never reaches 1.
        return min + random.nextFloat() * (max - min);
    }

    /**
     * A value in [0, n).
     */
    public static int NextRandInt(int n) {
        // n must be positive, as Random.nextInt requires.
        return random.nextInt(n);
    }

    /**
     * A value in [min, max], both included.
     */
    public static int NextRandInt(int min, int max) {
        // Example: (3, 5) adds nextInt(3), giving 3, 4 or 5. A max below min makes the bound zero
        // or negative, and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    public static boolean NextRandBool() {
        return random.nextBoolean();
    }

    /**
     * True when value lies on or between the bounds, whichever of them is larger.
     */
    public static boolean OnOrBetween(int value, int bound1, int bound2) {
        return value >= Math.min(bound1, bound2) && value <= Math.max(bound1, bound2);
    }

    /**
     * The same angle in [0, 360).
     */
    public static float AngleBetween0To360(float degrees) {
        // Java's % keeps the dividend's sign: -90 stays -90 and is lifted to 270, while 725 gives
        // 5.
        float angle = degrees % 360;
        return angle < 0 ? angle + 360 : angle;
    }

    static void SetSize(IEntity entity, float width, float height) {
        if (entity instanceof Text) {
            // Width is ignored for a Text: one uniform scale from the unscaled height keeps its
            // aspect. Example: a 40-high text set to 20 gets scale 0.5.
            entity.setScale(height / entity.getHeight());
        } else {
            entity.setSize(width, height);
        }
    }
}
