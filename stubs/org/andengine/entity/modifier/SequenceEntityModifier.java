// Stand-in for AndEngine's org.andengine.entity.modifier.SequenceEntityModifier (the engine is
// served by no registry): only the members the game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/**
 * Runs its modifiers one after another; time left over when one ends goes to the next.
 */
public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrentIndex;

    /**
     * An empty array or a null entry is accepted here, unlike AndEngine, whose constructor throws
     * IllegalArgumentException for either.
     */
    public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
        mModifiers = pEntityModifiers;
    }

    @Override
    public float getDuration() {
        float duration = 0;
        for (final IEntityModifier modifier : mModifiers) {
            duration += modifier.getDuration();
        }
        return duration;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        if (mFinished) {
            return 0;
        }
        start(pEntity);
        float left = pSecondsElapsed;
        while (left > 0 && !mFinished) {
            final IEntityModifier current = mModifiers[mCurrentIndex];
            final float used = current.onUpdate(left, pEntity);
            left -= used;
            if (current.isFinished()) {
                if (++mCurrentIndex == mModifiers.length) {
                    finish(pEntity);
                }
            } else if (used <= 0) {
                break;
            }
        }
        return pSecondsElapsed - left;
    }

    @Override
    public SequenceEntityModifier deepCopy() {
        final IEntityModifier[] copies = new IEntityModifier[mModifiers.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = mModifiers[i].deepCopy();
        }
        return new SequenceEntityModifier(copies);
    }

    @Override
    public void reset() {
        super.reset();
        mCurrentIndex = 0;
        for (final IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
