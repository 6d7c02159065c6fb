/*
 * Builds the Extras settings screen from XML, backed by the private "hexapole_settings" file. It
 * disables the music toggle when a stored flag says music is unavailable. It then binds the
 * feedback, rating and shortcut preferences through AppUtils, using PromoStrings and the welcome
 * activity class from the hosting SettingsActivity, which the cast requires.
 */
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

@SuppressLint("ValidFragment")
public class ExtrasPrefsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
        getPreferenceManager().setSharedPreferencesName("hexapole_settings");

        addPreferencesFromResource(AppResources.XmlIds.pref_extras);

        // Runs right after inflation, so the music checkbox is overridden before the screen is
        // shown.
        disableMusicIfUnavailable();

        // The cast throws ClassCastException if the host is not a SettingsActivity.
        SettingsActivity parentActivity = (SettingsActivity) getActivity();
        PromoStrings promoStrings = parentActivity.getPromoStrings();

        AppUtils.bindPromoPreference(getActivity(), findPreference("feedback"), promoStrings);
        AppUtils.bindMarketPreference(getActivity(), findPreference("rate_app"), promoStrings);

        // The shortcut preference is bound to whichever welcome activity class the host supplies.
        AppUtils.bindActivityPreference(
                getActivity(),
                findPreference("create_shortcut_friendly"),
                parentActivity.getWelcomeActivityClass());
    }

    private void disableMusicIfUnavailable() {
        // A missing flag reads as true, so music stays enabled unless false was stored under
        // MUSIC_AVAILABLE.
        boolean musicAvailable = getPreferenceManager().getSharedPreferences().getBoolean("MUSIC_AVAILABLE", true);
        if (!musicAvailable) {
            // The cast throws if the preference under this key is not a CheckBoxPreference.
            CheckBoxPreference musicPref = (CheckBoxPreference) findPreference("music_enabled");
            if (musicPref != null) {
                // Unchecking and disabling together keep the user from turning music back on while
                // it is unavailable; the summary then shows the error text.
                musicPref.setChecked(false);
                musicPref.setEnabled(false);
                musicPref.setSummary(AppResources.StringIds.pref_music_enabled_summary_error);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies the same padding adjustment as the About screen: 30 extra pixels on the left and
        // top, and 20 on the right.
        RecyclerView recyclerView = getListView();
        if (recyclerView != null) {
            int left = recyclerView.getPaddingLeft();
            int right = recyclerView.getPaddingRight();
            int top = recyclerView.getPaddingTop();
            int bottom = recyclerView.getPaddingBottom();
            recyclerView.setPadding(left + 30, top + 30, right + 20, bottom);
        }
    }
}
