/*
 * Goes from the main menu into World1's first level through LevelSelectScreenTest.OpenWorld1, then
 * checks the level that GamePlayer.NextLevel returns: its world and index, its layer settled at
 * the camera's centre x, World1's hint image and World1's music. The game is already started by
 * InLevel, which this test extends, since it never calls StartGame itself. A hand-built
 * LoadingScreen then shows the hint flag carried into the next level.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.Resources.World1Resources;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.scene.LoadingScreen;
import selmevo.turnblocks.scene.MainMenuScene;
import selmevo.turnblocks.scene.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** A tap on a level in the world's list: the loading screen, then the level slides in with the world's images and music. */
public class LevelStartTest extends InLevel {

    @Test
    public void aLevelStartsFromTheWorldsList() {
        var menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
        GamePlayer.Tap(menu.menuScreen.playButton);
        LevelSelectScreenTest.OpenWorld1(menu);
        // Child 0 of the button container is level index 0.
        GamePlayer.Tap(menu.levelSelectScreen2.grids.get(0).getChildByIndex(2).getChildByIndex(0).getChildByIndex(0));
        StartGameTest.RunUntil(() -> SceneManager.getInstance().getCurrentScene() instanceof LoadingScreen);
        assertTrue(SceneManager.getInstance().getCurrentScene() instanceof LoadingScreen);

        // Null is passed because the loading screen is current, not a level scene.
        var level = GamePlayer.NextLevel(null);
        assertEquals(WorldType.World1, level.worldType);
        assertEquals(0, level.levelIndex);
        // The layer's x equals half the camera's width once the slide-in is over.
        assertEquals(ResourceManager.Get().camera.getWidth() / 2, level.getChildByIndex(0).getX(), 0.01f);
        assertSame(World1Resources.Get().HintButton, ((Sprite) level.GetScoreBoard().hintButton.getChildByIndex(0)).getTextureRegion());
        assertEquals(WorldType.World1.GetMusicTrack(), SFXManager.Get().currentTrack);

        // The loading screen hands on the hint flag it was given.
        var loading = new LoadingScreen();
        // The third argument is the hint flag; the level it loads, index 1, ends up with hints
        // enabled on its board.
        loading.SetNextLevelScene(WorldType.World1, 1, true, false);
        SceneManager.getInstance().setScene(loading, false);
        assertTrue(GamePlayer.NextLevel(level).GetGameBoard().enableHints);
    }
}
