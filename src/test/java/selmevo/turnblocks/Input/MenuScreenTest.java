package selmevo.turnblocks.Input;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import selmevo.turnblocks.Definitions.MusicTrack;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.configuration.Config;
import selmevo.turnblocks.scene.MainMenuScene;
import selmevo.turnblocks.scene.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu's music and sound buttons. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

    @Test
    public void musicAndSoundButtonsFlipTheirSettingAndImage() {
        StartGameTest.StartGame();
        MenuScreen menu = ((MainMenuScene) SceneManager.getInstance().getCurrentScene()).menuScreen;

        GamePlayer.Tap(menu.musicButton);
        assertTrue(SFXManager.Get().GetIsMusicMuted());
        assertTrue(Config.GetBool("IsMusicMuted"));
        assertSame(MenuResources.Get().MusicOffButton, menu.musicButton.textureRegion);
        assertSame(MusicTrack.MainMenu, SFXManager.Get().currentTrack);

        GamePlayer.Tap(menu.soundButton);
        assertTrue(SFXManager.Get().GetIsSoundMuted());
        assertSame(MenuResources.Get().SoundOffButton, menu.soundButton.textureRegion);

        GamePlayer.Tap(menu.musicButton);
        assertFalse(Config.GetBool("IsMusicMuted"));
        assertSame(MenuResources.Get().MusicOnButton, menu.musicButton.textureRegion);
    }
}
