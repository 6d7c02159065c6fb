package com.jalsavel.hexapole.android;

import com.jalsavel.common.AppResources;
import com.jalsavel.common.promo.PromoStrings;
import com.jalsavel.hexapole.android.common.activity.BaseProSettingsActivity;

/**
 * The pro settings screen: the entries of preferences_hexapole, kept in hexapole_settings.
 */
public class ProSettingsActivity extends BaseProSettingsActivity {

    @Override
    protected int getPreferencesResId() {
        // The entries of preferences_hexapole, stored in hexapole_settings, the file the wallpaper
        // reads.
        return AppResources.XmlIds.preferences_hexapole;
    }

    @Override
    protected PromoStrings getAppInfo() {
        // The base's helper supplies the app's texts.
        return helper;
    }

    /** This is the pro screen, so it has no go-pro entry. */
    @Override
    protected boolean showGoPro() {
        return false;
    }
}
