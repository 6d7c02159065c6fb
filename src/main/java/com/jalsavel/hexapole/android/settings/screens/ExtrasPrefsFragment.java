package com.jalsavel.hexapole.android.settings.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsavel.common.promo.PromoStrings;
import com.jalsavel.common.util.AppUtils;
import com.jalsavel.common.AppResources;
import com.jalsavel.hexapole.android.settings.SettingsActivity;

/**
 * Extras screen, stored in the same settings file as the other screens.
 */
@SuppressLint("ValidFragment")
public class ExtrasPrefsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        a().a(Context.MODE_PRIVATE);
        a().a("hexapole_settings");

        d(AppResources.XmlIds.pref_extras);

        disableMusicIfUnavailable();

        SettingsActivity parentActivity = (SettingsActivity) m();
        PromoStrings promoStrings = parentActivity.createThemeStore();

        AppUtils.bindPromoPreference(m(), a((CharSequence) "feedback"), promoStrings);
        AppUtils.bindMarketPreference(m(), a((CharSequence) "rate_app"), promoStrings);

        AppUtils.bindActivityPreference(
                m(),
                a((CharSequence) "create_shortcut_friendly"),
                parentActivity.getWelcomeActivityClass());
    }

    /**
     * When music is flagged unavailable the checkbox is unchecked, disabled and given an error
     * summary; the default true leaves it alone.
     */
    private void disableMusicIfUnavailable() {
        boolean musicAvailable = a().b().getBoolean("MUSIC_AVAILABLE", true);
        if (!musicAvailable) {
            CheckBoxPreference musicPref = (CheckBoxPreference) a((CharSequence) "music_enabled");
            if (musicPref != null) {
                musicPref.a(false);
                musicPref.b(false);
                musicPref.c(AppResources.StringIds.pref_music_enabled_summary_error);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = ae();
        if (recyclerView != null) {
            int left = recyclerView.getPaddingLeft();
            int right = recyclerView.getPaddingRight();
            int top = recyclerView.getPaddingTop();
            int bottom = recyclerView.getPaddingBottom();
            recyclerView.setPadding(left + 30, top + 30, right + 20, bottom);
        }
    }
}
