/*
 * Shows a frame-rate readout centered along the bottom of the camera view, refreshed twice a
 * second from the engine's FPS counter.
 */
package selmevo.turnblocks.framework;

import selmevo.turnblocks.Resources.FontResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.MathUtil;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class FpsLabel extends Entity {

    /**
     * The long placeholder makes the Text reserve enough character capacity for every later
     * reading.
     */
    Text fpsText = new Text(0, 0, FontResources.Get().NumberFont, "Fps:10000000", ResourceManager.Get().Vbo);

    public FpsLabel() {
        fpsText.setText("Fps:" + 0);
        MathUtil.SetScaledSize(fpsText, 30f);
        // Using half the scaled height as y puts the lower edge of the center-anchored text at y
        // 0.
        fpsText.setPosition(ResourceManager.Get().camera.getWidth() / 2, fpsText.getHeight() * fpsText.getScaleY() / 2);
        fpsText.setColor(Color.WHITE);
        this.attachChild(fpsText);

        this.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                SwitchableFixedStepEngine engine = ResourceManager.Get().engine;
                fpsText.setText(String.format("Fps:%4.0f", engine.FpsCounter.getFPS()));
                // Resetting after each read makes every value cover only the last half-second.
                engine.FpsCounter.reset();
                pTimerHandler.reset();
            }
        }));
    }
}
