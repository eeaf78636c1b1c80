/*
 * Drives MainActivity's lifecycle through the Robolectric controller that StartGame returns, and
 * checks ResourceManager's engine and the main menu's track from SFXManager's map. Pausing stops
 * both and resuming starts both again; then the manager's own pause and resume are called directly
 * on the same track.
 */
package selmevo.turnblocks.Resources;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import selmevo.turnblocks.Definitions.MusicTrack;
import selmevo.turnblocks.MainActivity;
import selmevo.turnblocks.StartGameTest;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Pausing the activity stops the engine and the menu music; resuming starts both again. */
@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {

    @Test
    public void pauseStopsAndResumeRestartsTheEngineAndTheMusic() {
        ActivityController<MainActivity> app = StartGameTest.StartGame();
        // The track is read from the map once, and the same object is checked at every step.
        Music menuMusic = SFXManager.Get().tracks.get(MusicTrack.MainMenu);
        assertTrue(menuMusic.isPlaying());

        app.pause();
        assertFalse(ResourceManager.Get().engine.isRunning());
        assertFalse(menuMusic.isPlaying());

        app.resume();
        assertTrue(ResourceManager.Get().engine.isRunning());
        assertTrue(menuMusic.isPlaying());

        // The manager's own pause and resume of the track.
        SFXManager.Get().pauseMusic();
        assertFalse(menuMusic.isPlaying());
        // resumeMusic starts the same track object again.
        SFXManager.Get().resumeMusic();
        assertTrue(menuMusic.isPlaying());
    }
}
