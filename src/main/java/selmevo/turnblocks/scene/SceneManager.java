/*
 * Singleton that holds the current scene and swaps scenes with a slide transition. setSceneDirect
 * installs a scene on the update thread with no animation. setScene loads the incoming scene and
 * parks both scenes inside a TransitionScreen, then drives their animations from a per-frame
 * update handler until both finish. At that point the incoming scene becomes current, and the
 * outgoing one is unloaded and disposed.
 */
package selmevo.turnblocks.scene;

import selmevo.turnblocks.Resources.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager
{
	private static final SceneManager INSTANCE = new SceneManager();

	/**
	 * Read once when the singleton is built, so ResourceManager must already hold the engine
	 * before SceneManager is first used.
	 */
	private Engine engine = ResourceManager.Get().engine;
	private BaseScene currentScene;
	
	TransitionScreen mTransitionScene;

	public SceneManager(){
		mTransitionScene = new TransitionScreen();
	}
	public void setSceneDirect(BaseScene scene)
	{
		engine.runOnUpdateThread(new Runnable(){

			@Override
			public void run() {
				SceneManager.this.currentScene = scene;
				engine.setScene(scene);
			}
			
		});
	}
	
	public void setScene(BaseScene inScene, boolean isInSceneTop) {
		inScene.OnLoadSceneResources();
		inScene.OnLoadScene();
		
		// currentScene must be non-null here, so a scene must already be current, e.g. installed
		// through setSceneDirect.
		final BaseScene outScene = currentScene;
		
		outScene.detachSelf();
		
		// Children attached later draw on top, so true places inScene above outScene.
		if (isInSceneTop) {
			mTransitionScene.attachChild(outScene);
			mTransitionScene.attachChild(inScene);	   
		} else {
			mTransitionScene.attachChild(inScene);
			mTransitionScene.attachChild(outScene);
		}
		engine.registerUpdateHandler(new IUpdateHandler() {
			int count = 0;
			@Override
			public void reset() {
			}
    	
			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Updates with count 0 and 1 only count; at count 2 both transitions start, and
				// from count 3 on each update checks whether both have finished.
				if(count>=2){
					if(count == 2){
						inScene.beginTransitionIn();
						outScene.beginTransitionOut();
					}else{
						if(!inScene.isSceneInTransition() && !outScene.isSceneInTransition()){
		            	
							mTransitionScene.detachChildren();
							currentScene = inScene;
							inScene.onTransitionInFinished();
							engine.setScene(inScene);
			            	
							engine.unregisterUpdateHandler(this);
			            	
							engine.runOnUpdateThread(new Runnable() {
								public void run() {
									// Unloading and disposing are deferred to a later update,
									// after the new scene is already showing.
									outScene.OnUnloadScene();
									outScene.disposeScene();
								}
							});
						}
					}
				}
				count++;
			}

		});

		// While the animation runs, getCurrentScene returns the transition screen.
		currentScene = mTransitionScene;
		engine.setScene(mTransitionScene);
	}

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public BaseScene getCurrentScene()
	{
		return currentScene;
	}

	public void CreateAndLoadSplashScene(IGameInterface.OnCreateSceneCallback onCreateSceneCallback) {
		final BaseScene splashScene = new SplashScene();
		setSceneDirect(splashScene);
		onCreateSceneCallback.onCreateSceneFinished(splashScene);
	}
}
