/*
 * Builds a level backdrop from a central background, two top-corner sprites and a foreground
 * sprite on gameTopLayer. It then starts two endless sound loops on the scene, one of which picks
 * between two clips at random each time it fires. All placement uses centre coordinates taken from
 * the camera and the button bar. The board hooks anchor the star board to the left and the move
 * board to the right, using this world's UILayout fractions.
 */
package selmevo.turnblocks.scene;

import selmevo.turnblocks.Definitions.SoundEffect;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Resources.World2Resources;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.framework.RandomDelayModifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.sprite.Sprite;

public class GameSceneWorld2 extends GameScene
{
	@Override
	protected void PrepareLevelScene()
	{
		float buttonBarHeight = this.camera.getHeight() * UILayout.LevelScreen.ButtonBarHeight;
		float bgHeight = this.camera.getHeight() - buttonBarHeight;
		
		// Add background
		Sprite bg1 = new Sprite(this.camera.getWidth() / 2, bgHeight / 2 + buttonBarHeight, World2Resources.Get().Background1, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(bg1, bgHeight);
		gameSceneBackground.attachChild(bg1);
		
		// Add top left background
		Sprite bg2 = new Sprite(0, 0, World2Resources.Get().Background2, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(bg2, this.camera.getHeight() * 0.4f);
		// Top-left corner: x = w/2 hugs the left edge, and camera height − h/2 hugs the top, since
		// y grows upward.
		bg2.setPosition(bg2.getWidth() / 2, this.camera.getHeight() - bg2.getHeight() / 2);
		gameSceneBackground.attachChild(bg2);
		
		// Add top right background
		Sprite rightDino = new Sprite(0, 0, World2Resources.Get().Background3, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(rightDino, this.camera.getHeight() * 0.4f);
		rightDino.setPosition(this.camera.getWidth() - rightDino.getWidth() / 2, this.camera.getHeight() - rightDino.getHeight() / 2);
		gameSceneBackground.attachChild(rightDino);
		
		// Add foreground on the top layer
		Sprite frontDino = new Sprite(0, 0, World2Resources.Get().Background4, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(frontDino, this.camera.getHeight() * 0.17f);
		// Foreground in the lower-left corner, overlapping the bar, on the top layer.
		frontDino.setPosition(frontDino.getWidth() / 2, frontDino.getHeight() / 2);
		gameTopLayer.attachChild(frontDino);
		
		AddBackgroundSounds();
	}

	// ------------------------------------------------------------------------
	private void AddBackgroundSounds()
	{
		// Add ambient sound
		LoopEntityModifier ambientLoop = new LoopEntityModifier(new RandomDelayModifier(10, 35) {
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);
				SFXManager.Get().Play(SoundEffect.Ambient1, 1);
			}
		});
		registerEntityModifier(ambientLoop);
		
		// Add dino sounds
		LoopEntityModifier dino1sLoop = new LoopEntityModifier(new RandomDelayModifier(8, 35) {
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);
				// Each firing picks one of the two clips through NextRandBool.
				final SoundEffect eff = MathUtil.NextRandBool() ? SoundEffect.Dino1 : SoundEffect.Dino2;
				SFXManager.Get().Play(eff, 1);
			}
		});
		registerEntityModifier(dino1sLoop);
	}

	// ------------------------------------------------------------------------
	@Override
	protected void SizeAndPositionStarBoard(Sprite starBoard)
	{
		// Size and position star board
		MathUtil.SetScaledSize(starBoard, this.camera.getHeight() * UILayout.LevelScreen.W2StarBoardHeight);
		// Left edge at x 0. The y value is a fixed fraction of the camera height.
		starBoard.setX(starBoard.getWidth() / 2);
		starBoard.setY(this.camera.getHeight() * UILayout.LevelScreen.W2StarBoardOffset);
	}

	// ------------------------------------------------------------------------
	@Override
	protected void SizeAndPositionMoveBoard(Sprite moveBoard)
	{
		// Size and position move board
		MathUtil.SetScaledSize(moveBoard, this.camera.getHeight() * UILayout.LevelScreen.W2MoveBoardHeight);
		// Right edge on the camera's right edge. The y value is a fixed fraction of the camera
		// height.
		moveBoard.setX(this.camera.getWidth() - moveBoard.getWidth() / 2);
		moveBoard.setY(this.camera.getHeight() * UILayout.LevelScreen.W2MoveBoardOffset);
	}
}
