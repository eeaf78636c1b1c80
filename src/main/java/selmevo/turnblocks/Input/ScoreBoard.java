/*
 * Runs the in-level HUD: three star indicators and a moves-left counter on the top layer, plus a
 * bottom bar of home, retry, undo and hint buttons on the overlay. The game calls OnMove to count
 * moves, and OnSettled or RestoreCurrentMoveCount to recompute the stars. That recomputation
 * compares the count with limits taken from the level's MoveSteps and animates a falling star when
 * the rating drops. Buttons hand their actions to IGameSceneServices, and SetButtonState lets
 * other screens take them out of touch input. The class also persists play count, best score and
 * play time through Config.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Definitions.SoundEffect;
import selmevo.turnblocks.Resources.FontResources;
import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.Util.Ads.AdManager;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.Util.StringUtil;
import selmevo.turnblocks.configuration.Config;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.framework.GameCamera;
import selmevo.turnblocks.framework.MultiStateEntity;
import selmevo.turnblocks.scene.IGameSceneServices;

import java.util.ArrayList;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseSineIn;

public class ScoreBoard
{
	public CharSequence GetScoreString()
	{
			return "";
	}
	
	IGameSceneServices gameSceneServices;
	WorldResourceBase worldResources;
	
	/**
	 * Every button made by AddButton, in creation order; SetButtonState walks this list.
	 */
	ArrayList<GrowButton> buttons;
	
	// Move counter and the text controller that represents it.
	public int currentMoveCount;
	public Text moveCountText;

	public GrowButton hintButton;
	GrowButton homeButton;
	GrowButton retryButton;
	GrowButton undoButton;
	
	int lastDisplayedScore;
	Text levelHeaderText;
	
	/**
	 * Indexes 0 to 2, each with state 0 for an empty star and state 1 for a filled one.
	 */
	MultiStateEntity[] stars;
	
	/**
	 * When set, the stars stay empty and the counter still shows moves left for three stars.
	 */
	boolean enableHints;
	
	public ScoreBoard(IGameSceneServices gameSceneServices, boolean enableHints, VertexBufferObjectManager vbom)
	{
		this.gameSceneServices = gameSceneServices;
		this.enableHints = enableHints;
		this.worldResources = WorldResourceBase.Get(gameSceneServices.GetWorldType());
		
		final GameCamera camera = ResourceManager.Get().camera;
        final float cameraHeight = camera.getHeight();
        // Starting at 3 matches the filled stars, so the first UpdateMoveSteps plays no loss
        // animation unless the count is already past the three-star limit.
        previousStarCount = 3;
		
		// The stat bar is built before UpdateMoveSteps runs, because that method sets states on
		// the stars and text on moveCountText created there.
		final float bottomButtonBarHeight = cameraHeight * UILayout.LevelScreen.ButtonBarHeight;
		
		// Add the top board.
		AddStatBar();

		// Add button bar
		AddButtonBar(bottomButtonBarHeight);
		
		// Initialize the move counter and stars.
		UpdateMoveSteps();
		// Every construction adds one to the persisted CompletedLevelCount and to the level's play count.
		IncrementPlayCount();
	}


	/**
	 * Recomputes the rating from currentMoveCount. With N = MoveSteps.size(), three stars allow at
	 * most N moves, two stars at most N + ceil(N/4), and one star that plus ceil(N/2). For N = 8
	 * the limits are 8, 10 and 14, so 11 moves give one star and 15 give none; with N = 0, only
	 * zero moves keep three stars.
	 */
	private void UpdateMoveSteps()
	{
		int totalMoveCount = gameSceneServices.GetGameBoard().gameLevel.MoveSteps.size();

		int stepCount3Stars = totalMoveCount;
		int stepCount2Stars = stepCount3Stars + (int)Math.ceil(totalMoveCount * 0.25f);
		int stepCount1Stars = stepCount2Stars + (int)Math.ceil(totalMoveCount * 0.5f);

		int movesLeft3Stars = 0;
		int movesLeft2Stars = 0;
		int movesLeft1Stars = 0;

		int starsTotal = 0;
		
		int moveCount = this.currentMoveCount;
		
		// Hint mode empties every star and leaves starsTotal at 0.
		if (enableHints)
		{
			stars[0].SetState(0);
			stars[1].SetState(0);
			stars[2].SetState(0);

			movesLeft3Stars = stepCount3Stars - moveCount;
		}
		else if (moveCount <= stepCount3Stars)
		{
			starsTotal = 3;
			movesLeft3Stars = stepCount3Stars - moveCount;
			movesLeft2Stars = stepCount2Stars - moveCount;
			movesLeft1Stars = stepCount1Stars - moveCount;

			stars[0].SetState(1);
			stars[1].SetState(1);
			stars[2].SetState(1);
		}
		else 
		{
			// Each deeper branch clears one more star from the right before deciding on the rest.
			stars[2].SetState(0);
			
			if (moveCount <= stepCount2Stars)
			{
				starsTotal = 2;
				movesLeft2Stars = stepCount2Stars - moveCount;
				movesLeft1Stars = stepCount1Stars - moveCount;

				stars[0].SetState(1);
				stars[1].SetState(1);
			}
			else 
			{
				stars[1].SetState(0);

				if (moveCount <= stepCount1Stars)
				{
					starsTotal = 1;
					movesLeft1Stars = stepCount1Stars - moveCount;

					stars[0].SetState(1);
				}
				else
				{
					stars[0].SetState(0);
				}
			}
		}
		
		// Show how many moves are left to achieve three stars.
		moveCountText.setText(StringUtil.Format("{0,number,00}", movesLeft3Stars));
		
		// Only one flying copy is made, at the highest star that was lit before, even if the
		// rating fell by more than one step. Example: previousStarCount 3 picks stars[2].
		if (!enableHints && starsTotal < previousStarCount)
		{
			final GameCamera camera = ResourceManager.Get().camera;
	        final float cameraHeight = camera.getHeight();
	        final float starBoardStarHeight = cameraHeight * UILayout.LevelScreen.StarBoardStarHeight;
			MultiStateEntity star = stars[previousStarCount - 1];

			Sprite starFilled = new Sprite(star.getX(), star.getY(), MenuResources.Get().StarFilled, ResourceManager.Get().Vbo);
			MathUtil.SetScaledSize(starFilled, starBoardStarHeight);

			// Pops to 1.4x in 0.2 s. Then, over 1 s, it moves 800 units down in y, fades out,
			// spins 1000 degrees and shrinks from 1.3x to 0.5x.
			starFilled.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.2f, 1, 1.4f),
				new ParallelEntityModifier(
					new MoveYModifier(1f, starFilled.getY(), starFilled.getY() - 800, EaseSineIn.getInstance()), 
					new AlphaModifier(1f, 1, 0),
					new RotationByModifier(1f, 1000),
					new ScaleModifier(1f, 1.3f, 0.5f) 
			)));
		
			gameSceneServices.AttachChildToGameTopLayer(starFilled);
			
			// The sound follows which star is lost: losing the third plays LooseStar1, the second
			// LooseStar2, and the last LooseStar3.
			switch(previousStarCount)
			{
			case 1:
				SFXManager.Get().Play(SoundEffect.LooseStar3, 1f);					
				break;
			case 2:
				SFXManager.Get().Play(SoundEffect.LooseStar2, 1f);					
				break;
			case 3:
				SFXManager.Get().Play(SoundEffect.LooseStar1, 1f);					
				break;
			}
		}
		
		// Remembered so the next call animates only a drop below this value.
		previousStarCount = starsTotal;
	}

	private void AddButtonBar(float bottomButtonBarHeight)
	{
		// The bar texture is scaled to the bar height, then stretched to the full camera width and
		// set on the bottom edge at the horizontal centre.
		Sprite buttonBarSprite = new Sprite(0, 0, worldResources.ButtonBar, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(buttonBarSprite, bottomButtonBarHeight);
		buttonBarSprite.setWidth(ResourceManager.Get().camera.getWidth());
		MathUtil.ArrangeVerticallyBottom(ResourceManager.Get().camera.getWidth() / 2, 0, 0, buttonBarSprite);
		gameSceneServices.AttachChildToGameSceneOverlay(buttonBarSprite);

		// The list must exist before the Add*Button calls, since AddButton appends to it.
		this.buttons = new ArrayList<GrowButton>();
		
		float cameraWidth = ResourceManager.Get().camera.getWidth();
        float cameraHeight = ResourceManager.Get().camera.getHeight();
        float buttonSize = cameraHeight * UILayout.LevelScreen.ButtonHeight;
        float buttonY = bottomButtonBarHeight * 0.5f;

		homeButton = AddHomeButton(buttonSize);
		retryButton = AddRetryButton(buttonSize);
		undoButton = AddUndoButton(buttonSize);
		hintButton = AddHintButton(buttonSize);

		// The four square buttons are centred around 60% of the camera width at mid-bar height, a
		// quarter of a button apart, in the order home, retry, undo, hint.
		MathUtil.ArrangeHorizontallyCenter(cameraWidth * 0.6f, buttonY, buttonSize * 0.25f, homeButton, retryButton, undoButton, hintButton);
	}

	private GrowButton AddHomeButton(float buttonSize)
	{
		return AddButton(worldResources.HomeButton, buttonSize, Constants.LightRed, new Runnable() {
  			public void run() {
  				// Home, retry and hint are disabled before control passes to the scene; undo is
  				// not touched.
  				homeButton.setIsEnabled(false);
  				retryButton.setIsEnabled(false);
  				hintButton.setIsEnabled(false);

  				gameSceneServices.GotoHome();
			}}); 
	}

	private GrowButton AddRetryButton(float buttonSize)
	{
		return AddButton(worldResources.RetryButton, buttonSize, Constants.LightBlue, new Runnable() {
  			public void run() {
  				homeButton.setIsEnabled(false);
  				retryButton.setIsEnabled(false);
  				hintButton.setIsEnabled(false);
  				
  				AdManager.OnLevelFailed();
  				// The hint button makes this same call with true.
  				gameSceneServices.OnRetryClicked(false);
			}}); 
	}

	private GrowButton AddUndoButton(float buttonSize)
	{
		return AddButton(worldResources.UndoButton, buttonSize, Constants.LightBlue, new Runnable() {
  			public void run() {
  				gameSceneServices.GetGameBoard().Undo();
			}}); 
	}

	private GrowButton AddHintButton(float buttonSize)
	{
		return AddButton(worldResources.HintButton, buttonSize, Constants.LightRed, new Runnable() {
  			public void run() {
  				homeButton.setIsEnabled(false);
  				retryButton.setIsEnabled(false);
  				hintButton.setIsEnabled(false);

  				AdManager.OnHintRequested();
  				gameSceneServices.OnRetryClicked(true);
			}}); 
	}

	/**
	 * Creates a square GrowButton whose click runs the Runnable, records it in buttons and draws
	 * the texture as a centred icon. The button is then put on the scene overlay with its touch
	 * area registered.
	 */
	GrowButton AddButton(ITextureRegion texture, float buttonSize, Color buttonColor, final Runnable onClickRunnable)
	{
		// Create the button and add it to the scene.
		GrowButton button = new GrowButton(0, 0, buttonSize, buttonSize)
		{
    		public void onClick() {
    			onClickRunnable.run();
			}
    	};
    	
    	buttons.add(button);
    	
    	// Attach the button icon to the button.
        Sprite sprite = new Sprite(buttonSize/2, buttonSize * 0.5f, texture, ResourceManager.Get().Vbo);
        MathUtil.SetScaledSize(sprite, buttonSize);
		button.attachChild(sprite);
		gameSceneServices.AttachChildToGameSceneOverlay(button);

		// Register the area for input handling.
		gameSceneServices.registerTouchArea(button);
		return button;
	}

	// Initialize the stat bar containing the star indicators and the move counter.
	private void AddStatBar()
	{
		final float cameraHeight = ResourceManager.Get().camera.getHeight();
		final float cameraWidth = ResourceManager.Get().camera.getWidth();

		final float titleRectHeight = cameraHeight * UILayout.LevelScreen.TitleRectHeight;
		final float scoreBoardHeight = cameraHeight * UILayout.LevelScreen.ScoreBoardHeight;

		AddStars();

		// Move counter
		float moveBoardTextHeight = cameraHeight * UILayout.LevelScreen.MoveBoardTextHeight;
		// Both text offsets scale with camera height, not width.
		float moveBoardTextX = cameraHeight * UILayout.LevelScreen.MoveBoardTextOffsetX;
		float moveBoardTextY = cameraHeight * UILayout.LevelScreen.MoveBoardTextOffsetY;
		// The initial "000" gives the text room for three characters.
		moveCountText = new Text(moveBoardTextX, moveBoardTextY, FontResources.Get().SquareFont, "000", ResourceManager.Get().Vbo);
		MathUtil.FitToBox(moveCountText, moveBoardTextHeight, cameraWidth);
		// After fitting to the text height, the glyphs are narrowed to 75% of their width.
		moveCountText.setScaleX(moveCountText.getScaleX() * 0.75f);
		gameSceneServices.AttachChildToGameTopLayer(moveCountText);
	}
	
	int previousStarCount;

	private void AddStars()
	{
		// AddStar fills this array before ArrangeHorizontallyCenter lays it out, with the stars a
		// tenth of a star height apart.
		stars = new MultiStateEntity[3];

        final float cameraHeight = ResourceManager.Get().camera.getHeight();
		final float starBoardStarHeight = cameraHeight * UILayout.LevelScreen.StarBoardStarHeight;
		final float starBoardStarX = cameraHeight * UILayout.LevelScreen.StarBoardStarOffsetX;
		final float starBoardStarY = cameraHeight * UILayout.LevelScreen.StarBoardStarOffsetY;

		for (int i = 0; i < 3; i++)
		{
			AddStar(starBoardStarHeight, i);
		}

		MathUtil.ArrangeHorizontallyCenter(starBoardStarX, starBoardStarY, starBoardStarHeight * 0.1f, stars);
	}

	MultiStateEntity AddStar(float starBoardStarHeight, int index)
	{
		final MultiStateEntity star = new MultiStateEntity(2);
	
		Sprite emptyStar = new Sprite(0, 0, MenuResources.Get().StarEmpty, ResourceManager.Get().Vbo);
		Sprite filledStar = new Sprite(0, 0, MenuResources.Get().StarFilled, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(emptyStar, starBoardStarHeight);
		MathUtil.SetScaledSize(filledStar, starBoardStarHeight);

		star.AttachToState(emptyStar, 0);
		star.AttachToState(filledStar, 1);
		// Width is taken from the filled sprite so the arrangement step has a size to space the
		// stars by.
		star.setWidth(filledStar.getWidth());
		
		// Stars start filled, matching previousStarCount = 3.
		star.SetState(1);
		
		stars[index] = star;

		gameSceneServices.AttachChildToGameTopLayer(star);
		
		return star;
	}
	
	public int GetScore()
	{
		return this.currentScore;
	}
	
	public void SubmitScore()
	{
		// Writes the best score only when it is strictly higher, so a tie leaves it unchanged.
		int bestScore = gameSceneServices.GetGameMode().GetBestScore();
		if (this.currentScore > bestScore)
		{
			gameSceneServices.GetGameMode().SetBestScore(this.currentScore);
		}
	}

	void IncrementPlayCount()
	{
		Config.IncrementInt("CompletedLevelCount", 1);
		gameSceneServices.GetWorldType().IncrementLevelPlayCount(gameSceneServices.GetLevelIndex());
	}
	
	
	// The following members are responsible for keeping track of total play time.
	public float GetPlayTime()
	{
		return this.timeInSeconds;
	}

	public void SubmitPlayTime()
	{
		// Adds this session's seconds to the persisted running total.
		float totalPlayTime = Config.GetFloat("TotalPlayTimeSec");
		Config.SetFloat("TotalPlayTimeSec", totalPlayTime + this.timeInSeconds);
	}

	int currentScore;
	float timeInSeconds;
	float timeForNextIncrement;

	public void OnLevelFailed()
	{
		SubmitScore();
		{
			SubmitPlayTime();			
		}
		
		// Reported after both the score and the play time are saved.
		AnalyticsManager.ReportLevelCompleted(gameSceneServices.GetGameMode(), this.currentScore, 0, this.timeInSeconds);
	}

	/**
	 * Registers or unregisters the touch area of every button in the list. RateScreen passes false
	 * while its prompt is shown and true when it is dismissed.
	 */
	public void SetButtonState(boolean isEnabled)
	{
		for(GrowButton button: buttons)
		{
			if (isEnabled)
			{
				gameSceneServices.registerTouchArea(button);
			}
			else
			{
				gameSceneServices.unregisterTouchArea(button);
			}
		}
	}

	public void OnMove()
	{
		// Only counts; the stars and counter text change on the next OnSettled.
		currentMoveCount++;
	}
	
	public void OnSettled()
	{
		UpdateMoveSteps();
	}

	public void RestoreCurrentMoveCount(int currentMoveCount)
	{
		// Recomputes at once, which plays the star-loss animation if the restored count drops the
		// rating below its previous value.
		this.currentMoveCount = currentMoveCount;
		
		UpdateMoveSteps();
	}
}
