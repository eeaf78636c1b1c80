/*
 * Slides a screen layer sideways by one camera width, either at once or with a half-second
 * ease-out move. Each slide is bracketed by onRollBegin and onRollEnd, so subclasses can disable
 * and restore input around it.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Resources.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Base of the menu screens and the result overlays. A screen slides a layer one camera width left
 * or right; its buttons are taken out of touch handling in onRollBegin and put back in onRollEnd.
 */
public abstract class BaseScreen extends Entity {
	static final float SlideDuration = 0.5f;

	protected float cameraWidth;
	protected float cameraHeight;

	public BaseScreen() {
		// Camera size is read once at construction, so ResourceManager must already hold the
		// camera.
		cameraWidth = ResourceManager.Get().camera.getWidth();
		cameraHeight = ResourceManager.Get().camera.getHeight();
	}

	/**
	 * The middle flag is false at every call and has no effect.
	 */
	protected void RegisterSlideLeftModifiers(Entity layer, boolean unused, boolean immediate) {
		// The target comes from the layer's X at call time: a layer at x 0 with an 800-wide camera
		// ends at -800.
		RegisterSlideModifiers(layer, layer.getX() - cameraWidth, immediate);
	}

	protected void RegisterSlideRightModifiers(Entity layer, boolean unused, boolean immediate) {
		RegisterSlideModifiers(layer, layer.getX() + cameraWidth, immediate);
	}

	void RegisterSlideModifiers(Entity layer, float toX, boolean immediate) {
		onRollBegin();
		// An immediate slide calls onRollEnd before returning; an animated one calls it only when
		// the modifier finishes.
		if (immediate) {
			layer.setX(toX);
			onRollEnd();
			return;
		}
		layer.registerEntityModifier(new MoveXModifier(SlideDuration, layer.getX(), toX, EaseExponentialOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				onRollEnd();
			}
		});
	}

	protected abstract void onRollBegin();

	protected abstract void onRollEnd();
}
