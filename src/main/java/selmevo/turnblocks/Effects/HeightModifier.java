/*
 * An AndEngine entity modifier that changes an entity's height from one value to another over a
 * set time. The base class SingleValueSpanEntityModifier works out the eased value and passes it
 * to onSetInitialValue and onSetValue, which here only set the height. Each public constructor
 * passes its arguments on to the five-argument one, filling in no listener and linear easing when
 * they are not given.
 */
package selmevo.turnblocks.Effects;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class HeightModifier extends SingleValueSpanEntityModifier {
        // ===========================================================
        // Constructors
        // ===========================================================

        public HeightModifier(final float pDuration, final float pFromHeight, final float pToHeight) {
                // Uses no listener and linear easing.
                this(pDuration, pFromHeight, pToHeight, null, EaseLinear.getInstance());
        }

        public HeightModifier(final float pDuration, final float pFromHeight, final float pToHeight, final IEaseFunction pEaseFunction) {
                // Takes a custom easing with no listener.
                this(pDuration, pFromHeight, pToHeight, null, pEaseFunction);
        }

        public HeightModifier(final float pDuration, final float pFromHeight, final float pToHeight, final IEntityModifierListener pEntityModifierListener) {
                // Takes a listener with linear easing.
                this(pDuration, pFromHeight, pToHeight, pEntityModifierListener, EaseLinear.getInstance());
        }

        public HeightModifier(final float pDuration, final float pFromHeight, final float pToHeight, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
                // The base class stores the duration, the from and to heights, the listener and
                // the easing.
                super(pDuration, pFromHeight, pToHeight, pEntityModifierListener, pEaseFunction);
        }

        protected HeightModifier(final HeightModifier pHeightModifier) {
                // Used by deepCopy to build a separate copy.
                super(pHeightModifier);
        }

        // ===========================================================
        // Methods for/from SuperClass/Interfaces
        // ===========================================================

        @Override
        public HeightModifier deepCopy() {
                // Each copy gets its own progress, so one template can run on several entities.
                return new HeightModifier(this);
        }

        @Override
        protected void onSetInitialValue(final IEntity pEntity, final float pValue) {
                // At the start the entity jumps to the from-height.
                pEntity.setHeight(pValue);
        }

        @Override
        protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pValue) {
                // The height comes from the eased pValue alone; pPercentageDone is not used.
                pEntity.setHeight(pValue);
        }
}
