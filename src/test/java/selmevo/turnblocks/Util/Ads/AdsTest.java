/*
 * Drives the ad manager from a started game. It checks the banner placed in the ad layout, then
 * how completed levels and counted events gate the next level ad, then plays a level where Hint,
 * Retry and Next trigger the interstitial. The interstitial's listener is wrapped so that each
 * close is queued in closes instead of being delivered. Press releases one queued close only after
 * asserting that the scene did not change while the ad was open.
 */
package selmevo.turnblocks.Util.Ads;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.configuration.Config;
import selmevo.turnblocks.scene.GameScene;
import selmevo.turnblocks.scene.SceneManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.selmevo.fixmyhead.free.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ads: the banner after the splash; the level-ad gate (bundled settings: over 3 levels, over 3 events), and in a level. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerAndLevelAdGate() throws Exception {
        StartGameTest.StartGame();
        GamePlayer.RunFor(1);
        ViewGroup adLayout = AdManager.gameActivity.findViewById(R.id.adLayout);
        assertTrue(adLayout.getChildAt(0) instanceof AdView);

        // With 3 completed levels the gate stays shut even after the events below; raising the
        // count to 4 opens it.
        Config.SetInt(Config.CompletedLevelCount, 3);
        AdManager.OnLevelCleared();
        AdManager.OnHintRequested(); // 2 + 2 events
        assertFalse(AdManager.CanShowNextLevelAd());
        Config.SetInt(Config.CompletedLevelCount, 4);
        assertTrue(AdManager.CanShowNextLevelAd());

        AdManager.ShowAd(); // none loaded yet: nothing shows, and one loads
        GamePlayer.RunFor(0.5f);
        assertFalse(AdManager.GetIsAdShown());
        AdManager.ShowAd(); // shown: the count starts again
        assertTrue(AdManager.GetIsAdShown());
        // A show restarts the event count, so the gate is shut again. Cleared, failed and hint
        // leave it shut, and one more clear reopens it.
        assertFalse(AdManager.CanShowNextLevelAd());
        GamePlayer.RunFor(0.5f);
        assertFalse(AdManager.GetIsAdShown());
        AdManager.OnLevelCleared();
        AdManager.OnLevelFailed();
        AdManager.OnHintRequested();
        assertFalse(AdManager.CanShowNextLevelAd());
        AdManager.OnLevelCleared();
        assertTrue(AdManager.CanShowNextLevelAd());

        // In a level, Hint, Retry and Next show the interstitial once the counts allow it, and the
        // level changes only once it has closed (the test holds each close: a player watching).
        InterstitialAd interstitial = ((AdMobAdHandler) AdManager.adMobAdHandler).interstitial;
        // The game's own listener is read from the private field by reflection, so the wrapper can
        // pass load and open on to it.
        Field listener = InterstitialAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        AdListener game = (AdListener) listener.get(interstitial);
        interstitial.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { game.onAdLoaded(); }
            @Override public void onAdOpened() { game.onAdOpened(); }
            // Each close is held in closes instead of reaching the game; Press runs it later.
            @Override public void onAdClosed() { closes.add(game::onAdClosed); }
        });
        WorldResourceBase images = WorldResourceBase.Get(WorldType.World1);
        // The gate is still open from above, so the first press, Hint, shows an ad.
        GameScene scene = Press(GamePlayer.StartLevel(WorldType.World1, 1), images.HintButton, true);
        // That show restarts the count, so only the fourth Retry shows an ad; the three after it
        // do not.
        for (int count = 1; count <= 4; count++) {
            scene = Press(scene, images.RetryButton, count == 4);
        }
        for (int count = 1; count <= 3; count++) {
            scene = Press(scene, images.RetryButton, false);
        }
        // Playing the stored steps wins the level so that Next appears; Next shows an ad and then
        // moves exactly one level on.
        GamePlayer.PlayStoredSteps(scene);
        assertEquals(1, Press(scene, MenuResources.Get().NextButton, true).levelIndex - scene.levelIndex);
    }

    /**
     * Close callbacks of the shown interstitials, in the order they were shown; its size counts
     * the ads shown so far.
     */
    final ArrayList<Runnable> closes = new ArrayList<>();

    /**
     * Waits until the button is on screen, taps it and runs two seconds of frames. It then checks
     * that an ad showed exactly when adShows says, and if one did, that the scene is still current
     * before releasing its held close. Returns the scene that follows, from GamePlayer.NextLevel.
     */
    GameScene Press(GameScene scene, ITextureRegion button, boolean adShows) {
        int shown = closes.size();
        StartGameTest.RunUntil(() -> GamePlayer.FindImage(scene, button) != null);
        GamePlayer.TapImage(scene, button);
        GamePlayer.RunFor(2);
        assertEquals(adShows ? shown + 1 : shown, closes.size());
        if (adShows) {
            assertSame(scene, SceneManager.getInstance().getCurrentScene());
            // Releasing the close lets the game carry on with the action the tap began.
            closes.get(shown).run();
        }
        return GamePlayer.NextLevel(scene);
    }
}
