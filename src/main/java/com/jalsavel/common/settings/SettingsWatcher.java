/*
 * Opens a private named SharedPreferences file through the application context, listens for its
 * changes and fans each change out in a fixed order: callback, adapter, the handler's reload flag,
 * the subclass hook, then the adapter's update. The constructor announces the load to the callback
 * and handler and immediately runs one full change pass with a null key, so receivers must accept
 * a null key. Registration lasts until unregisterListener is called.
 */
package com.jalsavel.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsavel.hexapole.android.common.SettingsHandler;

import java.util.concurrent.ExecutorService;

public class SettingsWatcher implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected final SharedPreferences prefs;

    protected final SettingsHandler eventBus;

    protected final SettingsCallback listener;

    protected final SettingsAdapter adapter;

    public final ExecutorHolder executorHolder;

    public class ExecutorHolder {

        public final ExecutorService executor;

        public ExecutorHolder(ExecutorService executor) {
            this.executor = executor;
        }

    }

    public SettingsWatcher(Context context, String prefName,
            SettingsHandler eventBus,
            SettingsCallback listener,
            SettingsAdapter adapter,
            ExecutorService executor) {
        executorHolder = new ExecutorHolder(executor);

        this.eventBus = eventBus;
        this.listener = listener;
        this.adapter = adapter;

        // Only the resulting preferences object is kept, not the passed context.
        Context appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);

        listener.onLoaded(prefs);
        eventBus.onSettingsLoaded(this);

        onSharedPreferenceChanged(prefs, null);
    }

    protected void onSettingsChanged() {
        // Override this
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        notifyListener(prefs, key);
        adapter.onPreferenceChanged(prefs, key);

        // The subclass hook runs after the callback and adapter have seen the change and before
        // onUpdated.
        eventBus.clearReloadFlag(this);
        onSettingsChanged();

        adapter.onUpdated();
    }

    public SettingsCallback getListener() {
        return listener;
    }

    public void notifyListener(SharedPreferences prefs, String key) {
        listener.onChanged(prefs, key);
    }

    public void unregisterListener() {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

}
