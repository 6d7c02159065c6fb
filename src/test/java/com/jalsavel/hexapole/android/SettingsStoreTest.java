/*
 * Checks that a SettingsStore fed by a SettingsWatcher gets each stored preference in the matching
 * public field. Each test calls watch(), which builds a store that counts its markDirty calls and
 * a watcher bound to that store. The tests then write through the same SharedPreferences with
 * commit and read a store field straight after. This relies on the watcher delivering the change
 * before commit returns. A count of one right after watch() stands for the watcher's first full
 * load.
 */
package com.jalsavel.hexapole.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsavel.common.settings.SettingsAdapter;
import com.jalsavel.common.settings.SettingsWatcher;
import com.jalsavel.hexapole.Settings.SettingKey;
import com.jalsavel.hexapole.android.common.SettingsHandler;
import com.jalsavel.hexapole.android.common.prefs.SettingsStore;
import com.jalsavel.hexapole.skin.FlowMode;
import com.jalsavel.hexapole.skin.Glow;
import com.jalsavel.hexapole.skin.Motion;
import com.jalsavel.hexapole.skin.SpawnRate;
import com.jalsavel.hexapole.skin.Speed;
import com.jalsavel.hexapole.skin.Spread;
import com.jalsavel.hexapole.skin.Style;
import com.jalsavel.hexapole.skin.Thickness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A SettingsWatcher on hexapole_settings feeding a SettingsStore, as the wallpaper joins them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same file the watcher opens by name, so writes made here are the changes it sees.
     */
    private final SharedPreferences prefs =
            context.getSharedPreferences("hexapole_settings", Context.MODE_PRIVATE);
    /**
     * Counts markDirty calls on the store built by watch(). JUnit makes a new test instance per
     * method, so the count starts at zero in each test.
     */
    private int dirtyMarks;
    /** Held here: the preferences keep their listeners only weakly. */
    private SettingsWatcher watcher;

    private SettingsStore watch() {
        // The anonymous subclass counts each markDirty call and still runs the store's own
        // markDirty, so the store behaves as usual while the count is checked.
        SettingsStore store = new SettingsStore() {
            @Override
            public void markDirty() {
                dirtyMarks++;
                super.markDirty();
            }
        };
        // The tests expect building the watcher to run a full load at once: dirtyMarks reads 1
        // right after, and values stored beforehand are already in the store.
        watcher = new SettingsWatcher(context, "hexapole_settings", new SettingsHandler(), store,
                SettingsAdapter.DEFAULT, null);
        return store;
    }

    @Test
    public void eachSettingKeyReachesItsField() {
        SettingsStore store = watch();
        // The single mark comes from building the watcher, before any key was written.
        assertEquals(1, dirtyMarks);

        // Each write is followed at once by a read of one field. The key name and the field name
        // can differ, for example shaking_mode maps to shakingMode of type Spread, and height_mode
        // maps to heightMode of type Glow.
        prefs.edit().putBoolean(SettingKey.randomized_style.name(), true).commit();
        assertTrue(store.randomizedStyle);
        // The interval is stored as a string and reaches the int field parsed, so "60000" gives
        // 60000.
        prefs.edit().putString(SettingKey.randomized_style_interval.name(), "60000").commit();
        assertEquals(60000, store.randomizedInterval);
        prefs.edit().putBoolean(SettingKey.randomized_style_tap_change.name(), true).commit();
        assertTrue(store.randomizedTapChange);
        // Enum settings are stored by constant name. assertSame checks that the field holds that
        // exact constant.
        prefs.edit().putString(SettingKey.shaking_mode.name(), "HARD").commit();
        assertSame(Spread.HARD, store.shakingMode);
        prefs.edit().putString(SettingKey.height_mode.name(), "HIGH").commit();
        assertSame(Glow.HIGH, store.heightMode);
        prefs.edit().putBoolean(SettingKey.random_move_enabled.name(), false).commit();
        assertFalse(store.randomMoveEnabled);
        prefs.edit().putString(SettingKey.random_move_strength.name(), "HIGH").commit();
        assertSame(Thickness.HIGH, store.randomMoveStrength);
        prefs.edit().putBoolean(SettingKey.music_enabled.name(), false).commit();
        assertFalse(store.musicEnabled);
        prefs.edit().putString(SettingKey.flash_light_mode.name(), "ANT").commit();
        assertSame(FlowMode.ANT, store.flashLightMode);
        prefs.edit().putString(SettingKey.flash_light_speed.name(), "FAST").commit();
        assertSame(Motion.FAST, store.flashSpeed);
        prefs.edit().putString(SettingKey.random_flash_frequency.name(), "NEVER").commit();
        assertSame(SpawnRate.NEVER, store.randomFlashFrequency);
        prefs.edit().putString(SettingKey.camera_speed.name(), "SLOW").commit();
        assertSame(Speed.SLOW, store.cameraSpeed);
        prefs.edit().putBoolean(SettingKey.camera_swipe.name(), true).commit();
        assertTrue(store.cameraSwipeEnabled);
        prefs.edit().putBoolean(SettingKey.light_dots.name(), false).commit();
        assertFalse(store.lightDotsEnabled);
        prefs.edit().putBoolean(SettingKey.light_dots_touch.name(), false).commit();
        assertFalse(store.lightDotsTouch);

        // Single keys do not mark the settings dirty; an unknown key changes nothing.
        prefs.edit().putString("some_other_key", "HARD").commit();
        assertEquals(1, dirtyMarks);
        assertSame(Spread.HARD, store.shakingMode);
    }

    @Test
    public void theFirstPassLoadsEverySetting() {
        // The values are written before watch(), so only the watcher's first pass can bring them
        // in. They cover a string enum, a boolean and the theme style.
        prefs.edit().putString(SettingKey.shaking_mode.name(), "SMALL")
                .putBoolean(SettingKey.camera_swipe.name(), true)
                .putString(SettingKey.pole_style.name(), "style_py_2").commit();

        SettingsStore store = watch();

        // The load counts as one mark, not one per stored key.
        assertEquals(1, dirtyMarks);
        assertSame(Spread.SMALL, store.shakingMode);
        assertTrue(store.cameraSwipeEnabled);
        // Here pole_style holds a Style constant's name, so "style_py_2" gives Style.style_py_2.
        assertSame(Style.style_py_2, store.pattern);
        // Not stored: the defaults stay.
        assertSame(Speed.DEFAULT, store.cameraSpeed);
    }

    @Test
    public void poleStyleSelectsTheThemesStyleAndAnUnknownSkuKeepsIt() {
        SettingsStore store = watch();
        // With no pole_style stored, pattern holds Style.DEFAULT_STYLE.
        assertSame(Style.DEFAULT_STYLE, store.pattern);

        prefs.edit().putString(SettingKey.pole_style.name(), "style_box_soft_4").commit();
        assertSame(Style.style_box_soft_4, store.pattern);

        prefs.edit().putString(SettingKey.pole_style.name(), "no_such_theme").commit();
        // An id with no matching theme leaves pattern on the last valid style rather than
        // resetting it to the default.
        assertSame(Style.style_box_soft_4, store.pattern);
    }

    @Test
    public void theCurrentRandomPatternAndTimePersist() {
        SettingsStore store = watch();
        // A fresh store has no current random pattern: it gives null, not a default style.
        assertNull(store.getCurrentPattern());

        // The pattern and its time must reach storage, because a store built afterwards reads them
        // back. 1234L is only a value to match.
        store.setCurrentPattern(Style.style_hex_flower_1, 1234L);

        // A second watch() builds a new store and watcher over the same file and replaces the
        // watcher field.
        SettingsStore again = watch();
        assertSame(Style.style_hex_flower_1, again.getCurrentPattern());
        assertEquals(1234L, again.getPatternTime());
    }
}
