package com.jalsavel.common.promo;

import android.content.Context;

/**
 * The texts about an app that its screens show, send and look up in the store.
 */
public interface PromoStrings {

    /**
     * Used for the store and feedback links of the app that the strings describe.
     */
    String getPackageName(Context context);

    String getAppName(Context context);

    String getDescription(Context context);

    String getAuthorName(Context context);

    /**
     * In this app this is the whole share message, with the store link inside it.
     */
    String getPromoUrl(Context context);

    String getAmazonUrl(Context context);
}
