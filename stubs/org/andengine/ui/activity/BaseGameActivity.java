// Stand-in for AndEngine's org.andengine.ui.activity.BaseGameActivity (the engine is served by no
// registry): only the members the game calls.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;

/**
 * The game activity: builds the engine in onCreate, and once the render view has a size creates
 * the game (resources, scene, population) and starts the engine. Pause stops the engine and
 * resume starts it again.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mCreateGameCalled;
    private boolean mGameCreated;
    private boolean mDestroyed;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // Unlike AndEngine, no update thread is started and the engine options are not applied to
        // the window, such as full screen or orientation, so updates come only from the render
        // view's frames.
        this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
        this.onSetContentView();
    }

    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        return new Engine(pEngineOptions);
    }

    protected void onSetContentView() {
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);
        this.setContentView(this.mRenderSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onSurfaceCreated(final GLState pGLState) {
        if (!this.mCreateGameCalled && !this.mDestroyed) {
            this.mCreateGameCalled = true;
            this.onCreateGame();
        }
    }

    @Override
    public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
    }

    /**
     * Resources, then scene, then population, each continued from its callback; the scene is set
     * on the engine and the engine started at the end. A failure is logged and leaves the game
     * without a scene.
     */
    private void onCreateGame() {
        final OnPopulateSceneCallback onPopulateSceneCallback = new OnPopulateSceneCallback() {
            @Override
            public void onPopulateSceneFinished() {
                BaseGameActivity.this.mGameCreated = true;
                if (!BaseGameActivity.this.mDestroyed) {
                    BaseGameActivity.this.mEngine.start();
                }
            }
        };
        final OnCreateSceneCallback onCreateSceneCallback = new OnCreateSceneCallback() {
            @Override
            public void onCreateSceneFinished(final Scene pScene) {
                BaseGameActivity.this.mEngine.setScene(pScene);
                try {
                    BaseGameActivity.this.onPopulateScene(pScene, onPopulateSceneCallback);
                } catch (final Throwable t) {
                    Debug.e("onPopulateScene failed", t);
                }
            }
        };
        final OnCreateResourcesCallback onCreateResourcesCallback = new OnCreateResourcesCallback() {
            @Override
            public void onCreateResourcesFinished() {
                try {
                    BaseGameActivity.this.onCreateScene(onCreateSceneCallback);
                } catch (final Throwable t) {
                    Debug.e("onCreateScene failed", t);
                }
            }
        };
        try {
            this.onCreateResources(onCreateResourcesCallback);
        } catch (final Throwable t) {
            Debug.e("onCreateResources failed", t);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AndEngine resumes the game only once the window also has focus; this stub restarts the
        // engine on every resume after the game is created.
        if (this.mGameCreated) {
            this.mEngine.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mEngine.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mDestroyed = true;
        // AndEngine also destroys the engine, with its update thread and resources, and calls
        // onGameDestroyed; here the engine is only stopped.
        this.mEngine.stop();
    }

    public Engine getEngine() {
        return this.mEngine;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mEngine.getVertexBufferObjectManager();
    }

    public TextureManager getTextureManager() {
        return this.mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return this.mEngine.getFontManager();
    }

    public MusicManager getMusicManager() {
        return this.mEngine.getMusicManager();
    }

    public SoundManager getSoundManager() {
        return this.mEngine.getSoundManager();
    }
}
