/*
 * Shows the theme catalog as a list next to a detail panel for the selected theme, with preview,
 * title, description, price, and controls to buy, apply, or include the theme in random rotation.
 * onCreate caches the host SettingsActivity, and onCreateView finds the views, binds listeners and
 * the list, and marks the applied theme as both selected and active. ThemeAdapter calls
 * onItemSelected, which sets selectedTheme and redraws the panel through updateViews. While the
 * fragment is resumed, a preference listener tracks the randomized_style flag, which switches the
 * panel between the use button and the random switch. Purchases, saving and messages are handled
 * by SettingsActivity.
 */
package com.jalsavel.hexapole.android.settings.screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsavel.common.AppResources;
import com.jalsavel.hexapole.Settings;
import com.jalsavel.hexapole.android.settings.SettingsActivity;
import com.jalsavel.hexapole.android.settings.list.RecyclerBinder;
import com.jalsavel.hexapole.android.settings.selection.adapter.ThemeAdapter;
import com.jalsavel.hexapole.android.settings.themes.Theme;
import com.jalsavel.hexapole.android.settings.themes.ThemeCatalog;

public class ThemeDetailFragment extends Fragment implements ThemeAdapter.OnItemSelectedListener {

    RecyclerView itemsList;
    TextView titleView;
    TextView descriptionView;
    TextView priceView;
    ImageView preview;

    SwitchCompat useRandomSwitch;

    /**
     * Mirrors the randomized_style preference; it is written by the preference listener and read
     * by updateViews.
     */
    private volatile boolean randomized;

    Button lockedButton;
    Button useButton;
    Button consumeAllButton;
    View premiumView;

    RecyclerBinder<Theme, ThemeAdapter.ThemeViewHolder> listAdapter;

    /**
     * The item binder passed to RecyclerBinder; it reports selections back to this fragment.
     */
    private final ThemeAdapter presenter = new ThemeAdapter(this);

    private final RandomizedPrefListener prefsListener = new RandomizedPrefListener();

    SettingsActivity activity;
    public Theme selectedTheme;
    /**
     * The adapter held by listAdapter, cast to ThemeAdapter; it tracks which theme is selected and
     * which is active.
     */
    ThemeAdapter adapterCallback;

    void onUseRandomChanged(CompoundButton buttonView, boolean isChecked) {
        setRandomEnabled(isChecked);
    }

    void onPremiumClicked(View view) {
        openPremiumStore();
    }

    void onConsumeAllClicked(View view) {
        consumeAll();
    }

    public void consumeAll() {

    }

    void onUseClicked(View view) {
        useTheme();
    }

    /**
     * Used only for the non-pro version: counts the themes still locked and hides the premium area
     * once fewer than two remain. For example, with one locked theme it becomes INVISIBLE, which
     * keeps its space in the layout, unlike the GONE used for pro.
     */
    private void updatePremiumVisibility() {
        boolean proVersion = activity.isProVersion();
        if (!proVersion) {
            int lockedCount = 0;
            for (Theme theme : ThemeCatalog.themes) {
                if (theme.locked) lockedCount++;
            }

            if (lockedCount < 2) {
                premiumView.setVisibility(View.INVISIBLE);
            }
        }
    }

    void onLockedClicked(View view) {
        purchaseTheme();
    }

    /**
     * register calls the change handler once with a null key, so randomized and the views are
     * current before any change arrives.
     */
    private class RandomizedPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        public void register() {
            SharedPreferences prefs = getContext().getSharedPreferences("hexapole_settings", Context.MODE_PRIVATE);
            prefs.registerOnSharedPreferenceChangeListener(this);
            onSharedPreferenceChanged(prefs, null);
        }

        public void unregister() {
            SharedPreferences prefs = getContext().getSharedPreferences("hexapole_settings", Context.MODE_PRIVATE);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            String randomizedKey = Settings.SettingKey.randomized_style.name();
            // A null key means the initial sync from register; changes to any other key are
            // ignored.
            if (key == null || key.equals(randomizedKey)) {
                randomized = sharedPreferences.getBoolean(randomizedKey, false);
                // reload redraws the panel and, once the list exists, refreshes it and the premium
                // area.
                reload();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so no updates reach a paused fragment.
        prefsListener.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        prefsListener.unregister();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only consume_all may be missing from this layout, which is why it alone is null-checked;
        // the other lookups are used as non-null.
        View v = inflater.inflate(AppResources.LayoutIds.settings_fragment_page, container, false);

        preview = (ImageView) v.findViewById(AppResources.ViewIds.preview);
        itemsList = (RecyclerView) v.findViewById(AppResources.ViewIds.items);
        lockedButton = (Button)v.findViewById(AppResources.ViewIds.locked);
        premiumView = v.findViewById(AppResources.ViewIds.premium);
        useButton = (Button)v.findViewById(AppResources.ViewIds.use);
        useRandomSwitch = (SwitchCompat) v.findViewById(AppResources.ViewIds.use_random);
        consumeAllButton = (Button)v.findViewById(AppResources.ViewIds.consume_all);

        titleView = (TextView) v.findViewById(AppResources.ViewIds.title);
        descriptionView = (TextView) v.findViewById(AppResources.ViewIds.description);
        priceView = (TextView)v.findViewById(AppResources.ViewIds.price);

        lockedButton.setOnClickListener(LockedClickListener.create(this));
        useButton.setOnClickListener(UseClickListener.create(this));
        useRandomSwitch.setOnCheckedChangeListener(UseRandomListener.create(this));
        if (consumeAllButton != null) {
            consumeAllButton.setOnClickListener(ConsumeAllClickListener.create(this));
        }

        listAdapter = new RecyclerBinder<>(
                itemsList,
                AppResources.LayoutIds.settings_bottom_list_item,
                presenter,
                false,
                false);

        // The list shows the shared static catalog, so its items are the same Theme objects that
        // ThemeCatalog mutates.
        listAdapter.setItems(ThemeCatalog.themes);

        adapterCallback = (ThemeAdapter) listAdapter.adapter;
        // activity is set in onCreate, which must run before this view is created.
        selectedTheme = ThemeCatalog.findById(activity.currentTheme);
        // The applied theme is both highlighted and marked active, so updateViews shows its use
        // button as already set and disabled.
        adapterCallback.setSelected(selectedTheme);
        adapterCallback.setActiveItem(selectedTheme);

        // Pro users never see the premium area; everyone else gets a click handler that opens the
        // store.
        if (activity.isProVersion()) {
            premiumView.setVisibility(View.GONE);
        } else {
            premiumView.setOnClickListener(PremiumClickListener.create(this));
        }

        // setSelected is called again only for the position it returns; a negative result means
        // the theme is not in the list, so no scroll happens.
        int selectedPosition = adapterCallback.setSelected(selectedTheme);
        if (selectedPosition >= 0) {
            listAdapter.recyclerView.scrollToPosition(selectedPosition);
        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (SettingsActivity) getActivity();
    }

    @Override
    public void onItemSelected(Theme theme) {
        selectedTheme = theme;
        updateViews();
    }

    /**
     * Stores the switch value, then enforces two rules: a locked theme is always forced back into
     * random rotation, and at least one unlocked theme must stay enabled. Example: switching off
     * the last enabled unlocked theme leaves anyRandom false, so a message is shown, the flag is
     * set back to true, and updateViews re-checks the switch.
     */
    void setRandomEnabled(boolean enabled) {
        selectedTheme.randomEnabled = enabled;

        if (selectedTheme.locked) {
            selectedTheme.randomEnabled = true;
            updateViews();
        } else {
            boolean anyRandom = false;
            for (Theme theme : ThemeCatalog.themes) {
                if (!theme.locked && theme.randomEnabled) {
                    anyRandom = true;
                    break;
                }
            }

            if (!anyRandom) {
                ((SettingsActivity) getActivity()).showMessage(AppResources.StringIds.at_least_one_random);
                selectedTheme.randomEnabled = true;
                updateViews();
            } else {
                // When the change is valid, the theme is marked active and the activity is asked
                // to reset its theme selection.
                presenter.setActiveItem(selectedTheme);
                activity.resetThemeSelection();
                updateViews();
            }
        }
    }

    public boolean isRandomized() {
        return randomized;
    }

    void openPremiumStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("market://details?id=com.example.hexapole.pro");
        intent.setData(uri);
        startActivity(intent);
    }

    void purchaseTheme() {
        activity.purchaseTheme(selectedTheme);
    }

    /**
     * The active marker is set for any theme, but saving and redrawing happen only when the theme
     * is unlocked.
     */
    void useTheme() {
        adapterCallback.setActiveItem(selectedTheme);
        if (!selectedTheme.locked) {
            activity.saveTheme(selectedTheme);
            updateViews();
        }
    }

    public void updateViews() {
        // Nothing is drawn until a theme has been selected.
        if (selectedTheme == null)
            return;

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(selectedTheme.previewUrl, preview);
        titleView.setText(selectedTheme.title);
        descriptionView.setText(selectedTheme.description);

        if (selectedTheme.locked) {
            lockedButton.setVisibility(View.VISIBLE);
            // Price and currency are joined with a space, for example "0.99 USD".
            priceView.setText(selectedTheme.price + " " + selectedTheme.currency);
            useButton.setVisibility(View.GONE);
            useRandomSwitch.setVisibility(View.GONE);
        } else {
            priceView.setText("");

            lockedButton.setVisibility(View.GONE);

            // In random mode the switch replaces the use button. If setChecked changes the state,
            // it fires UseRandomListener, which routes into setRandomEnabled with the theme's
            // current value.
            if (randomized) {
                useButton.setVisibility(View.GONE);

                useRandomSwitch.setVisibility(View.VISIBLE);
                useRandomSwitch.setChecked(selectedTheme.randomEnabled);
            } else {
                useRandomSwitch.setVisibility(View.GONE);
                useButton.setVisibility(View.VISIBLE);

                // Reference comparison with the active item: the theme already applied shows a
                // disabled button with the "already set" text.
                if (selectedTheme == adapterCallback.getActiveItem()) {
                    useButton.setText(AppResources.StringIds.set_theme_already);
                    useButton.setEnabled(false);
                } else {
                    useButton.setText(AppResources.StringIds.set_theme);
                    useButton.setEnabled(true);
                }
            }
        }
    }

    public void reload() {
        updateViews();

        // listAdapter is null until onCreateView runs; before that only the detail panel is
        // redrawn.
        if (listAdapter != null) {
            listAdapter.setItems(ThemeCatalog.themes);
            updatePremiumVisibility();
        }
    }
}
