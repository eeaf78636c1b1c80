// Stand-in for AndEngine's org.andengine.entity.particle.ParticleSystem (the engine is served by no
// registry): only the members the game calls.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.opengl.util.GLState;

/**
 * Spawns particles at a rate between the two given (per second) at points of its emitter, up to
 * a maximum alive. The first mParticlesAlive entries of mParticles are alive; expired ones are
 * kept past them and reused, so the factory makes at most the maximum.
 */
public class ParticleSystem<T extends IEntity> extends Entity {
    protected final IEntityFactory<T> mEntityFactory;
    protected final IParticleEmitter mParticleEmitter;
    protected final Particle<T>[] mParticles;
    protected int mParticlesAlive;
    protected final float mRateMinimum;
    protected final float mRateMaximum;
    protected final int mParticlesMaximum;
    protected boolean mParticlesSpawnEnabled = true;
    private float mParticlesDueToSpawn;
    private final ArrayList<IParticleInitializer<T>> mParticleInitializers = new ArrayList<IParticleInitializer<T>>();
    private final ArrayList<IParticleModifier<T>> mParticleModifiers = new ArrayList<IParticleModifier<T>>();
    private final float[] mSpawnPosition = new float[2];

    @SuppressWarnings("unchecked")
    public ParticleSystem(final IEntityFactory<T> pEntityFactory, final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
        mEntityFactory = pEntityFactory;
        mParticleEmitter = pParticleEmitter;
        mRateMinimum = pRateMinimum;
        mRateMaximum = pRateMaximum;
        mParticlesMaximum = pParticlesMaximum;
        mParticles = new Particle[pParticlesMaximum];
    }

    public IParticleEmitter getParticleEmitter() {
        return mParticleEmitter;
    }

    public boolean isParticlesSpawnEnabled() {
        return mParticlesSpawnEnabled;
    }

    public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
        mParticlesSpawnEnabled = pParticlesSpawnEnabled;
    }

    public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
        mParticleInitializers.add(pParticleInitializer);
    }

    public void addParticleModifier(final IParticleModifier<T> pParticleModifier) {
        mParticleModifiers.add(pParticleModifier);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        for (int i = mParticlesAlive - 1; i >= 0; i--) {
            final Particle<T> particle = mParticles[i];
            particle.onUpdate(pSecondsElapsed);
            for (final IParticleModifier<T> modifier : mParticleModifiers) {
                modifier.onUpdateParticle(particle);
            }
            if (particle.isExpired()) {
                // Swap it past the live ones, keeping it for reuse.
                mParticlesAlive--;
                mParticles[i] = mParticles[mParticlesAlive];
                mParticles[mParticlesAlive] = particle;
            }
        }

        if (mParticlesSpawnEnabled) {
            final float rate = mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum);
            mParticlesDueToSpawn += rate * pSecondsElapsed;
            final int count = Math.min(mParticlesMaximum - mParticlesAlive, (int) mParticlesDueToSpawn);
            // The whole integer part is dropped even when the cap lets fewer spawn, unlike
            // AndEngine, which subtracts only the count actually spawned. For example, with 5 due
            // and 2 free slots, 2 spawn here and the other 3 are lost rather than carried over to
            // a later update.
            mParticlesDueToSpawn -= (int) mParticlesDueToSpawn;
            for (int i = 0; i < count; i++) {
                spawnParticle();
            }
        }
    }

    private void spawnParticle() {
        mParticleEmitter.getPositionOffset(mSpawnPosition);
        Particle<T> particle = mParticles[mParticlesAlive];
        if (particle == null) {
            particle = new Particle<T>();
            particle.setEntity(mEntityFactory.create(mSpawnPosition[0], mSpawnPosition[1]));
            mParticles[mParticlesAlive] = particle;
        } else {
            particle.reset();
            particle.getEntity().setPosition(mSpawnPosition[0], mSpawnPosition[1]);
        }
        for (final IParticleInitializer<T> initializer : mParticleInitializers) {
            initializer.onInitializeParticle(particle);
        }
        for (final IParticleModifier<T> modifier : mParticleModifiers) {
            modifier.onInitializeParticle(particle);
        }
        mParticlesAlive++;
    }

    /**
     * Draws this entity and its children, then each live particle's entity.
     */
    @Override
    protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
        super.onManagedDraw(pGLState, pCamera);
        for (int i = 0; i < mParticlesAlive; i++) {
            mParticles[i].getEntity().onDraw(pGLState, pCamera);
        }
    }
}
