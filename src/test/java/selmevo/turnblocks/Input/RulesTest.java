/*
 * Rewrites a loaded level's data in place and asks the board's rule method directly instead of
 * playing moves. The board keeps only the bucket and one other block, whose Block is swapped for
 * each case in the table while the ball sits in the row above the upright bucket with its colour.
 * Then the move count is set step by step, and both the score board and a fresh completed overlay
 * are read for their stars, along with what was saved.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.UserDataManager;
import selmevo.turnblocks.blocks.BlockEntity;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.BlockOrientation;
import selmevo.turnblocks.data.BlockType;
import selmevo.turnblocks.data.ColorCode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** On a loaded level: a ball counts only right above an upright bucket of its colour with no bottom edge in its cell; stars by moves against the stored solution, kept if more; the next level opens. */
public class RulesTest extends InLevel {

    @Test
    public void bottomEdgesStarsAndUnlocking() {
        // At least two blocks, so there is one besides the bucket.
        var scene = Start(level -> level.Blocks.size() > 1 && level.MoveSteps.size() > 1, 0);
        var board = scene.GetGameBoard();
        var ball = board.ballEntities.get(0).Ball;
        var bucket = board.blockEntities.stream().filter(block -> block.Block.GetBlockType() == BlockType.Bucket1x1).findFirst().get();
        var other = board.blockEntities.get(board.blockEntities.get(0) == bucket ? 1 : 0);
        // The board now sees only these two blocks, so no other block of the level affects the
        // answers.
        board.blockEntities = new ArrayList<BlockEntity>(List.of(bucket, other));
        bucket.Block.BlockOrientation = BlockOrientation.D0;
        ball.ColorCode = bucket.Block.ColorCode;
        ball.RowIndex = bucket.Block.RowIndex + 1;
        ball.ColIndex = bucket.Block.ColIndex;
        // The other block in the ball's row: type, column from the ball's, orientation, and + if the ball still counts.
        for (var test : ("Edge1x1 0 D0 -,Edge1x1 0 D90 +,Edge1x1 1 D0 +,Edge2x1 0 D0 -,Edge2x1 -1 D0 -,Edge2x1 -2 D0 +,Edge2x1 0 D180 +,"
                + "Triangle1x1 0 D0 -,Triangle1x1 0 D90 -,Triangle1x1 0 D180 +,Triangle2x2 -1 D0 -,Triangle2x2 1 D90 -,Triangle2x2 0 D0 +,"
                + "Triangle2x2 -1 D90 +,Rectangle1x1 0 D0 +").split(",")) {
            // Each entry splits into four fields, and the entry itself is the assertion message,
            // so a failure names its case.
            var field = test.split(" ");
            other.Block = Block.CreateBlock(BlockType.valueOf(field[0]));
            other.Block.RowIndex = ball.RowIndex;
            other.Block.ColIndex = ball.ColIndex + Integer.parseInt(field[1]);
            other.Block.BlockOrientation = BlockOrientation.valueOf(field[2]);
            assertEquals(test, field[3].equals("+"), board.IsBallInCorrectBucket(board.ballEntities.get(0)));
        }
        // Turned to D90 the bucket is no longer upright, and the ball no longer counts.
        bucket.Block.BlockOrientation = BlockOrientation.D90;
        assertFalse(board.IsBallInCorrectBucket(board.ballEntities.get(0)));
        bucket.Block.BlockOrientation = BlockOrientation.D0;
        // The next colour, cycling through three, differs from the bucket's.
        ball.ColorCode = ColorCode.values()[(ball.ColorCode.ordinal() + 1) % 3];
        assertFalse(board.IsBallInCorrectBucket(board.ballEntities.get(0)));

        // 3 stars for up to n moves, 2 for up to n + ceil(n/4), 1 for up to that + ceil(n/2).
        var score = scene.GetScoreBoard();
        // With n = 5: two = 5 + 8 / 4 = 7 and one = 7 + 6 / 2 = 10, so 6 and 7 moves give two
        // stars, 8 to 10 give one and 11 gives none.
        int n = board.gameLevel.MoveSteps.size(), two = n + (n + 3) / 4, one = two + (n + 1) / 2;
        for (int moves = 0; moves <= one + 1; moves++) {
            int stars = moves <= n ? 3 : moves <= two ? 2 : moves <= one ? 1 : 0;
            score.RestoreCurrentMoveCount(moves);
            assertEquals(stars, Filled(score.stars));
            // Each fresh overlay works out its stars in Prepare from the same move count.
            var overlay = new LevelCompletedScreen(scene, false);
            overlay.Prepare();
            assertEquals(stars, Filled(overlay.stars));
            // The first pass, at 0 moves, saves three stars; later passes with fewer stars never
            // lower the saved count.
            assertEquals(3, scene.worldType.GetLevelStars(scene.levelIndex));
        }
        // After the overlays, the highest unlocked level is the next index.
        assertEquals(scene.levelIndex + 1, UserDataManager.GetHighestUnlockedLevel(scene.worldType.GetWorldIndex()));
    }
}
