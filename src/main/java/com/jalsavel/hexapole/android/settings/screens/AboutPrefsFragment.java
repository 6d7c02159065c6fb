/*
 * Builds the About settings screen from an XML preference resource backed by the private
 * "hexapole_settings" file, then attaches behaviour to individual preferences looked up by key.
 * onCreatePreferences gets PromoStrings from the hosting SettingsActivity and passes it to each
 * bind step, so the fragment only works inside that activity. Subclasses can change the shared
 * text through getShareText, add bindings through onBindExtras, or override the protected bind
 * methods, while bindShare stays fixed. Five quick taps on the developer preference open the
 * developer info screen.
 */
package com.jalsavel.hexapole.android.settings.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.jalsavel.common.promo.PromoStrings;
import com.jalsavel.common.util.AppUtils;
import com.jalsavel.common.AppResources;
import com.jalsavel.hexapole.android.settings.SettingsActivity;

@SuppressLint("ValidFragment")
public class AboutPrefsFragment extends PreferenceFragmentCompat {
    /**
     * Default share text is the store URL taken from PromoStrings; subclasses override this to
     * change only the text, not how sharing works.
     */
    protected String getShareText(PromoStrings promoStrings) {
        return promoStrings.getAmazonUrl(getContext());
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // The file name and mode must be set before addPreferencesFromResource, so every
        // preference on this screen reads and writes the same "hexapole_settings" file that the
        // other screens use.
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
        getPreferenceManager().setSharedPreferencesName("hexapole_settings");

        addPreferencesFromResource(AppResources.XmlIds.pref_about);

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        SettingsActivity parentActivity = (SettingsActivity) getActivity();
        PromoStrings promoStrings = parentActivity.getPromoStrings();

        // findPreference returns null when the XML has no such key; the local bind methods below
        // skip a null preference.
        AppUtils.bindMarketPreference(getActivity(), findPreference("rate_full"), promoStrings);
        AppUtils.bindPromoPreference(getActivity(), findPreference("feedback"), promoStrings);
        bindShare(findPreference("tell_friend_full"), promoStrings);

        bindVersion(findPreference("version"), promoStrings);

        bindDevClicks(findPreference("developer"), promoStrings);

        // The subclass hook runs after the built-in bindings and before the Facebook binding.
        onBindExtras(promoStrings);

        bindFacebook(promoStrings);

        AppUtils.startLicenseCheck(getContext());
    }

    /**
     * When no version string is available, the preference is removed from the screen instead of
     * being shown with an empty summary.
     */
    protected void bindVersion(Preference version, PromoStrings promoStrings) {
        if (version != null) {
            String versionString = AppUtils.getVersionString(getContext());
            if (versionString == null) {
                PreferenceScreen screen = getPreferenceScreen();
                if (screen != null)
                    screen.removePreference(version);
            } else {
                version.setSummary(versionString);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adds fixed raw-pixel padding to the list's existing padding: 30 on the left and top, 20
        // on the right, and nothing on the bottom.
        RecyclerView recyclerView = getListView();
        if (recyclerView != null) {
            int left = recyclerView.getPaddingLeft();
            int right = recyclerView.getPaddingRight();
            int top = recyclerView.getPaddingTop();
            int bottom = recyclerView.getPaddingBottom();
            recyclerView.setPadding(left + 30, top + 30, right + 20, bottom);
        }
    }

    /**
     * Counts taps that come less than 1000 ms apart; a longer gap restarts the count. A single
     * Toast is reused so each countdown message replaces the previous one instead of queueing.
     */
    private class DevClickListener implements Preference.OnPreferenceClickListener {
        private Toast toast;
        private volatile long lastClickTime = 0;
        private volatile int clickCount = 0;

        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (toast == null) {
                toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
            }

            // elapsedRealtime is monotonic, so changing the wall clock cannot skew the gap between
            // taps.
            final long now = SystemClock.elapsedRealtime();

            long inactive = now - lastClickTime;
            // Example: taps at 0, 400, 800, 1200 and 1600 ms give counts 1 to 5 and open the info
            // screen. A 1001 ms pause resets the count to 0 before it is incremented back to 1. On
            // the first tap lastClickTime is 0, so the gap is always large.
            if (inactive > 1000) {
                clickCount = 0;
            }

            lastClickTime = now;
            clickCount++;
            // Taps remaining before the screen opens: 3 after the second tap, 1 after the fourth.
            int moreClicks = 5 - clickCount;
            // On the fifth tap the countdown toast is cancelled and the count cleared, so another
            // five taps are needed to open the screen again.
            if (clickCount >= 5) {
                toast.cancel();
                clickCount = 0;

                AppUtils.openDeveloperInfo(getActivity());
            } else if (clickCount >= 2) {
                // The plural form is chosen by moreClicks, and the same number is then formatted
                // into the chosen pattern.
                String pattern = getResources().getQuantityString(AppResources.IntegerIds.dev_info_x_more_clicks, moreClicks);
                String message = String.format(pattern, moreClicks);
                toast.setText(message);
                toast.show();
            }

            // Returning false reports the click as unhandled, so the preference's own default
            // click handling still runs.
            return false;
        }
    }

    protected void bindDevClicks(Preference devPref, PromoStrings promo) {
        if (devPref != null) {
            devPref.setOnPreferenceClickListener(new DevClickListener());
        }
    }

    protected void bindFacebook(PromoStrings promoStrings) {
        Preference facebookPref = findPreference("go_facebook");
        if (facebookPref != null) {
            facebookPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AppUtils.openFacebookPage(getActivity());
                    // Returning true marks the click as consumed, so no default handling follows.
                    return true;
                }
            });
        }
    }

    /**
     * Empty by default; it receives the same PromoStrings as the built-in bindings.
     */
    protected void onBindExtras(PromoStrings promoStrings) { }

    /**
     * Final so every subclass shares the same way; only the text from getShareText can change.
     */
    protected final void bindShare(Preference sharePref, final PromoStrings promo) {
        if (sharePref != null) {
            sharePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The package name and share text are read on each click, not when the
                    // listener is bound.
                    String packageName = promo.getPackageName(getContext());
                    String shareText = getShareText(promo);

                    AppUtils.tellFriend(
                            getActivity(),
                            packageName,
                            shareText);

                    return true;
                }
            });
        }
    }
}
