/*
 * Shows the level-failed overlay: a dimmed full-screen backdrop and a framed panel with home and
 * retry buttons, all built once in the constructor. The screen waits hidden off to the left until
 * SlideIn fades it in over 2.5 s. The overridden setAlpha carries the fade to the backdrop at 70%
 * and to the frame and buttons at full strength. SlideOut fades it out, hides it and then runs a
 * callback. Button touch areas are registered with the scene when created, removed in onRollBegin
 * and restored in onRollEnd.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.Ads.AdManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.scene.GameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class LevelFailedScreen extends BaseScreen
{
	GameScene gameScene;
	Rectangle backgroundRect;
	Sprite frame;
	GrowButton homeButton, retryButton;

	public LevelFailedScreen(GameScene gameScene)
	{
		this.gameScene = gameScene;
		Camera camera = ResourceManager.Get().camera;

		backgroundRect = new Rectangle(camera.getWidth() / 2,
				camera.getHeight() / 2, camera.getWidth(), camera.getHeight(),
				ResourceManager.Get().Vbo);
		backgroundRect.setColor(Color.BLACK);
		attachChild(backgroundRect);
		// Unlike the buttons, the backdrop is registered as a scene touch area here and is left
		// out of onRollBegin and onRollEnd.
		gameScene.registerTouchArea(backgroundRect);

		frame = new Sprite(camera.getWidth() / 2, camera.getHeight() / 2,
				MenuResources.Get().LevelFailScreen,
				ResourceManager.Get().Vbo);
		MathUtil.SetScaledSizeFromWidth(frame, camera.getWidth() * 0.9f);
		attachChild(frame);

		// Buttons are 20% of the frame width, spaced 30% of their size apart and centred at 16% of
		// the frame height.
		float buttonSize = frame.getWidth() * 0.2f;
		homeButton = AddHomeButton(buttonSize);
		retryButton = AddRetryButton(buttonSize);
		MathUtil.ArrangeHorizontallyCenter(frame.getWidth() * 0.5f, frame.getHeight() * 0.16f, buttonSize * 0.3f, homeButton, retryButton);

		// Starts hidden and one screen width to the left; SlideIn moves it straight to the origin.
		setPosition(-camera.getWidth(), 0);
		setVisible(false);
	}

	private GrowButton AddHomeButton(float buttonSize)
	{
		return AddButton(MenuResources.Get().HomeButton2, buttonSize, Constants.LightRed, new Runnable()
        {
			@Override
			public void run()
			{
				// Both buttons are disabled before the scene is asked to go home; no ad event is
				// sent on this path.
				homeButton.setIsEnabled(false);
				retryButton.setIsEnabled(false);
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
				// A failure is reported to AdManager before the scene restarts the level.
				AdManager.OnLevelFailed();
				gameScene.OnRetryClicked(false);
			}
		});
	}

	GrowButton AddButton(ITextureRegion texture, float buttonSize, Color buttonColor, Runnable onClickRunnable)
	{
		return AddButton(texture, buttonSize, buttonColor, false, onClickRunnable);
	}

	GrowButton AddButton(ITextureRegion texture, float buttonSize, Color buttonColor, boolean invertX, Runnable onClickRunnable)
	{
		GrowButton button = new GrowButton(0, 0, buttonSize, buttonSize)
		{
			@Override
			public void onClick()
			{
				onClickRunnable.run();
			}
		};

		// The icon is centred in the square button at 75% of its size, and the button is
		// registered for touches at once.
		Sprite sprite = new Sprite(buttonSize / 2, buttonSize / 2, texture, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(sprite, buttonSize * 0.75f);
		sprite.setFlippedHorizontal(invertX);
		button.attachChild(sprite);
		frame.attachChild(button);
		gameScene.registerTouchArea(button);
		return button;
	}

	@Override
	public void setAlpha(float pAlpha)
	{
		super.setAlpha(pAlpha);
		// At full alpha the backdrop reaches 0.7, dimming the game behind it without hiding it.
		backgroundRect.setAlpha(pAlpha * 0.7f);
		frame.setAlpha(pAlpha);
		retryButton.setAlpha(pAlpha);
		homeButton.setAlpha(pAlpha);
	}

	public void SlideIn()
	{
		setVisible(true);
		setPosition(0, 0);
		float duration = 2.5f;
		IEaseFunction easeFunction = EaseExponentialOut.getInstance();
		registerEntityModifier(new AlphaModifier(duration, 0, 1, easeFunction));
	}

	/**
	 * Fades out over 0.5 s, then hides the screen and runs the listener.
	 */
	public void SlideOut(final Runnable slideOutFinishedListener)
	{
		float duration = 0.5f;
		IEaseFunction easeFunction = EaseExponentialIn.getInstance();
		// Visibility is dropped only when the 0.5 s fade finishes, and only then is the non-null
		// listener called.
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
		gameScene.unregisterTouchArea(retryButton);
		gameScene.unregisterTouchArea(homeButton);
	}

	@Override
	protected void onRollEnd()
	{
		gameScene.registerTouchArea(retryButton);
		gameScene.registerTouchArea(homeButton);
	}

	/**
	 * Builds nothing: every element of this screen is created in the constructor.
	 */
	public void Prepare()
	{

	}
}
