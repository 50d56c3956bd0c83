// Stand-in for Crashlytics' internal logger (com.google.firebase.crashlytics.internal.Logger):
// writes to android.util.Log under the tag "FirebaseCrashlytics".
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {

    private static final Logger DEFAULT_LOGGER = new Logger();

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    /**
     * This stub always logs, while the real logger drops debug text unless the tag is loggable.
     */
    public void d(String text) {
        Log.d("FirebaseCrashlytics", text);
    }

    public void i(String text) {
        Log.i("FirebaseCrashlytics", text);
    }

    public void w(String text) {
        Log.w("FirebaseCrashlytics", text);
    }
}
