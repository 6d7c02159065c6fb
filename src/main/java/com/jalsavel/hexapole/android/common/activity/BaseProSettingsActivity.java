/*
 * PreferenceActivity base for pro settings screens, driven by a fixed sequence in onCreate. The
 * onBeforePreferences hook runs first. Next, the preference manager is pointed at the named
 * shared-preferences file, and the XML from getPreferencesResId is inflated. Then listeners are
 * wired to entries found by fixed keys, the onSetupExtras hook runs, the facebook entry is wired,
 * "go_pro" is removed if showGoPro says so, and a license check starts. Each setup step checks for
 * null, so a layout without a given key simply skips that step. DevClickListener counts rapid taps
 * on the "developer" entry and opens developer info on the fifth.
 */
package com.jalsavel.hexapole.android.common.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jalsavel.common.AppResources;
import com.jalsavel.common.promo.CrossPromo;
import com.jalsavel.common.promo.PromoStrings;
import com.jalsavel.common.util.AppUtils;
import com.jalsavel.hexapole.android.common.config.HexapoleStoreConfig;

public abstract class BaseProSettingsActivity extends PreferenceActivity {

    protected final CrossPromo helper = new HexapoleStoreConfig();

    /**
     * Taps count toward five only while each one comes within 1000 ms of the previous tap. For
     * example, taps at 0, 400 and 900 ms give counts 1, 2 (a toast showing 3 more) and 3 (2 more);
     * a 1500 ms pause then resets the next tap to count 1.
     */
    private class DevClickListener implements OnPreferenceClickListener {

        /**
         * Starts at 0, so the first tap is measured against boot time and, unless the device
         * booted within the last second, resets the count.
         */
        private volatile long lastClickTime = 0;
        private volatile int clickCount = 0;
        /**
         * Created lazily and reused, so each tap updates one toast instead of stacking new ones.
         */
        private Toast toast;

        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (toast == null) {
                toast = Toast.makeText(BaseProSettingsActivity.this, "", Toast.LENGTH_SHORT);
            }

            long time = SystemClock.elapsedRealtime();
            long timeDiff = time - lastClickTime;
            // Only a gap strictly greater than 1000 ms restarts the sequence; a gap of exactly
            // 1000 ms continues it.
            if (timeDiff > 1000) {
                clickCount = 0;
            }
            lastClickTime = time;

            clickCount++;
            if (clickCount >= 5) {
                // Cancels the countdown toast before opening the info; resetting the count means a
                // sixth quick tap starts a new sequence.
                toast.cancel();
                clickCount = 0;

                AppUtils.openDeveloperInfo(BaseProSettingsActivity.this);
            } else if (clickCount >= 2) {
                int moreClicks = 5 - clickCount;
                // The plural form is chosen by moreClicks, and the same number is then put into
                // the format string.
                String toastString = getResources().getQuantityString(AppResources.IntegerIds.dev_info_x_more_clicks,
                        moreClicks);
                toast.setText(String.format(toastString, moreClicks));
                toast.show();
            }

            // Returning false reports the click as not consumed, so the preference's own default
            // click handling can still run.
            return false;
        }

    }

    protected void onBeforePreferences(Bundle savedInstanceState) {
    }

    /**
     * Removes the entry when AppUtils gives no version string; otherwise it shows the version as
     * the summary.
     */
    protected void setupVersionPreference(final Preference preference) {
        if (preference != null) {
            final String version = AppUtils.getVersionString(this);
            if (version == null) {
                PreferenceScreen screen = getPreferenceScreen();
                if (screen != null) {
                    screen.removePreference(preference);
                }
            } else {
                preference.setSummary(version);
            }
        }
    }

    /**
     * Keys with no matching preference are skipped, and nothing happens if the preference screen
     * does not exist yet.
     */
    protected void removePreferences(String...keys) {
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null) {
            for (String key : keys) {
                final Preference preference = findPreference(key);
                if (preference != null) {
                    screen.removePreference(preference);
                }
            }
        }
    }

    /**
     * Subclasses return false so that onCreate removes the "go_pro" entry.
     */
    protected boolean showGoPro() {
        return true;
    }

    protected void removeGoProPreference() {
        // Removes the entry when showGoPro returns false; the default true keeps it.
        removePreferences("go_pro");
    }

    protected void setupDeveloperPreference(Preference preference) {
        if (preference != null) {
            preference.setOnPreferenceClickListener(new DevClickListener());
        }
    }

    protected void setupFacebookPreference() {
        Preference preference = findPreference("go_facebook");
        if (preference != null) {
            preference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AppUtils.openFacebookPage(BaseProSettingsActivity.this);
                    // Returning true consumes the click, so no default handling follows.
                    return true;
                }
            });
        }
    }

    protected final void setupRatePreference(Preference preference) {
        if (preference != null) {
            preference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Opens the market at getStoreUrl, which subclasses can override; by default
                    // it is the app-info description.
                    AppUtils.openMarket(BaseProSettingsActivity.this, getStoreUrl());
                    return true;
                }
            });
        }
    }

    protected void onSetupExtras() {
    }

    protected final void setupFeedbackPreference(Preference preference) {
        if (preference != null) {
            preference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    final String identity = AppUtils.identity(getAppInfo().getPackageName(
                            BaseProSettingsActivity.this), BaseProSettingsActivity.this);
                    AppUtils.sendFeedbackEmail(BaseProSettingsActivity.this, identity);

                    return true;
                }
            });
        }
    }

    /**
     * Read in onCreate before inflation, so overriding it switches which shared-preferences file
     * every entry reads and writes.
     */
    protected String getPreferencesName() {
        return "hexapole_settings";
    }

    protected final void setupTellFriendPreference(Preference preference) {
        if (preference != null) {
            preference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    final PromoStrings info = getAppInfo();
                    AppUtils.tellFriend(BaseProSettingsActivity.this, info.getPackageName(BaseProSettingsActivity.this),
                            getShareText());

                    return true;
                }
            });
        }
    }

    protected abstract int getPreferencesResId();

    /**
     * Feeds the rate entry's market call; the default uses the same description string that the
     * other bases use for their market buttons.
     */
    protected String getStoreUrl() {
        return getAppInfo().getDescription(this);
    }

    protected String getShareText() {
        return getAppInfo().getPromoUrl(this);
    }

    protected abstract PromoStrings getAppInfo();

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onBeforePreferences(savedInstanceState);
        // Must come before addPreferencesFromResource so that the inflated preferences bind to
        // this file and not to the default one.
        getPreferenceManager().setSharedPreferencesName(getPreferencesName());
        addPreferencesFromResource(getPreferencesResId());

        // These lookups need the inflated hierarchy, so they run after addPreferencesFromResource;
        // subclass extras follow them.
        setupRatePreference(findPreference("rate_full"));
        setupFeedbackPreference(findPreference("feedback"));
        setupTellFriendPreference(findPreference("tell_friend_full"));
        setupVersionPreference(findPreference("version"));
        setupDeveloperPreference(findPreference("developer"));
        onSetupExtras();

        setupFacebookPreference();
        // Removal happens after onSetupExtras, so an extras hook can still see "go_pro" before it
        // is taken out.
        if (!showGoPro()) {
            removeGoProPreference();
        }

        AppUtils.startLicenseCheck(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and super.onKeyDown still receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

}
