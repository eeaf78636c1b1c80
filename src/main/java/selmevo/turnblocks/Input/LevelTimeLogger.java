/*
 * Adds up the elapsed seconds of a level from per-frame updates and reports the total to analytics
 * in milliseconds, with the world and level index. Call OnBeginLevel to reset, OnManagedUpdate
 * each frame, and OnEndLevel to report and reset.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.scene.IGameSceneServices;

public class LevelTimeLogger {
	float duration;
	
	IGameSceneServices gameSceneServices;
	
	public LevelTimeLogger(IGameSceneServices gameSceneServices) {
		this.gameSceneServices = gameSceneServices;
	}
	
	public void OnBeginLevel() {
		duration = 0;
	}
	
	public void OnEndLevel() {		
		AnalyticsManager.ReportLevelTime(gameSceneServices.GetWorldType().GetWorldIndex(), gameSceneServices.GetLevelIndex(), duration * 1000);		
		duration = 0;
	}
	
	public void OnManagedUpdate(float pSecondsElapsed) {
		duration += pSecondsElapsed;
	}

}
