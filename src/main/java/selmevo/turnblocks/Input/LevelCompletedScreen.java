/*
 * Builds and runs the level-complete overlay: a dimmed full-screen backdrop, a framed panel with
 * looping skull and hand animations, a row of three stars, a result caption and home, retry and
 * next-level buttons. The constructor builds everything except the stars and caption, and leaves
 * the screen hidden off to the left. Prepare must run before SlideIn: it adds the stars, scores
 * the finished level from the scene's move count, records the stars and completion on the scene's
 * world, and attaches the caption. SlideIn then fades the whole screen in through the overridden
 * setAlpha, and SlideOut fades it out, hides it and calls back. Button touch areas are registered
 * with the scene when created, removed in onRollBegin and restored in onRollEnd.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.Ads.AdManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.framework.MultiStateEntity;
import selmevo.turnblocks.scene.GameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class LevelCompletedScreen extends BaseScreen
{
	/**
	 * Stays null until Prepare runs; as moves rise, stars[2] empties first and stars[0] last.
	 */
	MultiStateEntity[] stars;
	GameScene gameScene;
	/**
	 * When true, the level always scores zero stars, whatever the move count.
	 */
	boolean enableHints;
	
	Rectangle backgroundRect;
	Sprite frame;
	
	GrowButton homeButton, retryButton, nextLevelButton;

	public LevelCompletedScreen(GameScene gameScene, boolean enableHints)
	{
		this.gameScene = gameScene;
		this.enableHints = enableHints;
		Camera camera = ResourceManager.Get().camera;

		// AndEngine positions entities by their centre, so this rectangle covers exactly the
		// camera view.
		backgroundRect = new Rectangle(camera.getWidth() / 2,
				camera.getHeight() / 2, camera.getWidth(), camera.getHeight(),
				ResourceManager.Get().Vbo);
		backgroundRect.setColor(Color.BLACK);
		attachChild(backgroundRect);

		frame = new Sprite(camera.getWidth() / 2, camera.getHeight() / 2,
				MenuResources.Get().LevelSuccessBackground,
				ResourceManager.Get().Vbo);
		MathUtil.SetScaledSizeFromWidth(frame, camera.getWidth() * 0.9f);
		attachChild(frame);
		

		Sprite skull = new Sprite(0, 0, MenuResources.Get().SkullSide, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSizeFromWidth(skull, frame.getWidth() * 0.45f);
		frame.attachChild(skull);
		// Sets the skull on the frame's top edge at 65% of its width; the loop rocks it from -5 to
		// 5 degrees in 0.8 s and back in 0.5 s.
		skull.setPosition(frame.getWidth() * 0.65f, frame.getHeight());
		skull.registerEntityModifier(
				new LoopEntityModifier(
					new SequenceEntityModifier(
							new RotationModifier(0.8f, -5, 5),
							new RotationModifier(0.5f, 5, -5))));


		Sprite hand1 = new Sprite(frame.getWidth() * 0.25f, 0, MenuResources.Get().Hand1, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSizeFromWidth(hand1, frame.getWidth() * 0.25f);
		frame.attachChild(hand1);
		// Hand1 bobs between 95% and 105% of the frame height, with a back ease on the upward leg
		// and a 0.35 s return.
		float hand1Y1 = frame.getHeight() * 0.95f;
		float hand1Y2 = frame.getHeight() * 1.05f;
		hand1.registerEntityModifier(
				new LoopEntityModifier(
					new SequenceEntityModifier(
							new MoveYModifier(0.2f, hand1Y1, hand1Y2, EaseBackIn.getInstance()),
							new MoveYModifier(0.35f, hand1Y2, hand1Y1))));

		Sprite hand2 = new Sprite(frame.getWidth() * 0.3f, 0, MenuResources.Get().Hand2, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSizeFromWidth(hand2, frame.getWidth() * 0.25f);
		frame.attachChild(hand2);
		float hand2Y1 = frame.getHeight() * 1.10f;
		float hand2Y2 = frame.getHeight() * 1.05f;
		hand2.registerEntityModifier(
				new LoopEntityModifier(
					new SequenceEntityModifier(
							new MoveYModifier(0.2f, hand2Y1, hand2Y2, EaseBackIn.getInstance()),
							new MoveYModifier(0.35f, hand2Y2, hand2Y1))));

		// Buttons are 22% of the frame width, spaced 30% of their size apart and centred along the
		// frame's bottom edge (y 0).
		float buttonSize = frame.getWidth() * 0.22f;
		homeButton = AddHomeButton(buttonSize);
		retryButton = AddRetryButton(buttonSize);
		nextLevelButton = AddNextLevelButton(buttonSize);
		MathUtil.ArrangeHorizontallyCenter(frame.getWidth() * 0.5f, 0, buttonSize * 0.3f, homeButton, retryButton, nextLevelButton);
		
		// Starts hidden and one screen width to the left; SlideIn moves it straight to the origin
		// rather than animating the move.
		setPosition(-camera.getWidth(), 0);
		setVisible(false);
	}

	private void AddStars()
	{
		// Stars are 24% of the frame height tall, spaced 10% of that apart, in a row centred at
		// 28% of the frame height.
		float starHeight = frame.getHeight() * 0.24f;
		stars = new MultiStateEntity[3];
		for(int i = 0; i < 3; i++)
		{
			stars[i] = AddStar(starHeight);
		}
		
		MathUtil.ArrangeHorizontallyCenter(frame.getWidth() * 0.5f, frame.getHeight() * 0.28f, starHeight * 0.1f, stars );
	}

	MultiStateEntity AddStar(float starHeight)
	{
		// State 0 holds the empty sprite and state 1 the filled one; each star starts filled, so
		// scoring only has to empty stars. The width comes from the filled sprite so the row
		// arrangement can space the stars.
		MultiStateEntity multiStateEntity = new MultiStateEntity(2);
		Sprite starEmpty = new Sprite(0, 0, MenuResources.Get().StarEmpty, ResourceManager.Get().Vbo);
		Sprite starFilled = new Sprite(0, 0, MenuResources.Get().StarFilled, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(starEmpty, starHeight);
		MathUtil.SetScaledSize(starFilled, starHeight);
		multiStateEntity.AttachToState(starEmpty, 0);
		multiStateEntity.AttachToState(starFilled, 1);
		multiStateEntity.setWidth(starFilled.getWidth());
		multiStateEntity.SetState(1);
		frame.attachChild(multiStateEntity);
		return multiStateEntity;
	}

	private GrowButton AddHomeButton(float buttonSize)
	{
		// Every button is disabled before the scene action runs; unlike retry and next, going home
		// does not notify AdManager.
		return AddButton(MenuResources.Get().HomeButton2, buttonSize, Constants.LightRed, new Runnable()
        {
			@Override
			public void run()
			{
				homeButton.setIsEnabled(false);
				retryButton.setIsEnabled(false);
				nextLevelButton.setIsEnabled(false);
				gameScene.GotoHome();
			}
		});
	}

	private GrowButton AddRetryButton(float buttonSize)
	{
		return AddButton(MenuResources.Get().RetryButton2, buttonSize, Constants.LightBlue, new Runnable()
        {
			@Override
			public void run()
			{
				homeButton.setIsEnabled(false);
				retryButton.setIsEnabled(false);
				nextLevelButton.setIsEnabled(false);
				// The ad manager is told about the clear before the scene restarts the level.
				AdManager.OnLevelCleared();
				gameScene.OnRetryClicked(false);
			}
		});
	}
	

	private GrowButton AddNextLevelButton(float buttonSize)
	{
		return AddButton(MenuResources.Get().NextButton, buttonSize, Constants.LightRed, new Runnable()
        {
			@Override
			public void run()
			{
				homeButton.setIsEnabled(false);
				retryButton.setIsEnabled(false);
				nextLevelButton.setIsEnabled(false);
				AdManager.OnLevelCleared();
				gameScene.OnNextLevelClicked();
			}
		});
	}

	GrowButton AddButton(ITextureRegion texture, float buttonSize, Color buttonColor, Runnable onClickRunnable)
	{
		return AddButton(texture, buttonSize, buttonColor, false, onClickRunnable);
	}

	GrowButton AddButton(ITextureRegion texture, float buttonSize, Color buttonColor, boolean invertX, Runnable onClickRunnable)
	{
		// The anonymous GrowButton forwards each click to the given Runnable.
		GrowButton button = new GrowButton(0, 0, buttonSize, buttonSize)
		{
			@Override
			public void onClick()
			{
				onClickRunnable.run();
			}
		};

		// The icon is centred inside the square button and scaled to 75% of its size.
		Sprite sprite = new Sprite(buttonSize / 2, buttonSize * 0.5f, texture, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(sprite, buttonSize * 0.75f);
		sprite.setFlippedHorizontal(invertX);
		button.attachChild(sprite);
		frame.attachChild(button);
		// The scene receives touches for this button right away; onRollBegin and onRollEnd later
		// take the touch areas away and give them back.
		gameScene.registerTouchArea(button);
		return button;
	}

	@Override
	public void setAlpha(float pAlpha)
	{
		super.setAlpha(pAlpha);
		// The backdrop follows the fade at 70%, so full opacity dims the game behind it to 0.7
		// alpha instead of hiding it. Iterating stars needs Prepare to have run first.
		backgroundRect.setAlpha(pAlpha * 0.7f);
		frame.setAlpha(pAlpha);
		nextLevelButton.setAlpha(pAlpha);
		retryButton.setAlpha(pAlpha);
		homeButton.setAlpha(pAlpha);

		for(MultiStateEntity star : stars)
			star.setAlpha(pAlpha);
	}

	public void SlideIn()
	{
		// The alpha fade drives the overridden setAlpha, so Prepare must already have built the
		// stars. The fade eases out over 2.5 s.
		setVisible(true);
		setPosition(0, 0);
		float duration = 2.5f;
		IEaseFunction easeFunction = EaseExponentialOut.getInstance();
		registerEntityModifier(new AlphaModifier(duration, 0, 1, easeFunction));
	}

	/**
	 * Fades out over 0.5 s, hides the screen once the fade finishes, then runs the listener.
	 */
	public void SlideOut(final Runnable slideOutFinishedListener)
	{
		float duration = 0.5f;
		IEaseFunction easeFunction = EaseExponentialIn.getInstance();
		// The screen is hidden only after the fade ends, and only then is the non-null listener
		// run.
		registerEntityModifier(new AlphaModifier(duration, 1, 0, easeFunction){
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);
				setVisible(false);
				slideOutFinishedListener.run();
			}
			
		});
	}
	
	@Override
	protected void onRollBegin()
	{
		gameScene.unregisterTouchArea(nextLevelButton);
		gameScene.unregisterTouchArea(retryButton);
		gameScene.unregisterTouchArea(homeButton);
	}

	@Override
	protected void onRollEnd()
	{
		gameScene.registerTouchArea(nextLevelButton);
		gameScene.registerTouchArea(retryButton);
		gameScene.registerTouchArea(homeButton);
	}
	
	void UpdateScoreString()
	{
		// The par is the level's MoveSteps count. Stars then cover bands above par at 25% and 50%
		// of it, rounded up. For par 10, moves 0–10 give 3 stars, 11–13 give 2, 14–18 give 1, and
		// more give 0.
		int move3Stars = gameScene.GetGameBoard().gameLevel.MoveSteps.size(); 
		int move2Stars = (int)Math.ceil(move3Stars * 0.25f);
		int move1Stars = (int)Math.ceil(move3Stars * 0.5f);
		
		int currentMoveCount = gameScene.GetScoreBoard().currentMoveCount;
		int starCount = 3;
		if(this.enableHints)
		{
			stars[0].SetState(0);
			stars[1].SetState(0);
			stars[2].SetState(0);
			starCount = 0;
		}
		else
		{
			// The checks are cumulative and not exclusive, so a high count empties each star in
			// turn and leaves starCount at the last band it passed.
			if(currentMoveCount > move3Stars)
			{
				stars[2].SetState(0);
				starCount = 2;
			}
			if(currentMoveCount > move2Stars + move3Stars)
			{
				stars[1].SetState(0);
				starCount = 1;
			}
			if(currentMoveCount > move1Stars + move2Stars + move3Stars)
			{
				stars[0].SetState(0);
				starCount = 0;
			}
		}

		// Both the star count and completion are saved for the scene's level index, so even a
		// zero-star finish marks the level completed.
		gameScene.worldType.SetLevelStars(gameScene.levelIndex, starCount);
		gameScene.worldType.SetLevelCompleted(gameScene.levelIndex, true);

		AddScoreText(starCount);
	}

	private void AddScoreText(int starCount)
	{
		ITextureRegion textureRegion = null;
		// starCount is always 0–3 here, so one of these captions is always chosen.
		switch(starCount)
		{
			case 0:
				textureRegion = MenuResources.Get().NotBadText;
				break;
			case 1:
				textureRegion = MenuResources.Get().GoodText;
				break;
			case 2:
				textureRegion = MenuResources.Get().AwesomeText;
				break;
			case 3:
				textureRegion = MenuResources.Get().PerfectText;
				break;
		}

		// The caption is centred at 60% of the frame height and scaled to 14% of it.
		Sprite scoreText = new Sprite(frame.getWidth() / 2, frame.getHeight() * 0.6f, textureRegion, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(scoreText, frame.getHeight() * 0.14f);
		frame.attachChild(scoreText);
	}

	public void Prepare()
	{
		// AddStars must come first, because UpdateScoreString sets the states of the stars it
		// creates. Each call adds a new set of stars and another caption.
		AddStars();
		UpdateScoreString();
	}
}
