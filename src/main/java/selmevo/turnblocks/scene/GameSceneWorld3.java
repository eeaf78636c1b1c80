/*
 * Lays out six sprites for a level. There is a central background above the button bar, two
 * top-corner pieces, and two bottom-corner pieces resting on the bar. A foreground sprite sits in
 * the bottom-left corner of gameTopLayer. Sizes are fractions of the camera height and positions
 * use centre coordinates. The board hooks anchor the star board to the left and the move board to
 * the right.
 */
package selmevo.turnblocks.scene;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.World3Resources;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.configuration.UILayout;

import org.andengine.entity.sprite.Sprite;

public class GameSceneWorld3 extends GameScene
{
	@Override
	protected void PrepareLevelScene()
	{
		float buttonBarHeight = this.camera.getHeight() * UILayout.LevelScreen.ButtonBarHeight;
		float bgHeight = this.camera.getHeight() - buttonBarHeight;
		
		// Add background
		Sprite bg1 = new Sprite(this.camera.getWidth() / 2, bgHeight / 2 + buttonBarHeight, World3Resources.Get().Background1, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(bg1, bgHeight);
		gameSceneBackground.attachChild(bg1);
		
		// Add top left background
		Sprite bg2 = new Sprite(0, 0, World3Resources.Get().Background2, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(bg2, this.camera.getHeight() * 0.4f);
		bg2.setPosition(bg2.getWidth() / 2, this.camera.getHeight() - bg2.getHeight() / 2);
		gameSceneBackground.attachChild(bg2);
		
		// Add top right background
		Sprite bg3 = new Sprite(0, 0, World3Resources.Get().Background3, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(bg3, this.camera.getHeight() * 0.4f);
		// Right edge on the camera's right edge, top edge on the top of the screen.
		bg3.setPosition(this.camera.getWidth() - bg3.getWidth() / 2, this.camera.getHeight() - bg3.getHeight() / 2);
		gameSceneBackground.attachChild(bg3);
		
		// Add bottom left background
		Sprite bg4 = new Sprite(0, 0, World3Resources.Get().Background4, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(bg4, this.camera.getHeight() * 0.47f);
		// The bottom pieces are taller than the top ones, at 0.47 against 0.4 of the camera
		// height. They rest on the bar because their centre y is h/2 + buttonBarHeight.
		bg4.setPosition(bg4.getWidth() / 2, bg4.getHeight() / 2 + buttonBarHeight);
		gameSceneBackground.attachChild(bg4);
		
		// Add bottom right background
		Sprite bg5 = new Sprite(0, 0, World3Resources.Get().Background5, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(bg5, this.camera.getHeight() * 0.47f);
		bg5.setPosition(this.camera.getWidth() - bg5.getWidth() / 2, bg5.getHeight() / 2 + buttonBarHeight);
		gameSceneBackground.attachChild(bg5);
		
		// Add foreground on the top layer
		Sprite bg6 = new Sprite(0, 0, World3Resources.Get().Background6, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(bg6, this.camera.getHeight() * UILayout.LevelScreen.W3Background6Height);
		// Lower-left corner at the screen origin, overlapping the bar, on the top layer.
		bg6.setPosition(bg6.getWidth() / 2, bg6.getHeight() / 2);
		gameTopLayer.attachChild(bg6);
		
		AddBackgroundSounds();
	}

	// ------------------------------------------------------------------------
	private void AddBackgroundSounds()
	{
	}

		
	// ------------------------------------------------------------------------
	@Override
	protected void SizeAndPositionStarBoard(Sprite starBoard)
	{
		// Size and position star board
		MathUtil.SetScaledSize(starBoard, this.camera.getHeight() * UILayout.LevelScreen.W3StarBoardHeight);
		// Left edge at x 0. The y value is a fixed fraction of the camera height, whatever the
		// board's size.
		starBoard.setX(starBoard.getWidth() / 2);
		starBoard.setY(this.camera.getHeight() * UILayout.LevelScreen.W3StarBoardOffset);
	}

	// ------------------------------------------------------------------------
	@Override
	protected void SizeAndPositionMoveBoard(Sprite moveBoard)
	{
		// Size and position move board
		MathUtil.SetScaledSize(moveBoard, this.camera.getHeight() * UILayout.LevelScreen.W3MoveBoardHeight);
		// Right edge on the camera's right edge. The y value is a fixed fraction of the camera
		// height.
		moveBoard.setX(this.camera.getWidth() - moveBoard.getWidth() / 2);
		moveBoard.setY(this.camera.getHeight() * UILayout.LevelScreen.W3MoveBoardOffset);
	}
}
