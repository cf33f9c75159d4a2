package app.notify;

import android.util.Log;

/**
 * Writes in-app messaging debug messages to the Android log.
 */
public class DebugLogger {
    public void debug(final String message) {
        Log.d("InAppMessaging", message);
    }
}
