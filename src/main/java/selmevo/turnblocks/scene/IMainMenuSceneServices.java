/*
 * Lets screens reach the main menu's engine, touch registration and child-scene dismissal.
 */
package selmevo.turnblocks.scene;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;

public interface IMainMenuSceneServices {
	Engine GetEngine();
	void HideChildScene();
	void RegisterTouchArea(Entity hud);
}
