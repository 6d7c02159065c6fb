package com.jalsavel.common.settings;

import android.content.SharedPreferences;

/**
 * No-op hooks; subclasses override only what they need, and DEFAULT is a shared instance.
 */
public class SettingsAdapter {

    public static final SettingsAdapter DEFAULT = new SettingsAdapter();

    public void onPreferenceChanged(SharedPreferences prefs, String key) {
        // Do nothing by default
    }

    /**
     * Runs last in each change pass, after the watcher's own onSettingsChanged.
     */
    public void onUpdated() {
        // Do nothing by default
    }

}
