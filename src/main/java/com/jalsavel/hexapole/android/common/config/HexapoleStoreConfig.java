/*
 * Reads this app's name, description and author from its string resources, and builds share
 * messages with store links from the package name.
 */
package com.jalsavel.hexapole.android.common.config;

import android.content.Context;

import com.jalsavel.common.AppResources;
import com.jalsavel.common.promo.CrossPromo;

/**
 * This app's texts, from its string resources.
 */
public class HexapoleStoreConfig implements CrossPromo {

    @Override
    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    @Override
    public String getAppName(Context context) {
        return context.getString(AppResources.StringIds.app_name_friendly);
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(AppResources.StringIds.app_description);
    }

    @Override
    public String getAuthorName(Context context) {
        return context.getString(AppResources.StringIds.author);
    }

    @Override
    public String getPromoUrl(Context context) {
        return context.getString(AppResources.StringIds.tell_friend_message_text,
                getAppName(context), "market://details?id=" + context.getPackageName());
    }

    @Override
    public String getAmazonUrl(Context context) {
        return context.getString(AppResources.StringIds.tell_friend_message_text,
                getAppName(context), "amzn://apps/android?p=" + context.getPackageName());
    }
}
