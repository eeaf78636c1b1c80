/*
 * A HUD that hands touch events to the game board. The board gets an event only when the HUD's own
 * touch handling returns false. When the HUD handles it, this method returns false.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.scene.GameScene;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.input.touch.TouchEvent;

public class GameSceneHUD extends HUD 
{
	GameScene gameScene;
	
	public GameSceneHUD(GameScene gameScene)
	{
		this.gameScene = gameScene;
	}
	
	@Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
    {
		return (!super.onSceneTouchEvent(pSceneTouchEvent) ? gameScene.GetGameBoard().onSceneTouchEvent(pSceneTouchEvent) : false);
    }
}
