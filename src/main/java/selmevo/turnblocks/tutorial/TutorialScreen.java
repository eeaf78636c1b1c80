/*
 * Builds the tutorial overlay: a dimmed full-screen background, a framed white panel with a title,
 * seven pages shown one at a time, and previous, next and close buttons. Everything is built up
 * front, then the overlay is parked off-screen and hidden. SlideIn blocks board dragging and score
 * board buttons, registers the buttons' touch areas again and fades in. SlideOut restores input,
 * drops the touch areas and fades out before hiding. setAlpha passes each fade on to every entity
 * collected in itemsToFade.
 */
package selmevo.turnblocks.tutorial;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Definitions.Theme;
import selmevo.turnblocks.Input.BaseScreen;
import selmevo.turnblocks.Input.GrowButton;
import selmevo.turnblocks.Resources.FontResources;
import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.data.ColorCode;
import selmevo.turnblocks.framework.CrossEntity;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.OutlineRectangle;
import selmevo.turnblocks.scene.GameScene;
import selmevo.turnblocks.scene.MainMenuScene;
import selmevo.turnblocks.scene.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class TutorialScreen extends BaseScreen {
	
	public TutorialScreen(GameScene gameScene)
	{
		this.gameScene = gameScene;
		// Must exist before any AddFadingItem call, including the ones made by page constructors
		// in AddPages.
		itemsToFade = new ArrayList<IEntity>();
		
		Camera camera = ResourceManager.Get().camera;
		float W = camera.getWidth();
		float H =  camera.getHeight();

		// Covers the whole camera. It is left out of itemsToFade because setAlpha fades it
		// separately, at 70%.
		backgroundRect = new Rectangle(W/2, H/2, W, camera.getHeight(), ResourceManager.Get().Vbo);
		backgroundRect.setColor(Color.WHITE);
		this.attachChild(backgroundRect);
		float width = W * 0.85f;
		float heightRatio =1.6f;
		// For a camera 480 wide, the frame is 408 wide and 652.8 tall.
		float height = W * 0.85f * heightRatio  ;
		
		frameRect = new Rectangle(W/2, H/2, width, height, ResourceManager.Get().Vbo);
		frameRect.setColor(Color.WHITE);
		this.attachChild(frameRect);
		AddFadingItem(frameRect);
	
		outlineRectangle = new OutlineRectangle(0,0, 
				frameRect.getWidth(), frameRect.getHeight(), 
				 Theme.GetColor(ColorCode.Color2), camera.getWidth() * 0.015f, ResourceManager.Get().Vbo);
		frameRect.attachChild(outlineRectangle);
		AddFadingItem(outlineRectangle);
		
		
		titleText = new Text(frameRect.getWidth()/2 , 
				frameRect.getWidth()*1.45f, 
				
				FontResources.Get().SquareFont, "Tutorial", ResourceManager.Get().Vbo);
		titleText.setColor(Constants.TutorialTitleColor);
		MathUtil.FitToBox(titleText, frameRect.getWidth()*0.7f, frameRect.getWidth()*0.2f);
		frameRect.attachChild(titleText);
		AddFadingItem(titleText);
		
		float gridLeftMarginFactor = 0.25f;
		float gridTopMarginFactor = 0.35f;
		float gridWidth = (1-2*gridLeftMarginFactor) * frameRect.getWidth();
		float gridHeight = gridWidth;
		// The grid is half the frame width on each side and has equal side margins, so it is
		// centered horizontally. For a frame 408 wide, it is 204 square, with a left offset of 102
		// and a top offset of 142.8.
		entityGridResolver= new EntityGridResolver(3, 3, gridLeftMarginFactor * frameRect.getWidth(),   gridTopMarginFactor *  frameRect.getWidth(), 
				gridWidth, gridHeight);
		
		// Pages need frameRect and entityGridResolver, so this call must follow them.
		// UpdateButtonStatus reads both buttons, so it runs last.
		AddPages();
		
		AddCloseButton();
		
		float nextPrevButtonSize = 0.2f * frameRect.getWidth();
		prevButton = AddPrevButton(nextPrevButtonSize);
		nextButton = AddNextButton(nextPrevButtonSize);
		
		
		MathUtil.ArrangeHorizontallyCenter(0.5f * frameRect.getWidth(), 0.15f * frameRect.getWidth(), 0.15f * nextPrevButtonSize,  prevButton, nextButton);
		
		
		
		// start off-screen and hidden until SlideIn
		this.setPosition(-camera.getWidth(), 0);
		// SlideIn moves the overlay back to (0, 0) and shows it.
		this.setVisible(false);
		
		UpdateButtonStatus();

	}

	
	
	GrowButton prevButton;
	GrowButton nextButton;
	
	
	private void AddPages() {
		
		pages = new ArrayList<TutorialPage>();
		
		AddPage(new Page1(this));
		AddPage(new Page2(this));
		AddPage(new Page3(this));
		AddPage(new Page4(this));
		AddPage(new Page5(this));
		AddPage(new Page6(this));
		AddPage(new Page7(this));
		// currentPageIndex starts at 0, matching the only page made visible here.
		pages.get(0).setVisible(true);
	}


	
	
	void AddPage(TutorialPage newPage) {
		pages.add(newPage);
		
		frameRect.attachChild(newPage);	
	}

	void AddCloseButton() {
		
		// For a frame 408 wide, the button is 40.8 square, and its position is 26.52 in from the
		// frame's right and top edges.
		float buttonSize = frameRect.getWidth() * 0.1f;
				
		Rectangle buttonRectangle =  new Rectangle(buttonSize/2, buttonSize/2, 
				buttonSize, buttonSize, ResourceManager.Get().Vbo); 
		buttonRectangle.setColor(Constants.LightRed);
		
		closeButton = new GrowButton(0,0,buttonRectangle.getWidth(), buttonRectangle.getHeight()) {
			@Override
			public void onClick() {
				SlideOut();	
			}
		};
		
		CrossEntity crossEntity = new CrossEntity(buttonRectangle.getWidth()/2, 
				buttonRectangle.getHeight()/2, 
				buttonSize*0.7f, 
				buttonSize*0.7f, 
				Color.WHITE, buttonSize*0.1f, ResourceManager.Get().Vbo);
		closeButton.attachChild(buttonRectangle);
		buttonRectangle.attachChild(crossEntity);

		frameRect.attachChild(closeButton);
		AddFadingItem(closeButton);
		gameScene.registerTouchArea(closeButton);
		closeButton.setPosition(frameRect.getWidth() - buttonSize*0.65f , 
				frameRect.getHeight() - buttonSize*0.65f);
	}
	
	
	private GrowButton AddNextButton(final float nextPrevButtonSize) {
		
		// The back arrow texture is flipped here so that it points forward.
		return AddButton(MenuResources.Get().BackButton, nextPrevButtonSize, 
				Constants.LightBlue, true, new Runnable() {

			@Override
			public void run() {
				// The index stays in range only because UpdateButtonStatus disables this button on
				// the last page; the previous button relies on the same rule for the first page.
				pages.get(currentPageIndex).setVisible(false);
				currentPageIndex++;
				pages.get(currentPageIndex).setVisible(true);	
				
				UpdateButtonStatus();

			}
		});
	}
	
	
	private GrowButton AddPrevButton(final float size) {
		
		return AddButton(MenuResources.Get().BackButton, size, 
				Constants.LightBlue, false, new Runnable() {

					@Override
					public void run() {

						pages.get(currentPageIndex).setVisible(false);
						currentPageIndex--;
						pages.get(currentPageIndex).setVisible(true);	
						
						
						UpdateButtonStatus();
					}
					
				});
		
	}

	/**
	 * With seven pages, the next button is hidden and disabled on index 6, and the previous button
	 * on index 0.
	 */
	void UpdateButtonStatus() {
		if (currentPageIndex == 0) {
			prevButton.setVisible(false);
			
			prevButton.setIsEnabled(false);
		} else {
			prevButton.setVisible(true);
			prevButton.setIsEnabled(true);
		}
		
		if (currentPageIndex == pages.size()-1) {
			nextButton.setVisible(false);
			nextButton.setIsEnabled(false);
			
		} else {
			nextButton.setVisible(true);
			nextButton.setIsEnabled(true);
		}
		
	}
	
	GrowButton AddButton(ITextureRegion textureRegion, 
			float nextPrevButtonSize, 
			Color buttonColor, 
			boolean horizontalFlipped,
			final Runnable runnable) {
		
		GrowButton button = new GrowButton(0,0,nextPrevButtonSize, nextPrevButtonSize) {
			@Override
			public void onClick() {
				runnable.run();	
			}
		};
		Rectangle bgRect = new Rectangle(nextPrevButtonSize/2, nextPrevButtonSize/2, nextPrevButtonSize, nextPrevButtonSize, ResourceManager.Get().Vbo);
		bgRect.setColor(buttonColor);
	
		// The button background and arrow are faded with the screen, but the GrowButton itself is
		// not added to itemsToFade.
		AddFadingItem(bgRect);
		
		Sprite sprite = new Sprite(bgRect.getWidth()/2, bgRect.getHeight()*0.5f,
				textureRegion, 
			ResourceManager.Get().Vbo);
		// The arrow is 75% of the button size.
		MathUtil.SetScaledSize(sprite, nextPrevButtonSize * 0.75f);
		sprite.setFlippedHorizontal(horizontalFlipped);
		AddFadingItem(sprite);
				
		button.attachChild(bgRect);
		bgRect.attachChild(sprite);
		frameRect.attachChild(button);
	
		// Touch areas for these buttons and the close button are registered here, during
		// construction, and again by each SlideIn.
		gameScene.registerTouchArea(button);
		
		return button;

		
	}
	
	


	
	/**
	 * Every entity whose alpha follows the screen's alpha in setAlpha.
	 */
	ArrayList<IEntity> itemsToFade;
	public void AddFadingItem(IEntity entity) {
		itemsToFade.add(entity);
		
	}
	
	public void GoToMenuScene()	{
		MainMenuScene scene = new MainMenuScene(false, false);
		SceneManager.getInstance().setScene(scene, false);		
		
	}


	Rectangle backgroundRect;
	public Rectangle frameRect;
	OutlineRectangle outlineRectangle;
	Text titleText;
	/**
	 * Index into pages of the page currently visible; only the previous and next callbacks change
	 * it.
	 */
	int currentPageIndex;
	ArrayList<TutorialPage> pages;

	 

	/**
	 * Lets the alpha modifiers in SlideIn and SlideOut reach items attached below the frame. The
	 * background is capped at 70%, so an alpha of 0.5 gives it 0.35.
	 */
	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);	
		backgroundRect.setAlpha(0.7f * pAlpha);
		
		for (IEntity item : itemsToFade) {
			item.setAlpha(pAlpha);
		
		}

	}
	GrowButton closeButton;
	GameScene gameScene;

	public void SlideIn() {
		gameScene.GetGameBoard().dragDetector.setIgnoreTouches(true);
		gameScene.GetScoreBoard().SetButtonState(false);
		// SlideOut drops the buttons' touch areas, so they are taken again here, once each.
		for (GrowButton button : new GrowButton[] { nextButton, prevButton, closeButton }) {
			gameScene.unregisterTouchArea(button);
			gameScene.registerTouchArea(button);
		}
		setVisible(true);
		setPosition(0,0);
		float duration = 2.5f;
		IEaseFunction easeFunction = EaseExponentialOut.getInstance();
		// Exponential-out easing puts most of the 2.5 s fade near its start.
		this.registerEntityModifier( new AlphaModifier(duration, 0, 1, easeFunction));
	}
	
	public void SlideOut() {
		// Input comes back at once, before the 0.5 s fade-out ends.
		gameScene.GetGameBoard().dragDetector.setIgnoreTouches(false);
		gameScene.GetScoreBoard().SetButtonState(true);

		float duration = 0.5f;
		IEaseFunction easeFunction = EaseExponentialIn.getInstance();
		this.registerEntityModifier( new AlphaModifier(duration, 1, 0, easeFunction) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// The overlay is hidden only after the fade-out ends, and its position stays at
				// (0, 0).
				setVisible(false);
				
			}
		});
		
		// The touch areas are dropped immediately, so none of the three buttons reacts during the
		// fade.
		gameScene.unregisterTouchArea(nextButton);
		gameScene.unregisterTouchArea(prevButton);
		gameScene.unregisterTouchArea(closeButton);

	}
	@Override
	protected void onRollBegin() {
		
	}



	@Override
	protected void onRollEnd() {
		
	}



	/**
	 * A 3x3 grid in the frame's coordinates, used by the TutorialPage rectangle helpers.
	 */
	EntityGridResolver entityGridResolver;

	

}
