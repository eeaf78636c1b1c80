/*
 * Base class for game scenes. The constructor copies the engine, activity, vertex buffer manager
 * and camera from the ResourceManager singleton into protected fields, then calls createScene.
 * Every lifecycle and transition hook here is empty, so subclasses override only the ones they
 * need.
 */
package selmevo.turnblocks.scene;

import android.app.Activity;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.framework.GameCamera;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseScene extends Scene
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	protected Engine engine;
	protected Activity activity;
	protected ResourceManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected GameCamera camera;
	/**
	 * Changed only through setIsSceneInTransition; GameScene sets it true when a slide starts and
	 * false when that slide ends.
	 */
	private boolean isSceneInTransition;
	
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	public BaseScene()
	{
		this.resourcesManager = ResourceManager.Get();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.Vbo;
		this.camera = resourcesManager.camera;
		// Runs after the shared fields above are set, so an override can use them, but before any
		// subclass field initializers run.
		createScene();
	}
	
	//---------------------------------------------
	// ABSTRACTION
	//---------------------------------------------
	
	public void createScene(){
	}
	
	public void onBackKeyPressed(){
	}
	
	public void disposeScene(){
	}
	
	public void OnLoadScene(){
	}
	
	public void OnUnloadScene(){
	}

	public void OnLoadSceneResources(){
	}
	
	public void OnShowScene(){
	}
	
	public boolean isSceneInTransition(){
		return isSceneInTransition;
	}

	public void setIsSceneInTransition(boolean v){
		isSceneInTransition = v;
	}
	
	public void beginTransitionIn(){}
	public void beginTransitionOut(){}

	public void onTransitionInFinished(){}
}
