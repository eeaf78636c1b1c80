/*
 * Overrides Engine.onUpdate to choose between one variable-length update and a loop of fixed
 * steps, counting FPS first on every frame. EnableFixedStep and DisableFixedStep can be called
 * while the engine runs. Only enabling clears the leftover time.
 */
package selmevo.turnblocks.framework;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.util.FPSCounter;

/**
 * The game's engine. While fixed step is enabled it updates in steps of 1/stepsPerSecond, as many
 * as the elapsed time holds, keeping the rest for the next frame; otherwise it updates once with
 * the frame's time. FpsCounter counts frames, not steps.
 */
public class SwitchableFixedStepEngine extends Engine {
    public FPSCounter FpsCounter = new FPSCounter();
    long stepNanoseconds;
    long accumulatedNanoseconds;
    boolean isFixedStepEnabled;

    public SwitchableFixedStepEngine(EngineOptions pEngineOptions, int stepsPerSecond, boolean isFixedStepEnabled) {
        super(pEngineOptions);
        // Integer division drops the remainder: 60 steps per second gives 16666666 ns per step.
        this.stepNanoseconds = 1000000000L / stepsPerSecond;
        this.isFixedStepEnabled = isFixedStepEnabled;
    }

    public void EnableFixedStep() {
        // Clearing the leftover stops time saved before a disable from firing a burst of steps on
        // re-enable.
        accumulatedNanoseconds = 0;
        isFixedStepEnabled = true;
    }

    public void DisableFixedStep() {
        isFixedStepEnabled = false;
    }

    @Override
    public void onUpdate(long pNanosecondsElapsed) {
        FpsCounter.onUpdate(pNanosecondsElapsed / 1000000000f);
        if (!isFixedStepEnabled) {
            super.onUpdate(pNanosecondsElapsed);
            return;
        }
        accumulatedNanoseconds += pNanosecondsElapsed;
        // For example, with 16666666 ns steps a 40 ms frame runs two steps and keeps 6666668 ns. A
        // 10 ms frame runs no steps.
        while (accumulatedNanoseconds >= stepNanoseconds) {
            accumulatedNanoseconds -= stepNanoseconds;
            super.onUpdate(stepNanoseconds);
        }
    }
}
