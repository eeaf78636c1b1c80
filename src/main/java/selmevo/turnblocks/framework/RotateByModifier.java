/*
 * Entity modifier that turns an entity by a given angle about a fixed pivot over its duration. It
 * moves the entity's position along the arc and also changes its own rotation. The span runs from
 * 0 to the angle, so each update receives the total angle turned so far. onSetInitialValue records
 * the starting rotation and position, and onSetValue works from those saved values each time.
 */
package selmevo.turnblocks.framework;

import selmevo.turnblocks.Util.PointUtil;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotateByModifier extends SingleValueSpanEntityModifier {

	float radius;
	float rotationCenterX, rotationCenterY, startAngleDegrees;
	
	public RotateByModifier(float pDuration, float angleDegrees, float rotationCenterX, float rotationCenterY, IEaseFunction pEaseFunction) {
		// The span starts at 0, so the value passed to onSetValue is the angle added so far, not
		// an absolute rotation; no listener is attached.
		super(pDuration, 0f, angleDegrees, null, pEaseFunction);
		this.rotationCenterX = rotationCenterX;
		this.rotationCenterY = rotationCenterY; 
		entityPosition = new com.badlogic.gdx.math.Vector2();
		entityPositionTemp = new com.badlogic.gdx.math.Vector2();
	}
	
	@Override
	public RotateByModifier deepCopy()
			throws IModifier.DeepCopyNotSupportedException {
		// Copying is refused outright, so this modifier cannot be used where the engine needs a
		// deep copy.
		throw new IModifier.DeepCopyNotSupportedException();
	}

	/**
	 * entityPosition holds the start position; entityPositionTemp is a reusable scratch vector so
	 * no allocation happens per frame.
	 */
	Vector2 entityPosition, entityPositionTemp;
	
	@Override
	protected void onSetInitialValue(IEntity pItem, float pValue) {
		startAngleDegrees = pItem.getRotation();
		entityPosition.x = pItem.getX();
		entityPosition.y = pItem.getY();
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentageDone, float angleDegrees) {
		// the position is rotated with the negated angle, the entity itself with the plain one
		float angleRadians = -MathUtils.degToRad(angleDegrees); 
		// Rotating a fresh copy of the start position by the total angle each frame means steps
		// never compound; the rotated result is never written back.
		entityPositionTemp.set(entityPosition);
		PointUtil.Rotate(entityPositionTemp, angleRadians, rotationCenterX, rotationCenterY );
		pItem.setPosition(entityPositionTemp.x, entityPositionTemp.y);
		
		pItem.setRotation(startAngleDegrees + angleDegrees);
	}

}
