/*
 * Runs one HTTP GET off the main thread through NetUtil.DoHttpGet. Only the first URL passed to
 * execute is read, and any further ones are ignored.
 */
package selmevo.turnblocks.configuration;

import android.os.AsyncTask;

import selmevo.turnblocks.Util.NetUtil;

/**
 * Downloads the text at the URL given to execute and hands it to onPostExecute, or null when it
 * can't be had. The text is decoded as ISO-8859-1, the encoding Properties.load reads.
 */
public class WebFileReader extends AsyncTask<String, Void, String>
{
    @Override
    protected String doInBackground(String... urls)
    {
        return NetUtil.DoHttpGet(urls[0], "ISO-8859-1");
    }
}
