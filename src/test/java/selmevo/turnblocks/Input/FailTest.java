/*
 * Finds a failing level by trial. Fail walks the levels a predicate picks and turns every 2x2
 * square in turn until the game state is LevelFailed. It then checks the failed overlay and that
 * its buttons lie inside the camera. Between tries it undoes a move that did not fail, or restarts
 * a won level, so each try starts from the level's opening layout.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.GameBoardState;
import selmevo.turnblocks.Definitions.GameState;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.data.BlockType;
import selmevo.turnblocks.data.GameLevel;
import selmevo.turnblocks.scene.GameScene;

import java.util.function.Predicate;

import org.andengine.entity.IEntity;
import org.junit.Test;

/** A ball that touches spikes, or two balls that touch, fail the level: the failed overlay shows with Home and Retry. */
public class FailTest extends InLevel {

    @Test
    public void spikesOrTwoBallsTouchingFailTheLevel() {
        // A level counts as having spikes if any of its blocks is of type Spikes1x1.
        Predicate<GameLevel> spikes = level -> level.Blocks.stream().anyMatch(block -> block.GetBlockType() == BlockType.Spikes1x1);
        // The two cases are kept apart. First comes one ball with spikes, so only spikes can fail
        // it. Then come several balls and no spikes, so only balls touching can.
        Fail(spikes.and(level -> level.Balls.size() == 1));
        Fail(spikes.negate().and(level -> level.Balls.size() > 1));
    }

    /** On the levels that fit in turn, tries each 2x2 square, undoing each move that does not fail (or starting again after a win), until one fails. */
    static void Fail(Predicate<GameLevel> wanted) {
        GameScene scene = null;
        // k moves on to the next matching level each time a whole level is tried without failing.
        // Start throws once no matching level is left.
        for (int k = 0; scene == null || scene.GetGameState() != GameState.LevelFailed; k++) {
            scene = Start(wanted, k);
            // An N by N grid has N-1 by N-1 places for a 2x2 square, whose top-left corner is at
            // row i / n, column i % n. For example, a 4x4 grid gives n = 3, and i = 5 means row 1,
            // column 2.
            int n = scene.GetGameBoard().gameLevel.GridDimension - 1;
            for (int i = 0; i < n * n && scene.GetGameState() != GameState.LevelFailed; i++) {
                // A won level also ends the board, so a fresh start replaces the scene before the
                // next try.
                if (scene.GetGameBoard().gameBoardState == GameBoardState.GameEnd) {
                    scene = GamePlayer.StartLevel(scene.worldType, scene.levelIndex);
                } else if (!scene.GetGameBoard().moveSteps.isEmpty()) {
                    // Undo runs only when a move is stored, so the first try on each level plays
                    // from the start.
                    GamePlayer.Tap(scene.GetScoreBoard().undoButton);
                }
                Play(scene, Step(i / n, i % n, 1));
                // An extra second after Play's settling time lets the failed state appear before
                // the loop condition reads it.
                GamePlayer.RunFor(1);
            }
        }
        // Find returns the first LevelFailedScreen anywhere under the scene.
        var overlay = Find(scene, LevelFailedScreen.class);
        assertTrue(overlay.isVisible());
        OnScreen(overlay.homeButton);
        OnScreen(overlay.retryButton);
    }

    static void OnScreen(IEntity entity) {
        float[] at = entity.getSceneCenterCoordinates();
        var camera = ResourceManager.Get().camera;
        assertTrue(entity.isVisible() && at[0] > 0 && at[0] < camera.getWidth() && at[1] > 0 && at[1] < camera.getHeight());
    }
}
