/*
 * Fails a World1 level on purpose and checks the failed overlay's Retry and Home buttons, reusing
 * LevelCompletedScreenTest's Press, Find and AssertHome. Fail reads the level's data to find its
 * first ball and a one-cell spike block beside it, then drags the square that throws the ball onto
 * the spikes and waits for the overlay.
 */
package selmevo.turnblocks.Input;

import static org.junit.Assert.*;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.data.Ball;
import selmevo.turnblocks.data.BlockType;
import selmevo.turnblocks.data.GameLevel;
import selmevo.turnblocks.scene.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A ball on the spikes fails the level: the failed overlay's Retry restarts it, Home goes to the menu. */
@RunWith(RobolectricTestRunner.class)
public class LevelFailedScreenTest {

    @Test
    public void retryAndHomeAfterAFail() throws Exception {
        StartGameTest.StartGame();
        // Index 3 is used because Fail needs spikes one column right of the first ball; Retry
        // keeps the index, and the failed level stays uncompleted.
        GameScene scene = LevelCompletedScreenTest.Press(Fail(GamePlayer.StartLevel(WorldType.World1, 3)).retryButton);
        assertEquals(3, scene.levelIndex);
        assertFalse(WorldType.World1.GetLevelCompleted(3));
        GamePlayer.Tap(Fail(scene).homeButton);
        LevelCompletedScreenTest.AssertHome();
    }

    /** Turns clockwise the square whose top-left cell holds the ball: the ball goes one cell right, over the spikes. */
    static LevelFailedScreen Fail(GameScene scene) {
        GameLevel level = GameLevel.CreateGameLevel(1, scene.levelIndex);
        Ball ball = level.Balls.get(0);
        // Guards the choice of level: without a Spikes1x1 block in the column right of the ball,
        // the drag would not fail it; only the column is checked, not the row.
        assertTrue(level.Blocks.stream().anyMatch(b -> b.GetBlockType() == BlockType.Spikes1x1 && b.ColIndex == ball.ColIndex + 1));
        // Drags from the ball's cell to the diagonally opposite cell (RowIndex - 1, ColIndex + 1),
        // marking a two-by-two square.
        GamePlayer.DragCells(scene, ball.RowIndex, ball.ColIndex, ball.RowIndex - 1, ball.ColIndex + 1);
        LevelFailedScreen screen = LevelCompletedScreenTest.Find(scene, LevelFailedScreen.class);
        StartGameTest.RunUntil(screen::isVisible);
        assertTrue(screen.isVisible());
        return screen;
    }
}
