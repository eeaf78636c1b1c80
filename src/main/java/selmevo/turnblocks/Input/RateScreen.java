/*
 * Builds a modal rating prompt over the game scene. It has a dimmed full-screen backdrop, a framed
 * panel with a rocking skull, and two buttons. One button opens the app rating flow and persists
 * "IsRated"; the other only dismisses. SlideIn shows the prompt at once and blocks board drags and
 * score-board buttons. SlideOut gives that input back, unregisters its own buttons and fades the
 * whole panel before hiding it; the fade reaches every part because the overridden setAlpha
 * forwards the value to the backdrop, frame and each listed sprite.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.Util.Social.SocialManager;
import selmevo.turnblocks.configuration.Config;
import selmevo.turnblocks.scene.GameScene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RateScreen extends BaseScreen
{
	/**
	 * Sprites that setAlpha fades along with the frame; the skull and every button icon are added
	 * here.
	 */
	ArrayList<IEntity> entities = new ArrayList<IEntity>();
	GameScene gameScene;
	Rectangle backgroundRect;
	Sprite frame;
	
	GrowButton rateButton;
	GrowButton laterButton;
	
	public RateScreen(GameScene gameScene)
	{
		super();
		
		this.gameScene = gameScene;
		
		final Camera camera = ResourceManager.Get().camera;
				
		// Backdrop is centred and spans the whole camera, and it is registered as a touch area so
		// it takes part in the scene's touch handling.
		backgroundRect = new Rectangle(camera.getWidth() / 2, camera.getHeight() / 2, camera.getWidth(), camera.getHeight(), ResourceManager.Get().Vbo);
		backgroundRect.setColor(Color.BLACK);
		attachChild(backgroundRect);
		gameScene.registerTouchArea(backgroundRect);
		
		frame = new Sprite(camera.getWidth() / 2, camera.getHeight() / 2, MenuResources.Get().RateNowBackground, ResourceManager.Get().Vbo);
		attachChild(frame);
		
		MathUtil.SetScaledSizeFromWidth(frame, camera.getWidth() * 0.95f);

		// The skull.
		Sprite skull = new Sprite(frame.getWidth() / 2, frame.getHeight() * 0.67f, MenuResources.Get().SkullFront, ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(skull, frame.getWidth() * 0.36f);
		frame.attachChild(skull);
		entities.add(skull);

		// The rotation animation. 
		SequenceEntityModifier rotationModifier = new SequenceEntityModifier(
				new RotationModifier(0.8f, -5, 5, EaseSineInOut.getInstance()), 
				new RotationModifier(0.5f, 5, -5, EaseSineInOut.getInstance())); 
		// Loops forever, rocking from -5 to 5 degrees in 0.8 s and back in 0.5 s, so the two
		// halves of the swing are uneven.
		skull.registerEntityModifier(new LoopEntityModifier(rotationModifier));

		// Both buttons share one height: the rate-button texture scaled to 80% of the frame width.
		// Each button's width then follows its own texture's aspect ratio.
		float buttonWidth = frame.getWidth() * 0.8f;
		float buttonHeight = MathUtil.GetScaledHeight(MenuResources.Get().RateNowButton, buttonWidth);
		rateButton = AddRateButton(buttonHeight);
		laterButton = AddLaterButton(buttonHeight);
		
		// Stacks the two buttons around the frame's horizontal centre at 17% of its height, 0.15
		// button heights apart, with laterButton passed first.
		MathUtil.ArrangeVerticallyCenter(frame.getWidth() * 0.5f, frame.getHeight() * 0.17f, 0.15f * buttonHeight, laterButton, rateButton);

		// Initialize off-screen
		this.setPosition(-camera.getWidth(), 0);
		// Starts one camera width to the left and hidden, until SlideIn moves it to the origin.
		this.setVisible(false);
	}
	
	private GrowButton AddRateButton(float buttonHeight)
	{
		return AddButton(MenuResources.Get().RateNowButton, buttonHeight, new Runnable() {
  			public void run() {
  				SocialManager.RateApp();
  				
  				// The flag is persisted before SlideOut, so it is written even though the prompt
  				// then fades away.
  				Config.SetBool("IsRated", true);
  				
  				SlideOut();
			}}); 
	}

	private GrowButton AddLaterButton(float buttonHeight)
	{
		return AddButton(MenuResources.Get().LaterButton, buttonHeight, new Runnable() {
  			public void run() {
  				SlideOut();
			}}); 
	}

	/**
	 * Builds a GrowButton whose click runs the given Runnable and draws the texture as a centred
	 * icon sized to buttonHeight. The icon joins entities so it fades with the screen. The button
	 * is attached to frame, so it moves with the panel, and it is registered for touches.
	 */
	GrowButton AddButton(ITextureRegion texture, float buttonHeight, final Runnable onClickRunnable)
	{
		// Create the button and add it to the scene.
		float buttonWidth = MathUtil.GetScaledWidth(texture, buttonHeight);
		GrowButton button = new GrowButton(0, 0, buttonWidth, buttonHeight)
		{
    		public void onClick() {
    			onClickRunnable.run();
			}
    	};
    	
    	// Attach the button icon to the button.
        Sprite sprite = new Sprite(buttonWidth/2, buttonHeight * 0.5f, texture, ResourceManager.Get().Vbo);
        MathUtil.SetScaledSize(sprite, buttonHeight);
        entities.add(sprite);
        button.attachChild(sprite);
		frame.attachChild(button);

		// Register the area for input handling.
		gameScene.registerTouchArea(button);		

		return button;
	}

	@Override
	public void setAlpha(float pAlpha)
	{
		super.setAlpha(pAlpha);
		// The backdrop stays at 70% of the requested alpha, so at full opacity it dims the board
		// instead of covering it.
		backgroundRect.setAlpha(0.7f * pAlpha);

		frame.setAlpha(pAlpha);
		
		for (IEntity entity: entities)
		{
			entity.setAlpha(pAlpha);
		}
	}
	
	public void SlideIn()
	{
		// Blocks board drags and score-board buttons while the prompt is up; SlideOut reverses
		// both.
		gameScene.GetGameBoard().dragDetector.setIgnoreTouches2(true);
		gameScene.GetScoreBoard().SetButtonState(false);

		setVisible(true);
		// Placement is immediate; no movement modifier is used here.
		setPosition(0, 0);
		setAlpha(1.0f);		
	}

	public void SlideOut()
	{
		gameScene.GetGameBoard().dragDetector.setIgnoreTouches2(false);
		gameScene.GetScoreBoard().SetButtonState(true);
		// Takes both buttons out of touch handling as the fade begins, so they cannot fire again
		// while the panel fades.
		onRollBegin();

		final float duration = 0.5f;
        final IEaseFunction easeFunction = EaseExponentialIn.getInstance();
        
		// AlphaModifier calls the overridden setAlpha each frame, going from 1 to 0 over 0.5 s
		// with exponential-in easing. The screen is hidden only once the fade finishes.
		registerEntityModifier(new AlphaModifier(duration, 1, 0, easeFunction) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				RateScreen.this.setVisible(false);
			}
		});
	}
	
	@Override
	protected void onRollBegin()
	{
		gameScene.unregisterTouchArea(laterButton);
		gameScene.unregisterTouchArea(rateButton);
	}
	
	@Override
	protected void onRollEnd()
	{
		// Puts both buttons back into the scene's touch handling; this is the member here that
		// re-registers them after onRollBegin.
		gameScene.registerTouchArea(laterButton);
		gameScene.registerTouchArea(rateButton);
	}
}
