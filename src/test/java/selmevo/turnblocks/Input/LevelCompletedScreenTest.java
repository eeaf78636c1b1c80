/*
 * Drives whole levels to a win through the game's own input and checks what each button on the
 * completed overlay does. Win plays a level's stored moves and waits for the overlay through
 * Completed. Press taps a button and hands back the scene that follows, through
 * GamePlayer.NextLevel. Find scans the scene's layer holder for an overlay of a given class. The
 * single test runs in a fixed order against shared saved state: the rated flag that the Rate
 * button sets on index 30 decides whether the prompt shows later, so its steps can't be reordered
 * freely; other tests in the package reuse Find, Press and AssertHome.
 */
package selmevo.turnblocks.Input;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import selmevo.turnblocks.Definitions.BuildProperties;
import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.NoNetwork;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.configuration.Config;
import selmevo.turnblocks.data.GameLevel;
import selmevo.turnblocks.data.MoveStep;
import selmevo.turnblocks.scene.GameScene;
import selmevo.turnblocks.scene.MainMenuScene;
import selmevo.turnblocks.scene.SceneManager;

import java.util.List;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The completed overlay's Next (rate prompt on 16 and 31 until rated; home after the last), Retry, Home; best-move report. */
@RunWith(RobolectricTestRunner.class)
public class LevelCompletedScreenTest {

    @Test
    public void nextRetryAndHomeAfterAWin() throws Exception {
        var activity = StartGameTest.StartGame().get();
        // Next from index 13 opens index 14, which has no rate prompt; the prompt's levels are
        // indices 15 and 30, the sixteenth and thirty-first.
        GameScene scene = Press(Win(GamePlayer.StartLevel(WorldType.World1, 13)).nextLevelButton);
        assertNull(Find(scene, RateScreen.class));
        // Retry keeps the index, so the scene after it is still 14.
        scene = Press(Win(scene).retryButton);
        assertEquals(14, scene.levelIndex);
        // Won in exactly the stored moves: three stars, saved, and no best-move report.
        assertEquals(3, WorldType.World1.GetLevelStars(14));
        assertTrue(WorldType.World1.GetLevelCompleted(14));
        assertFalse(NoNetwork.requests.toString().contains("docs.google.com"));

        scene = Press(Win(scene).nextLevelButton);
        assertEquals(15, scene.levelIndex);
        // Next to a level not played before reports its first play.
        assertTrue(ShadowLog.getLogsForTag("GAv4").stream().anyMatch(log -> log.msg.contains("&ea=LevelPlayFirstTime, &ec=Levels, &el=World01_Level15")));
        RateScreen rate = Find(scene, RateScreen.class);
        assertTrue(rate.isVisible());
        // Later closes the prompt; RunFor(1) lets that finish, and the rated flag stays false so
        // the prompt can show again on index 30.
        GamePlayer.Tap(rate.laterButton);
        GamePlayer.RunFor(1);
        assertFalse(rate.isVisible() || Config.GetBool("IsRated"));
        // The closed prompt's buttons take no more touches: Next starts the next level.
        assertEquals(16, Press(Win(scene).nextLevelButton).levelIndex);
        // No activity was started, so the later Next tap never reached the hidden prompt's Rate
        // button.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(Config.GetBool("IsRated"));

        // Index 29 to 30 is the second prompt level: Rate opens the store page as an ACTION_VIEW
        // intent carrying BuildProperties' rate URL and sets IsRated.
        scene = Press(Win(GamePlayer.StartLevel(WorldType.World1, 29)).nextLevelButton);
        assertEquals(30, scene.levelIndex);
        GamePlayer.Tap(Find(scene, RateScreen.class).rateButton);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(BuildProperties.Store.rateUrl, store.getDataString());
        assertTrue(Config.GetBool("IsRated"));
        // With IsRated now true, Next from 14 to 15 no longer shows the prompt.
        assertNull(Find(Press(Win(GamePlayer.StartLevel(WorldType.World1, 14)).nextLevelButton), RateScreen.class));

        // Index 39 is the last of the world's 40 levels, so its Next returns to the main menu
        // instead of opening a level.
        GamePlayer.Tap(Win(GamePlayer.StartLevel(WorldType.World1, 39)).nextLevelButton);
        AssertHome();

        // Solved by its stored moves but the first: fewer moves, so the report is sent.
        scene = GamePlayer.StartLevel(WorldType.World1, 0);
        // The moves come from the same level data, world 1 index 0; each drag goes from cell (Row
        // + Size, Col) to the opposite corner (Row, Col + Size).
        List<MoveStep> steps = GameLevel.CreateGameLevel(1, 0).MoveSteps;
        for (MoveStep step : steps.subList(1, steps.size())) {
            GamePlayer.DragCells(scene, step.Row + step.Size, step.Col, step.Row, step.Col + step.Size);
        }
        GamePlayer.Tap(Completed(scene).homeButton);
        // The proxy in NoNetwork notes the report's request as its CONNECT line, which is how the
        // test sees it was sent.
        assertTrue(NoNetwork.requests.contains("CONNECT docs.google.com:443 HTTP/1.1"));
        AssertHome();
    }

    static LevelCompletedScreen Win(GameScene scene) {
        // Playing exactly the stored solution means the win always takes the stored move count and
        // earns three stars.
        GamePlayer.PlayStoredSteps(scene);
        return Completed(scene);
    }

    static LevelCompletedScreen Completed(GameScene scene) {
        LevelCompletedScreen screen = Find(scene, LevelCompletedScreen.class);
        // The assert after the wait fails the test if the overlay never became visible.
        StartGameTest.RunUntil(screen::isVisible);
        assertTrue(screen.isVisible());
        return screen;
    }

    static GameScene Press(GrowButton button) {
        // The scene is read before the tap, so it can be handed to GamePlayer.NextLevel as the one
        // being left.
        Object scene = SceneManager.getInstance().getCurrentScene();
        GamePlayer.Tap(button);
        return GamePlayer.NextLevel(scene);
    }

    static void AssertHome() {
        StartGameTest.RunUntil(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
        assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
    }

    /** The overlay of the given type among the level's layers. */
    static <T> T Find(GameScene scene, Class<T> type) {
        // Child 0 of the scene holds the layers; the first match in child order is returned, and
        // null when none matches, which the test uses to show that no rate prompt exists.
        IEntity layers = scene.getChildByIndex(0);
        for (int i = 0; i < layers.getChildCount(); i++) {
            if (type.isInstance(layers.getChildByIndex(i))) {
                return type.cast(layers.getChildByIndex(i));
            }
        }
        return null;
    }
}
