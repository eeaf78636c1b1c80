// Stand-in for AndEngine's org.andengine.extension.physics.box2d.util.constants.PhysicsConstants
// (the engine is served by no registry): the scale between scene pixels and Box2D metres.
package org.andengine.extension.physics.box2d.util.constants;

public final class PhysicsConstants {
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

    private PhysicsConstants() {
    }
}
