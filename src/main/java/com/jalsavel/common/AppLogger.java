package com.jalsavel.common;

import android.util.Log;

/**
 * Logs the errors that the app gets over and goes on.
 */
public final class AppLogger {

    /**
     * Every line logged from the app carries this tag.
     */
    private static final String TAG = "Hexapole";

    private AppLogger() {
    }

    /**
     * The error may be null, as the licence refusal passes; the message is still logged.
     */
    public static void log(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
