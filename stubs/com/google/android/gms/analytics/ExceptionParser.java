// Stand-in for Google Play services analytics (com.google.android.gms.analytics): no registry serves
// it; a plain stand-in that writes each hit to the log instead of sending it.
package com.google.android.gms.analytics;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
