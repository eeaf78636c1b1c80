/*
 * Sends the move steps of a level to a remote form in the background. Report formats the steps
 * into one string, stores it with the world and level indices in a new task's fields, and starts
 * the task. The task's doInBackground posts the three values as form fields. Nothing goes back to
 * the caller, and a failed post is only logged.
 */
package selmevo.turnblocks.configuration;

import android.os.AsyncTask;

import selmevo.turnblocks.Util.LogUtil;
import selmevo.turnblocks.Util.NetUtil;
import selmevo.turnblocks.data.MoveStep;

import java.text.MessageFormat;
import java.util.ArrayList;

public class BestMoveStepsReporter extends AsyncTask<Void, Void, Void>
{
    public static void Report(int worldIndex, int levelIndex, ArrayList<MoveStep> moveSteps)
    {
        // A new task is made on each call, because an AsyncTask instance can be executed only
        // once.
        BestMoveStepsReporter reporter = new BestMoveStepsReporter();
        reporter.worldIndex = worldIndex;
        reporter.levelIndex = levelIndex;
        StringBuilder stepsString = new StringBuilder();
        for (MoveStep moveStep : moveSteps)
        {
            // Each step becomes a bracketed triple, so steps (2,3,1) and (0,1,2) give
            // "[2,3,1][0,1,2]"; an empty list gives an empty string.
            stepsString.append(MessageFormat.format(
                "[{0},{1},{2}]", moveStep.Row, moveStep.Col, moveStep.Size));
        }
        reporter.moveStepsString = stepsString.toString();

        reporter.execute((Void) null);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        String postUrl = "https://docs.google.com/forms/d/FORM_ID_PLACEHOLDER/formResponse";

        String urlParameters =
                "entry.548049956=" + Integer.toString(worldIndex) + "&" +
                "entry.276275663=" + Integer.toString(levelIndex) + "&" +
                "entry.1021332798=" + moveStepsString;
        LogUtil.LogDebug("BestMoveSteps", "BestMoveSteps post url: " + postUrl);
        // A null response marks failure; both paths return null, so the outcome shows up only in
        // the log.
        String response = NetUtil.DoHttpPost(postUrl, urlParameters);
        if (response == null)
        {
            LogUtil.LogDebug("BestMoveSteps", "Failed to submit BestMoveSteps");
            return null;
        }
        return null;
    }

    String moveStepsString;
    int worldIndex;
    int levelIndex;
}
