/*
 * Keeps tests off the network. Install opens a loopback server socket on a free port and points
 * the JVM's https proxy properties at it, so https connections that use those properties reach it
 * instead. A daemon thread accepts each connection, records its first line in requests, answers
 * 502 and closes it. Robolectric's AsyncTask executor is replaced by one that runs each task
 * inline, so background work is done before its caller goes on.
 */
package selmevo.turnblocks;

import java.io.*;
import java.net.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/** No network: https goes to a local proxy that notes each request and answers 502; background tasks run at once. */
public final class NoNetwork {
    /**
     * The proxy thread adds while test threads read, which this list allows without locking.
     */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    public static void Install() {
        ServerSocket proxy;
        try {
            // Port 0 takes any free port, with a backlog of nine pending connections.
            proxy = new ServerSocket(0, 9, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + proxy.getLocalPort());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = proxy.accept()) {
                    requests.add(new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
                    socket.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\n\r\n".getBytes());
                } catch (Exception e) {
                    // Any error, such as the socket being closed, ends the thread, and later
                    // connections are not accepted.
                    return;
                }
            }
        });
        // A daemon thread does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }
}
