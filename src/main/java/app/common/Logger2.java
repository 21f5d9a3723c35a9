/*
 * Static logging entry points keyed by a tag; log forwards its message to logWithTag under the
 * shared TAG. DEBUG is a compile-time constant set to false.
 */
package app.common;

public class Logger2 {
    public static final boolean DEBUG = false;
    public static final String TAG = "Logger";

    public static void log(String message) {
        logWithTag(TAG, message);
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logWarning(String msg) {
    }

    public static void logError(String msg) {
    }

    public static void logException(String tag, String methodName, Throwable t) {
    }

    public static void logWithTag(String tag, String msg) {
    }

    public static void logWithTag2(String tag, String msg) {
    }

    private static final int TIMEOUT_MS = 3000;
}
