/*
 * The game's single activity. It sizes a 1000-unit-tall camera from the screen's aspect ratio and
 * creates the fixed-step engine. In the engine's resource, scene and populate callbacks it
 * prepares ResourceManager, shows the splash scene and switches to the main menu once resources
 * are loaded. It forwards lifecycle events to the ad, analytics and social managers, pauses and
 * resumes music, and stops and restarts the engine with the activity.
 */
package selmevo.turnblocks;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import selmevo.turnblocks.Definitions.MusicTrack;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Util.Ads.AdManager;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.Util.Google.BaseGoogleGameActivity;
import selmevo.turnblocks.Util.LogUtil;
import selmevo.turnblocks.Util.Reminders.ReminderService;
import selmevo.turnblocks.Util.Social.SocialManager;
import selmevo.turnblocks.configuration.UILayout;
import selmevo.turnblocks.configuration.WebConfigFileManager;
import selmevo.turnblocks.framework.GameCamera;
import selmevo.turnblocks.framework.RatioWithAdResolutionPolicy;
import selmevo.turnblocks.framework.SwitchableFixedStepEngine;
import selmevo.turnblocks.scene.MainMenuScene;
import selmevo.turnblocks.scene.SceneManager;

import com.selmevo.fixmyhead.free.R;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public class MainActivity extends BaseGoogleGameActivity {


    public MainActivity() {
        super(3);

        this.enableDebugLog(false);
        LogUtil.LogDebug("Timing", "MainActivity");

    }

    @Override
    protected void onSetContentView() {

        super.setContentView(R.layout.activity_main);
        this.mRenderSurfaceView = (RenderSurfaceView) findViewById(R.id.rendersurfaceview);
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);
        // Asks the GL surface to keep its GL context while paused, so the context need not be
        // recreated on resume; the platform may still discard it.
        this.mRenderSurfaceView.setPreserveEGLContextOnPause(true);
    }

    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        return new SwitchableFixedStepEngine(pEngineOptions, 80, false);
    }

    private static final float LargeHeightRatio = 1.7f;
    private static final float MediumHeightRatio = 1.6f;
    private static final float LongHeightRatio = 1.45f;

    private static final float ReferenceHeight = 1000;

    /**
     * Screen size in pixels, shared statically. The values stay at 480 by 800 until
     * onCreateEngineOptions overwrites them, and the stored height is 50 pixels short of the real
     * one, a cut that the aspect ratio, the resolution policy and GetDeviceResolution all see.
     */
    public static float DeviceResolutionWidth = 480;
    public static float DeviceResolutionHeight = 800;

    public enum DeviceResolution {
        Hdpi,
        Mdpi,
        Ldpi
    }

    /**
     * Buckets the stored, already reduced height. A 1920-pixel screen is stored as 1870 and gives
     * Hdpi, a 1080-pixel one becomes 1030 and gives Mdpi, and anything under 480 gives Ldpi.
     * Before onCreateEngineOptions runs, the default 800 gives Mdpi.
     */
    public static DeviceResolution GetDeviceResolution() {
        if (DeviceResolutionHeight >= 1080)
            return DeviceResolution.Hdpi;
        else if (DeviceResolutionHeight >= 480)
            return DeviceResolution.Mdpi;
        else
            return DeviceResolution.Ldpi;
    }

    @Override
    public EngineOptions onCreateEngineOptions() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        DeviceResolutionHeight = metrics.heightPixels;
        DeviceResolutionHeight -= 50;
        DeviceResolutionWidth = metrics.widthPixels;
        float deviceAspectRatio = DeviceResolutionHeight / DeviceResolutionWidth;
        LogUtil.LogDebug("deviceAspectRatio", "deviceAspectRatio: {0}", deviceAspectRatio);


        // Picks a ratio by aspect band. A 1080 by 1920 screen gives 1870/1080 ≈ 1.73, so the ratio
        // is 1.7 and the camera is 1000/1.7 ≈ 588 wide. A 480 by 800 screen gives 750/480 ≈ 1.56,
        // so the ratio is 1.6 and the camera is 625 wide. Below 1.55, the ratio 1.45 gives a
        // camera about 690 wide.
        float ratio;
        if (deviceAspectRatio < 1.55f) {
            ratio = LongHeightRatio;
        } else if (deviceAspectRatio < 1.65f) {
            ratio = MediumHeightRatio;
        } else {
            ratio = LargeHeightRatio;
        }

        // Camera height is always 1000 units, so scenes lay out in a fixed-height space and only
        // the width changes between devices.
        float cameraWidth = ReferenceHeight / ratio;
        float cameraHeight = ReferenceHeight;
        this.camera = new GameCamera(0, 0, cameraWidth, cameraHeight);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR,
                new RatioWithAdResolutionPolicy(cameraWidth, cameraHeight, (int) DeviceResolutionWidth, (int) DeviceResolutionHeight), this.camera);


        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(10);
        engineOptions.getRenderOptions().setDithering(true);

        return engineOptions;
    }

    GameCamera camera;

    @Override
    public void onCreateResources(final IGameInterface.OnCreateResourcesCallback oncreateResourcesCallBack) throws IOException {
        // The manager gets the engine, camera and buffer manager before UILayout.Initialize runs,
        // and the callback is signaled last, so the engine moves on to onCreateScene only after
        // both.
        ResourceManager.PrepareManager(this.mEngine, this.camera, this.mEngine.getVertexBufferObjectManager());
        UILayout.Initialize();
        oncreateResourcesCallBack.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(final IGameInterface.OnCreateSceneCallback createSceneCallback) throws IOException {

        // Counts this start and loads the shared resources, then passes the engine's callback on,
        // so the splash scene creation can finish this step.
        UserDataManager.IncrementAppStartedCount();
        ResourceManager.Get().LoadGeneralPurposeResources();
        SceneManager.getInstance().CreateAndLoadSplashScene(createSceneCallback);

    }


    @Override
    public void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {

        // Polls every frame until ResourceManager reports resources loaded and more than 0.1
        // seconds have passed since registration, then swaps in the main menu once.
        this.mEngine.registerUpdateHandler(new IUpdateHandler() {
            float elapsedTime = 0;

            @Override
            public void onUpdate(float pSecondsElapsed) {
                elapsedTime += pSecondsElapsed;
                if (ResourceManager.Get().AreResourceLoaded && elapsedTime > 0.1f) {
                    MainMenuScene mainMenuScene = new MainMenuScene(true, true);
                    SceneManager.getInstance().setScene(mainMenuScene, false);
                    // Unregistering makes this one-shot; without it, a new main menu scene would
                    // be built and set on every later frame.
                    MainActivity.this.mEngine.unregisterUpdateHandler(this);

                    // Seconds become milliseconds: an elapsed 0.35 is reported as 350.
                    AnalyticsManager.ReportLoadingTime("MenuResources", elapsedTime * 1000.0f);
                }
            }

            @Override
            public void reset() {
            }
        });


        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        AdManager.OnDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Back is forwarded only when a scene is set; false is returned for every key, so no key
        // is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SceneManager.getInstance().getCurrentScene() != null)
                SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
        }
        return false;
    }


    @TargetApi(19)
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {

        // Android needs window features requested before a content view is set, so this and the
        // fullscreen flag come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // ResourceManager gets the activity first, before web config, ads or the base class run in
        // this method.
        ResourceManager.Get().activity = this;

        WebConfigFileManager.Load();

        AdManager.OnActivityCreating(this);

        super.onCreate(pSavedInstanceState);

        AnalyticsManager.OnActivityCreated(this);

        AdManager.OnActivityCreated();

        View decorView = getWindow().getDecorView();
        // Builds the system UI flags by API level. Every device from API 11 gets low profile, 14
        // adds hidden navigation, 16 adds the fullscreen and stable layout flags, and 19 adds
        // immersive sticky; below 11 nothing is applied.
        int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= 19) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        if (currentApiVersion >= 16) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (currentApiVersion >= 14) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (currentApiVersion >= 11) {
            decorView.setSystemUiVisibility(uiOptions);
        }

        ReminderService.ScheduleReminders();

        SocialManager.Get().OnCreateActivity(this, pSavedInstanceState);
        // Turns off the game helper's automatic connection when the activity starts.
        getGameHelper().setConnectOnStart(false);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SocialManager.Get().onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialManager.Get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AdManager.OnStartActivity();

        AnalyticsManager.OnActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        AdManager.OnStopActivity();

        AnalyticsManager.OnActivityStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Music, ads and social are paused before the engine is stopped; the null check skips the
        // stop when ResourceManager holds no engine.
        SFXManager.Get().pauseMusic();

        AdManager.OnPauseActivity();

        SocialManager.Get().OnPauseActivity();

        if (ResourceManager.Get().engine != null) {
            ResourceManager.Get().engine.stop();
        }
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();

        // Replays the last track, or MainMenu when none has been chosen, then resumes ads, social
        // and the engine, mirroring onPause.
        if (SFXManager.Get().currentTrack == MusicTrack.None) {
            SFXManager.Get().playMusic(MusicTrack.MainMenu);
        } else {
            SFXManager.Get().playMusic(SFXManager.Get().currentTrack);
        }


        AdManager.OnResumeActivity();

        SocialManager.Get().OnResumeActivity();

        if (ResourceManager.Get().engine != null) {
            ResourceManager.Get().engine.start();
        }
    }

}
