/*
 * Implements a press-to-grow button. On touch down, onAreaTouched scales the button to 1.15 and
 * records the press in isTouchDown. When the release lands inside its bounds, it plays a click and
 * fires onClick. Disabling the button or calling ResetTouchDown drops a pending press. The
 * texture, when set, lives in a child sprite sized to the button and centred in it, and
 * SetTextureRegion replaces that sprite outright.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.SoundEffect;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A button that grows while pressed and clicks once when a press is released on it. It shows its
 * texture, if built with one, or whatever children the caller attaches at (w/2, h/2).
 */
public abstract class GrowButton extends Entity {
	static final float PressedScale = 1.15f;

	ITextureRegion textureRegion;
	Sprite sprite;
	boolean isEnabled = true;
	boolean consumeTouchEvent = true;
	/**
	 * Set on touch down and cleared on release, cancel or disable; only a release that finds it
	 * set can click.
	 */
	boolean isTouchDown;

	public GrowButton(float x, float y, ITextureRegion textureRegion) {
		this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion);
	}

	/**
	 * Leaves sprite and textureRegion null; SetButtonHeight needs both, which only
	 * SetTextureRegion provides.
	 */
	public GrowButton(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public GrowButton(float x, float y, float width, float height, ITextureRegion textureRegion) {
		super(x, y, width, height);
		SetTextureRegion(textureRegion);
	}

	public abstract void onClick();

	/**
	 * The width follows from the texture's aspect.
	 */
	public void SetButtonHeight(float height) {
		// Example: a 200x100 texture at height 50 gives width 100; the sprite is then resized and
		// recentred to match.
		setSize(textureRegion.getWidth() * height / textureRegion.getHeight(), height);
		sprite.setSize(getWidth(), getHeight());
		sprite.setPosition(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * Swaps the image, keeping the button's size and alpha.
	 */
	public void SetTextureRegion(ITextureRegion textureRegion) {
		this.textureRegion = textureRegion;
		if (sprite != null) {
			sprite.detachSelf();
		}
		// The sprite takes the button's current size, so a later size change needs SetButtonHeight
		// or a new region to reach it.
		sprite = new Sprite(getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), textureRegion, ResourceManager.Get().Vbo);
		sprite.setAlpha(getAlpha());
		attachChild(sprite);
	}

	public void setIsEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
		if (!isEnabled) {
			ResetTouchDown();
		}
	}

	/**
	 * False lets the touch go on to the areas below, as the level buttons of a scroll container
	 * need.
	 */
	public void setConsumeTouchEvent(boolean consumeTouchEvent) {
		this.consumeTouchEvent = consumeTouchEvent;
	}

	/**
	 * Drops the press, so that its release is no click.
	 */
	public void ResetTouchDown() {
		isTouchDown = false;
		setScale(1);
	}

	/**
	 * One event can arrive twice (from the scene and from a scroll container), so only the first
	 * release after a press clicks.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!isEnabled) {
			return false;
		}
		if (pSceneTouchEvent.isActionDown()) {
			isTouchDown = true;
			setScale(PressedScale);
			return consumeTouchEvent;
		}
		// Moves and releases with no press recorded, such as a second copy of an already handled
		// release, pass through unconsumed.
		if (!isTouchDown) {
			return false;
		}
		if (pSceneTouchEvent.isActionUp()) {
			ResetTouchDown();
			// Local bounds are checked because a release can land outside after the finger slides
			// off; such a release only resets the scale.
			if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight()) {
				SFXManager.Get().Play(SoundEffect.Click, 1f);
				onClick();
			}
		} else if (pSceneTouchEvent.isActionCancel()) {
			ResetTouchDown();
		}
		return consumeTouchEvent;
	}

	/**
	 * Reaches the image and every attached child, so a fading screen fades its buttons' icons.
	 */
	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		for (int i = 0; i < getChildCount(); i++) {
			getChildByIndex(i).setAlpha(pAlpha);
		}
	}
}
