package com.jalsavel.common.store;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalsavel.hexapole.android.settings.billing.IabException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which cannot be reached from here. It answers
 * unpaid: a sku is owned only once a test's own call of own() has made it so.
 */
public final class AppStore {

    /** What the store broadcasts when the owned skus change. */
    public static final String ACTION_PURCHASES_UPDATED = "com.jalsavel.common.store.PURCHASES_UPDATED";

    /** The store's answer for a sku that was not paid. */
    public static final int RESULT_NOT_PAID = 1;

    private AppStore() {
    }

    private static SharedPreferences owned(Context context) {
        return context.getSharedPreferences("app_store_stand_in", Context.MODE_PRIVATE);
    }

    public static Set<String> queryOwned(Context context) {
        return new HashSet<String>(owned(context).getStringSet("owned", Collections.<String>emptySet()));
    }

    /** Returns when the sku is owned; otherwise the store refuses. */
    public static void purchase(Context context, String sku) throws IabException {
        if (!queryOwned(context).contains(sku)) {
            throw new IabException(RESULT_NOT_PAID, "Not paid: " + sku);
        }
    }

    /** For tests only: the store records the sku as paid and tells the app. */
    public static void own(Context context, String sku) {
        Set<String> skus = queryOwned(context);
        skus.add(sku);
        owned(context).edit().putStringSet("owned", skus).commit();
        context.sendBroadcast(new Intent(ACTION_PURCHASES_UPDATED));
    }
}
