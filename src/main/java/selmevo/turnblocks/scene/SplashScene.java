/*
 * Draws the splash image with an animated loading indicator while the main game resources load on
 * a low-priority background thread. The constructor loads the splash resources first, because
 * every sprite it builds uses their textures. It then lays out everything under rectBottom, so one
 * slide moves the whole screen. The first draw starts the background load and reports how long the
 * splash took to appear. The out-transition slides left and then releases the splash resources,
 * while the BaseScene lifecycle hooks are overridden to do nothing.
 */
package selmevo.turnblocks.scene;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SplashResources;
import selmevo.turnblocks.Util.Ads.AdManager;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.Util.LogUtil;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.framework.GameCamera;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.IEaseFunction;

public class SplashScene extends BaseScene {
	public Rectangle rectBottom;
	private Sprite splash;
	Sprite loadingText;
	
	Sprite[] loadingTextDots;
	
	/**
	 * Holds System.nanoTime from construction; onManagedDraw turns the difference into
	 * milliseconds for analytics.
	 */
	long timeStarted;
	
	/**
	 * Number of visible dots, cycling from 0 up to loadingTextDots.length.
	 */
	int loadingProgressCount;
	
	boolean isInTransitionEnabled;
	
	boolean splashShown;
	
	public SplashScene(){
		super();
		timeStarted = System.nanoTime();
		ResourceManager.Get().loadSplashScreenResources();
		
		setBackgroundEnabled(false);
		{
			
			GameCamera camera = ResourceManager.Get().camera;
			rectBottom = new Rectangle(camera.getWidth()/2, camera.getHeight()/2,
				camera.getWidth(),
				camera.getHeight(),
				ResourceManager.Get().Vbo);
			rectBottom.setColor(Color.WHITE);
			attachChild(rectBottom);
		
		splash = new Sprite(camera.getWidth()/2, camera.getHeight()/2,
				SplashResources.Get().Splash, 
				ResourceManager.Get().Vbo){
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				
			};
		};
		// Fits the splash image within the camera bounds.
		MathUtil.TouchBoxInside(splash, camera.getWidth(), camera.getHeight());
		LogUtil.LogDebug("Splash", "Camera Width: {0}, height: {1}", camera.getWidth(),camera.getHeight());
		LogUtil.LogDebug("Splash", "Splash Width: {0}, height: {1}", splash.getWidth(),splash.getHeight());
		rectBottom.attachChild(splash);
			loadingText = new Sprite(0, 0, SplashResources.Get().Loading, ResourceManager.Get().Vbo);
			// The loading text is 2.5% of camera height, and each dot below is sized to that
			// text's height.
			MathUtil.SetScaledSize(loadingText, camera.getHeight()*0.025f);
			rectBottom.attachChild(loadingText);
			
			loadingTextDots = new Sprite[6];
			for(int i = 0; i < loadingTextDots.length; ++i){
				loadingTextDots[i] = new Sprite(0, 0, SplashResources.Get().LoadingDot, ResourceManager.Get().Vbo);
				MathUtil.SetScaledSize(loadingTextDots[i], loadingText.getHeight());
				rectBottom.attachChild(loadingTextDots[i]);
				// Dots start hidden, and the loop modifier reveals them one at a time.
				loadingTextDots[i].setVisible(false);
			}
			

			// The text comes first, followed by the six dots, and ArrangeHorizontallyCenter
			// receives camera-relative values (0.55 of width, 0.03 and 0.01 of height).
			Sprite[] loadingSprites = new Sprite[loadingTextDots.length+1];
			loadingSprites[0] = loadingText;
			System.arraycopy(loadingTextDots, 0, loadingSprites, 1, loadingTextDots.length);
			MathUtil.ArrangeHorizontallyCenter(camera.getWidth()*0.55f, camera.getHeight()*0.03f, camera.getHeight()*0.01f, loadingSprites);
			
			loadingText.registerEntityModifier(new LoopEntityModifier(new DelayModifier(0.3f){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// Every 0.3 seconds the count advances modulo 7, giving 0 to 6, and dot i
					// shows when i < count. With count 3, dots 0 to 2 show; after 6, all hide
					// again.
					loadingProgressCount = (loadingProgressCount + 1) % (loadingTextDots.length+1);
					for(int i = 0; i < loadingTextDots.length; ++i){

						loadingTextDots[i].setVisible(i < loadingProgressCount);
					}
				}
			}));
			
		}
	}

	private void LoadResourcesAsync() {

		Runnable runnable = new Runnable(){
			public void run(){
				ResourceManager.Get().LoadResources();
			}
		};
		
		Thread thread = new Thread(runnable); // Create New Thread
		// Lowest thread priority lets the drawing threads take precedence while loading runs.
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start(); // Start Thread

	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		super.onManagedDraw(pGLState, pCamera);
		// splashShown limits this to the first draw, so the splash is already on screen when
		// loading starts.
		if(!splashShown){
			splashShown = true;
			LoadResourcesAsync();
			
			// Dividing nanoseconds by 1000 twice gives milliseconds, e.g. 250,000,000 ns reports
			// 250.
			AnalyticsManager.ReportLoadingTime("SplashResources", 
        			(System.nanoTime() - timeStarted)/1000/1000);
		}
	}
	
	@Override
	public void onBackKeyPressed() {
	}
	
	/**
	 * disposeScene and OnUnloadScene do nothing, so when SceneManager disposes the outgoing
	 * splash, nothing is released here; beginTransitionOut frees the splash resources instead.
	 */
	@Override
	public void disposeScene() {
	}

	@Override
	public void OnLoadScene() {
	}

	@Override
	public void OnUnloadScene() {
	}

	@Override
	public void OnShowScene() {
	}
	
	@Override
	public void beginTransitionOut() {
	
		setIsSceneInTransition(true);
		{
			
			IEaseFunction easeFunction = EaseExponentialIn.getInstance();
			float beginX = rectBottom.getWidth()/2;
			// Slides from the centre to -width/2, e.g. 360 to -360 on a 720-wide camera.
			float endX = -rectBottom.getWidth()/2;
			float transitionTime = Constants.SceneTransitionDuration;
			rectBottom.registerEntityModifier(new MoveXModifier(transitionTime, beginX, endX, easeFunction){
				
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					setIsSceneInTransition(false);
					// The ad notification and resource unload wait until the slide finishes, so
					// the splash textures are not freed while they are still drawn.
					AdManager.OnSplashScreenClosed();
					ResourceManager.Get().UnloadSpalashResources();
				}
			});
		}
	}
	@Override
	public void beginTransitionIn() {
		// Runs only when isInTransitionEnabled is true, and then slides in from the left, from
		// -width/2 to width/2.
		if(isInTransitionEnabled){
			setIsSceneInTransition(true);
			camera.setHUD(null);
			{
				
				IEaseFunction easeFunction = EaseExponentialIn.getInstance();
				float beginX = -rectBottom.getWidth()/2;
				float endX = rectBottom.getWidth()/2;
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
	}
}
