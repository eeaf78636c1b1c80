/*
 * Runs the code that contacts the web while no network is available, through NoNetwork, which
 * records each request made to its proxy. The first test seeds a stored copy of the web settings
 * and checks that start-up uses it, that an unknown key reads as an empty string, and that the
 * failed download leaves the copy unchanged. The second checks that a best-move report is
 * attempted and that its failure does not throw.
 */
package selmevo.turnblocks.configuration;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import selmevo.turnblocks.NoNetwork;
import selmevo.turnblocks.StartGameTest;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.data.MoveStep;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs that reach the web, on a machine without network. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Test
    public void storedSettingsAreUsedAndFailedDownloadKeepsThem() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Config.SHARED_PREFS_MAIN, 0);
        // The copy is written before the game starts, so start-up can read it when the download is
        // refused.
        prefs.edit().putString(Config.WebConfigFileCopy, "Reminder.IntervalInDays=5").commit();
        StartGameTest.StartGame();

        // The recorded CONNECT shows the download was attempted and refused at the proxy.
        assertTrue(NoNetwork.requests.contains("CONNECT googledrive.com:443 HTTP/1.1"));
        assertEquals(5, WebConfigFileManager.GetInt32("Reminder.IntervalInDays"));
        assertEquals("", WebConfigFileManager.GetString("AdsRatio.AdMob"));
        assertEquals("Reminder.IntervalInDays=5", prefs.getString(Config.WebConfigFileCopy, null));
    }

    @Test
    public void bestMoveReportFailsQuietly() throws Exception {
        NoNetwork.Install();
        ArrayList<MoveStep> moves = new ArrayList<>();
        moves.add(new MoveStep(new CellPosition(0, 0), new CellPosition(2, 2)));
        BestMoveStepsReporter.Report(1, 7, moves);
        assertTrue(NoNetwork.requests.contains("CONNECT docs.google.com:443 HTTP/1.1"));
    }
}
