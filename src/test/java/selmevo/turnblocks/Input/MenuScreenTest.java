/*
 * Taps the main menu's music and sound buttons and checks each one's Config flag and button image,
 * and for music whether the menu track plays. It then stands in for a restart by putting a new
 * SFXManager into the class's private INSTANCE field through reflection and building a new
 * MenuScreen, showing that the mute flags come back from the saved settings. MenuMusic reads the
 * manager's private track map the same way.
 */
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

import java.lang.reflect.Field;
import java.util.Map;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu's music and sound buttons: setting, image, music at once, and kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

    @Test
    public void musicAndSoundButtonsFlipTheirSettingAndImage() throws Exception {
        StartGameTest.StartGame();
        MainMenuScene scene = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
        MenuScreen menu = scene.menuScreen;
        assertTrue(MenuMusic().isPlaying());

        // The first tap mutes: IsMusicMuted is set, the off image shows and the track stops at
        // once.
        GamePlayer.Tap(menu.musicButton);
        assertTrue(Config.GetBool("IsMusicMuted"));
        assertSame(MenuResources.Get().MusicOffButton, menu.musicButton.textureRegion);
        assertFalse(MenuMusic().isPlaying());

        GamePlayer.Tap(menu.soundButton);
        assertTrue(Config.GetBool("IsSoundsMuted"));
        assertSame(MenuResources.Get().SoundOffButton, menu.soundButton.textureRegion);

        // A restart makes a new SFXManager, which reads the saved settings, and a new menu from it.
        Field instance = SFXManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // After the swap, Get returns the new manager; Load reads the saved flags back, and
        // playMusic with music muted leaves the menu track stopped.
        instance.set(null, new SFXManager());
        SFXManager.Get().Load();
        SFXManager.Get().playMusic(MusicTrack.MainMenu);
        assertTrue(SFXManager.Get().GetIsSoundMuted() && SFXManager.Get().GetIsMusicMuted());
        assertFalse(MenuMusic().isPlaying());
        // The new MenuScreen picks its button images from the restored settings.
        menu = new MenuScreen(scene);
        assertSame(MenuResources.Get().MusicOffButton, menu.musicButton.textureRegion);
        assertSame(MenuResources.Get().SoundOffButton, menu.soundButton.textureRegion);

        // A second tap unmutes, and the menu track starts again without another playMusic call.
        GamePlayer.Tap(menu.musicButton);
        assertFalse(Config.GetBool("IsMusicMuted"));
        assertSame(MenuResources.Get().MusicOnButton, menu.musicButton.textureRegion);
        assertTrue(MenuMusic().isPlaying());
    }

    @SuppressWarnings("unchecked")
    static Music MenuMusic() throws Exception {
        // The tracks field is private, so reflection reads the map of MusicTrack to Music; the
        // cast is unchecked, hence the suppressed warning.
        Field tracks = SFXManager.class.getDeclaredField("tracks");
        tracks.setAccessible(true);
        return ((Map<MusicTrack, Music>) tracks.get(SFXManager.Get())).get(MusicTrack.MainMenu);
    }
}
