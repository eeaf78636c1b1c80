/*
 * Shows a loading card that slides in from the right, loads the chosen level's game resources on a
 * background thread, and then hands off to a GameScene. SetNextLevelScene stores the world, level,
 * hint and rate-screen settings, which the loader thread and GetGameScene read later. SceneManager
 * sets the order of calls: beginTransitionIn runs first, then onTransitionInFinished starts the
 * load. After that, onManagedUpdate polls each frame until the thread flags completion and asks
 * SceneManager to switch to the new game scene. Every visible part is a child of rectBackground,
 * so sliding that rectangle moves the whole card.
 */
package selmevo.turnblocks.scene;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.LogUtil;
import selmevo.turnblocks.Util.MathUtil;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.IEaseFunction;

public class LoadingScreen extends BaseScene {
	Rectangle rectBackground;
	
	WorldType	worldType;
	int			levelIndex;
	boolean		enableHints;
	boolean 	showRateScreen;
	/**
	 * The constructor always sets this to true, so beginTransitionOut slides the card off to the
	 * left.
	 */
	boolean transitionOutToLeft;

	
	public LoadingScreen(){
		Prepare();
		transitionOutToLeft = true;
	}
	
	/**
	 * Must be called before the scene finishes its in-transition, because the loader thread
	 * dereferences worldType; a null worldType fails inside that thread.
	 */
	public void SetNextLevelScene(WorldType worldType, int levelIndex, boolean enableHints, boolean showRateScreen){
		this.worldType = worldType;
		this.levelIndex = levelIndex;
		this.enableHints = enableHints;
		this.showRateScreen = showRateScreen;
	}
	
	void Prepare(){
		setBackgroundEnabled(false);
		{
			// Full-camera white rectangle centred on the camera; the background image and the text
			// are attached to it, so one MoveXModifier animates everything.
			rectBackground = new Rectangle(camera.getWidth()/2, camera.getHeight()/2,
				camera.getWidth(),
				camera.getHeight(),
				ResourceManager.Get().Vbo);
			rectBackground.setColor(Color.WHITE);
			attachChild(rectBackground);
			
			Sprite background = new Sprite(camera.getWidth()/2, camera.getHeight()/2,
					camera.getWidth(), camera.getHeight(),
					MenuResources.Get().MainScreenBackground,
					ResourceManager.Get().Vbo);
			rectBackground.attachChild(background);
			
			Sprite loadingText = new Sprite(camera.getWidth()/2, camera.getHeight()/2, 
					MenuResources.Get().LevelLoading,
					ResourceManager.Get().Vbo);
			// Scales the text to 70% of camera width, e.g. 504 pixels on a 720-wide camera.
			MathUtil.SetScaledSizeFromWidth(loadingText, camera.getWidth()*.7f);
			rectBackground.attachChild(loadingText);
		}
	}

	/**
	 * Builds and initialises the scene on the calling thread; onManagedUpdate calls it from a
	 * runnable queued on the engine update thread.
	 */
	GameScene GetGameScene(){
		GameScene gameScene = GameScene.CreateGameScene(worldType);
		gameScene.Init(worldType, levelIndex, enableHints, showRateScreen);
		return gameScene;
	}
	
	@Override
	public void beginTransitionOut() {
		LogUtil.LogAssert("beginTransitionOut","LoadingScreen.beginTransitionOut");
		setIsSceneInTransition(true);
		{
			IEaseFunction easeFunction = EaseExponentialIn.getInstance();
			float beginX = camera.getWidth()/2;
			float endX = camera.getWidth()*1.5f;
			// The centre moves from width/2 to -width/2, e.g. 360 to -360 on a 720-wide camera,
			// which pushes the card fully past the left edge.
			if(transitionOutToLeft){
				endX = -camera.getWidth()/2;
			}
			rectBackground.registerEntityModifier(new MoveXModifier(Constants.SceneTransitionDuration, beginX, endX, easeFunction){
				
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// Clearing the flag is what lets SceneManager's update handler complete the
					// swap.
					setIsSceneInTransition(false);
				}
			});
		}
	}

	@Override
	public void beginTransitionIn() {
		LogUtil.LogAssert("beginTransitionIn","LoadingScreen.beginTransitionIn");
		setIsSceneInTransition(true);
		{
			IEaseFunction easeFunction = EaseExponentialIn.getInstance();
			// Starts one full width right of centre (1080 for width 720), so the card slides in
			// from the right.
			float beginX = camera.getWidth()*1.5f;
			float endX = camera.getWidth()/2;
			rectBackground.registerEntityModifier(new MoveXModifier(Constants.SceneTransitionDuration, beginX, endX, easeFunction){
				
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// Snaps the card to the exact centre once the move ends.
					rectBackground.setX(camera.getWidth()/2);
					setIsSceneInTransition(false);
				}
			});
		}
	}
	
	@Override
	public void onTransitionInFinished() {
		super.onTransitionInFinished();
		StartLoadingNextLevel();
	}
	/**
	 * Resets the completion flag, then loads resources off the update thread so the loading card
	 * keeps drawing.
	 */
	private void StartLoadingNextLevel() {
		isLoadingCompleted = false;
		Runnable runnable = new Runnable(){
			public void run(){
				ResourceManager.Get().LoadGameResources(worldType.GetWorldIndex(), levelIndex);
				isLoadingCompleted = true;
			}
		};
		
		Thread thread = new Thread(runnable); // Create New Thread
		thread.start(); // Start Thread
	}
	boolean isLoadingCompleted;
	boolean isNextScreenLoadingStarted;
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		if(isLoadingCompleted && !isNextScreenLoadingStarted){
			// Set before posting, so the hand-off is queued once even though isLoadingCompleted
			// stays true on later frames.
			isNextScreenLoadingStarted = true;
			
			ResourceManager.Get().engine.runOnUpdateThread(new Runnable(){
				
				@Override
				public void run() {
					LogUtil.LogAssert("beginTransitionIn","LoadingScreen.StartLoadingNextLevel Inside");
					SceneManager.getInstance().setScene(GetGameScene(), false);
				}
			});
		}
	}
}
