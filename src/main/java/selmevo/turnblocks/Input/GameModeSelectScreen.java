/*
 * Builds the world-selection menu on one layer inside the main menu scene: a background, a title,
 * a back button, five world buttons stacked between the back button and the title, and a star
 * tally beside each world button. Sliding the layer left or right changes screens. A world click
 * rolls this screen and that world's level screen left together. Back rolls this screen and the
 * main menu screen right. While a roll runs, the back button is taken out of the scene's touch
 * areas.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.GameMode;
import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Resources.FontResources;
import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.framework.UpdateHandler;
import selmevo.turnblocks.scene.MainMenuScene;

import java.text.MessageFormat;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GameModeSelectScreen extends BaseScreen 
{
	GrowButton backButton;
	GrowButton gameModeButton;
	GrowButton nextButton;
	
	MainMenuScene mainMenuScene;
	GameMode gameMode;
	
	Entity gridLayer;
	
	public GameModeSelectScreen(MainMenuScene mainMenuScene, GameMode gameMode)
	{
		this.mainMenuScene = mainMenuScene;
		this.gameMode = gameMode;
		
		float cameraWidth = ResourceManager.Get().camera.getWidth();
		float cameraHeight = ResourceManager.Get().camera.getHeight();

		// Every sprite and button goes onto this one layer, so a single slide modifier on it moves
		// the whole screen.
		gridLayer = new Entity(0, 0);
		mainMenuScene.rectBottom.attachChild(gridLayer);

		// Menu background
		Sprite background = new Sprite(cameraWidth / 2.0f,
				cameraHeight / 2.0f,
				cameraWidth,
				cameraHeight,
				MenuResources.Get().MainScreenBackground,
				ResourceManager.Get().Vbo);
		gridLayer.attachChild(background);

		// Title
		Sprite title = new Sprite(cameraWidth / 2.0f,
				cameraHeight * UILayout.GameModeSelectScreen.TitleOffset,
				MenuResources.Get().LevelPacksTitle,
				ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(title, UILayout.GameModeSelectScreen.TitleHeight * cameraHeight);
		gridLayer.attachChild(title);
		
		// Back Button
		GrowButton backButton = AddBackButton();
		
		// World buttons
		final GrowButton[] worldButtons = new GrowButton[5];
		{		
			// World0 is stored last and World4 first, and ArrangeVertically receives the buttons
			// in this array order. The star counts below must pair each world with the same index.
			worldButtons[4] = AddWorldButton(WorldType.World0, MenuResources.Get().World0Title);
			worldButtons[3] = AddWorldButton(WorldType.World1, MenuResources.Get().World1Title);
			worldButtons[2] = AddWorldButton(WorldType.World2, MenuResources.Get().World2Title);
			worldButtons[1] = AddWorldButton(WorldType.World3, MenuResources.Get().World3Title);
			worldButtons[0] = AddWorldButton(WorldType.World4, MenuResources.Get().World4Title);
		}
		
		// The buttons are spread between the top edge of the back button and the bottom edge of
		// the title.
		MathUtil.ArrangeVertically(
				backButton.getY() + backButton.getHeight() / 2.0f,
				title.getY() - title.getHeight() / 2.0f,
				worldButtons);
		
		// World star count
		{
			AddWorldStarCount(WorldType.World0, worldButtons[4]);
			AddWorldStarCount(WorldType.World1, worldButtons[3]);
			AddWorldStarCount(WorldType.World2, worldButtons[2]);
			AddWorldStarCount(WorldType.World3, worldButtons[1]);
			AddWorldStarCount(WorldType.World4, worldButtons[0]);
		}
		
		// The screen starts rolled right and passes true for immediate, so it waits off to the
		// side until the main menu brings it in.
		RollRight(true);
	}
	
	GrowButton AddWorldButton(final WorldType worldType, ITextureRegion textureRegion)
	{
		float buttonHeight = cameraHeight * UILayout.GameModeSelectScreen.ButtonHeight;
		float offsetX = cameraWidth * UILayout.GameModeSelectScreen.ButtonOffsetX;

		GrowButton button = new GrowButton(offsetX, 0, textureRegion)
		{
			@Override
			public void onClick()
			{
				OnClickWorldButton(worldType);
			}
		};
		button.SetButtonHeight(buttonHeight);
		gridLayer.attachChild(button);
		
		// The button is registered with the scene as a touch area; attaching it alone does not
		// route touches to it.
		mainMenuScene.registerTouchArea(button);
		
		return button;
	}
	
	private void AddWorldStarCount(WorldType worldType, GrowButton button)
	{
		Sprite star = new Sprite(0, button.getY(), 1.0f, 1.0f, MenuResources.Get().StarFilled, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(star, button.getHeight() * 0.40f);
		gridLayer.attachChild(star);
		
		// Each level can give up to three stars. For example, a world of 20 levels shows a total
		// of 60, and World0 would show 48.
		int worldTotalStarCount = worldType.GetTotalLevelCount() * 3;
		if (worldType == WorldType.World0)
		{
			worldTotalStarCount -= 12; // World0 total leaves out 12 stars
		}

		String completionStateString = MessageFormat.format("{0}/{1}",
				worldType.GetTotalCompletedStarCount(),
				worldTotalStarCount);
		
		Text completedStarsText = new Text(0, button.getY(), FontResources.Get().SquareFont, completionStateString, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(completedStarsText, button.getHeight() * 0.40f);
		// The text is narrowed to 70% of its scaled width while its height stays as set.
		completedStarsText.setScaleX(completedStarsText.getScaleX() * 0.7f);
		gridLayer.attachChild(completedStarsText);
		
		// The star and the text are laid out in a row starting at 54% of the button's width from
		// its x, with a gap of 2.5% of the button height.
		MathUtil.ArrangeHorizontallyLeft(
				button.getX() + button.getWidth() * 0.54f, button.getY(),
				button.getHeight() * 0.025f,
				star,
				completedStarsText);

		// Re-set after arranging, which places the text 5% of the button height below the star's
		// line.
		completedStarsText.setY(button.getY() - button.getHeight() * 0.05f);
	}
	
	void OnClickWorldButton(WorldType worldType)
	{
		final LevelSelectScreen levelSelectScreen = mainMenuScene.GetLevelSelectScreen(worldType);

		// The rolls run inside an update handler rather than straight from the click. They fire on
		// the third onUpdate, when count has reached 2, and the handler then removes itself so
		// they fire only once.
		registerUpdateHandler(new UpdateHandler()
		{
			int count = 0;
			
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				if (count >= 2)
				{
					RollLeft(false);
					levelSelectScreen.RollLeft(false);
					unregisterUpdateHandler(this);
				}
				
				count++;
			}
		});
	}

	private GrowButton AddBackButton()
	{
		float buttonSize = cameraHeight * UILayout.GameModeSelectScreen.BackButtonHeight;

		backButton = new GrowButton(
				buttonSize / 2.0f, buttonSize / 2.0f,
				buttonSize, buttonSize,
				MenuResources.Get().BackButton)
		{
			@Override
			public void onClick()
			{
				OnClickBackButton();
			}
		};
		// The button is moved so that its edges keep a margin of 10% of its size from the right
		// and bottom of the camera.
		backButton.setPosition(cameraWidth - backButton.getWidth() * 0.6f, backButton.getHeight() * 0.6f);
		gridLayer.attachChild(backButton);
		mainMenuScene.registerTouchArea(backButton);
		
		return backButton;
	}
	
	protected void OnClickNextButton()
	{
		RollLeft(false);		
	}

	void OnClickBackButton()
	{
		// Both screens roll in the same direction at once, so this one leaves as the main menu
		// screen comes back.
		RollRight(false);
		mainMenuScene.menuScreen.RollRight(false);
	}
	
	public void RollLeft(boolean immediate)
	{
		UpdateLockState();
		
		RegisterSlideLeftModifiers(gridLayer, false, immediate);
	}
	
	public void RollRight(boolean immediate)
	{
		UpdateLockState();

		RegisterSlideRightModifiers(gridLayer, false, immediate);
	}
	
	@Override
	protected void onRollBegin()
	{
		// Taking the back button out of the touch areas stops it from firing while the layer is
		// still sliding.
		mainMenuScene.unregisterTouchArea(backButton);
	}

	@Override
	protected void onRollEnd()
	{
		// The back button is put back once the slide ends, so it can be pressed on whichever
		// screen is showing.
		mainMenuScene.registerTouchArea(backButton);
	}
	void UpdateLockState()
	{
	}
}
