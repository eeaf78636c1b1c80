/*
 * A span modifier that runs for its duration and interpolates from one value to another. Both
 * value callbacks are empty, so it changes nothing on the entity it is registered on. deepCopy
 * goes through the copy constructor.
 */
package selmevo.turnblocks.Elements;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.andengine.util.modifier.IModifier;

public class DoubleModifier extends SingleValueSpanEntityModifier {

	public DoubleModifier(float pDuration, float pValueFrom, float pValueTo) {
		super(pDuration, pValueFrom, pValueTo);
	}

	protected DoubleModifier(DoubleModifier modifier) {
		super(modifier);
	}

	@Override
	public DoubleModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
		return new DoubleModifier(this);
	}

	@Override
	protected void onSetValue(IEntity ent, float percentageDone, float value) {

	}

	@Override
	protected void onSetInitialValue(IEntity pItem, float pValue) {

	}

}
