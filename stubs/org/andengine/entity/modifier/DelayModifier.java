// Stand-in for AndEngine's org.andengine.entity.modifier.DelayModifier (the engine is served by no
// registry): only the members the game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

/**
 * Waits for its duration; subclasses act when it finishes.
 */
public class DelayModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
    public DelayModifier(final float pDuration) {
        super(pDuration);
    }

    public DelayModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
    }

    protected DelayModifier(final DelayModifier pDelayModifier) {
        super(pDelayModifier);
    }

    @Override
    public DelayModifier deepCopy() {
        return new DelayModifier(this);
    }

    @Override
    protected void onManagedInitialize(final IEntity pEntity) {
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
    }
}
