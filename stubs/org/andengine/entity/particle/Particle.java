// Stand-in for AndEngine's org.andengine.entity.particle.Particle (the engine is served by no
// registry): only the members the game and the particle classes call.
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

/**
 * One live particle: its entity, age, motion and expiry.
 */
public class Particle<T extends IEntity> {
    private T mEntity;
    private float mLifeTime;
    private float mExpireTime = -1;
    private boolean mExpired;
    private float mVelocityX;
    private float mVelocityY;
    private float mAccelerationX;
    private float mAccelerationY;

    public T getEntity() {
        return mEntity;
    }

    public void setEntity(final T pEntity) {
        mEntity = pEntity;
    }

    /**
     * Seconds since the particle spawned.
     */
    public float getLifeTime() {
        return mLifeTime;
    }

    public void setExpireTime(final float pExpireTime) {
        mExpireTime = pExpireTime;
    }

    public boolean isExpired() {
        return mExpired;
    }

    public void setExpired(final boolean pExpired) {
        mExpired = pExpired;
    }

    public void setVelocity(final float pVelocityX, final float pVelocityY) {
        mVelocityX = pVelocityX;
        mVelocityY = pVelocityY;
    }

    public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
        mAccelerationX = pAccelerationX;
        mAccelerationY = pAccelerationY;
    }

    /**
     * Ages and moves the particle, and expires it once past its expire time.
     */
    public void onUpdate(final float pSecondsElapsed) {
        mLifeTime += pSecondsElapsed;
        mVelocityX += mAccelerationX * pSecondsElapsed;
        mVelocityY += mAccelerationY * pSecondsElapsed;
        mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
        mEntity.onUpdate(pSecondsElapsed);
        if (mExpireTime != -1 && mLifeTime > mExpireTime) {
            mExpired = true;
        }
    }

    /**
     * The entity is left as it was, unlike AndEngine, whose Particle.reset also resets the entity,
     * so a reused particle here keeps its last scale, colour and rotation unless an initializer
     * sets them.
     */
    public void reset() {
        mLifeTime = 0;
        mExpireTime = -1;
        mExpired = false;
        mVelocityX = 0;
        mVelocityY = 0;
        mAccelerationX = 0;
        mAccelerationY = 0;
    }
}
