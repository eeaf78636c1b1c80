/*
 * Plays real drags on levels picked by a predicate through InLevel's Start and checks how the
 * board turns blocks or refuses to. Turn works out each block's expected orientation ordinal
 * before the move and after it compares both the data orientation and the sprite's rotation.
 * Refuse searches every two-by-two square for one whose only obstacle is the named kind, using the
 * board's own overlap test, and Refused checks the red cross, the unchanged move count and the
 * cross hiding again. CutOff makes the board busy between a touch down and up, to show that lift
 * is not carried into the next drag.
 */
package selmevo.turnblocks.Input;

import android.os.SystemClock;
import android.view.MotionEvent;

import selmevo.turnblocks.Definitions.GameBoardState;
import selmevo.turnblocks.Definitions.OverlapState;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.BlockType;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.data.GameLevel;
import selmevo.turnblocks.data.MoveStep;
import selmevo.turnblocks.scene.GameScene;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;

/** A drag turns its square clockwise, or as a rotate-CCW, rotate-180 or gravity block in it says, and counts a move; a square that can't turn shows the red cross; a finger lifted while the board is busy frees the next drag. */
public class MoveTest extends InLevel {

    @Test
    public void aSquareTurnsAsItsBlocksSayOrIsRefused() {
        // Quarter turns counter-clockwise of the blocks in the square and of the others.
        Turn(null, 3, 0);
        Turn(BlockType.RotateCCW1x1, 1, 0);
        Turn(BlockType.Rotate180, 2, 0);
        // Gravity1x1 leaves its square's blocks as they are and turns every other block by one
        // quarter.
        Turn(BlockType.Gravity1x1, 0, 1);
        Refuse(level -> level.Blocks.stream().anyMatch(block -> block.IsLocked), "locked ");
        Refuse(level -> level.Blocks.stream().anyMatch(block -> block.GetBlockType().name().matches(".*[234]x.*")), "cut ");
        // The linked level that Refuse returns also refuses Step(1, 1, 0).
        Refused(Refuse(level -> !level.BlockLinks.isEmpty(), "link "), Step(1, 1, 0));
        CutOff();
    }

    /** A finger lifted while the board is busy ends its drag there: the next drag turns its own square. */
    static void CutOff() {
        var scene = Start(level -> true, 0);
        var board = scene.GetGameBoard();
        var corner = board.entityGridResolver.GetCellCenter(0, 0).cpy();
        GamePlayer.Touch(SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, corner.x, corner.y);
        // The busy state is set between down and up so the lift arrives mid-animation; it goes
        // back to Idle so the next drag is accepted.
        board.gameBoardState = GameBoardState.RotatingAnimation;
        GamePlayer.Touch(SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, corner.x, corner.y);
        board.gameBoardState = GameBoardState.Idle;
        var step = board.gameLevel.MoveSteps.get(0);
        Play(scene, step);
        // The recorded move matches the stored step's row, column and size, so the stray touch did
        // not become its start.
        assertEquals(List.of(step.Row, step.Col, step.Size), List.of(board.moveSteps.get(0).Row, board.moveSteps.get(0).Col, board.moveSteps.get(0).Size));
    }

    /** Plays the first stored move of a level whose square holds the given turning block (or none) and not every block. */
    static void Turn(BlockType special, int inside, int outside) {
        var scene = Start(level -> {
            // Types of the blocks inside the first stored move's square.
            var in = level.Blocks.stream().filter(block -> Inside(block, level.MoveSteps.get(0))).map(Block::GetBlockType).toList();
            var turning = in.stream().filter(type -> type.name().matches("Rot.*|Grav.*")).toList();
            // The turning blocks inside must be exactly the one asked for, or none; the square
            // must hold some blocks but not all, so the blocks outside are tested too.
            return turning.equals(special == null ? List.of() : List.of(special)) && in.size() > 0 && in.size() < level.Blocks.size();
        }, 0);
        var blocks = scene.GetGameBoard().blockEntities;
        var step = scene.GetGameBoard().gameLevel.MoveSteps.get(0);
        var turns = new ArrayList<Integer>();
        for (var block : blocks) {
            // Expected ordinal, modulo four: a block at ordinal 3 inside a plain square gets 3 + 3
            // = 6, 6 % 4 = 2.
            turns.add((block.Block.BlockOrientation.ordinal() + (Inside(block.Block, step) ? inside : outside)) % 4);
        }
        Play(scene, step);
        for (int i = 0; i < blocks.size(); i++) {
            assertEquals(turns.get(i).intValue(), blocks.get(i).Block.BlockOrientation.ordinal());
            // The sprite turns -90 degrees per quarter, brought into 0 to 360: ordinal 1 gives
            // -90, which is 270, matched within half a degree.
            assertEquals(MathUtil.AngleBetween0To360(-90 * turns.get(i)), MathUtil.AngleBetween0To360(blocks.get(i).getRotation()), 0.5f);
        }
        assertEquals(1, scene.GetScoreBoard().currentMoveCount);
        assertEquals(1, scene.GetGameBoard().moveSteps.size());
    }

    static boolean Inside(Block block, MoveStep step) {
        // Size is the distance between the corner cells and both ends are included, so Size 1
        // covers two rows and two columns.
        return MathUtil.OnOrBetween(block.RowIndex, step.Row, step.Row + step.Size) && MathUtil.OnOrBetween(block.ColIndex, step.Col, step.Col + step.Size);
    }

    /** Drags the first 2x2 square that only an item of the given kind keeps from turning, on a level that has one. */
    static GameScene Refuse(Predicate<GameLevel> wanted, String kind) {
        var scene = Start(wanted, 0);
        var board = scene.GetGameBoard();
        // There are n top-left positions per side; i walks them row by row: on a 5-cell grid n is
        // 4 and i = 5 gives (1,1) to (2,2).
        int n = board.gameLevel.GridDimension - 1;
        for (int i = 0; i < n * n; i++) {
            var start = new CellPosition(i / n, i % n);
            var end = new CellPosition(i / n + 1, i % n + 1);
            String refusing = "";
            for (var block : board.blockEntities) {
                var state = block.OverlapStateWithDragBox(start, end);
                // The label gains one word per obstacle, and a square matches only when the whole
                // label equals kind: two cut blocks give "cut cut ", which does not match "cut ".
                refusing += state == OverlapState.Intersect ? "cut " : state == OverlapState.Inside && block.Block.IsLocked ? "locked " : "";
            }
            for (var link : board.blockLinkEntities) {
                refusing += link.OverlapStateWithDragBox(start, end) == OverlapState.Intersect ? "link " : "";
            }
            if (refusing.equals(kind)) {
                Refused(scene, new MoveStep(start, end));
                return scene;
            }
        }
        // No square fits, so the test fails with the kind it looked for.
        throw new AssertionError(kind);
    }

    static void Refused(GameScene scene, MoveStep step) {
        Drag(scene, step);
        assertTrue(scene.GetGameBoard().invaidDragBoxCross.isVisible());
        // The sum is zero only if neither the score's count nor the board's move list changed.
        assertEquals(0, scene.GetScoreBoard().currentMoveCount + scene.GetGameBoard().moveSteps.size());
        // After a second the cross hides again.
        GamePlayer.RunFor(1);
        assertFalse(scene.GetGameBoard().invaidDragBoxCross.isVisible());
    }
}
