/*
 * Width and height are fixed in the constructor and applied to each new particle's entity through
 * the particle system's initializer hook.
 */
package selmevo.turnblocks.framework;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Gives every particle the same width and height when it spawns.
 */
public class WidthHeightParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    float width;
    float height;

    public WidthHeightParticleInitializer(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onInitializeParticle(Particle<T> pParticle) {
        // Runs once per spawn. The fields never change after construction, so every particle
        // starts at the same size.
        pParticle.getEntity().setSize(width, height);
    }
}
