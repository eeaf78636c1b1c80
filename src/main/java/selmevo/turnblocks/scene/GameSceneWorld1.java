/*
 * Sets up a level backdrop of four layered sprites and three independent sound loops.
 * PrepareLevelScene fits one background to the bottom and one to the top, and places two corner
 * sprites resting on the button bar. It then calls AddSounds, which registers endless modifier
 * loops on the scene. Each loop draws its own random delays, so fire, single shots and shot bursts
 * can overlap. The board hooks anchor the star board to the left and the move board to the right.
 */
package selmevo.turnblocks.scene;

import selmevo.turnblocks.Definitions.SoundEffect;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Resources.World1Resources;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.framework.RandomDelayModifier;
import selmevo.turnblocks.framework.RandomLoopEntityModifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;

public class GameSceneWorld1 extends GameScene
{

	@Override
	protected void PrepareLevelScene()
	{
		float buttonBarHeight = this.camera.getHeight() * UILayout.LevelScreen.ButtonBarHeight;
		
		// Add background
		Sprite background1 = new Sprite(0, 0, World1Resources.Get().Background1, ResourceManager.Get().Vbo);
		MathUtil.FitToBottom(background1, this.camera.getWidth() / 2, buttonBarHeight, this.camera.getWidth());
		gameSceneBackground.attachChild(background1);

		// Add background
		Sprite background2 = new Sprite(0, 0, World1Resources.Get().Background2, ResourceManager.Get().Vbo);
		MathUtil.FitToTop(background2, this.camera.getWidth() / 2, this.camera.getHeight(), this.camera.getWidth());
		gameSceneBackground.attachChild(background2);

		// Add background
		Sprite background3 = new Sprite(0, 0, World1Resources.Get().Background3, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(background3, this.camera.getHeight() * 0.6f);
		// Sprites are centred, so x = width − w/2 puts the right edge on the camera's right edge.
		// Adding buttonBarHeight to h/2 rests the sprite's bottom on the top of the bar.
		background3.setPosition(this.camera.getWidth() - background3.getWidth() / 2, background3.getHeight() / 2 + buttonBarHeight);
		gameSceneBackground.attachChild(background3);

		// Add background
		Sprite background4 = new Sprite(0, 0, World1Resources.Get().Background4, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(background4, this.camera.getHeight() * 0.6f);
		// Mirror image of background3, flush with the left edge.
		background4.setPosition(background4.getWidth() / 2, background4.getHeight() / 2 + buttonBarHeight);
		gameSceneBackground.attachChild(background4);

		// Add background sounds
		AddSounds();
	}

	// ------------------------------------------------------------------------
	private void AddSounds()
	{
		// Add fire sound
		LoopEntityModifier fireLoop = new LoopEntityModifier(new RandomDelayModifier(15, 40) {
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);
				// Passes 0.5 to Play, where every other sound here passes 1.
				SFXManager.Get().Play(SoundEffect.Fire, 0.5f);
			}
		});
		registerEntityModifier(fireLoop);

		// Plays Gun1 on its own delay loop, separate from the Gun3 bursts below.
		LoopEntityModifier gun1Loop = new LoopEntityModifier(new RandomDelayModifier(10, 35) {
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);
				SFXManager.Get().Play(SoundEffect.Gun1, 1);
			}
		});
		registerEntityModifier(gun1Loop);

		// After a random pause, play a random-length burst of gun shots
		LoopEntityModifier gun3Loop = new LoopEntityModifier(new SequenceEntityModifier(
				new RandomDelayModifier(10, 35),
				new RandomLoopEntityModifier(new RandomDelayModifier(0.1f, 2) {
					// Runs at the end of every inner short delay, so each repetition of the inner
					// loop fires exactly one Gun3 shot.
					@Override
					protected void onModifierFinished(IEntity pItem)
					{
						super.onModifierFinished(pItem);
						SFXManager.Get().Play(SoundEffect.Gun3, 1);
					}
				}, 2, 8)));
		registerEntityModifier(gun3Loop);
	}

	// ------------------------------------------------------------------------
	@Override
	protected void SizeAndPositionStarBoard(Sprite starBoard)
	{
		// Size and position star board
		MathUtil.SetScaledSize(starBoard, this.camera.getHeight() * UILayout.LevelScreen.W1StarBoardHeight);
		// Half the width as x puts the left edge at x 0. The y value is a fixed fraction of the
		// camera height and does not depend on the board's size.
		starBoard.setX(starBoard.getWidth() / 2);
		starBoard.setY(this.camera.getHeight() * UILayout.LevelScreen.W1StarBoardOffset);
	}

	// ------------------------------------------------------------------------
	@Override
	protected void SizeAndPositionMoveBoard(Sprite moveBoard)
	{
		// Size and position move board
		MathUtil.SetScaledSize(moveBoard, this.camera.getHeight() * UILayout.LevelScreen.W1MoveBoardHeight);
		// Right edge flush with the camera's right edge.
		moveBoard.setX(this.camera.getWidth() - moveBoard.getWidth() / 2);
		moveBoard.setY(this.camera.getHeight() * UILayout.LevelScreen.W1MoveBoardOffset);
	}
}
