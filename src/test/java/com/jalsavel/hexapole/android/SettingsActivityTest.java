/*
 * Runs SettingsActivity under Robolectric and checks its themes page and its settings and about
 * tabs. Tests seed the hexapole_settings preferences before page() builds the activity and read
 * them back after clicks. ThemeCatalog keeps its themes in static state, so each test first resets
 * it by reflection. page() stores the activity in a field that tab() and the intent checks use, so
 * it must run first. Views are laid out by hand after each change, so that list rows exist to be
 * found by their title text and clicked.
 */
package com.jalsavel.hexapole.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsavel.common.AppResources;
import com.jalsavel.common.settings.SettingsAdapter;
import com.jalsavel.common.settings.SettingsWatcher;
import com.jalsavel.common.store.AppStore;
import com.jalsavel.hexapole.android.common.SettingsHandler;
import com.jalsavel.hexapole.android.common.prefs.SettingsStore;
import com.jalsavel.hexapole.android.settings.SettingsActivity;
import com.jalsavel.hexapole.android.settings.themes.Theme;
import com.jalsavel.hexapole.android.settings.themes.ThemeCatalog;
import com.jalsavel.hexapole.skin.SpawnRate;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and its three pages, as Robolectric starts SettingsActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same file the watcher is given below; tests write it before page() and read it after
     * clicks.
     */
    private final SharedPreferences prefs =
            context.getSharedPreferences("hexapole_settings", Context.MODE_PRIVATE);
    private SettingsActivity activity;
    /** Held here: the preferences keep their listeners only weakly. */
    private SettingsWatcher watcher;

    @Before
    public void freshCatalog() throws Exception {
        newProcessCatalog();
    }

    /** The catalog is static: every test starts it as a new process would. */
    static void newProcessCatalog() throws Exception {
        // The static flag is cleared so the catalog counts as uninitialised again.
        Field initialized = ThemeCatalog.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        // Each theme's locked flag is set to its free value, every theme is put back in random,
        // and none is left in progress.
        for (Theme theme : ThemeCatalog.themes) {
            theme.locked = theme.free;
            theme.randomEnabled = true;
            theme.inProgress = false;
        }
    }

    private View page() {
        // Builds a new activity on each call; tab() and the intent checks use the one kept in the
        // field.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return layOut(activity.findViewById(android.R.id.content));
    }

    private static View layOut(View view) {
        // Exact specs force one measure and layout pass at a fixed size, and the 20000-pixel
        // height gives a list room for many rows at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The theme's row in the list at the bottom of the themes page, scrolled into view. */
    private static View item(View page, Theme theme) {
        RecyclerView items = (RecyclerView) page.findViewById(AppResources.ViewIds.items);
        // Scrolling to the theme's catalog index and then laying out again brings its row among
        // the list's children.
        items.scrollToPosition(ThemeCatalog.themes.indexOf(theme));
        layOut(page);
        // A re-bound row fades in over its old view; time passing ends that.
        items.getItemAnimator().endAnimations();
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (text(row, AppResources.ViewIds.title).equals(theme.title)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + theme.sku);
    }

    /** Taps the theme's thumbnail in the list at the bottom of the themes page. */
    private static void pick(View page, Theme theme) {
        item(page, theme).findViewById(AppResources.ViewIds.button).performClick();
        // The page is laid out again so its title, preview and buttons show the picked theme.
        layOut(page);
    }

    @Test
    public void pickingAThemeShowsItAndUseSavesIt() {
        prefs.edit().putBoolean("randomized_style", false).commit();
        View page = page();
        RecyclerView items = (RecyclerView) page.findViewById(AppResources.ViewIds.items);
        assertEquals(ThemeCatalog.themes.size(), items.getAdapter().getItemCount());

        Theme theme = ThemeCatalog.findById("style_py_3");
        pick(page, theme);
        assertEquals("Green pyramids", text(page, AppResources.ViewIds.title));
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) page.findViewById(AppResources.ViewIds.preview))
                .startsWith("assets://preview/prev_style_py_3.webp"));
        Button use = (Button) page.findViewById(AppResources.ViewIds.use);
        assertEquals(View.VISIBLE, use.getVisibility());

        // The Use click saves the theme under pole_style; the same button then shows the
        // already-set text and is disabled.
        use.performClick();

        assertEquals("style_py_3", prefs.getString("pole_style", null));
        assertEquals(context.getString(AppResources.StringIds.set_theme_already), use.getText().toString());
        assertFalse(use.isEnabled());
    }

    @Test
    public void afterUseALaterThumbnailShowsItsThemeAndTheUsedMarkMoves() {
        // style_py_2 starts as the used theme. After the bright theme is used, only that theme's
        // row shows the used mark, even once another theme is picked.
        prefs.edit().putBoolean("randomized_style", false).putString("pole_style", "style_py_2").commit();
        View page = page();
        Theme bright = ThemeCatalog.findById("style_hex_soft_android_2");
        pick(page, bright);
        page.findViewById(AppResources.ViewIds.use).performClick();

        pick(page, ThemeCatalog.findById("style_hex_soft_6"));

        assertEquals("Steel hexagons", text(page, AppResources.ViewIds.title));
        assertEquals(View.VISIBLE, item(page, bright).findViewById(AppResources.ViewIds.used).getVisibility());
        assertEquals(View.INVISIBLE, item(page, ThemeCatalog.findById("style_py_2"))
                .findViewById(AppResources.ViewIds.used).getVisibility());
    }

    @Test
    public void aFreshInstallsThemesPageShowsTheUseButton() {
        View page = page();

        assertEquals(View.VISIBLE, page.findViewById(AppResources.ViewIds.use).getVisibility());
        assertEquals(View.GONE, page.findViewById(AppResources.ViewIds.use_random).getVisibility());
    }

    @Test
    public void inRandomModeTheLastRandomThemeCannotBeTurnedOff() {
        prefs.edit().putBoolean("randomized_style", true).commit();
        View page = page();
        for (Theme theme : ThemeCatalog.themes) {
            // Only style_py_3 is left in random. This is set after the page is built but before
            // the pick that shows its switch.
            theme.randomEnabled = theme.sku.equals("style_py_3");
        }
        pick(page, ThemeCatalog.findById("style_py_3"));
        SwitchCompat random = (SwitchCompat) page.findViewById(AppResources.ViewIds.use_random);
        assertEquals(View.VISIBLE, random.getVisibility());
        assertEquals(View.GONE, page.findViewById(AppResources.ViewIds.use).getVisibility());
        assertTrue(random.isChecked());

        // Unchecking the only random theme is refused: a toast is shown and the switch stays
        // checked.
        random.setChecked(false);

        assertEquals(context.getString(AppResources.StringIds.at_least_one_random), ShadowToast.getTextOfLatestToast());
        assertTrue(random.isChecked());
        assertTrue(ThemeCatalog.findById("style_py_3").randomEnabled);

        // With another theme in random, this one can leave it, and the list is kept.
        ThemeCatalog.findById("style_py_1").randomEnabled = true;
        random.setChecked(false);
        assertFalse(ThemeCatalog.findById("style_py_3").randomEnabled);
        assertTrue(prefs.getString("pref_random_list", "").contains("style_py_3"));
    }

    @Test
    public void aLockedThemeOpensOnlyWhenTheStoreSaysItIsOwned() {
        prefs.edit().putBoolean("randomized_style", false).commit();
        View page = page();
        Theme locked = ThemeCatalog.findById("style_box_soft_2");
        assertTrue(locked.locked);
        pick(page, locked);
        Button buy = (Button) page.findViewById(AppResources.ViewIds.locked);
        assertEquals(View.VISIBLE, buy.getVisibility());

        // With no purchase in the store, the buy click ends in a toast starting with the iab_error
        // text, and the theme stays locked and out of the purchased list.
        buy.performClick();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(context.getString(AppResources.StringIds.iab_error)));
        assertTrue(locked.locked);
        assertFalse(ThemeCatalog.loadPurchased(prefs).contains("style_box_soft_2"));

        // Idling the main looper runs the work posted after AppStore.own. After that the theme
        // must be unlocked and saved as purchased.
        AppStore.own(context, "style_box_soft_2");
        ShadowLooper.idleMainLooper();

        assertFalse(locked.locked);
        assertTrue(ThemeCatalog.loadPurchased(prefs).contains("style_box_soft_2"));
        layOut(page);
        // After layout, the buy button is gone and the use button shows in its place.
        assertEquals(View.GONE, buy.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(AppResources.ViewIds.use).getVisibility());
    }

    @Test
    public void thePremiumRowOpensTheMarket() {
        View page = page();

        page.findViewById(AppResources.ViewIds.premium).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("market://details?id="));
    }

    private PreferenceFragmentCompat tab(int index) {
        // Selecting a tab swaps the fragment in the content view; index 1 is the settings tab and
        // index 2 the about tab. The fragment's view is laid out so its rows exist.
        activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(index));
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        layOut(fragment.getView());
        return (PreferenceFragmentCompat) fragment;
    }

    private static View row(PreferenceFragmentCompat fragment, String key) {
        Preference preference = fragment.findPreference(key);
        RecyclerView list = fragment.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(android.R.id.title);
            // Only rows with a title view count, and the first whose text equals the preference's
            // title wins; a key with no preference throws here.
            if (title != null && preference.getTitle().toString().equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + key);
    }

    @Test
    public void aSettingChangedOnTheSettingsPageReachesTheStore() {
        page();
        SettingsStore store = new SettingsStore();
        // The watcher must exist before the change so that it carries the new value into the
        // store.
        watcher = new SettingsWatcher(context, "hexapole_settings", new SettingsHandler(), store, SettingsAdapter.DEFAULT, null);
        PreferenceFragmentCompat settings = tab(1);

        row(settings, "random_flash_frequency").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the frequency list is saved as NEVER, and the watcher copies it into the
        // store.
        shadowOf(dialog).clickOnItem(0);

        assertEquals("NEVER", prefs.getString("random_flash_frequency", null));
        assertSame(SpawnRate.NEVER, store.randomFlashFrequency);
    }

    @Test
    public void withMusicUnavailableTheMusicRowIsOffAndSaysWhy() {
        prefs.edit().putBoolean("MUSIC_AVAILABLE", false).commit();
        page();
        PreferenceFragmentCompat settings = tab(1);

        View music = row(settings, "music_enabled");
        assertFalse(music.isEnabled());
        assertEquals(context.getString(AppResources.StringIds.pref_music_enabled_summary_error),
                ((TextView) music.findViewById(android.R.id.summary)).getText().toString());
        // The default of true in this read shows that false was actually written.
        assertFalse(prefs.getBoolean("music_enabled", true));
    }

    @Test
    public void theCreateShortcutRowPinsAShortcutToTheWelcomeActivity() {
        page();
        PreferenceFragmentCompat settings = tab(1);

        row(settings, "create_shortcut_friendly").performClick();

        ShortcutManager shortcuts = context.getSystemService(ShortcutManager.class);
        // Exactly one pinned shortcut, opening WelcomeActivity.
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals(WelcomeActivity.class.getName(),
                shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
        assertEquals(context.getString(AppResources.StringIds.create_shortcut_result), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAboutPageShowsTheVersionAndFiresItsIntents() {
        page();
        PreferenceFragmentCompat about = tab(2);
        // The licence toast is still the latest one after switching to the about tab.
        assertEquals(context.getString(AppResources.StringIds.license_refused), ShadowToast.getTextOfLatestToast());
        assertEquals("1.0", ((TextView) row(about, "version").findViewById(android.R.id.summary)).getText().toString());

        // Each row's key and the action its click must start; a chooser is unwrapped to the intent
        // it carries.
        String[][] rows = {{"rate_full", Intent.ACTION_VIEW}, {"tell_friend_full", Intent.ACTION_SEND},
                {"feedback", Intent.ACTION_SENDTO}, {"go_facebook", Intent.ACTION_VIEW}};
        for (String[] entry : rows) {
            row(about, entry[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(entry[0], entry[1], intent.getAction());
        }
    }

    @Test
    public void quickDeveloperTapsOnTheAboutPageOpenTheDeveloperInfo() {
        page();
        View developer = row(tab(2), "developer");

        // Five quick clicks: the countdown reads 3 after the second and 1 after the fourth, and
        // the fifth opens the dialog.
        developer.performClick();
        developer.performClick();
        assertEquals("3 more taps to the developer info", ShadowToast.getTextOfLatestToast());
        developer.performClick();
        developer.performClick();
        assertEquals("1 more tap to the developer info", ShadowToast.getTextOfLatestToast());
        developer.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Developer info", shadowOf(dialog).getTitle().toString());
    }
}
