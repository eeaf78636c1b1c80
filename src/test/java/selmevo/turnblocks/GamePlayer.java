package selmevo.turnblocks;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import selmevo.turnblocks.Resources.ResourceManager;

import com.selmevo.fixmyhead.free.R;

import java.util.concurrent.TimeUnit;

import org.andengine.entity.IEntity;

import static org.robolectric.Shadows.shadowOf;

/** Plays the running game as a person would: frames pass, and touches go to the render view. */
public final class GamePlayer {

    /** Runs the engine's frames for the given seconds of the looper's clock. */
    public static void RunFor(float seconds) {
        shadowOf(Looper.getMainLooper()).idleFor((long) (seconds * 1000), TimeUnit.MILLISECONDS);
    }

    /** Presses and releases a finger on the entity's centre. */
    public static void Tap(IEntity entity) {
        float[] centre = entity.getSceneCenterCoordinates();
        Drag(centre[0], centre[1], centre[0], centre[1]);
    }

    /** Puts a finger down at one scene point, moves it in a few steps to another, and lifts it. */
    public static void Drag(float fromX, float fromY, float toX, float toY) {
        long downTime = SystemClock.uptimeMillis();
        Touch(downTime, MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int step = 1; step <= 4; step++) {
            Touch(downTime, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, fromY + (toY - fromY) * step / 4);
        }
        Touch(downTime, MotionEvent.ACTION_UP, toX, toY);
        RunFor(0.1f);
    }

    static void Touch(long downTime, int action, float sceneX, float sceneY) {
        float[] surface = ResourceManager.Get().camera.getSurfaceCoordinatesFromSceneCoordinates(new float[] {sceneX, sceneY});
        View view = ResourceManager.Get().activity.findViewById(R.id.rendersurfaceview);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, surface[0], surface[1], 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        RunFor(0.05f);
    }
}
