/*
 * Robolectric tests that host the extras preference page in a plain AppCompatActivity. The page is
 * laid out at a fixed size so its rows exist as views. The tests check the row count and defaults
 * after inflation, and that a checkbox tap and a list choice are written to hexapole_settings and
 * come back on a fresh page. They also check that the feedback row starts a mail chooser, that a
 * disabled row ignores taps, and that the licence check shows its refusal toast.
 */
package com.jalsavel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsavel.common.util.AppUtils;
import com.jalsavel.hexapole.android.common.config.HexapoleStoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The preference-v7 stand-in as the settings pages use it, and the licence check. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Builds the page the way the extras tab does: same file name, same XML, same promo binding on
     * the feedback row.
     */
    public static class ExtrasFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Must come before addPreferencesFromResource, so defaults and values land in
            // hexapole_settings, which the tests read back.
            getPreferenceManager().setSharedPreferencesName("hexapole_settings");
            addPreferencesFromResource(AppResources.XmlIds.pref_extras);
            AppUtils.bindPromoPreference(getActivity(), findPreference("feedback"), new HexapoleStoreConfig());
        }
    }

    private AppCompatActivity activity;

    /**
     * Each call builds a new activity and fragment and replaces the activity field. A second call
     * in a test reads back what the first stored.
     */
    private ExtrasFragment show() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExtrasFragment fragment = new ExtrasFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // Robolectric lays out nothing on its own, and without layout the list has no child rows
        // for row() to find.
        layOut(fragment.getListView());
        return fragment;
    }

    private static void layOut(RecyclerView list) {
        // 20000 px of exact height lets all 24 rows be children at once. A short height would
        // leave rows unbound and make row() throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private static View row(PreferenceFragmentCompat fragment, String key) {
        RecyclerView list = fragment.getListView();
        Preference preference = fragment.findPreference(key);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(android.R.id.title);
            // Rows carry no keys, so they are matched by title text. With two rows sharing a
            // title, the first one wins.
            if (title != null && title.getText().toString().equals(preference.getTitle().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + key);
    }

    @Test
    public void theXmlInflatesIntoRowsWithTheirDefaultsKept() {
        ExtrasFragment fragment = show();
        SharedPreferences prefs = activity.getSharedPreferences("hexapole_settings", Context.MODE_PRIVATE);

        // 6 categories and 18 preferences
        assertEquals(24, fragment.getListView().getAdapter().getItemCount());
        assertTrue(fragment.findPreference("light_dots") instanceof CheckBoxPreference);
        assertTrue(fragment.findPreference("create_shortcut_friendly") instanceof
                com.jalsavel.common.pref.CreateShortcutPreferenceV7);
        // light_dots is never set by the test, so true here shows inflation wrote the XML default
        // to the file.
        assertTrue(prefs.getBoolean("light_dots", false));
        assertEquals("VECTOR", prefs.getString("flash_light_mode", null));
        // The list's summary shows the entry for its default value.
        assertEquals("Medium", ((TextView) row(fragment, "shaking_mode")
                .findViewById(android.R.id.summary)).getText().toString());
    }

    @Test
    public void aCheckBoxAndAListKeepTheirValues() {
        ExtrasFragment fragment = show();
        SharedPreferences prefs = activity.getSharedPreferences("hexapole_settings", Context.MODE_PRIVATE);

        row(fragment, "camera_swipe").performClick();
        assertTrue(((CheckBoxPreference) fragment.findPreference("camera_swipe")).isChecked());
        assertTrue(prefs.getBoolean("camera_swipe", false));

        row(fragment, "random_flash_frequency").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Picks the fourth entry, which must be the one whose value is MORE_FREQUENT.
        shadowOf(dialog).clickOnItem(3);
        // Runs the work queued by the click before the file is read.
        ShadowLooper.idleMainLooper();
        assertEquals("MORE_FREQUENT", prefs.getString("random_flash_frequency", null));
        assertEquals("More frequent", ((ListPreference) fragment.findPreference("random_flash_frequency")).getEntry());

        // Shown again, the kept values come back.
        ExtrasFragment again = show();
        // A new page reading the same file shows the stored values.
        assertTrue(((CheckBoxPreference) again.findPreference("camera_swipe")).isChecked());
        assertEquals("MORE_FREQUENT", ((ListPreference) again.findPreference("random_flash_frequency")).getValue());
    }

    @Test
    public void aRowsTapRunsItsListenerUnlessDisabled() {
        ExtrasFragment fragment = show();

        row(fragment, "feedback").performClick();
        // The feedback row starts a chooser that wraps the mail intent in EXTRA_INTENT. Its
        // subject holds the package name that HexapoleStoreConfig supplies.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("com.jalsavel.hexapole"));

        CheckBoxPreference music = (CheckBoxPreference) fragment.findPreference("music_enabled");
        music.setEnabled(false);
        // Lays the list out again so the row view picks up the disabled state.
        layOut(fragment.getListView());
        row(fragment, "music_enabled").performClick();
        // Still checked, so the tap on the disabled row changed nothing.
        assertTrue(music.isChecked());
        assertFalse(row(fragment, "music_enabled").isEnabled());
    }

    @Test
    public void theLicenceRefusalIsShown() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The toast is read back through ShadowToast, and only its text is compared.
        AppUtils.startLicenseCheck(activity);

        assertEquals(activity.getString(AppResources.StringIds.license_refused),
                ShadowToast.getTextOfLatestToast());
    }
}
