/*
 * Receives loaded preferences, then changes together with the changed key.
 */
package com.jalsavel.common.settings;

import android.content.SharedPreferences;

public interface SettingsCallback {

    public void onLoaded(SharedPreferences prefs);

    public void onChanged(SharedPreferences prefs, String key);

}
