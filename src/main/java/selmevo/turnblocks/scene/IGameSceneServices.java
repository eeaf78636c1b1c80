/*
 * Declares the services that scene-side objects call on the running game scene. Through it they
 * read the game, play and mode state and reach the board, score board, physics world and HUD. They
 * also report level results, return home, and attach entities, touch areas, modifiers and update
 * handlers to the scene and its layers.
 */
package selmevo.turnblocks.scene;

import selmevo.turnblocks.Definitions.GameMode;
import selmevo.turnblocks.Definitions.GameState;
import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Elements.GamePlayState;
import selmevo.turnblocks.Input.GameBoard;
import selmevo.turnblocks.Input.ScoreBoard;
import selmevo.turnblocks.framework.GamePhysicsWorld;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;

public interface IGameSceneServices {

	/**
	 * With retryWithEnableHints true, the level restarts with hints on.
	 */
	void OnRetryClicked(boolean retryWithEnableHints);

	GameState GetGameState();
	GamePlayState GetGamePlayState();
	GameMode GetGameMode();

	GameBoard GetGameBoard();
	ScoreBoard GetScoreBoard();
	GamePhysicsWorld GetPhysicsWorld();
	
	WorldType GetWorldType();
	int GetLevelIndex();
	
	void OnLevelCompleted();
	void OnLevelFailed();
	
	HUD GetHud();

	void AttachChildToGameSceneOverlay(IEntity entity);

	void registerTouchArea(ITouchArea entity);
	boolean unregisterTouchArea(ITouchArea entity);
	
	void registerEntityModifier(IEntityModifier modifier);
	void registerUpdateHandler(IUpdateHandler handler);

	void GotoHome();

	void AttachChildToGameLayer(IEntity child);
	void AttachChildToGameTopLayer(IEntity child);
	void AttachChildToGameScene(IEntity child);
}
