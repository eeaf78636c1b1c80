// Stand-in for AndEngine's org.andengine.opengl.view.RenderSurfaceView (the engine is served by no
// registry): only the members the game calls. It is a plain View: it draws nothing and makes no GL
// call.
package org.andengine.opengl.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.opengl.util.GLState;

/**
 * The engine's view. Its size comes from the engine's resolution policy; once sized it tells the
 * camera and the renderer listener. While the engine runs it posts a frame to the main thread
 * every 1/60 s of the Android clock: an update with the time since the last frame, then a draw
 * pass. Touches go to the engine.
 */
public class RenderSurfaceView extends View implements IResolutionPolicy.Callback {
    private static final float FRAME_MILLIS = 1000f / 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GLState mGLState = new GLState();
    private Engine mEngine;
    private IRendererListener mRendererListener;
    private boolean mSurfaceCreated;
    private boolean mFramePosted;
    private long mLastFrameMillis;
    private float mNextFrameMillis;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            RenderSurfaceView.this.onFrame();
        }
    };

    public RenderSurfaceView(final Context pContext) {
        super(pContext);
    }

    public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
        this.mEngine = pEngine;
        this.mRendererListener = pRendererListener;
        pEngine.setRenderSurfaceView(this);
    }

    /** There is no GL context to keep. */
    public void setPreserveEGLContextOnPause(final boolean pPreserveOnPause) {
    }

    @Override
    protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        if (this.mEngine == null) {
            super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
        } else {
            this.mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
        }
    }

    @Override
    public void onResolutionChanged(final int pWidth, final int pHeight) {
        this.setMeasuredDimension(pWidth, pHeight);
    }

    @Override
    protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
        super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
        if (this.mEngine == null || pWidth == 0 || pHeight == 0) {
            return;
        }
        this.mEngine.setSurfaceSize(pWidth, pHeight);
        // Told after the layout pass, as a GL thread would.
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                final RenderSurfaceView view = RenderSurfaceView.this;
                if (!view.mSurfaceCreated) {
                    view.mSurfaceCreated = true;
                    view.mRendererListener.onSurfaceCreated(view.mGLState);
                }
                view.mRendererListener.onSurfaceChanged(view.mGLState, pWidth, pHeight);
            }
        });
    }

    /** Starts the frames if the engine runs and none is pending. */
    public void requestRender() {
        // GLSurfaceView's requestRender asks for one redraw; here it starts the repeating frame
        // loop on the main thread, and further calls do nothing while a frame is pending.
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                final RenderSurfaceView view = RenderSurfaceView.this;
                if (!view.mFramePosted && view.mEngine.isRunning()) {
                    view.mLastFrameMillis = SystemClock.uptimeMillis();
                    view.mNextFrameMillis = view.mLastFrameMillis;
                    view.postFrame();
                }
            }
        });
    }

    private void postFrame() {
        this.mFramePosted = true;
        this.mNextFrameMillis += FRAME_MILLIS;
        this.mHandler.postAtTime(this.mFrame, (long) this.mNextFrameMillis);
    }

    private void onFrame() {
        this.mFramePosted = false;
        if (!this.mEngine.isRunning()) {
            return;
        }
        final long now = SystemClock.uptimeMillis();
        final long elapsedMillis = now - this.mLastFrameMillis;
        this.mLastFrameMillis = now;
        // Elapsed time is taken in whole milliseconds of uptime and scaled to the nanoseconds
        // onUpdate takes, so it moves in millisecond steps, unlike AndEngine's update loop, which
        // measures with System.nanoTime.
        this.mEngine.onUpdate(elapsedMillis * 1000000L);
        this.mEngine.onDrawFrame(this.mGLState);
        if (this.mEngine.isRunning()) {
            if (this.mNextFrameMillis < now) {
                this.mNextFrameMillis = now;
            }
            this.postFrame();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.mHandler.removeCallbacks(this.mFrame);
        this.mFramePosted = false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent pEvent) {
        return this.mEngine != null && this.mEngine.onTouch(pEvent);
    }
}
