// Stand-in for AndEngine's org.andengine.entity.primitive.DrawMode (the engine is served by no
// registry): only the constants the game names.
package org.andengine.entity.primitive;

/**
 * AndEngine's enum has more modes, each holding its GL constant.
 */
public enum DrawMode {
    TRIANGLES,
    TRIANGLE_FAN
}
