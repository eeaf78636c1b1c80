// Stand-in for AndEngine's org.andengine.entity.scene.IOnSceneTouchListener (the engine is served
// by no registry): only what the stand-in needs.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
    boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
