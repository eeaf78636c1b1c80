// Stand-in for AndEngine's org.andengine.engine.Engine (the engine is served by no registry): only
// the members the game calls, and those the engine stand-in uses.
package org.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Runs the game's updates, draws and touches. Frames come from the RenderSurfaceView, on the main
 * thread, while the engine runs.
 */
public class Engine {
    private final EngineOptions mEngineOptions;
    private final Camera mCamera;
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final ArrayList<Runnable> mRunningRunnables = new ArrayList<Runnable>();
    private RenderSurfaceView mRenderSurfaceView;
    private volatile boolean mRunning;
    protected Scene mScene;
    private float mSecondsElapsedTotal;

    /**
     * No update thread is made here, so onUpdate runs on whatever thread calls it; AndEngine's
     * engine runs its updates on its own update thread.
     */
    public Engine(final EngineOptions pEngineOptions) {
        this.mEngineOptions = pEngineOptions;
        this.mCamera = pEngineOptions.getCamera();
    }

    public EngineOptions getEngineOptions() {
        return this.mEngineOptions;
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mVertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return this.mTextureManager;
    }

    public FontManager getFontManager() {
        return this.mFontManager;
    }

    public MusicManager getMusicManager() {
        return this.mMusicManager;
    }

    public SoundManager getSoundManager() {
        return this.mSoundManager;
    }

    public float getSecondsElapsedTotal() {
        return this.mSecondsElapsedTotal;
    }

    public Scene getScene() {
        return this.mScene;
    }

    public void setScene(final Scene pScene) {
        this.mScene = pScene;
    }

    public synchronized void start() {
        if (!this.mRunning) {
            this.mRunning = true;
            if (this.mRenderSurfaceView != null) {
                this.mRenderSurfaceView.requestRender();
            }
        }
    }

    public synchronized void stop() {
        this.mRunning = false;
    }

    public boolean isRunning() {
        return this.mRunning;
    }

    /** Called by RenderSurfaceView.setRenderer: the view that gives this engine its frames. */
    public void setRenderSurfaceView(final RenderSurfaceView pRenderSurfaceView) {
        this.mRenderSurfaceView = pRenderSurfaceView;
    }

    public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
        this.mCamera.setSurfaceSize(0, 0, pSurfaceWidth, pSurfaceHeight);
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        synchronized (this.mUpdateHandlers) {
            this.mUpdateHandlers.add(pUpdateHandler);
        }
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        synchronized (this.mUpdateHandlers) {
            this.mUpdateHandlers.remove(pUpdateHandler);
        }
    }

    public void clearUpdateHandlers() {
        synchronized (this.mUpdateHandlers) {
            this.mUpdateHandlers.clear();
        }
    }

    /** The runnable runs at the start of the next update. */
    public void runOnUpdateThread(final Runnable pRunnable) {
        synchronized (this.mUpdateThreadRunnables) {
            this.mUpdateThreadRunnables.add(pRunnable);
        }
    }

    /**
     * One update: queued runnables, the update handlers (last registered first; one may
     * unregister itself or another), the scene, then the camera and its HUD.
     */
    public void onUpdate(final long pNanosecondsElapsed) {
        final float secondsElapsed = pNanosecondsElapsed / 1000000000f;
        this.mSecondsElapsedTotal += secondsElapsed;

        synchronized (this.mUpdateThreadRunnables) {
            this.mRunningRunnables.addAll(this.mUpdateThreadRunnables);
            this.mUpdateThreadRunnables.clear();
        }
        for (int i = 0; i < this.mRunningRunnables.size(); i++) {
            this.mRunningRunnables.get(i).run();
        }
        this.mRunningRunnables.clear();

        for (int i = this.mUpdateHandlers.size() - 1; i >= 0; i--) {
            final IUpdateHandler updateHandler;
            synchronized (this.mUpdateHandlers) {
                if (i >= this.mUpdateHandlers.size()) {
                    continue;
                }
                updateHandler = this.mUpdateHandlers.get(i);
            }
            updateHandler.onUpdate(secondsElapsed);
        }

        final Scene scene = this.mScene;
        if (scene != null) {
            scene.onUpdate(secondsElapsed);
        }
        this.mCamera.onUpdate(secondsElapsed);
    }

    /** The draw pass: the scene through the camera, then the HUD. */
    public void onDrawFrame(final GLState pGLState) {
        final Scene scene = this.mScene;
        if (scene != null) {
            scene.onDraw(pGLState, this.mCamera);
        }
        this.mCamera.onDrawHUD(pGLState);
    }

    /** Hands each pointer's change in the view's MotionEvent to onTouchEvent, while running. */
    public boolean onTouch(final MotionEvent pMotionEvent) {
        // Touches are handled at once on the calling thread here; AndEngine's touch controller can
        // instead queue them to run on the update thread.
        if (!this.mRunning) {
            return false;
        }
        final int action = pMotionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                this.onPointerEvent(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                this.onPointerEvent(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
                    this.onPointerEvent(pMotionEvent, i, action);
                }
                break;
            default:
                this.onPointerEvent(pMotionEvent, pMotionEvent.getActionIndex(), action);
                break;
        }
        return true;
    }

    private void onPointerEvent(final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction) {
        final TouchEvent touchEvent = TouchEvent.obtain(pMotionEvent.getX(pPointerIndex), pMotionEvent.getY(pPointerIndex), pAction, pMotionEvent.getPointerId(pPointerIndex), pMotionEvent);
        this.onTouchEvent(touchEvent);
        touchEvent.recycle();
    }

    /**
     * Offers a touch in surface coordinates to the HUD (in camera coordinates) and, when the HUD
     * does not handle it, to the scene (in scene coordinates).
     */
    public boolean onTouchEvent(final TouchEvent pSurfaceTouchEvent) {
        final Scene scene = this.mScene;
        final Camera camera = this.mCamera;
        final int surfaceWidth = camera.getSurfaceWidth();
        final int surfaceHeight = camera.getSurfaceHeight();
        final float surfaceX = pSurfaceTouchEvent.getX();
        final float surfaceY = pSurfaceTouchEvent.getY();
        if (camera.hasHUD()) {
            camera.convertSurfaceToCameraSceneTouchEvent(pSurfaceTouchEvent, surfaceWidth, surfaceHeight);
            if (camera.getHUD().onSceneTouchEvent(pSurfaceTouchEvent)) {
                return true;
            }
            pSurfaceTouchEvent.set(surfaceX, surfaceY);
        }
        if (scene == null) {
            return false;
        }
        camera.convertSurfaceToSceneTouchEvent(pSurfaceTouchEvent, surfaceWidth, surfaceHeight);
        return scene.onSceneTouchEvent(pSurfaceTouchEvent);
    }
}
