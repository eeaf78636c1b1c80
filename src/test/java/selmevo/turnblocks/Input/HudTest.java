/*
 * Checks the score board in a level with two or more moves, then checks that the tutorial callouts
 * show on a fixed list of levels.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.Elements.CalloutEntity;
import selmevo.turnblocks.GamePlayer;

import org.junit.Test;

/** The moves-left counter and the stars over the board; the tutorial callouts on their levels, until the first drag. */
public class HudTest extends InLevel {

    @Test
    public void theCounterStarsAndTutorialCallouts() {
        var scene = Start(level -> level.MoveSteps.size() > 1, 0);
        var score = scene.GetScoreBoard();
        int n = scene.GetGameBoard().gameLevel.MoveSteps.size();
        // The counter shows the stored move count padded to two digits, for example 7 as 07, and
        // it drops by one after a move.
        assertEquals(String.format("%02d", n), score.moveCountText.getText().toString());
        Play(scene, scene.GetGameBoard().gameLevel.MoveSteps.get(0));
        assertEquals(String.format("%02d", n - 1), score.moveCountText.getText().toString());
        // Playing the stored first move keeps all three stars filled.
        assertEquals(3, Filled(score.stars));

        // The levels TutorialManager speaks on, as world * 40 + index.
        for (int level : new int[] {0, 1, 2, 3, 4, 25, 35, 40, 80, 86, 103, 120, 142, 160}) {
            // level / 40 picks the world and level % 40 the index, so 103 is world 2, level 23.
            scene = GamePlayer.StartLevel(WorldType.values()[level / 40], level % 40);
            var board = scene.GetGameBoard();
            var callout = Find(scene, CalloutEntity.class);
            assertTrue(callout.isVisible());
            Drag(scene, board.gameLevel.MoveSteps.get(0));
            // The 0.6 s run gives the callout time to hide after the drag.
            GamePlayer.RunFor(0.6f);
            assertFalse(callout.isVisible());
        }
    }
}
