// Stand-in for AndEngine's org.andengine.engine.handler.IUpdateHandler (the engine is served by no
// registry): only the members the game calls.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
