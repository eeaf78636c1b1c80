// Stand-in for AndEngine's org.andengine.engine.options.ScreenOrientation (the engine is served by
// no registry): only the constants the game names.
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_SENSOR
}
