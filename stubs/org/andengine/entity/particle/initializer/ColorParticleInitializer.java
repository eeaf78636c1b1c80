// Stand-in for AndEngine's org.andengine.entity.particle.initializer.ColorParticleInitializer (the
// engine is served by no registry): only the members the game calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.adt.color.Color;

/**
 * Gives each new particle the color.
 */
public class ColorParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    private final Color mColor;

    public ColorParticleInitializer(final Color pColor) {
        mColor = pColor;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        // Passes the whole Color, alpha included; AndEngine's version sets only red, green and
        // blue and leaves alpha as it was.
        pParticle.getEntity().setColor(mColor);
    }
}
