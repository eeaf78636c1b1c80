/*
 * Builds a speech-bubble callout above a ball: a three-part box with fitted text and an arrow,
 * shifted sideways to stay inside the screen margins. Sizes come from the camera size times the
 * given factors. PopupAnimation scales it in, holds it for a given time, scales it out and hides
 * it, and Hide cuts the hold short from outside.
 */
package selmevo.turnblocks.Elements;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Resources.FontResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldCommonResources;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.blocks.BallEntity;
import selmevo.turnblocks.framework.GameCamera;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseBackOut;

public class CalloutEntity extends Entity {
	/**
	 * Set by Hide and never cleared, so any later PopupAnimation on this instance also skips its
	 * hold.
	 */
	boolean hideRequested;

	public CalloutEntity(BallEntity ballEntity, float widthFactor, float heightFactor, String text) {
		GameCamera camera = ResourceManager.Get().camera;
		float boxWidth = camera.getWidth() * widthFactor;
		float boxHeight = camera.getHeight() * heightFactor;

		float arrowHeight = camera.getHeight() * .08f;

		// Raised by half the arrow height; all box parts and the text hang from this entity, so
		// the margin shift below moves them together.
		Entity calloutBox = new Entity(0, arrowHeight / 2);
		attachChild(calloutBox);
		Sprite calloutSpriteLeft = new Sprite(0, 0, WorldCommonResources.Get().CalloutLeft,
				ResourceManager.Get().Vbo);
		Sprite calloutSpriteCenter = new Sprite(0, 0, WorldCommonResources.Get().CalloutCenter,
				ResourceManager.Get().Vbo);
		Sprite calloutSpriteRight = new Sprite(0, 0, WorldCommonResources.Get().CalloutRight,
				ResourceManager.Get().Vbo);
		Text textEntity = new Text(0, boxHeight * .1f, FontResources.Get().NumberFont, text,
				ResourceManager.Get().Vbo);
		textEntity.setColor(Constants.CalloutTextColor);
		MathUtil.FitToBox(textEntity, boxWidth * .9f, boxHeight * .7f);

		MathUtil.SetScaledSize(calloutSpriteLeft, boxHeight);
		MathUtil.SetScaledSize(calloutSpriteRight, boxHeight);
		// The center piece takes whatever width the two caps leave, so the three pieces together
		// span boxWidth.
		calloutSpriteCenter.setSize(boxWidth - calloutSpriteLeft.getWidth()
				- calloutSpriteRight.getWidth(), boxHeight);
		MathUtil.ArrangeHorizontallyCenter(0, 0, 0, calloutSpriteLeft, calloutSpriteCenter,
				calloutSpriteRight);

		float ballWidth = ballEntity.getWidth();
		float leftRightMargins = boxWidth * .05f;

		calloutBox.attachChild(calloutSpriteLeft);
		calloutBox.attachChild(calloutSpriteCenter);
		calloutBox.attachChild(calloutSpriteRight);
		calloutBox.attachChild(textEntity);
		// Puts the callout's origin above the ball, using the ball's width as its diameter.
		this.setPosition(ballEntity.getX(), ballEntity.getY() + (ballWidth / 2) + (boxHeight / 2));

		// Keep the box inside the screen margins; the arrow flips when pushed from the right edge
		ITextureRegion calloutArrow = WorldCommonResources.Get().CalloutArrowLeft;
		// Example with a camera width of 800 and widthFactor 0.5: boxWidth is 400 and the margin
		// is 20. A ball at x 100 gives calloutBox x 120, so the box spans 20 to 420. A ball at x
		// 750 gives -170, so the box spans 380 to 780. The arrow stays over the ball.
		if (ballEntity.getX() - (boxWidth / 2) < leftRightMargins) {
			calloutBox.setX(leftRightMargins + (boxWidth / 2) - ballEntity.getX());
		}
		else if (ballEntity.getX() + (boxWidth / 2) > camera.getWidth() - leftRightMargins) {
			calloutBox.setX(camera.getWidth() - leftRightMargins - ballEntity.getX() - (boxWidth / 2));
			calloutArrow = WorldCommonResources.Get().CalloutArrowRight;
		}

		Sprite arrow = new Sprite(0, arrowHeight * .5f, calloutArrow, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(arrow, boxHeight);
		attachChild(arrow);
	}

	public void PopupAnimation(float showTime) {
		IEntityModifier animation = new SequenceEntityModifier(
				new ScaleModifier(.35f, .01f, 1, EaseBackOut.getInstance()),
				new DelayModifier(showTime) {
					@Override
					protected void onManagedUpdate(float pSecondsElapsed, IEntity pEntity) {
						if (hideRequested)
							mDuration = 0;
						super.onManagedUpdate(pSecondsElapsed, pEntity);
					}
				}, new ScaleModifier(.2f, 1, .01f)
				) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				CalloutEntity.this.setVisible(false);
			}
		};

		this.registerEntityModifier(animation);
	}

	public void Hide() {
		hideRequested = true;
	}
}
