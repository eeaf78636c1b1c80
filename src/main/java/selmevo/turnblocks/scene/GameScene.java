/*
 * Runs one level of a world. CreateGameScene picks the per-world subclass, and Init builds the
 * layers, board, physics world, HUD and scoreboard through Prepare, then marks play as Running.
 * Each update passes time to the GamePlayState only while Running, and to the level logger until
 * the scene is disposed. A fail or a completion changes the state once, stops physics after a
 * delay and shows a result screen. Retrying or moving on builds a fresh scene through StartLevel,
 * which waits for an optional ad and some drawn frames before swapping scenes, while the
 * transitions slide rectBackground sideways.
 */
package selmevo.turnblocks.scene;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Definitions.GameMode;
import selmevo.turnblocks.Definitions.GameState;
import selmevo.turnblocks.Definitions.SoundEffect;
import selmevo.turnblocks.Definitions.WorldPhysicsDefinition;
import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Elements.GamePlayState;
import selmevo.turnblocks.Input.GameBoard;
import selmevo.turnblocks.Input.GameSceneHUD;
import selmevo.turnblocks.Input.GameSceneOverlay;
import selmevo.turnblocks.Input.GameStatusScreen;
import selmevo.turnblocks.Input.LevelCompletedScreen;
import selmevo.turnblocks.Input.LevelFailedScreen;
import selmevo.turnblocks.Input.LevelTimeLogger;
import selmevo.turnblocks.Input.RateScreen;
import selmevo.turnblocks.Input.ResumeCounter;
import selmevo.turnblocks.Input.ScoreBoard;
import selmevo.turnblocks.Resources.FontResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.Util.Ads.AdManager;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.Util.LogUtil;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.Util.StringUtil;
import selmevo.turnblocks.configuration.BestMoveStepsReporter;
import selmevo.turnblocks.configuration.Config;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.data.GameLevel;
import selmevo.turnblocks.framework.GameElementHelper;
import selmevo.turnblocks.framework.GamePhysicsWorld;
import selmevo.turnblocks.tutorial.TutorialScreen;

import com.badlogic.gdx.math.Vector2;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class GameScene extends BaseScene implements IGameSceneServices
{

	final int MaxLevelRetriesBeforeSkipping = 4;
	/**
	 * Set by disposeScene; once true, onManagedUpdate returns before updating children, game state
	 * or the logger.
	 */
	boolean disposed = false;
	// Types
	//--------------
	GameState gameState = GameState.NotStarted;
	/**
	 * Counts draws of this scene; StartLevel's handler resets it and waits for more than five
	 * further draws before switching scenes.
	 */
	int drawCount = 0;

	// --------------
	// Variables
	// --------------

	public int levelIndex;
	/**
	 * Picks the exit side in beginTransitionOut: true when another level follows through
	 * StartLevel, false when GotoHome leaves.
	 */
	boolean transitionOutToLeft;
	public WorldType worldType;
	/**
	 * Root of all level content; the transitions move only this rectangle, so every layer and
	 * screen attached to it slides together.
	 */
	Rectangle rectBackground;
	Entity gameSceneBackground;
	Entity gamePlayLayer;
	Entity gameTopLayer;
	GameSceneOverlay gameSceneOverlay;
	public GameMode gameMode;
	GameLevel gameLevel;
	private GamePhysicsWorld physicsWorld;
	private HUD gameHUD;
	GameBoard gameBoard;
	boolean enableHints;
	ScoreBoard scoreBoard;
	GamePlayState gamePlayState;
	GameStatusScreen gameStatusScreen;
	LevelFailedScreen levelFailedScreen;
	LevelCompletedScreen levelCompletedScreen;
	TutorialScreen tutorialScreen;
	LevelTimeLogger levelTimeLogger;
	ResumeCounter resumeCounter;
	boolean showRateScreen;

	// -----------------------------------
	// Abstraction
	// -----------------------------------
	abstract void PrepareLevelScene();

	protected abstract void SizeAndPositionMoveBoard(Sprite moveBoard);
	protected abstract void SizeAndPositionStarBoard(Sprite starBoard);
	
	// -----------------------------------
	// Constructor
	// -----------------------------------

	public static GameScene CreateGameScene(WorldType worldType)
	{
		GameScene scene;
		switch (worldType)
		{
		case World0:
			scene = new GameSceneWorld0();
			break;
		case World1:
			scene = new GameSceneWorld1();
			break;
		case World2:
			scene = new GameSceneWorld2();
			break;
		case World3:
			scene = new GameSceneWorld3();
			break;
		case World4:
			scene = new GameSceneWorld4();
			break;
		// A world type without a subclass listed here fails at once instead of returning null.
		default:
			throw new IllegalArgumentException("Should implement the case");
		}
		return scene;
	}

	public GameScene()
	{
	}

	/**
	 * Builds the level and starts play; the physics world, board and scoreboard exist only after
	 * this has run.
	 */
	public void Init(WorldType worldType, int levelIndex, boolean enableHints, boolean showRateScreen)
	{
		levelTimeLogger = new LevelTimeLogger(this);
		gameMode = GameMode.Die;
		this.worldType = worldType;
		this.levelIndex = levelIndex;
		this.showRateScreen = showRateScreen;
		// The first four World0 levels (indices 0 to 3) get hints whatever the argument says.
		if(worldType==WorldType.World0 && levelIndex < 4)
			this.enableHints = true;
		else
			this.enableHints = enableHints;
		this.gameLevel = GameLevel.CreateGameLevel(worldType.GetWorldIndex(), levelIndex);
		Prepare();

		// gameMode was just set to Die, so the screen name reported is LevelDie.
		AnalyticsManager.ReportScreen("Level" + gameMode.name());

		StartGamePlay();

		// With binding on, a touch area that received the down event keeps getting move events
		// even after the finger leaves it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void ShowRateScreen(boolean showRateScreen){
		if(showRateScreen){
			RateScreen rs = new RateScreen(this);
			// Attached under rectBackground so the prompt slides with the level.
			rectBackground.attachChild(rs);
			rs.SlideIn();
		}
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		if(disposed){
			return;
		}
		super.onManagedUpdate(pSecondsElapsed);


		// Game logic advances only while Running; after a fail or a completion it freezes, while
		// the logger still gets every update.
		if (gameState == GameState.Running)
		{
			gamePlayState.OnUpdateHandler(pSecondsElapsed);
		}

		levelTimeLogger.OnManagedUpdate(pSecondsElapsed);
	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera)
	{
		super.onManagedDraw(pGLState, pCamera);
		drawCount++;
	}

	// --------------------------------------
	// On Back Key Pressed
	// --------------------------------------

	@Override
	public void onBackKeyPressed()
	{
		GotoHome();
	}

	@Override
	public void GotoHome()
	{
		// Home lies the other way, so this scene leaves to the right.
		transitionOutToLeft = false;
		levelTimeLogger.OnEndLevel();
		MainMenuScene mainMenuScene = new MainMenuScene(true, false);
		SceneManager.getInstance().setScene(mainMenuScene, false);

		// Fixed stepping is turned off and the physics handler removed, so the world stops
		// stepping once the player leaves.
		ResourceManager.Get().engine.DisableFixedStep();
		unregisterUpdateHandler(physicsWorld);
	}

	@Override
	public void disposeScene()
	{
		this.dispose();
		this.disposed = true;

		System.out.println("Disposed");
	}

	private void CreateHUD()
	{
		gameHUD = new GameSceneHUD(this);
		camera.setHUD(gameHUD);

	}

	private void CreatePhysicsWorld()
	{
		physicsWorld = new GamePhysicsWorld(80, new Vector2(0, WorldPhysicsDefinition.GetGravity()), false);
		physicsWorld.setContactListener(GameElementHelper.GameElementContactListner);
	}

	@Override
	public void OnLevelFailed()
	{
		// Only the first end event counts: once the state leaves Running, later fail or complete
		// calls do nothing.
		if (gameState == GameState.Running)
		{
			gameState = GameState.LevelFailed;
			StopGamePlay();
			scoreBoard.SetButtonState(false);

			// The near-zero delay defers the teardown to a later update of this scene instead of
			// doing it inside the current call.
			registerEntityModifier(new DelayModifier(0.001f)
				{
					@Override
					protected void onModifierFinished(IEntity pItem)
					{

						GameScene.this.unregisterUpdateHandler(physicsWorld);
						ResourceManager.Get().engine.DisableFixedStep();
						SFXManager.Get().Play(SoundEffect.LevelFail, 1.0f);
						levelFailedScreen.Prepare();
						levelTimeLogger.OnEndLevel();
						levelFailedScreen.SlideIn();
					}
				});

		}
	}

	@Override
	public void OnLevelCompleted()
	{

		LogUtil.Log("Settle", "OnLevelCompleted");
		if (gameState == GameState.Running)
		{
			gameState = GameState.LevelSuccess;
			scoreBoard.SetButtonState(false);

			// Checked at once, while the board still holds the player's moves for this run.
			CheckMoveSteps();

			// During this 0.3 second delay physics is still registered, but gamePlayState no
			// longer updates because the state is LevelSuccess.
			registerEntityModifier(new DelayModifier(0.3f)
				{
					@Override
					protected void onModifierFinished(IEntity pItem)
					{
						GameScene.this.unregisterUpdateHandler(physicsWorld);
						ResourceManager.Get().engine.DisableFixedStep();

						levelCompletedScreen.Prepare();

						levelTimeLogger.OnEndLevel();

						// The first four World0 levels skip the completion screen and go straight
						// on to the next level.
						if (worldType == WorldType.World0 && levelIndex < 4)
						{
							OnNextLevelClicked();
						}
						else
						{
							levelCompletedScreen.SlideIn();
						}
					}
				});
		}
	}

	private void CheckMoveSteps()
	{
		// Reports the player's moves when there are some and the level has no stored solution or a
		// longer one; for example, 5 moves against 7 stored is reported, but 7 against 7 is not.
		if(gameBoard.moveSteps.size()>0 && (gameLevel.MoveSteps.size()==0 || gameBoard.moveSteps.size() <gameLevel.MoveSteps.size())){
			BestMoveStepsReporter.Report(worldType.GetWorldIndex(), levelIndex, gameBoard.moveSteps);
		}
	}

	@Override
	public void OnRetryClicked(boolean retryWithEnableHints)
	{
		levelTimeLogger.OnEndLevel();
		if(retryWithEnableHints)
			AnalyticsManager.ReportHintRequest(worldType.GetWorldIndex(), levelIndex);
		// Reloads the same level with hints as requested, with ads enabled and no rate prompt.
		StartLevel(levelIndex, retryWithEnableHints, true, false);

	}

	public void OnNextLevelClicked()
	{
		int nextLevel = worldType.GetNextLevel(levelIndex);
		boolean showRateScreen =false;
		// The rate prompt appears only while the IsRated flag is false and the next index is 15,
		// 30, 45 and so on.
		if(Config.GetBool("IsRated")==false && nextLevel>1 && nextLevel%15==0)
			showRateScreen =true;
			
		// A negative next index means there is no next level, so the player goes home.
		if (nextLevel >= 0)
		{
			StartLevel(nextLevel, false, true, showRateScreen);
		}
		else
		{
			GotoHome();
		}
	}

	public void StartLevel(int levelIndexToStart, boolean startWithHints, final boolean enableAds, boolean showRateScreen)
	{
		// The next scene is built and fully initialised now, while this scene stays on screen.
		final GameScene gameScene = CreateGameScene(this.worldType);
		// Reported before Init, whose ScoreBoard counts this start as a play.
		AnalyticsManager.ReportLevelStarted(this.worldType.GetWorldIndex(), levelIndexToStart);
		gameScene.Init(this.worldType, levelIndexToStart, startWithHints, showRateScreen);

		final Engine engine = ResourceManager.Get().engine;
		transitionOutToLeft = true;
		
		// Counter 0 does nothing. At 1 an ad is shown if enableAds is set. From 2 onward the
		// handler waits while an ad is visible, then resets this scene's draw counter once and
		// switches after more than five further draws, removing itself first.
		engine.registerUpdateHandler(new IUpdateHandler()
			{
				int counter = 0;
				boolean drawCounterReseted = false;
				@Override
				public void onUpdate(float pSecondsElapsed)
				{
					
					if (counter == 1 && enableAds)
					{
						AdManager.ShowAd();
					}
					else
					{
						if (counter > 1)
						{
							if (AdManager.GetIsAdShown())
							{
								// wait until the ad is closed
							}
							else
							{
								// Resetting here counts only frames drawn after any ad has closed,
								// so the swap waits for at least six fresh draws.
								if(!drawCounterReseted){
									drawCounterReseted=true;
									drawCount=0;
								}else if (drawCount > 5)
								{
									engine.unregisterUpdateHandler(this);
									SceneManager.getInstance().setScene(gameScene, false);
								}
							}
						}
					}
					counter++;
				}

				@Override
				public void reset()
				{
				}
			});
	}

	// --------------------------------------

	@Override
	public HUD GetHud()
	{
		return gameHUD;
	}

	@Override
	public void OnLoadScene()
	{

	}

	void Prepare()
	{
		this.setBackgroundEnabled(false);
		// Centred at half the camera size with full camera width and height, so it covers the
		// screen, and sliding it to an X of -width/2 or 1.5×width moves it fully off screen.
		rectBackground = new Rectangle(camera.getWidth() / 2, camera.getHeight() / 2, camera.getWidth(), camera.getHeight(), ResourceManager.Get().Vbo);
		rectBackground.setColor(Color.BLACK);
		attachChild(rectBackground);

		// Fixed stepping stays off during setup; the slide-in in beginTransitionIn turns it back
		// on when it finishes.
		ResourceManager.Get().engine.DisableFixedStep();

		// Children draw in the order they are attached: background, play layer, overlay, top
		// layer, then the two result screens on top.
		gameSceneBackground = new org.andengine.entity.Entity();
		rectBackground.attachChild(gameSceneBackground);

		gamePlayLayer = new org.andengine.entity.Entity();
		rectBackground.attachChild(gamePlayLayer);

		gameSceneOverlay = new GameSceneOverlay(this);
		rectBackground.attachChild(gameSceneOverlay);

		gameTopLayer = new org.andengine.entity.Entity();
		rectBackground.attachChild(gameTopLayer);

		levelFailedScreen = new LevelFailedScreen(this);
		rectBackground.attachChild(levelFailedScreen);

		levelCompletedScreen = new LevelCompletedScreen(this, enableHints);
		rectBackground.attachChild(levelCompletedScreen);

		// The world subclass adds its own content first, then the shared boards and the level
		// number are added above it.
		PrepareLevelScene();
		PrepareLevelSceneCommon();

		// Create the physics world
		CreatePhysicsWorld();

		gameBoard = new GameBoard(this, gameLevel, enableHints);
		gameSceneOverlay.attachChild(gameBoard);
		gameBoard.PrepareBoard();

		resumeCounter = new ResumeCounter(this);
		gameSceneOverlay.attachChild(resumeCounter);

		gamePlayState = new GamePlayState();

		// Create & attach the HUD
		CreateHUD();

		scoreBoard = new ScoreBoard(this, enableHints, ResourceManager.Get().Vbo);

		// Step the physics world once before play starts
		physicsWorld.onUpdate(5);

		ShowRateScreen(showRateScreen);
	}

	void PrepareLevelSceneCommon()
	{
		// Each size is a fraction of the camera height taken from UILayout, so the layout scales
		// with the screen.
		float levelBoardHeight = camera.getHeight() * UILayout.LevelScreen.LevelBoardHeight;
		float levelBoardOffset = camera.getHeight() * UILayout.LevelScreen.LevelBoardOffset;
		float buttonBarHeight = camera.getHeight() * UILayout.LevelScreen.ButtonBarHeight;

		WorldResourceBase resWorld = WorldResourceBase.Get(worldType);

		Sprite buttonBar = new Sprite(0, 0, resWorld.ButtonBar, ResourceManager.Get().Vbo);
		MathUtil.FitToTop(buttonBar, camera.getWidth() / 2, buttonBarHeight, camera.getWidth());
		gameSceneBackground.attachChild(buttonBar);

		Sprite levelBoard = new Sprite(camera.getWidth() / 2, 0, resWorld.LevelBoard, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(levelBoard, levelBoardHeight);
		// Y is set after scaling, which places the level board at its offset height.
		levelBoard.setY(levelBoardOffset);
		gameSceneBackground.attachChild(levelBoard);

		Sprite moveBoard = new Sprite(0, 0, resWorld.MoveBoard, ResourceManager.Get().Vbo);
		SizeAndPositionMoveBoard(moveBoard);

		gameSceneBackground.attachChild(moveBoard);

		Sprite starBoard = new Sprite(0, 0, resWorld.StarBoard, ResourceManager.Get().Vbo);
		SizeAndPositionStarBoard(starBoard);
		gameSceneBackground.attachChild(starBoard);

		// Shows the level number counting from one with at least two digits: index 0 becomes LEVEL
		// 01 and index 11 becomes LEVEL 12.
		String levelNumber = StringUtil.Format("LEVEL {0,number,00}", levelIndex + 1);
		Text levelNumberText = new Text(0, 0, FontResources.Get().SquareFont, levelNumber, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(levelNumberText, levelBoardHeight * 0.37f);
		// After the text is scaled to 37% of the board height, its width is narrowed to 70% of
		// that scale.
		levelNumberText.setScaleX(levelNumberText.getScaleX() * 0.7f);
		levelNumberText.setPosition(camera.getWidth() / 2, levelBoardOffset - levelBoardHeight * 0.02f);
		gameTopLayer.attachChild(levelNumberText);

	}

	public void StartGamePlay()
	{
		// Once registered, the physics world steps on each scene update until a fail, a completion
		// or GotoHome removes it.
		registerUpdateHandler(physicsWorld);
		gameState = GameState.Running;
	}

	public void StopGamePlay()
	{
		// Any state other than Running is enough to stop gamePlayState updates in onManagedUpdate.
		gameState = GameState.LevelFailed;
	}

	// -----------------------------------
	// Public Body Hooks
	// -----------------------------------

	@Override
	public void AttachChildToGameLayer(IEntity child)
	{
		gamePlayLayer.attachChild(child);
	}

	@Override
	public void AttachChildToGameSceneOverlay(IEntity child)
	{
		gameSceneOverlay.attachChild(child);
	}

	@Override
	public void AttachChildToGameScene(IEntity child)
	{
		// Attached to the scene itself, outside rectBackground, so the child does not slide with
		// the transitions.
		this.attachChild(child);
	}

	@Override
	public void AttachChildToGameTopLayer(IEntity child)
	{
		this.gameTopLayer.attachChild(child);
	}

	@Override
	public GamePhysicsWorld GetPhysicsWorld()
	{
		return physicsWorld;
	}

	@Override
	public GamePlayState GetGamePlayState()
	{
		return gamePlayState;
	}

	@Override
	public GameState GetGameState()
	{
		return gameState;
	}

	@Override
	public GameMode GetGameMode()
	{
		return gameMode;
	}

	@Override
	public GameBoard GetGameBoard()
	{
		return gameBoard;
	}

	@Override
	public ScoreBoard GetScoreBoard()
	{
		return scoreBoard;
	}

	@Override
	public void beginTransitionOut()
	{
		setIsSceneInTransition(true);
		IEaseFunction easeFunction = EaseExponentialIn.getInstance();
		final float beginX = camera.getWidth() / 2;
		// Exits left to -width/2 when a level follows, or right to 1.5×width when going home; for
		// example, a width of 720 gives -360 or 1080.
		final float endX = transitionOutToLeft ? -camera.getWidth() / 2 : camera.getWidth() * 1.5f;

		rectBackground.registerEntityModifier(new MoveXModifier(Constants.SceneTransitionDuration, beginX, endX, easeFunction)
			{
				@Override
				protected void onModifierFinished(IEntity pItem)
				{
					super.onModifierFinished(pItem);
					setIsSceneInTransition(false);
					// Pins the final X exactly at the end value once the eased move is done.
					rectBackground.setX(endX);
				}
			});
	}

	@Override
	public void beginTransitionIn()
	{
		// Music restarts only when this world's track differs from the one playing, so levels of
		// the same world keep their music going.
		if (SFXManager.Get().currentTrack != worldType.GetMusicTrack())
		{
			SFXManager.Get().StopMusic();
			SFXManager.Get().playMusic(worldType.GetMusicTrack());
		}

		setIsSceneInTransition(true);
		IEaseFunction easeFunction = EaseExponentialIn.getInstance();
		// Enters from the right, moving from 1.5×width to the centre, which matches the leftward
		// exit of the scene it replaces.
		rectBackground.registerEntityModifier(new MoveXModifier(Constants.SceneTransitionDuration, 1.5f * camera.getWidth(), camera.getWidth() / 2, easeFunction)
			{
				@Override
				protected void onModifierFinished(IEntity pItem)
				{
					super.onModifierFinished(pItem);
					setIsSceneInTransition(false);
					// Fixed stepping resumes and the board is told only once the slide-in has
					// finished.
					ResourceManager.Get().engine.EnableFixedStep();
					rectBackground.setX(camera.getWidth() / 2);
					gameBoard.OnGameScenTransitionCompleted();
				}
			});
	}

	@Override
	public int GetLevelIndex()
	{
		return levelIndex;
	}

	@Override
	public WorldType GetWorldType()
	{
		return worldType;
	}
}
