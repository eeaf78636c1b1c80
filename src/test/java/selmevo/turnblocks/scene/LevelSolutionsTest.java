/*
 * Each level is opened with GamePlayer.StartLevel, and the test waits for the board to go idle
 * before replaying the stored steps as drags. Before each drag it asserts the board is idle and
 * the game still running; after it, that the board recorded one more move. It then waits for
 * completion or failure and requires success with the completion stored.
 */
package selmevo.turnblocks.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.Definitions.GameBoardState;
import selmevo.turnblocks.Definitions.GameState;
import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Input.GameBoard;
import selmevo.turnblocks.data.MoveStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays every level of the five worlds as the player would: started from the level list's
 * loading screen, each stored move step dragged on the render view once the board is idle. The
 * last step must complete the level, and no earlier one may win or lose it. All 200 levels take
 * well under a minute.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelSolutionsTest {

    @Test
    public void everyLevelsStoredStepsCompleteIt() {
        StartGameTest.StartGame();
        for (int w = 0; w <= 4; w++) {
            WorldType world = WorldType.values()[w];
            for (int level = 0; level < 40; level++) {
                // A final copy of the loop index, for use in the lambda below.
                int index = level;
                String name = world + " LEVEL " + (level + 1);
                GameScene scene = GamePlayer.StartLevel(world, level);
                GameBoard board = scene.GetGameBoard();
                StartGameTest.RunUntil(() -> board.gameBoardState == GameBoardState.Idle);
                for (MoveStep step : scene.gameLevel.MoveSteps) {
                    assertEquals(name + ": idle, not won, before each move", GameBoardState.Idle, board.gameBoardState);
                    assertEquals(name + ": still running", GameState.Running, scene.GetGameState());
                    int moves = board.moveSteps.size();
                    // A step's drag runs from (row + size, col) to (row, col + size): row 1, col 2
                    // and size 1 drag from (2,2) to (1,3).
                    GamePlayer.DragCells(scene, step.Row + step.Size, step.Col, step.Row, step.Col + step.Size);
                    assertEquals(name + ": the move is taken", moves + 1, board.moveSteps.size());
                }
                // Waiting on either completion or failure stops a lost level from running on to
                // the 60-second deadline.
                StartGameTest.RunUntil(() -> world.GetLevelCompleted(index) || scene.GetGameState() == GameState.LevelFailed);
                assertEquals(name + ": won", GameState.LevelSuccess, scene.GetGameState());
                assertTrue(name + ": marked completed", world.GetLevelCompleted(level));
                if (world == WorldType.World0 && level < 4) {
                    // The guided levels go straight on to the next one.
                    GamePlayer.NextLevel(scene);
                }
            }
        }
    }
}
