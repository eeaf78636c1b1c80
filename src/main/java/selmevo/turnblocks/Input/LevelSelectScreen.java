/*
 * Builds the level-selection page of the main menu: a layer under the scene's bottom rectangle
 * holding a background, title, world-name image, back button and a scrollable grid of level
 * buttons. Each level button shows either a lock or its star image and number, depending on saved
 * progress, and clicking an unlocked one starts a loading screen for that level. RollLeft shows
 * the layer and slides it in; RollRight clears the visibility flag and slides it out. The
 * overridden onRollBegin and onRollEnd hooks remove and restore the back button's touch area, and
 * onRollEnd applies the flag. The constructor must create the back button before the grid, because
 * the scroll area is sized from the button's position.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Resources.FontResources;
import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.ScrollContainer;
import selmevo.turnblocks.scene.LoadingScreen;
import selmevo.turnblocks.scene.MainMenuScene;
import selmevo.turnblocks.scene.SceneManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;

public class LevelSelectScreen extends BaseScreen {
	/**
	 * Parent of everything this screen creates, so hiding it or stopping its updates affects the
	 * whole page at once.
	 */
	Entity gridLayer;
	WorldType worldType;
	GrowButton backButton;
	GrowButton gameModeButton;
	GrowButton nextButton;
	MainMenuScene mainMenuScene;
	/**
	 * Only its size is read, as the label of a page button.
	 */
	ArrayList<Rectangle> rectangles;
	Sprite levelPackName;
	/**
	 * One entry per AddGrid call, in page order, so a page button's levelPage doubles as the index
	 * of the grid it shows.
	 */
	ArrayList<Entity> grids;
	/**
	 * Set true by RollLeft and false by RollRight. It reaches gridLayer at once on RollLeft, but
	 * on RollRight only when onRollEnd runs, so the layer stays drawn while it slides out.
	 */
	boolean visible;
	/**
	 * Latches on the first level click so that extra taps during the scene change start only one
	 * load; nothing in this class resets it.
	 */
	boolean levelSelected;


	public LevelSelectScreen(MainMenuScene mainMenuScene, WorldType worldType) {		
		this.mainMenuScene = mainMenuScene;
		this.worldType = worldType;
		rectangles = new ArrayList<Rectangle>();

		grids = new ArrayList<Entity>();
		gridLayer = new Entity(0,0);		
		mainMenuScene.rectBottom.attachChild(gridLayer);		

		Sprite background = new Sprite(cameraWidth/2, cameraHeight/2, cameraWidth, cameraHeight, MenuResources.Get().MainScreenBackground, ResourceManager.Get().Vbo);		
		gridLayer.attachChild(background);

		Sprite title = new Sprite(cameraWidth/2, cameraHeight * UILayout.LevelSelectScreen.TitleOffset, MenuResources.Get().SelectLevelTitle, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(title, cameraHeight * UILayout.LevelSelectScreen.TitleHeight);
		gridLayer.attachChild(title);	


		float levelPackNameHeight = cameraHeight * UILayout.LevelSelectScreen.LevelPackNameHeight;
		// Centred coordinates: the title's bottom edge minus 0.55 of this image's height leaves a
		// small gap under the title.
		levelPackName = new Sprite(cameraWidth/2, title.getY() - title.getHeight() / 2 - 0.55f * levelPackNameHeight, worldType.GetLevelPackNameForSelectLevelTexture(), ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(levelPackName, levelPackNameHeight);
		gridLayer.attachChild(levelPackName);


		final int gridDimension = worldType.GetLevelGridDimension();
		final float gridLeftMarginFactor = 0.1f;
		// The grid is square and spans 80% of the camera width; e.g. width 480 gives a 384 side
		// with a 48 left margin.
		float gridSize = cameraWidth * (1f - 2 * gridLeftMarginFactor);
		EntityGridResolver entityGridResolver = new EntityGridResolver(gridDimension, gridDimension, cameraWidth * gridLeftMarginFactor, cameraHeight/2 - 0.60f * gridSize , gridSize, gridSize, 0.08f);

		// Must run before AddGrid, which reads backButton's y and height to place the bottom of
		// the scroll area.
		this.backButton = AddBackButton();


		this.AddGrid(entityGridResolver, 0);
		// Hides the page immediately at construction and sets visible to false.
		RollRight(true);


		gridLayer.setVisible(visible);
		gridLayer.setIgnoreUpdate(!visible);
		// Page 0 is switched on inside the hidden layer, so it is already showing once RollLeft
		// reveals the layer.
		grids.get(0).setVisible(true);
		grids.get(0).setIgnoreUpdate(false);

	}

	/**
	 * Builds one page: level buttons inside a scroll container, a decorative top image and a thin
	 * bottom strip, all hidden at first, then appends it to grids.
	 */
	Entity AddGrid(EntityGridResolver entityGridResolver, int levelPage) {
		Entity grid = new Entity();
		int gridDimension = worldType.GetLevelGridDimension();
		// The first level on this page: page 0 starts at 0; a 4x4 grid's page 1 would start at 16.
		int levelIndex = gridDimension * gridDimension * levelPage;			

		float titleHeight = cameraHeight * UILayout.LevelSelectScreen.TitleHeight;		
		float levelPackNameHeight = cameraHeight * UILayout.LevelSelectScreen.LevelPackNameHeight;
		float backButtonHeight = cameraHeight * UILayout.LevelSelectScreen.BackButtonHeight;

		// The scroll area spans from below the level pack name down to above the back button
		float scrollContainerTopY = levelPackName.getY() - 0.65f * levelPackName.getHeight();		
		float scrollContainerBottomY = backButton.getY() + 0.6f * backButton.getHeight();
		float scrollContainerHeight = scrollContainerTopY - scrollContainerBottomY;
		// The grid height divided by the number of cells, times the total level count; e.g. height
		// 384, dimension 4 and 40 levels gives 384/16*40 = 960.
		float scrollContainerContentHeight = entityGridResolver.height / (gridDimension * gridDimension) * worldType.GetTotalLevelCount();
		// Negative when the content is taller than one grid; with the numbers above it is 384 -
		// 960 = -576.
		float scrollContainerContentOffset = entityGridResolver.height - scrollContainerContentHeight;
		ScrollContainer scrollContainer = new ScrollContainer(cameraWidth / 2, scrollContainerHeight / 2 + scrollContainerBottomY, cameraWidth, scrollContainerHeight, entityGridResolver.width, scrollContainerContentHeight);

		// Rows count down from the top row and go negative past the first screenful; the loop ends
		// at level index 40, and the inner condition can stop part-way through a row.
		for (int row = gridDimension - 1; levelIndex < 40; row--) { 
			for (int col = 0; col < gridDimension && levelIndex < 40; col++) {
				AddLevelButton(grid, scrollContainer, null, entityGridResolver, row, col, scrollContainerContentOffset, levelIndex);
				levelIndex++;
			}
		};		

		float scrollerTopHeight = cameraHeight * UILayout.LevelSelectScreen.ScrollTopHeight;
		Sprite scrollerTop = new Sprite(cameraWidth / 2, scrollContainerTopY + scrollerTopHeight / 2, entityGridResolver.width, scrollerTopHeight, MenuResources.Get().ScrollerTop, ResourceManager.Get().Vbo);
		grid.attachChild(scrollerTop);

		// The bottom strip is 4% of the top image's height.
		float scrollerBottomHeight = scrollerTopHeight * 0.04f;
		Rectangle scrollerBottom = new Rectangle(cameraWidth / 2, scrollContainerBottomY - scrollerBottomHeight / 2, entityGridResolver.width, scrollerBottomHeight, ResourceManager.Get().Vbo);
		scrollerBottom.setColor(Color.WHITE);
		grid.attachChild(scrollerBottom);

		// Stays hidden until the constructor or a page button reveals it.
		grid.setVisible(false);
		grid.setIgnoreUpdate(true);


		// Registered with the scene so the container receives touches and can scroll.
		mainMenuScene.registerTouchArea(scrollContainer);
		grid.attachChild(scrollContainer);
		gridLayer.attachChild(grid);

		grids.add(grid);

		return grid;
	}

	/**
	 * A star count of 0, 1 or 2 picks its own image; any other count, negative or above 3
	 * included, falls to the three-star image.
	 */
	ITextureRegion GetLevelButtonImage(int levelIndex) {
		int stars = worldType.GetLevelStars(levelIndex);
		ITextureRegion levelButtonImage = null;

		switch (stars) {
		case 0:
			levelButtonImage = MenuResources.Get().LevelButton0Star;
			break;
		case 1:
			levelButtonImage = MenuResources.Get().LevelButton1Star;
			break;
		case 2:
			levelButtonImage = MenuResources.Get().LevelButton2Star;
			break;
		default:
			levelButtonImage = MenuResources.Get().LevelButton3Star;
			break;
		}

		return levelButtonImage;
	}

	/**
	 * Creates the button for one cell, positions it in the container's content space, and dresses
	 * it as locked or unlocked.
	 */
	void AddLevelButton(final Entity grid, final ScrollContainer scrollContainer, SpriteBatch spriteBatch, EntityGridResolver entityGridResolver, final int row, final int col, float scrollContainerContentOffset, final int levelIndex) {
		final int levelNumber = levelIndex + 1;
		GrowButton levelButton = new GrowButton(0, 0, 1, 1) {

			@Override
			public void onClick() {				
				OnClickLevelButton(levelIndex);		
			}			
		};		

		entityGridResolver.FitToCell(row, col, levelButton);
		// Convert the cell position into the scroll container's content coordinates
		levelButton.setX(levelButton.getX() - entityGridResolver.x);
		// Subtracting the negative offset raises the button; with -576 every button moves up 576,
		// so the content's upper end lines up with the grid's top.
		levelButton.setY(levelButton.getY() - entityGridResolver.y - scrollContainerContentOffset);

		scrollContainer.Add(levelButton);
		scrollContainer.AddButton(levelButton);
		levelButton.setConsumeTouchEvent(false);

		// A level stays locked until the previous one has been completed
		if (levelIndex != 0 && !worldType.GetLevelCompleted(levelIndex - 1)) {
			Sprite lockSprite = new Sprite(levelButton.getWidth() / 2, levelButton.getWidth() / 2, levelButton.getWidth(), levelButton.getHeight(), MenuResources.Get().LevelButtonLocked, ResourceManager.Get().Vbo);
			levelButton.attachChild(lockSprite);

			// Disabled so that tapping a locked level does nothing.
			levelButton.setIsEnabled(false);
		} 
		else {					
			ITextureRegion buttonTexture = GetLevelButtonImage(levelIndex);

			Sprite buttonSprite = new Sprite(levelButton.getWidth() / 2, levelButton.getHeight() / 2, levelButton.getWidth(), levelButton.getHeight(), buttonTexture, ResourceManager.Get().Vbo);
			levelButton.attachChild(buttonSprite);

			Text numberText = new Text(levelButton.getWidth() / 2, levelButton.getHeight() * 0.6f, FontResources.Get().NumberFont, Integer.toString(levelNumber), ResourceManager.Get().Vbo);
			numberText.setColor(Color.WHITE);
			MathUtil.FitToBox(numberText, levelButton.getWidth(), levelButton.getHeight() * 0.45f);
			// X is set again after FitToBox so the number stays centred horizontally.
			numberText.setX(levelButton.getWidth() / 2);
			levelButton.attachChild(numberText);
		}		


		// Registered with the scene directly, in addition to being added to the scroll container.
		mainMenuScene.registerTouchArea(levelButton);
	}

	private void OnClickLevelButton(final int levelIndex) {
		if (!levelSelected) {
			levelSelected = true;
			AnalyticsManager.ReportLevelStarted(worldType.GetWorldIndex(), levelIndex);
			
			LoadingScreen loadingScreen = new LoadingScreen();
			loadingScreen.SetNextLevelScene(worldType, levelIndex, false, false);

			SceneManager.getInstance().setScene(loadingScreen, false);
		}
	}

	boolean IsLevelLocked() {
		return false;
	}

	/**
	 * Height comes from the layout and width from the texture's aspect ratio. The centre sits 0.6
	 * of the button's size in from the right and bottom edges; e.g. a 100x50 button on a 480-wide
	 * camera lands at (420, 30). The field is set here as well as being returned.
	 */
	private GrowButton AddBackButton() {
		float backButtonHeight = cameraHeight * UILayout.LevelSelectScreen.BackButtonHeight;
		float backButtonWidth = MathUtil.GetScaledWidth(MenuResources.Get().BackButton, backButtonHeight);
		backButton = new GrowButton(backButtonWidth / 2, backButtonHeight / 2, backButtonWidth, backButtonHeight, MenuResources.Get().BackButton) {	
			@Override
			public void onClick() {				
				OnClickBackButton();		
			}			
		};		

		backButton.setPosition(cameraWidth - backButton.getWidth() * 0.6f, backButton.getHeight() * 0.6f);

		gridLayer.attachChild(backButton);

		mainMenuScene.registerTouchArea(backButton);
		return backButton;
	}	

	/**
	 * Creates a square, light-blue, numbered button. Its click shows the grid at index levelPage
	 * at x 0, and hides every other grid and moves it one camera width to the right.
	 */
	private IEntity AddLevelPageButton(final int levelPage, EntityGridResolver entityGridResolver, final float levelButtonSize) {
		GrowButton levelPageButton = new GrowButton(0, 0, levelButtonSize, levelButtonSize) {	
			@Override
			public void onClick() {	
				for (int gridIndex = 0; gridIndex < grids.size(); gridIndex++) {
					IEntity grid = grids.get(gridIndex);

					if (gridIndex == levelPage) {
						grid.setVisible(true);		
						grid.setIgnoreUpdate(false);			
						grid.setPosition(0, 0);
					}					
					else {
						grid.setVisible(false);
						grid.setIgnoreUpdate(true);
						grid.setPosition(ResourceManager.Get().camera.getWidth(), 0);
					}										
				}				
			}			
		};		


		Rectangle rectangle = new Rectangle(levelButtonSize/2, levelButtonSize/2, levelButtonSize, levelButtonSize, ResourceManager.Get().Vbo);
		rectangle.setColor(Constants.LightBlue);		
		levelPageButton.attachChild(rectangle);

		Text text = new Text(rectangle.getWidth()/2, rectangle.getHeight()*0.5f, FontResources.Get().SquareFont, Integer.toString(rectangles.size()),ResourceManager.Get().Vbo);
		MathUtil.FitToBox(text, rectangle.getWidth(), rectangle.getHeight() * 0.7f);
		levelPageButton.attachChild(text);	

		gridLayer.attachChild(levelPageButton);

		mainMenuScene.registerTouchArea(levelPageButton);
		return levelPageButton;
	}	

	protected void OnClickNextButton() {
		RollLeft(false);
	}

	void OnClickBackButton() {
		// Both screens roll right together: this page leaves while the world-select page slides
		// back in.
		RollRight(false);
		mainMenuScene.worldSelectScreen.RollRight(false);		
	}

	public void RollLeft(boolean immediate) {
		visible = true;

		// Shown before the slide starts, so the layer is visible while it enters.
		gridLayer.setVisible(visible);
		gridLayer.setIgnoreUpdate(!visible);
		UpdateLockState();

		RegisterSlideLeftModifiers(gridLayer, false, immediate);
	}

	public void RollRight(boolean immediate) {
		visible = false;		
		UpdateLockState();

		RegisterSlideRightModifiers(gridLayer, false, immediate);	

		if (nextButton != null) {
		}
	}	

	void UpdateLockState() {
	}	

	@Override
	protected void onRollBegin() {
		if (nextButton != null) {
		}
		// Unregistered for the length of the slide so the button cannot fire mid-animation.
		mainMenuScene.unregisterTouchArea(backButton);
	}

	@Override
	protected void onRollEnd() {
		gridLayer.setVisible(visible);
		gridLayer.setIgnoreUpdate(!visible);			

		if (nextButton != null) {
		}
		// Re-registered after every roll, including one that left the page hidden.
		mainMenuScene.registerTouchArea(backButton);
	}
}
