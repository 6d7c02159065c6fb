package com.jalsavel.hexapole.android.common;

import com.jalsavel.common.settings.SettingsWatcher;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which settings watchers have loaded settings that their change pass has not yet applied.
 */
public class SettingsHandler {

    /**
     * Synchronized, so watchers adding and removing from different threads keep the set whole.
     */
    private final Set<SettingsWatcher> reloadPending =
            Collections.synchronizedSet(new HashSet<SettingsWatcher>());

    public void onSettingsLoaded(SettingsWatcher watcher) {
        // A set: a second load before the change pass leaves one entry.
        reloadPending.add(watcher);
    }

    public void clearReloadFlag(SettingsWatcher watcher) {
        // Clearing a watcher that has no entry does nothing.
        reloadPending.remove(watcher);
    }
}
