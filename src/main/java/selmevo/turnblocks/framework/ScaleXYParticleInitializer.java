/*
 * Particle initializer that gives each new particle separate x and y scales, each drawn by the
 * base class from its own min-max range and applied to the particle's entity.
 */
package selmevo.turnblocks.framework;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.BaseDoubleValueParticleInitializer;

public class ScaleXYParticleInitializer<T extends IEntity> extends BaseDoubleValueParticleInitializer<T> {

	public ScaleXYParticleInitializer(float pMinScaleX, float pMaxScaleX, float pMinScaleY, float pMaxScaleY) {
		super(pMinScaleX, pMaxScaleX, pMinScaleY, pMaxScaleY);
	}
	
	@Override
	protected void onInitializeParticle(final Particle<T> pParticle, final float scaleX, final float scaleY) {
		pParticle.getEntity().setScale(scaleX, scaleY);
	}

}
