/*
 * Test helper that drives the game through Robolectric's main looper. Every action advances the
 * paused clock so the engine's frames run. Touches are converted from scene points to surface
 * points and dispatched to the real render view. The level helpers build on these and wait with
 * StartGameTest.RunUntil for scene changes or board states, so each call returns only once the
 * game has settled.
 */
package selmevo.turnblocks;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import selmevo.turnblocks.Definitions.GameBoardState;
import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Input.GameBoard;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.data.GameLevel;
import selmevo.turnblocks.data.MoveStep;
import selmevo.turnblocks.scene.GameScene;
import selmevo.turnblocks.scene.LoadingScreen;
import selmevo.turnblocks.scene.SceneManager;

import com.badlogic.gdx.math.Vector2;

import com.selmevo.fixmyhead.free.R;

import java.util.concurrent.TimeUnit;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

import static org.robolectric.Shadows.shadowOf;

/** Plays the running game as a person would: frames pass, and touches go to the render view. */
public final class GamePlayer {

    /** Runs the engine's frames for the given seconds of the looper's clock. */
    public static void RunFor(float seconds) {
        // Fractions of a millisecond are cut, so 0.0015 s idles 1 ms.
        shadowOf(Looper.getMainLooper()).idleFor((long) (seconds * 1000), TimeUnit.MILLISECONDS);
    }

    /** Presses and releases a finger on the entity's centre. */
    public static void Tap(IEntity entity) {
        float[] centre = entity.getSceneCenterCoordinates();
        // A zero-length drag: the game sees a down, four moves on the spot, and an up.
        Drag(centre[0], centre[1], centre[0], centre[1]);
    }

    /** Puts a finger down at one scene point, moves it in a few steps to another, and lifts it. */
    public static void Drag(float fromX, float fromY, float toX, float toY) {
        // All events share one downTime, which ties them into a single gesture.
        long downTime = SystemClock.uptimeMillis();
        Touch(downTime, MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int step = 1; step <= 4; step++) {
            // Four equal moves, each a quarter of the way. For example, x from 100 to 300 gives
            // 150, 200, 250 and 300.
            Touch(downTime, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, fromY + (toY - fromY) * step / 4);
        }
        Touch(downTime, MotionEvent.ACTION_UP, toX, toY);
        // With 0.05 s after each of the six events, a whole drag takes 0.4 s of clock time.
        RunFor(0.1f);
    }

    public static void Touch(long downTime, int action, float sceneX, float sceneY) {
        // The camera maps scene coordinates to surface pixels, the space the view's touch events
        // use.
        float[] surface = ResourceManager.Get().camera.getSurfaceCoordinatesFromSceneCoordinates(new float[] {sceneX, sceneY});
        View view = ResourceManager.Get().activity.findViewById(R.id.rendersurfaceview);
        // Meta state 0 means no modifier keys are held.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, surface[0], surface[1], 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Lets frames run so the game handles this touch before the next event arrives.
        RunFor(0.05f);
    }

    /** Starts a level as the level list does (the loading screen, then the level) and waits until it has slid in. */
    public static GameScene StartLevel(WorldType world, int level) {
        LoadingScreen loading = new LoadingScreen();
        loading.SetNextLevelScene(world, level, false, false);
        SceneManager.getInstance().setScene(loading, false);
        return NextLevel(loading);
    }

    /** Runs frames until a level other than the given scene shows, then lets it slide in. */
    public static GameScene NextLevel(Object current) {
        // Comparing against current tells a reload of the same level apart from the scene passed
        // in.
        StartGameTest.RunUntil(() -> SceneManager.getInstance().getCurrentScene() instanceof GameScene scene && scene != current);
        // Lets the slide-in finish before the caller acts.
        RunFor(1.5f);
        return (GameScene) SceneManager.getInstance().getCurrentScene();
    }

    /** Turns the square with corner cells (row1, col1) and (row2, col2) by a drag, and waits until the board is idle or the game ends. */
    public static void DragCells(GameScene scene, int row1, int col1, int row2, int col2) {
        GameBoard board = scene.GetGameBoard();
        // Copied before the second lookup, so from keeps its value even if GetCellCenter hands
        // back one reused vector.
        Vector2 from = board.entityGridResolver.GetCellCenter(row1, col1).cpy();
        Vector2 to = board.entityGridResolver.GetCellCenter(row2, col2);
        Drag(from.x, from.y, to.x, to.y);
        RunFor(0.5f);
        // The 0.5 s run first gives the board time to leave Idle, so the wait does not end on the
        // state the board had before the drag.
        StartGameTest.RunUntil(() -> board.gameBoardState == GameBoardState.Idle || board.gameBoardState == GameBoardState.GameEnd);
    }

    /** Plays the level's stored moves, each as a drag from cell (Row+Size, Col) to (Row, Col+Size). */
    public static void PlayStoredSteps(GameScene scene) {
        for (MoveStep step : GameLevel.CreateGameLevel(scene.worldType.GetWorldIndex(), scene.levelIndex).MoveSteps) {
            // For example, Row 1, Col 2, Size 1 drags from cell (2, 2) to cell (1, 3).
            DragCells(scene, step.Row + step.Size, step.Col, step.Row, step.Col + step.Size);
        }
    }

    /** Taps the button that shows the given image. */
    public static void TapImage(IEntity root, ITextureRegion image) {
        // Taps the sprite's parent, the entity holding the image. If no image is found, the null
        // parent fails the test here.
        Tap(FindImage(root, image).getParent());
    }

    /** The first visible sprite under root that shows the given image, or null. */
    public static Sprite FindImage(IEntity entity, ITextureRegion image) {
        // Regions are compared by identity, so the exact region object from the resources must be
        // passed.
        if (entity.isVisible() && entity instanceof Sprite sprite && sprite.getTextureRegion() == image) {
            return sprite;
        }
        // Hidden entities are not searched, so buttons on a hidden overlay are never found. The
        // search is depth-first in child order.
        for (int i = 0; entity.isVisible() && i < entity.getChildCount(); i++) {
            Sprite found = FindImage(entity.getChildByIndex(i), image);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
