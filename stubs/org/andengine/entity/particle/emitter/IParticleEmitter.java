// Stand-in for AndEngine's org.andengine.entity.particle.emitter.IParticleEmitter (the engine is
// served by no registry): only what the particle system calls.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
    /**
     * Writes a spawn point (x, y) into pOffset.
     */
    void getPositionOffset(float[] pOffset);
}
