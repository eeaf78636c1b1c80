// Stand-in for Google Play services analytics (com.google.android.gms.analytics): no registry serves
// it; a plain stand-in that writes each hit to the log instead of sending it.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler previousHandler;
    private ExceptionParser parser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler previousHandler,
            Context context) {
        this.tracker = tracker;
        this.previousHandler = previousHandler;
    }

    public void setExceptionParser(ExceptionParser parser) {
        this.parser = parser;
    }

    // Sends the exception as a fatal exception hit, then hands it on to the previous handler.
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Without a set parser, this stub writes the throwable's toString and the thread name in
        // braces, as "java.lang.NullPointerException {main}"; the real reporter falls back to a
        // StandardExceptionParser.
        String description = parser != null
                ? parser.getDescription(thread.getName(), throwable)
                : throwable + " {" + thread.getName() + "}";
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "exception");
        hit.put("&exd", description);
        hit.put("&exf", "1");
        tracker.send(hit);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
