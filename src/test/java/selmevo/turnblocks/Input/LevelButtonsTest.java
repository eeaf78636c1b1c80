/*
 * One long test walks every level button in order on the same level. It compares a text snapshot
 * of the board from Layout before and after each action. Retry and Hint reload into a new scene,
 * so the test follows each with NextLevel before reading anything.
 */
package selmevo.turnblocks.Input;

import android.view.KeyEvent;

import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.scene.GameScene;
import selmevo.turnblocks.scene.MainMenuScene;
import selmevo.turnblocks.scene.SceneManager;

import org.junit.Test;

/** Undo takes the last move back; Retry and Hint start the level again, Hint outlining the next move and taking only it; Home and the Back key go to the menu. */
public class LevelButtonsTest extends InLevel {

    @Test
    public void undoRetryHintHomeAndBack() {
        var scene = Start(level -> level.MoveSteps.size() > 1, 0);
        var first = scene.GetGameBoard().gameLevel.MoveSteps.get(0);
        String start = Layout(scene);
        Play(scene, first);
        // The played move must change the snapshot, or the Undo check below would prove nothing.
        assertNotEquals(start, Layout(scene));
        GamePlayer.Tap(scene.GetScoreBoard().undoButton);
        assertEquals(start, Layout(scene));

        Play(scene, first);
        GamePlayer.Tap(scene.GetScoreBoard().retryButton);
        // Retry leaves the old scene, so the test waits for its replacement.
        scene = GamePlayer.NextLevel(scene);
        assertEquals(start, Layout(scene));
        // The hint box stays hidden after a plain retry.
        assertFalse(scene.GetGameBoard().hintBox.isVisible());

        GamePlayer.Tap(scene.GetScoreBoard().hintButton);
        scene = GamePlayer.NextLevel(scene);
        var board = scene.GetGameBoard();
        assertEquals(start, Layout(scene));
        assertTrue(board.hintBox.isVisible() && board.hintHand.isVisible());
        var grid = board.entityGridResolver;
        // The hint box is placed from the grid origin and the cell box sizes. For example, grid x
        // 40, Col 2 and cells 100 wide give x 240.
        assertEquals(grid.x + first.Col * grid.cellBoxWidth, board.hintBox.getX(), 0.01f);
        assertEquals(grid.y + first.Row * grid.cellBoxHeight, board.hintBox.getY(), 0.01f);
        // A Size 1 move turns a 2x2 square, so the box is two cells wide.
        assertEquals((first.Size + 1) * grid.cellBoxWidth, board.hintBox.getWidth(), 0.01f);
        // Plays a move other than the hinted one: the square at (0, 0) with size 1, or size 2 when
        // the hint is that very square. The unchanged layout shows the wrong move is refused.
        Play(scene, Step(0, 0, first.Size == 1 && first.Row + first.Col == 0 ? 2 : 1));
        assertEquals(start, Layout(scene));
        Play(scene, first);
        // Only the hinted move is stored.
        assertEquals(1, board.moveSteps.size());

        GamePlayer.Tap(scene.GetScoreBoard().homeButton);
        AtHome();
        GamePlayer.StartLevel(scene.worldType, scene.levelIndex);
        // The Back key goes through the activity's onKeyDown with a key-down event.
        ResourceManager.Get().activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AtHome();
    }

    static void AtHome() {
        StartGameTest.RunUntil(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
        assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
    }

    /** Each block's place and way, each ball's cell, and the moves made. */
    static String Layout(GameScene scene) {
        // Begins with the stored move count and the score board's count run together, then appends
        // each block's x,y and orientation and each ball's row,col.
        String layout = "" + scene.GetGameBoard().moveSteps.size() + scene.GetScoreBoard().currentMoveCount;
        for (var block : scene.GetGameBoard().blockEntities) {
            layout += " " + block.getX() + "," + block.getY() + block.Block.BlockOrientation;
        }
        for (var ball : scene.GetGameBoard().ballEntities) {
            layout += " " + ball.Ball.RowIndex + "," + ball.Ball.ColIndex;
        }
        return layout;
    }
}
