package selmevo.turnblocks.Util.Ads;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.configuration.Config;

import com.google.android.gms.ads.AdView;
import com.selmevo.fixmyhead.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ads: the banner after the splash; the level-ad gate (bundled settings: over 3 levels, over 3 events). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerAndLevelAdGate() throws Exception {
        StartGameTest.StartGame();
        GamePlayer.RunFor(1);
        ViewGroup adLayout = AdManager.gameActivity.findViewById(R.id.adLayout);
        assertTrue(adLayout.getChildAt(0) instanceof AdView);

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
        assertFalse(AdManager.CanShowNextLevelAd());
        GamePlayer.RunFor(0.5f);
        assertFalse(AdManager.GetIsAdShown());
        AdManager.OnLevelCleared();
        AdManager.OnLevelFailed();
        AdManager.OnHintRequested();
        assertFalse(AdManager.CanShowNextLevelAd());
        AdManager.OnLevelCleared();
        assertTrue(AdManager.CanShowNextLevelAd());
    }
}
