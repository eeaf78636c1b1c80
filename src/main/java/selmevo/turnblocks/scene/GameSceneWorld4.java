/*
 * Sets up a level with a bottom-fitted background and a foreground sprite in the lower-left corner
 * of gameTopLayer. One endless sound loop plays a randomly chosen talk clip after each random
 * delay. The board hooks anchor the star board to the left and the move board to the right, using
 * this world's UILayout fractions.
 */
package selmevo.turnblocks.scene;

import selmevo.turnblocks.Definitions.SoundEffect;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Resources.World4Resources;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.framework.RandomDelayModifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.sprite.Sprite;

public class GameSceneWorld4 extends GameScene
{
	@Override
	protected void PrepareLevelScene()
	{
		float buttonBarHeight = this.camera.getHeight() * UILayout.LevelScreen.ButtonBarHeight;
		
		// Add background
		Sprite bg1 = new Sprite(0, 0, World4Resources.Get().Background1, ResourceManager.Get().Vbo);
		MathUtil.FitToBottom(bg1, this.camera.getWidth() / 2, buttonBarHeight, this.camera.getWidth());
		gameSceneBackground.attachChild(bg1);
		
		// Add foreground on the top layer
		Sprite bg2 = new Sprite(0, 0, World4Resources.Get().Background2, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(bg2, this.camera.getHeight() * UILayout.LevelScreen.W4Background2Height);
		// Centre at half its own size, so the lower-left corner sits at the screen origin.
		bg2.setPosition(bg2.getWidth() / 2, bg2.getHeight() / 2);
		gameTopLayer.attachChild(bg2);
		
		AddBackgroundSounds();
	}

	// ------------------------------------------------------------------------
	@Override
	protected void SizeAndPositionStarBoard(Sprite starBoard)
	{
		// Size and position star board
		MathUtil.SetScaledSize(starBoard, this.camera.getHeight() * UILayout.LevelScreen.W4StarBoardHeight);
		// Left edge at x 0. The y value is a fixed fraction of the camera height.
		starBoard.setX(starBoard.getWidth() / 2);
		starBoard.setY(this.camera.getHeight() * UILayout.LevelScreen.W4StarBoardOffset);
	}

	// ------------------------------------------------------------------------
	@Override
	protected void SizeAndPositionMoveBoard(Sprite moveBoard)
	{
		// Size and position move board
		MathUtil.SetScaledSize(moveBoard, this.camera.getHeight() * UILayout.LevelScreen.W4MoveBoardHeight);
		// Right edge on the camera's right edge.
		moveBoard.setX(this.camera.getWidth() - moveBoard.getWidth() / 2);
		moveBoard.setY(this.camera.getHeight() * UILayout.LevelScreen.W4MoveBoardOffset);
	}

	// ------------------------------------------------------------------------
	private void AddBackgroundSounds()
	{
		// Add space talk sounds; one roll in four plays nothing
		LoopEntityModifier ambientLoop = new LoopEntityModifier(
				new RandomDelayModifier(8, 25, 15, 40) {
					@Override
					protected void onModifierFinished(IEntity pItem)
					{
						super.onModifierFinished(pItem);
						
						// Values 0 to 2 each pick one clip. Any other value matches no case, and
						// the loop simply waits out its next delay.
						switch (MathUtil.NextRandInt(4))
						{
						case 0:
							SFXManager.Get().Play(SoundEffect.SpaceTalk1, 1);
							break;
						case 1:
							SFXManager.Get().Play(SoundEffect.SpaceTalk2, 1);
							break;
						case 2:
							SFXManager.Get().Play(SoundEffect.SpaceTalk3, 1);
							break;
						}
						
					}
				});
		registerEntityModifier(ambientLoop);
	}
}
