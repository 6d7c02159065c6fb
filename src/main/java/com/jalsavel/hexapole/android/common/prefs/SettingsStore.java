/*
 * Settings subclass that copies SharedPreferences values into inherited fields. onLoaded must run
 * first because it stores the preferences object, which the current-pattern getters and setters
 * and setMusicAvailable read and write directly. onChanged refreshes one field when given a
 * recognized key, or every field when the key is null, and calls markDirty only on that full
 * reload or for a parsed key that no block handles. getPatterns builds a fresh list of unlocked,
 * random-enabled themes from ThemeCatalog.
 */
package com.jalsavel.hexapole.android.common.prefs;

import android.content.SharedPreferences;

import com.jalsavel.common.settings.SettingsCallback;
import com.jalsavel.hexapole.Settings;
import com.jalsavel.hexapole.android.settings.themes.Theme;
import com.jalsavel.hexapole.android.settings.themes.ThemeCatalog;
import com.jalsavel.hexapole.skin.FlowMode;
import com.jalsavel.hexapole.skin.Glow;
import com.jalsavel.hexapole.skin.Motion;
import com.jalsavel.hexapole.skin.SpawnRate;
import com.jalsavel.hexapole.skin.Speed;
import com.jalsavel.hexapole.skin.Spread;
import com.jalsavel.hexapole.skin.Style;
import com.jalsavel.hexapole.skin.Thickness;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings store backed by shared preferences.
 */
public class SettingsStore extends Settings implements SettingsCallback {

    /**
     * Stays null until onLoaded, so the getters and setters below throw NullPointerException if
     * they are called earlier.
     */
    private SharedPreferences prefs;

    @Override
    public void onLoaded(SharedPreferences preferences) {
        this.prefs = preferences;
    }

    @Override
    public void onChanged(SharedPreferences preferences, String keyName) {
        // drop the cached pattern list
        if (keyName == null || (keyName.equals("pref_random_list"))) {
            patterns = null;
        }

        // keyName must match a key in SettingKey enum
        SettingKey key = null;
        // A null name means a full reload. The ternary avoids valueOf on null, and names outside
        // SettingKey (such as "CURRENT_RANDOM_STYLE") end the method here without marking dirty.
        try {
            key = keyName == null ? null : SettingKey.valueOf(keyName);
        } catch (IllegalArgumentException e) {
            return;
        }

        // Each block runs on a null key or on its own key; with a single key it updates that field
        // and returns, so the markDirty call at the end is reached only on a full reload.
        if (key == null || key == SettingKey.pole_style) {
            Theme theme = ThemeCatalog.loadSelected(preferences);
            // If no theme is selected, the previous pattern is kept.
            pattern = theme == null ? pattern : theme.themeId;
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.randomized_style) {
            randomizedStyle = preferences.getBoolean(SettingKey.randomized_style.name(), randomizedStyle);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.randomized_style_interval) {
            // The interval is stored as a string: a stored "30" becomes 30, and a missing key
            // round-trips the current value. A non-numeric string throws NumberFormatException out
            // of this method.
            randomizedInterval = Integer.parseInt(preferences.getString(
                    SettingKey.randomized_style_interval.name(), String.valueOf(randomizedInterval)));
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.randomized_style_tap_change) {
            randomizedTapChange = preferences.getBoolean(SettingKey.randomized_style_tap_change.name(),
                    randomizedTapChange);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.shaking_mode) {
            String str = preferences.getString(SettingKey.shaking_mode.name(), null);
            // A stored name that is not a Spread constant throws IllegalArgumentException out of
            // this method, because only the key parse sits inside the try; the same holds for the
            // later enum blocks.
            shakingMode = str == null ? shakingMode : Spread.valueOf(str);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.height_mode) {
            String str = preferences.getString(SettingKey.height_mode.name(), null);
            heightMode = str == null ? heightMode : Glow.valueOf(str);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.random_move_enabled) {
            randomMoveEnabled = preferences.getBoolean(SettingKey.random_move_enabled.name(), randomMoveEnabled);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.random_move_strength) {
            String str = preferences.getString(SettingKey.random_move_strength.name(), null);
            randomMoveStrength = str == null ? randomMoveStrength : Thickness.valueOf(str);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.music_enabled) {
            musicEnabled = preferences.getBoolean(SettingKey.music_enabled.name(), musicEnabled);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.flash_light_mode) {
            String str = preferences.getString(SettingKey.flash_light_mode.name(), null);
            flashLightMode = str == null ? flashLightMode : FlowMode.valueOf(str);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.flash_light_speed) {
            String str = preferences.getString(SettingKey.flash_light_speed.name(), null);
            flashSpeed = str == null ? flashSpeed : Motion.valueOf(str);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.random_flash_frequency) {
            String str = preferences.getString(SettingKey.random_flash_frequency.name(), null);
            randomFlashFrequency = str == null ? randomFlashFrequency : SpawnRate.valueOf(str);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.camera_speed) {
            String str = preferences.getString(SettingKey.camera_speed.name(), null);
            cameraSpeed = str == null ? cameraSpeed : Speed.valueOf(str);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.camera_swipe) {
            cameraSwipeEnabled = preferences.getBoolean(SettingKey.camera_swipe.name(), cameraSwipeEnabled);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.light_dots) {
            lightDotsEnabled = preferences.getBoolean(SettingKey.light_dots.name(), lightDotsEnabled);
            if (key != null) {
                return;
            }
        }

        if (key == null || key == SettingKey.light_dots_touch) {
            lightDotsTouch = preferences.getBoolean(SettingKey.light_dots_touch.name(), lightDotsTouch);
            if (key != null) {
                return;
            }
        }

        // Reached on a full reload or when a key parses but matches none of the blocks above.
        markDirty();
    }

    @Override
    public void setCurrentPattern(Style pattern, long patternTime) {
        // A null pattern stores a null string, which getCurrentPattern reads back as null; commit
        // writes synchronously.
        prefs.edit().putString("CURRENT_RANDOM_STYLE", pattern == null ? null : pattern.name())
                .putLong("CURRENT_RANDOM_STYLE_MILLIS", patternTime).commit();
    }

    public void setMusicAvailable(boolean available) {
        if (available) {
            prefs.edit().putBoolean("MUSIC_AVAILABLE", true).commit();
        } else {
            // Marking music unavailable also forces music_enabled to false in the same commit, so
            // the two values are never saved apart.
            prefs.edit().putBoolean(SettingKey.music_enabled.name(), false)
                         .putBoolean("MUSIC_AVAILABLE", false)
                         .commit();
        }
    }

    @Override
    public Style getCurrentPattern() {
        String pattern = prefs.getString("CURRENT_RANDOM_STYLE", null);
        // Converts the stored name back with Style.valueOf; an unknown name throws
        // IllegalArgumentException.
        return pattern == null ? null : Style.valueOf(pattern);
    }

    @Override
    public long getPatternTime() {
        // Returns 0 until setCurrentPattern has stored a time.
        return prefs.getLong("CURRENT_RANDOM_STYLE_MILLIS", 0L);
    }

    @Override
    public List<Style> getPatterns() {
        // Builds a new list on every call in ThemeCatalog order, separate from the cached patterns
        // field that onChanged clears.
        List<Style> patterns = new ArrayList<Style>();
        for (Theme theme : ThemeCatalog.themes) {
            if (theme.randomEnabled && !theme.locked) {
                patterns.add(theme.themeId);
            }
        }
        return patterns;
    }
}
