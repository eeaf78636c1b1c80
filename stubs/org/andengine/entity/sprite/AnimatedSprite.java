// Stand-in for AndEngine's org.andengine.entity.sprite.AnimatedSprite (the engine is served by no
// registry): only the members the game calls.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite over a tiled region that steps through its tiles over time.
 */
public class AnimatedSprite extends Sprite {
    private int mCurrentTileIndex;
    private IAnimationData mAnimationData;
    private boolean mAnimationRunning;
    private long mAnimationProgress;
    private int mRemainingLoopCount;

    /**
     * Sized to one tile.
     */
    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public ITiledTextureRegion getTiledTextureRegion() {
        return (ITiledTextureRegion) mTextureRegion;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void setCurrentTileIndex(final int pCurrentTileIndex) {
        // Only the index is stored here, unlike AndEngine's TiledSprite, which also recomputes the
        // sprite's texture coordinates for the new tile.
        mCurrentTileIndex = pCurrentTileIndex;
    }

    public boolean isAnimationRunning() {
        return mAnimationRunning;
    }

    public void stopAnimation() {
        mAnimationRunning = false;
    }

    /**
     * Shows pFrames (tile indices) for pFrameDurations milliseconds each, once or in a loop.
     */
    public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
        final AnimationData animationData = new AnimationData();
        animationData.set(pFrameDurations, pFrames, 0, pLoop ? IAnimationData.LOOP_CONTINUOUS : 0);
        animate(animationData);
    }

    public void animate(final IAnimationData pAnimationData) {
        mAnimationData = pAnimationData;
        mAnimationProgress = 0;
        mRemainingLoopCount = pAnimationData.getLoopCount();
        mAnimationRunning = true;
        showFrame();
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        final long duration = mAnimationData.getAnimationDuration();
        mAnimationProgress += (long) (pSecondsElapsed * 1000000000L);
        while (mAnimationProgress >= duration) {
            if (mRemainingLoopCount == 0 || duration <= 0) {
                // The last frame stays on.
                mAnimationRunning = false;
                mAnimationProgress = Math.max(0, duration - 1);
                break;
            }
            if (mRemainingLoopCount != IAnimationData.LOOP_CONTINUOUS) {
                mRemainingLoopCount--;
            }
            mAnimationProgress -= duration;
        }
        showFrame();
    }

    private void showFrame() {
        final int frameIndex = mAnimationData.calculateCurrentFrameIndex(mAnimationProgress);
        final int[] frames = mAnimationData.getFrames();
        mCurrentTileIndex = frames != null ? frames[frameIndex] : mAnimationData.getFirstFrameIndex() + frameIndex;
    }
}
