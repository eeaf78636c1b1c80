/*
 * Checks the analytics lines the game logs under the tag GAv4. At start it expects a screen view
 * and loading timings; in a level, the hint event, the level timing and a retry. After the
 * activity has gone through pause, stop, restart and resume, it expects exactly one exception hit.
 * The log is cleared before each later phase, so each check sees only that phase's lines.
 */
package selmevo.turnblocks.Util.Analytics;

import static org.junit.Assert.*;

import android.os.SystemClock;

import selmevo.turnblocks.Definitions.WorldType;
import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.scene.GameScene;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Analytics: the hits a start and a level send, as the stand-in writes them to the log. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void startAndALevelSendTheirHits() throws Exception {
        var app = StartGameTest.StartGame();
        StringBuilder hits = new StringBuilder();
        ShadowLog.getLogsForTag("GAv4").forEach(log -> hits.append(log.msg).append('\n'));

        assertTrue(hits.toString(), hits.indexOf("{&cd=MainMenu, &cd1=GooglePlay, &t=screenview}") >= 0);
        // The splash timing's value is not checked. The menu timing below must match at least
        // three digits with no leading zero, so 100 passes and 99 fails.
        assertTrue(hits.indexOf("{&cd1=GooglePlay, &t=timing, &utc=LoadingTiming, &utl=SplashResources, &utt=") >= 0);
        // Over 0.1 s from the scene's start to the menu, in milliseconds.
        assertTrue(Pattern.compile("&utc=LoadingTiming, &utl=MenuResources, &utt=[1-9]\\d{2,}, &utv=Time").matcher(hits).find());

        // In a level, Hint sends the hint request, the level's time on screen (ms) and its new start.
        ShadowLog.clear();
        // Taken before the level starts, so the uptime elapsed after the tap is an upper bound on
        // the level's time on screen.
        long before = SystemClock.uptimeMillis();
        GameScene scene = GamePlayer.StartLevel(WorldType.World1, 1);
        // Five seconds of frames advance the looper's clock, which uptimeMillis follows under
        // Robolectric; this gives the 5000 ms lower bound checked below.
        GamePlayer.RunFor(5);
        GamePlayer.Tap(scene.GetScoreBoard().hintButton);
        long onScreenAtMost = SystemClock.uptimeMillis() - before;
        GamePlayer.NextLevel(scene);
        StringBuilder levelHits = new StringBuilder();
        ShadowLog.getLogsForTag("GAv4").forEach(log -> levelHits.append(log.msg).append('\n'));
        assertTrue(levelHits.toString(), levelHits.indexOf("&ea=HintRequest, &ec=Levels, &el=World01_Level01, &t=event}") >= 0);
        Matcher time = Pattern.compile("&utc=LevelTiming, &utl=World01_Level01, &utt=(\\d+), &utv=LevelDuration").matcher(levelHits);
        assertTrue(time.find());
        assertTrue(Long.parseLong(time.group(1)) >= 5000 && Long.parseLong(time.group(1)) <= onScreenAtMost);
        // Each start counts a play, so a new start of a level already played is sent as a retry.
        assertTrue(levelHits.indexOf("&ea=LevelRetried, &ec=Levels, &el=World01_Level01") >= 0);

        // After the app has been left and come back to, a crash is still sent once.
        app.pause().stop().restart().resume();
        ShadowLog.clear();
        // Calling the default handler directly acts as a crash without ending the test thread. A
        // count of exactly one fails on both a missing and a duplicated exception hit.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        assertEquals(1, ShadowLog.getLogsForTag("GAv4").stream().filter(log -> log.msg.contains("&t=exception")).count());
    }
}
