package selmevo.turnblocks.Util.Analytics;

import static org.junit.Assert.*;

import selmevo.turnblocks.StartGameTest;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Analytics: the hits a start sends, as the stand-in writes them to the log. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void startSendsTheMenuScreenAndLoadingTimes() throws Exception {
        StartGameTest.StartGame();
        StringBuilder hits = new StringBuilder();
        ShadowLog.getLogsForTag("GAv4").forEach(log -> hits.append(log.msg).append('\n'));

        assertTrue(hits.toString(), hits.indexOf("{&cd=MainMenu, &cd1=GooglePlay, &t=screenview}") >= 0);
        assertTrue(hits.indexOf("{&cd1=GooglePlay, &t=timing, &utc=LoadingTiming, &utl=SplashResources, &utt=") >= 0);
        // Over 0.1 s from the scene's start to the menu, in milliseconds.
        assertTrue(Pattern.compile("&utc=LoadingTiming, &utl=MenuResources, &utt=[1-9]\\d{2,}, &utv=Time").matcher(hits).find());
    }
}
