/*
 * Checks World1's level list as the main menu shows it. Progress is written before StartGame, so
 * the list builds its buttons from it; the test then reads each button's first child sprite to see
 * which texture its stars or lock chose, drags the grid, and goes back and in again through
 * OpenWorld1. LevelStartTest reuses OpenWorld1 to reach the same list.
 */
package selmevo.turnblocks.Input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.MainActivity;
import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.scene.LoadingScreen;
import selmevo.turnblocks.scene.MainMenuScene;
import selmevo.turnblocks.scene.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A world's 40 levels: saved stars, the lock rule, scrolling by drag (also one that ends below it), Back, an open level starting. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectScreenTest {

    @Test
    public void aWorldListsItsLevelsScrollsAndGoesBack() {
        ResourceManager.Get().activity = Robolectric.buildActivity(MainActivity.class).get();
        // Indices 0, 1 and 2 get 3, 2 and 1 stars and are completed; index 9 is completed with no
        // stars set.
        for (int i = 0; i < 3; i++) {
            WorldType.World1.SetLevelStars(i, 3 - i);
            WorldType.World1.SetLevelCompleted(i, true);
        }
        WorldType.World1.SetLevelCompleted(9, true);
        StartGameTest.StartGame();
        MainMenuScene scene = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
        GamePlayer.Tap(scene.menuScreen.playButton);
        OpenWorld1(scene);
        LevelSelectScreen list = scene.levelSelectScreen2;
        assertTrue(list.gridLayer.isVisible());
        assertEquals(0, list.gridLayer.getX(), 0.01f);
        // Child 2 of the first grid, then its child 0, holds the 40 level buttons in index order.
        IEntity levels = list.grids.get(0).getChildByIndex(2).getChildByIndex(0);
        assertEquals(40, levels.getChildCount());
        MenuResources r = MenuResources.Get();
        // A level is open only when the one before it is completed, whatever its own flag: 3 is
        // open with no stars after completed 2, 4 is locked, 9 stays locked though completed, 10
        // opens after 9, and 39 is locked.
        Object[] shown = {r.LevelButton3Star, r.LevelButton2Star, r.LevelButton1Star, r.LevelButton0Star, r.LevelButtonLocked,
                r.LevelButtonLocked, r.LevelButton0Star, r.LevelButtonLocked};
        int[] level = {0, 1, 2, 3, 4, 9, 10, 39};
        for (int i = 0; i < level.length; i++) {
            assertSame(shown[i], ((Sprite) levels.getChildByIndex(level[i]).getChildByIndex(0)).getTextureRegion());
        }

        // Tapping locked index 4 does nothing; the checks after the drag show that no level was
        // selected and the scene did not change.
        GamePlayer.Tap(levels.getChildByIndex(4));
        IEntity open = levels.getChildByIndex(10);
        float[] from = open.getSceneCenterCoordinates();
        float y = levels.getY();
        // Dragging one and a half buttons' height from open index 10 scrolls the list, so its y
        // grows, and being a drag it does not select index 10.
        GamePlayer.Drag(from[0], from[1], from[0], from[1] + open.getHeight() * 1.5f);
        GamePlayer.RunFor(1);
        assertTrue(levels.getY() > y);
        assertFalse(list.levelSelected);
        assertSame(scene, SceneManager.getInstance().getCurrentScene());

        GamePlayer.Tap(list.backButton);
        GamePlayer.RunFor(1);
        assertFalse(list.gridLayer.isVisible());
        // Back hides the grid and slides the world chooser's layer back to x 0.
        assertEquals(0, scene.worldSelectScreen.gridLayer.getX(), 0.01f);

        OpenWorld1(scene);
        // A drag down that ends below the list, on the Back row, ends its scroll: one tap opens a level.
        float[] middle = levels.getParent().getSceneCenterCoordinates();
        GamePlayer.Drag(middle[0], middle[1], middle[0], list.backButton.getSceneCenterCoordinates()[1]);
        GamePlayer.RunFor(1);
        GamePlayer.Tap(levels.getChildByIndex(1));
        assertTrue(SceneManager.getInstance().getCurrentScene().getChildByIndex(0) instanceof LoadingScreen);
    }

    static void OpenWorld1(MainMenuScene scene) {
        // RunFor(1) before and after the tap lets the slide animations finish.
        GamePlayer.RunFor(1);
        // The chooser's layer: background, title, Back, then World0 to World4.
        GamePlayer.Tap(scene.worldSelectScreen.gridLayer.getChildByIndex(4));
        GamePlayer.RunFor(1);
    }
}
