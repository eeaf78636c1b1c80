// Stand-in for AndEngine's org.andengine.entity.scene.Scene (the engine is served by no registry):
// only the members the game and the rest of the stand-in call.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class Scene extends Entity {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionMoveEnabled;
    private IOnSceneTouchListener mOnSceneTouchListener;
    /**
     * In this stub the background is null until setBackground is called, unlike AndEngine, where a
     * new scene starts with a black background.
     */
    private Background mBackground;
    private boolean mBackgroundEnabled = true;
    protected Scene mParentScene;
    protected Scene mChildScene;
    private boolean mChildSceneModalDraw;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;

    public Scene() {
    }

    // Background (held only; nothing is drawn)

    public Background getBackground() {
        return mBackground;
    }

    public void setBackground(final Background pBackground) {
        mBackground = pBackground;
    }

    public boolean isBackgroundEnabled() {
        return mBackgroundEnabled;
    }

    public void setBackgroundEnabled(final boolean pEnabled) {
        mBackgroundEnabled = pEnabled;
    }

    // Child scene

    public Scene getChildScene() {
        return mChildScene;
    }

    public boolean hasChildScene() {
        return mChildScene != null;
    }

    /**
     * The modal flags stop this scene's own drawing, updating or touch handling while the child is
     * shown.
     */
    public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
        pChildScene.mParentScene = this;
        mChildScene = pChildScene;
        mChildSceneModalDraw = pModalDraw;
        mChildSceneModalUpdate = pModalUpdate;
        mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        if (mChildScene != null) {
            mChildScene.mParentScene = null;
            mChildScene = null;
        }
    }

    /**
     * This stub never updates the background, unlike AndEngine, which also updates an enabled
     * background whenever the scene's own update runs.
     */
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        final Scene childScene = mChildScene;
        if (childScene == null || !mChildSceneModalUpdate) {
            super.onManagedUpdate(pSecondsElapsed);
        }
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
        final Scene childScene = mChildScene;
        if (childScene == null || !mChildSceneModalDraw) {
            super.onManagedDraw(pGLState, pCamera);
        }
        if (childScene != null) {
            childScene.onDraw(pGLState, pCamera);
        }
    }

    // Touch

    public void registerTouchArea(final ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    /**
     * While on, the area that took a pointer's down event gets that pointer's later events, even
     * outside it.
     */
    public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
        if (!pEnabled && !mTouchAreaBindingOnActionMoveEnabled) {
            mTouchAreaBindings.clear();
        }
    }

    /**
     * While on, the area that took a pointer's move event gets that pointer's later events, even
     * outside it.
     */
    public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
        mTouchAreaBindingOnActionMoveEnabled = pEnabled;
        if (!pEnabled && !mTouchAreaBindingOnActionDownEnabled) {
            mTouchAreaBindings.clear();
        }
    }

    /**
     * The child scene first; then the area bound to the pointer; then the touch areas, the last
     * registered first; then the scene touch listener. Returns whether one of them handled it.
     */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final Scene childScene = mChildScene;
        if (childScene != null) {
            if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
                return true;
            }
            if (mChildSceneModalTouch) {
                return false;
            }
        }

        final int action = pSceneTouchEvent.getAction();
        final Integer pointerID = pSceneTouchEvent.getPointerID();
        final float sceneX = pSceneTouchEvent.getX();
        final float sceneY = pSceneTouchEvent.getY();

        if (action != TouchEvent.ACTION_DOWN) {
            final ITouchArea boundTouchArea = mTouchAreaBindings.get(pointerID);
            if (boundTouchArea != null) {
                if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
                    mTouchAreaBindings.remove(pointerID);
                }
                if (onAreaTouchEvent(pSceneTouchEvent, sceneX, sceneY, boundTouchArea)) {
                    return true;
                }
            }
        }

        final ITouchArea[] touchAreas = mTouchAreas.toArray(new ITouchArea[0]);
        for (int i = touchAreas.length - 1; i >= 0; i--) {
            final ITouchArea touchArea = touchAreas[i];
            if (touchArea.contains(sceneX, sceneY) && onAreaTouchEvent(pSceneTouchEvent, sceneX, sceneY, touchArea)) {
                if ((action == TouchEvent.ACTION_DOWN && mTouchAreaBindingOnActionDownEnabled)
                        || (action == TouchEvent.ACTION_MOVE && mTouchAreaBindingOnActionMoveEnabled)) {
                    mTouchAreaBindings.put(pointerID, touchArea);
                }
                return true;
            }
        }

        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    private static boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final float pSceneX, final float pSceneY, final ITouchArea pTouchArea) {
        final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneX, pSceneY);
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
