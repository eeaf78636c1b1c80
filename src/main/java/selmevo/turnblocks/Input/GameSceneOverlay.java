/*
 * An empty entity with a z-index of 1000, so it sorts above lower-indexed siblings of the game
 * scene.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.scene.GameScene;

import org.andengine.entity.Entity;

public class GameSceneOverlay extends Entity 
{
	GameScene gameScene;
	
	public GameSceneOverlay(GameScene gameScene)
	{
		this.gameScene = gameScene;
		this.setZIndex(1000);
	}
}
