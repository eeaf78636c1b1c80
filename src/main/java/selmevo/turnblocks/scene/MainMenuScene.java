/*
 * Builds the main menu from a white base rectangle, the menu screen and the live game-mode select
 * screen, attaching each one and registering it for touch. Level-select screens are created
 * lazily, one per world, and cached for reuse. Transitions slide rectBottom horizontally and
 * toggle the scene's in-transition flag, which SceneManager watches. The outgoing transition stops
 * music, and the incoming one makes sure the main-menu track is playing. The scene also implements
 * IMainMenuSceneServices, so screens can reach the engine, register touch areas and close child
 * scenes.
 */
package selmevo.turnblocks.scene;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Definitions.GameMode;
import selmevo.turnblocks.Definitions.MusicTrack;
import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Input.GameModeSelectScreen;
import selmevo.turnblocks.Input.LevelSelectScreen;
import selmevo.turnblocks.Input.MenuScreen;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MainMenuScene extends BaseScene implements IMainMenuSceneServices{
	/**
	 * Static, so every MainMenuScene instance shares it; clearChildScene resets it to false.
	 */
	public static boolean ChileSceneOpened = false;
	Sprite background;
	
	public MenuScreen menuScreen;
	public GameModeSelectScreen worldSelectScreen;
	public LevelSelectScreen levelSelectScreen1;
	public LevelSelectScreen levelSelectScreen2;
	public LevelSelectScreen levelSelectScreen3;
	public LevelSelectScreen levelSelectScreen4;
	public LevelSelectScreen levelSelectScreen5;
	public LevelSelectScreen levelSelectScreen6;
	
	final int PlayButtonHeight = 350;
	final int OptionButtonsWidth = 128;
	final int OptionButtonsHeight = 128;
	final int GameTitleHeight = 220;

	public Rectangle rectBottom;

	/**
	 * Picks the side the incoming slide starts from; it is read only when isInTransitionEnabled is
	 * true.
	 */
	boolean transitionInToLeft;
	boolean isInTransitionEnabled;
	
	/**
	 * Reports the screen to analytics at construction, before createScene builds any entities.
	 */
	public MainMenuScene(boolean isInTransitionEnabled, boolean transitionInToLeft){
		super();
		
		this.transitionInToLeft = transitionInToLeft;
		this.isInTransitionEnabled = isInTransitionEnabled;

		AnalyticsManager.ReportScreen("MainMenu");
	}

	
	@Override
	public void createScene() {
		setBackgroundEnabled(false);

		rectBottom = new Rectangle(camera.getWidth()/2, camera.getHeight()/2,
			camera.getWidth(),
			camera.getHeight(),
			ResourceManager.Get().Vbo);
		rectBottom.setColor(Color.WHITE);
		attachChild(rectBottom);
		
		menuScreen = new MenuScreen(this);
		attachChild(menuScreen);
		registerTouchArea(menuScreen);
		
		worldSelectScreen = new GameModeSelectScreen(this, GameMode.Live);
		attachChild(worldSelectScreen);
		registerTouchArea(worldSelectScreen);
		

		
		AddDebugModeText();
		
		
		
		// Binds a touch to the area where it started, so down and move events keep reaching that
		// area even after the finger leaves it.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	

	

	/**
	 * Lazily creates and caches one screen per world. The first call for World2, for example,
	 * builds and attaches levelSelectScreen3, and later calls return that same instance. A
	 * WorldType outside the switch returns null.
	 */
	public LevelSelectScreen GetLevelSelectScreen(WorldType worldType){
		LevelSelectScreen levelSelectScreen = null;
		
		switch(worldType)
		{
			case World0:
				if(levelSelectScreen1 == null){
					levelSelectScreen1 = AddLeveSelectScreen(WorldType.World0);
				}
				levelSelectScreen = levelSelectScreen1;
			break;
			
			case World1:
				if(levelSelectScreen2 == null){
					levelSelectScreen2 = AddLeveSelectScreen(WorldType.World1);
				}
				levelSelectScreen = levelSelectScreen2;
			break;

			case World2:
				if(levelSelectScreen3 == null){
					levelSelectScreen3 = AddLeveSelectScreen(WorldType.World2);
				}
				levelSelectScreen = levelSelectScreen3;
			break;
			case World3:
				if(levelSelectScreen4 == null){
					levelSelectScreen4 = AddLeveSelectScreen(WorldType.World3);
				}
				levelSelectScreen = levelSelectScreen4;
			break;
			case World4:
				if(levelSelectScreen5 == null){
					levelSelectScreen5 = AddLeveSelectScreen(WorldType.World4);
				}
				levelSelectScreen = levelSelectScreen5;
			break;
			case World5:
				if(levelSelectScreen6 == null){
					levelSelectScreen6 = AddLeveSelectScreen(WorldType.World5);
				}
				levelSelectScreen = levelSelectScreen6;
			break;
		}
		return levelSelectScreen;
	}
	
	/**
	 * Attaches the new screen to this scene and registers it for touch; the null checks in
	 * GetLevelSelectScreen mean this happens once per world.
	 */
	LevelSelectScreen AddLeveSelectScreen(WorldType worldType){
		LevelSelectScreen levelSelectScreen = new LevelSelectScreen(this, worldType);
		attachChild(levelSelectScreen);
		registerTouchArea(levelSelectScreen);
		return levelSelectScreen;
	}
	
	/**
	 * Reads the application's ApplicationInfo flags; if the package lookup throws
	 * NameNotFoundException, the exception is swallowed and flags stays 0.
	 */
	private void AddDebugModeText(){
		Context context = ResourceManager.Get().activity;
		
		int flags = 0;
		
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            flags = ai.flags;
        } catch(PackageManager.NameNotFoundException e) {
        }
	}
	
	@Override
	public void onBackKeyPressed() {
		
		// Ends the whole process instead of navigating back from the menu.
		System.exit(0);

		
	}

	@Override
	public Engine GetEngine() {
		return engine;
	}

	@Override
	public void RegisterTouchArea(Entity hud) {
		registerTouchArea(hud);
	}

	@Override
	public void HideChildScene() {
		// Goes through the overridden clearChildScene, so ChileSceneOpened is reset as well.
		clearChildScene();
	}
	@Override
	public void clearChildScene(){
		ChileSceneOpened = false;
		super.clearChildScene();
	}
	
	@Override
	public void beginTransitionOut() {
		// Music stops before the slide starts, so the exit animation plays without music.
		SFXManager.Get().StopMusic();
		
		setIsSceneInTransition(true);
		{
			IEaseFunction easeFunction = EaseExponentialIn.getInstance();
			// Slides from the centre to half a width left of zero, e.g. 360 to -360 for width 720,
			// which leaves the rectangle fully off-screen.
			float beginX = rectBottom.getWidth()/2;
			float endX = -rectBottom.getWidth()*0.5f;
			float transitionTime = Constants.SceneTransitionDuration;
			rectBottom.registerEntityModifier(new MoveXModifier(transitionTime, beginX, endX, easeFunction){
				
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					setIsSceneInTransition(false);
				}
			});
		}
	}

	@Override
	public void beginTransitionIn() {
		// Music restarts only when a different track is current, so returning to the menu while
		// its track plays does not restart it.
		if(SFXManager.Get().currentTrack != MusicTrack.MainMenu){
			SFXManager.Get().StopMusic();
			SFXManager.Get().playMusic(MusicTrack.MainMenu);
		}
		// With transitions disabled, no modifier runs and the in-transition flag is left
		// unchanged.
		if(isInTransitionEnabled){
			setIsSceneInTransition(true);
			// Clears any HUD left on the camera before the slide begins.
			camera.setHUD(null);
			{
				
				IEaseFunction easeFunction = EaseExponentialIn.getInstance();
				// Starts right of the screen (1080 for width 720) when transitionInToLeft is true
				// and left of it (-360) otherwise; it always ends centred at 360.
				float beginX = transitionInToLeft?rectBottom.getWidth()*1.5f:-rectBottom.getWidth()*0.5f;
				final float endX = rectBottom.getWidth()/2;
				float transitionTime = Constants.SceneTransitionDuration;
				rectBottom.registerEntityModifier(new MoveXModifier(transitionTime, beginX, endX, easeFunction){
					
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						setIsSceneInTransition(false);
						// Snaps the rectangle to the centre once the move ends.
						rectBottom.setX(endX);
					}
				});
			}
		}
	}
}
