/*
 * Boots the game under Robolectric and steps the main looper until the main menu scene is current;
 * the other tests call StartGame and RunUntil as their starting point. RunUntil checks its
 * condition before each 16 ms step of the looper's clock, so it returns at once when the condition
 * already holds. It also returns silently at the deadline, so every caller must assert its
 * condition afterwards.
 */
package selmevo.turnblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import selmevo.turnblocks.Definitions.MusicTrack;
import selmevo.turnblocks.Resources.SFXManager;
import selmevo.turnblocks.scene.MainMenuScene;
import selmevo.turnblocks.scene.SceneManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game as Android would: creates MainActivity and runs the main looper, and with it the
 * engine's frames, until the main menu shows or 60 seconds pass. `mvn -B test -Dtest=StartGameTest`
 * prints the scene it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

    public static ActivityController<MainActivity> StartGame() {
        // The host has no network: the game's downloads go to a local proxy that refuses them.
        NoNetwork.Install();
        // setup() takes the activity through create, start and resume before the loop below begins
        // stepping frames.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RunUntil(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
        return controller;
    }

    /** Runs frames (1/60 s of the looper's clock each) until the condition holds or 60 s of real time pass. */
    public static void RunUntil(java.util.function.BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, so a slow host gets fewer frames
        // before giving up.
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void startShowsTheMainMenuWithItsMusic() {
        StartGame();

        System.out.println("Scene reached: " + SceneManager.getInstance().getCurrentScene().getClass().getSimpleName());
        assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
        // The menu must already have started its own music track by the time it becomes the
        // current scene.
        assertEquals(MusicTrack.MainMenu, SFXManager.Get().currentTrack);
    }
}
