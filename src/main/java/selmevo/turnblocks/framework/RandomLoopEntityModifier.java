/*
 * A loop modifier with a random repeat count, drawn from minLoopCount to maxLoopCount at
 * construction and drawn again on each reset.
 */
package selmevo.turnblocks.framework;

import selmevo.turnblocks.Util.MathUtil;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;

public class RandomLoopEntityModifier extends LoopEntityModifier {

    int minLoopCount, maxLoopCount;

    public RandomLoopEntityModifier(IEntityModifier pEntityModifier, int minLoopCount, int maxLoopCount) {
        super(pEntityModifier, MathUtil.NextRandInt(minLoopCount, maxLoopCount));
        this.minLoopCount = minLoopCount;
        this.maxLoopCount = maxLoopCount;
    }

    @Override
    public void reset() {
        super.reset();
        // Assigned after super.reset so the freshly drawn count is the one the next cycle uses.
        mLoopCount = MathUtil.NextRandInt(minLoopCount, maxLoopCount);
    }
}
