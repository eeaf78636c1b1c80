/*
 * Runs the main menu under Robolectric and checks the world chooser. Stars saved before start must
 * show up as per-world totals on screen. Play and Back must each slide the two layers a full
 * camera width.
 */
package selmevo.turnblocks.Input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.MainActivity;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.scene.MainMenuScene;
import selmevo.turnblocks.scene.SceneManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Play slides in the five worlds with the star totals of their saved stars, on screen; Back slides the menu back. */
@RunWith(RobolectricTestRunner.class)
public class GameModeSelectScreenTest {

    @Test
    public void playShowsTheWorldsStarTotalsAndBackReturnsToTheMenu() {
        // The built activity goes into ResourceManager before StartGame, so the game starts with
        // it.
        ResourceManager.Get().activity = Robolectric.buildActivity(MainActivity.class).get();
        // Stars are saved before StartGame so the chooser builds its totals from them: world 0
        // gets 3 + 2 = 5, and world 3 gets 1.
        WorldType.World0.SetLevelStars(0, 3);
        WorldType.World0.SetLevelStars(5, 2);
        WorldType.World3.SetLevelStars(39, 1);
        StartGameTest.StartGame();
        MainMenuScene scene = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
        GameModeSelectScreen chooser = scene.worldSelectScreen;
        float width = ResourceManager.Get().camera.getWidth();

        GamePlayer.Tap(scene.menuScreen.playButton);
        GamePlayer.RunFor(1);
        // After one second the slide is over: the chooser is at x 0 and the menu is one camera
        // width to the left.
        assertEquals(0, chooser.gridLayer.getX(), 0.01f);
        assertEquals(-width, scene.menuScreen.gridLayer.getX(), 0.01f);
        ArrayList<String> totals = new ArrayList<String>();
        for (int i = 0; i < chooser.gridLayer.getChildCount(); i++) {
            // Only Text children count, in child order, which must follow world order for the list
            // comparison to pass.
            if (chooser.gridLayer.getChildByIndex(i) instanceof Text text) {
                totals.add(text.getText().toString());
                // Each total's right edge, its centre x plus half its scaled width, must fall
                // inside the screen.
                assertTrue(text.getX() + text.getWidthScaled() / 2 < width);
            }
        }
        // The maximums differ: 108 for world 0 and 120 for each of the others.
        assertEquals(Arrays.asList("5/108", "0/120", "0/120", "1/120", "0/120"), totals);

        GamePlayer.Tap(chooser.backButton);
        GamePlayer.RunFor(1);
        assertEquals(0, scene.menuScreen.gridLayer.getX(), 0.01f);
        // Back reverses the slide and leaves the chooser one width off to the right.
        assertEquals(width, chooser.gridLayer.getX(), 0.01f);
    }
}
