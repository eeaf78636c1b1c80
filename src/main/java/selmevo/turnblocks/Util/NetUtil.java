/*
 * Sends a single blocking HTTP GET or POST through Request. It sets timeouts, writes any form
 * body, rejects non-2xx statuses and reads the whole reply into memory before decoding. Every
 * failure is logged at debug level and turned into null.
 */
package selmevo.turnblocks.Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP calls for background tasks. Each gives the reply's body, or null on any failure;
 * none throws.
 */
public class NetUtil
{
    static final int TimeoutMs = 5000;

    /**
     * Posts the already joined "a=b&c=d" fields as a form body. The reply is read as UTF-8.
     */
    public static String DoHttpPost(String url, String urlParameters)
    {
        return Request(url, urlParameters, "UTF-8");
    }

    /**
     * Gets the text at the URL, decoded with the charset given.
     */
    public static String DoHttpGet(String url, String charset)
    {
        return Request(url, null, charset);
    }

    /**
     * A GET when postBody is null, a POST otherwise. A status outside 2xx counts as a failure.
     */
    static String Request(String url, String postBody, String charset)
    {
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read may each wait up to 5 s before throwing, which yields null.
            connection.setConnectTimeout(TimeoutMs);
            connection.setReadTimeout(TimeoutMs);
            if (postBody != null)
            {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                // The body is always sent as UTF-8, whatever charset is asked for the reply.
                out.write(postBody.getBytes("UTF-8"));
                out.close();
            }
            // Reading the status sends the request and waits for the reply headers.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300)
            {
                LogUtil.LogDebug(LogUtil.MiscTag, "HTTP " + status + " from " + url);
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int count; (count = in.read(buffer)) != -1; )
                body.write(buffer, 0, count);
            in.close();
            // An unknown charset name throws here and is caught, giving null.
            return body.toString(charset);
        }
        catch (Exception ex)
        {
            // This also catches a URL that does not open an HTTP connection, since the cast then
            // fails.
            LogUtil.LogDebug(LogUtil.MiscTag, "Request to " + url + " failed: " + ex);
            return null;
        }
        finally
        {
            // Runs on every path, including the early returns.
            if (connection != null)
                connection.disconnect();
        }
    }
}
