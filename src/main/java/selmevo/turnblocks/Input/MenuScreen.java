/*
 * Builds the main menu page: background and title, a play button on one row, and sound, music and
 * exit buttons on a lower row, all inside a layer under the scene's bottom rectangle. Play rolls
 * this page and the world-select page left together. The sound and music buttons flip SFXManager's
 * mute flags and swap their own images to match. Touch areas are dropped when a roll begins and
 * restored when it ends.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Resources.FontResources;
import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.scene.MainMenuScene;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class MenuScreen extends BaseScreen {	
	/**
	 * Parent of every entity on this page; the roll methods slide this one entity.
	 */
	Entity gridLayer;

	GrowButton playButton;
	GrowButton exitButton;
	GrowButton soundButton;
	GrowButton musicButton;
	GrowButton creditsButton;
	MainMenuScene mainMenuScene;

	public MenuScreen(MainMenuScene mainMenuScene) {		
		this.mainMenuScene = mainMenuScene;
		float cameraWidth = ResourceManager.Get().camera.getWidth();
		float cameraHeight = ResourceManager.Get().camera.getHeight();

		gridLayer = new Entity(0,0);		
		mainMenuScene.rectBottom.attachChild(gridLayer);		

		Sprite background = new Sprite(cameraWidth/2, cameraHeight/2, cameraWidth, cameraHeight, MenuResources.Get().MainScreenBackground, ResourceManager.Get().Vbo);		
		gridLayer.attachChild(background);

		Sprite title = new Sprite(cameraWidth/2, cameraHeight*UILayout.MainScreen.TitleOffset, MenuResources.Get().MainScreenTitle, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(title, cameraHeight*UILayout.MainScreen.TitleHeight);
		gridLayer.attachChild(title);		

		// Each button is created at y 0; the ArrangeHorizontallyCenter calls below set the final
		// positions.
		playButton = AddPlayButton();
		exitButton = AddExitButton();
		soundButton = AddSoundControlButton();
		musicButton = AddMusicControlButton();

		// The play button sits alone in a row centred at 45% of the camera height.
		MathUtil.ArrangeHorizontallyCenter(cameraWidth/2, cameraHeight * 0.45f, 0, playButton);
		
		// The other three sit in a row at 30% of the height, left to right in the order passed.
		MathUtil.ArrangeHorizontallyCenter(cameraWidth/2, cameraHeight * 0.3f, 0, soundButton, musicButton, exitButton);		

		// The sound and music buttons start with their "on" images; these calls switch them to
		// match the stored mute state.
		UpdateSoundButtonState();
		UpdateMusicButtonState();
	}

	private GrowButton AddPlayButton() {
		float cameraWidth = ResourceManager.Get().camera.getWidth();
		float cameraHeight = ResourceManager.Get().camera.getHeight();
		float buttonHeight = cameraHeight * UILayout.MainScreen.ButtonHeight;

		GrowButton button = new GrowButton(cameraWidth/2, 0, MenuResources.Get().PlayButton) {			
			@Override
			public void onClick() {				
				// Both pages roll left together, so the menu leaves as the world-select page
				// enters.
				RollLeft(false);
				mainMenuScene.worldSelectScreen.RollLeft(false);
			}			
		};
		button.SetButtonHeight(buttonHeight);
		gridLayer.attachChild(button);

		mainMenuScene.registerTouchArea(button);
		return button;
	}

	/**
	 * Builds a text-only button labelled "Credits" whose click does nothing.
	 */
	private GrowButton AddCreditsButton(float buttonWidth, float buttonHeight) {
		float cameraWidth = ResourceManager.Get().camera.getWidth();
		float cameraHeight = ResourceManager.Get().camera.getHeight();

		Text text = new Text(buttonWidth/2, buttonHeight/2, FontResources.Get().SquareFont, "Credits",ResourceManager.Get().Vbo);
		text.setColor(Color.BLACK);		
		MathUtil.SetScaledSize(text, cameraHeight*UILayout.MainScreen.ButtonTextHeight);

		GrowButton button = new GrowButton(cameraWidth/2, 0, buttonWidth, buttonHeight) {			
			@Override
			public void onClick() {	
			}			
		};
		button.attachChild(text);
		gridLayer.attachChild(button);

		mainMenuScene.registerTouchArea(button);
		return button;
	}	

	private GrowButton AddExitButton() {
		float cameraWidth = ResourceManager.Get().camera.getWidth();
		float cameraHeight = ResourceManager.Get().camera.getHeight();

		float buttonHeight = cameraHeight * UILayout.MainScreen.MusicButtonHeight;
		GrowButton button = new GrowButton(cameraWidth/2, 0, MenuResources.Get().ExitButton) {			
			@Override
			public void onClick() {		
				// Ends the whole process with status 0.
				System.exit(0);
			}			
		};

		button.SetButtonHeight(buttonHeight);

		gridLayer.attachChild(button);

		mainMenuScene.registerTouchArea(button);
		return button;
	}	

	private GrowButton AddSoundControlButton() {
		float cameraWidth = ResourceManager.Get().camera.getWidth();
		float cameraHeight = ResourceManager.Get().camera.getHeight();

		float buttonHeight = cameraHeight * UILayout.MainScreen.MusicButtonHeight;
		GrowButton button = new GrowButton(cameraWidth/2, 0, MenuResources.Get().SoundOnButton) {			
			@Override
			public void onClick() {	
				// Flips the stored flag first, so the refresh below reads the new state.
				SFXManager.Get().SetIsSoundMuted(!SFXManager.Get().GetIsSoundMuted());
				UpdateSoundButtonState();
			}			
		};		
		button.SetButtonHeight(buttonHeight);

		gridLayer.attachChild(button);

		mainMenuScene.registerTouchArea(button);
		return button;
	}	

	private GrowButton AddMusicControlButton() {
		float cameraHeight = ResourceManager.Get().camera.getHeight();

		float buttonHeight = cameraHeight * UILayout.MainScreen.MusicButtonHeight;
		GrowButton button = new GrowButton(cameraWidth/2, 0, MenuResources.Get().MusicOnButton) {			
			@Override
			public void onClick() {	
				SFXManager.Get().SetIsMusicMuted(!SFXManager.Get().GetIsMusicMuted());
				UpdateMusicButtonState();
			}			
		};		
		button.SetButtonHeight(buttonHeight);

		gridLayer.attachChild(button);

		mainMenuScene.registerTouchArea(button);
		return button;
	}

	/**
	 * soundButton must already be assigned; the constructor calls this only after
	 * AddSoundControlButton returns.
	 */
	void UpdateSoundButtonState() {
		if (SFXManager.Get().GetIsSoundMuted()) {
			soundButton.SetTextureRegion(MenuResources.Get().SoundOffButton);
		}
		else {
			soundButton.SetTextureRegion(MenuResources.Get().SoundOnButton);
		}
	}

	void UpdateMusicButtonState() {
		if (SFXManager.Get().GetIsMusicMuted()) {
			musicButton.SetTextureRegion(MenuResources.Get().MusicOffButton);
		}
		else {
			musicButton.SetTextureRegion(MenuResources.Get().MusicOnButton);
		}
	}	

	public void RollLeft(boolean immediate) {
		RegisterSlideLeftModifiers(gridLayer, false, immediate);
	}

	public void RollRight(boolean immediate) {		
		RegisterSlideRightModifiers(gridLayer, false, immediate);	
	}

	@Override
	protected void onRollBegin() {
		// All four buttons are unregistered so no tap acts while the page is sliding.
		mainMenuScene.unregisterTouchArea(playButton);
		mainMenuScene.unregisterTouchArea(musicButton);
		mainMenuScene.unregisterTouchArea(soundButton);
		mainMenuScene.unregisterTouchArea(exitButton);
	}

	@Override
	protected void onRollEnd() {
		mainMenuScene.registerTouchArea(playButton);
		mainMenuScene.registerTouchArea(musicButton);
		mainMenuScene.registerTouchArea(soundButton);
		mainMenuScene.registerTouchArea(exitButton);
	}
}
