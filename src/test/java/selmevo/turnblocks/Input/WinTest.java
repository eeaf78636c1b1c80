/*
 * Wins two levels by their stored moves. World0's guided level shows no completed overlay, goes
 * straight to index 1 and is saved as completed. On World1 index 5, with two stars saved
 * beforehand, every ball is checked on its bucket, the overlay shows three stars and the save is
 * raised to three.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.StartGameTest;

import org.junit.Test;

/** The stored moves bring every ball onto its bucket: the level is won and saved with its stars, and the completed overlay shows; guided levels go straight on. */
public class WinTest extends InLevel {

    @Test
    public void everyBallOnItsBucketWinsTheLevel() {
        var guided = GamePlayer.StartLevel(WorldType.World0, 0);
        GamePlayer.PlayStoredSteps(guided);
        assertEquals(1, GamePlayer.NextLevel(guided).levelIndex);
        assertFalse(Find(guided, LevelCompletedScreen.class).isVisible());
        assertTrue(WorldType.World0.GetLevelCompleted(0));

        // Two stars are saved first so that raising them to three is visible.
        WorldType.World1.SetLevelStars(5, 2);
        var scene = GamePlayer.StartLevel(WorldType.World1, 5);
        GamePlayer.PlayStoredSteps(scene);
        for (var ball : scene.GetGameBoard().ballEntities) {
            assertTrue(scene.GetGameBoard().IsBallInCorrectBucket(ball));
        }
        var overlay = Find(scene, LevelCompletedScreen.class);
        StartGameTest.RunUntil(overlay::isVisible);
        assertTrue(overlay.isVisible());
        assertEquals(3, Filled(overlay.stars));
        assertEquals(3, WorldType.World1.GetLevelStars(5));
        assertTrue(WorldType.World1.GetLevelCompleted(5));
    }
}
