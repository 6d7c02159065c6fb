package com.jalsavel.hexapole.android;

import com.jalsavel.common.AppResources;
import com.jalsavel.common.promo.PromoStrings;
import com.jalsavel.hexapole.android.common.activity.BaseLiteSettingsActivity;

/**
 * The lite settings screen: the litesettings layout, whose buttons call the base's handlers.
 */
public class LiteSettingsActivity extends BaseLiteSettingsActivity {

    @Override
    protected int getLayoutResId() {
        // The layout's buttons call the base's handlers.
        return AppResources.LayoutIds.litesettings;
    }

    @Override
    protected PromoStrings getAppInfo() {
        // The base's helper supplies the app's texts.
        return helper;
    }
}
