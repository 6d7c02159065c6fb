package com.jalsavel.common.license;

import android.content.Context;

/**
 * Stand-in for the store's licence server, which cannot be reached from here: it refuses every
 * check.
 */
public final class LicenseServer {

    public interface Callback {
        void onRefused(String reason);
    }

    private LicenseServer() {
    }

    public static void check(Context context, Callback callback) {
        callback.onRefused("no licence server answers for " + context.getPackageName());
    }
}
