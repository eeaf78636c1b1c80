// Stand-in for AndEngine's org.andengine.entity.modifier.ParallelEntityModifier (the engine is
// served by no registry): only the members the game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/**
 * Runs its modifiers together and finishes when the longest one does.
 */
public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
    private final IEntityModifier[] mModifiers;

    /**
     * An empty array or a null entry is accepted here, unlike AndEngine, whose constructor throws
     * IllegalArgumentException for either.
     */
    public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
        mModifiers = pEntityModifiers;
    }

    @Override
    public float getDuration() {
        float duration = 0;
        for (final IEntityModifier modifier : mModifiers) {
            duration = Math.max(duration, modifier.getDuration());
        }
        return duration;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        if (mFinished) {
            return 0;
        }
        start(pEntity);
        float used = 0;
        boolean allFinished = true;
        for (final IEntityModifier modifier : mModifiers) {
            if (!modifier.isFinished()) {
                used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
                allFinished &= modifier.isFinished();
            }
        }
        if (!allFinished) {
            return pSecondsElapsed;
        }
        finish(pEntity);
        return used;
    }

    @Override
    public ParallelEntityModifier deepCopy() {
        final IEntityModifier[] copies = new IEntityModifier[mModifiers.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = mModifiers[i].deepCopy();
        }
        return new ParallelEntityModifier(copies);
    }

    @Override
    public void reset() {
        super.reset();
        for (final IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
