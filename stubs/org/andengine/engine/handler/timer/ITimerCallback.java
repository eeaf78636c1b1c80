// Stand-in for AndEngine's org.andengine.engine.handler.timer.ITimerCallback (the engine is served
// by no registry): only the members the game calls.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
