/*
 * Hosts the themes, extras and about pages as three action-bar tabs, each swapping its fragment
 * into the content view. onCreate builds the catalog and reads the selected theme from
 * hexapole_settings. While the screen is resumed it listens for the purchases-updated broadcast.
 * On each broadcast, on every resume and after a purchase, onBillingUpdate merges the skus the
 * store owns with the saved list, unlocks those themes, saves the union and reloads the themes
 * page. The static prepareCatalog is also called by the wallpaper service, so both build the
 * catalog the same way.
 */
package com.jalsavel.hexapole.android.settings;

import android.support.v4.app.FragmentTransaction;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.widget.Toast;

import com.jalsavel.common.AppResources;
import com.jalsavel.common.promo.PromoStrings;
import com.jalsavel.common.store.AppStore;
import com.jalsavel.hexapole.android.WelcomeActivity;
import com.jalsavel.hexapole.android.common.activity.BaseAppCompatActivity;
import com.jalsavel.hexapole.android.settings.billing.IabBroadcastReceiver;
import com.jalsavel.hexapole.android.settings.billing.IabException;
import com.jalsavel.hexapole.android.settings.screens.AboutPrefsFragment;
import com.jalsavel.hexapole.android.settings.screens.ExtrasPrefsFragment;
import com.jalsavel.hexapole.android.settings.screens.ThemeDetailFragment;
import com.jalsavel.hexapole.android.settings.themes.Theme;
import com.jalsavel.hexapole.android.settings.themes.ThemeCatalog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Set;

/**
 * The wallpaper's settings screen: the themes, settings and about pages as action-bar tabs, and
 * the purchase of locked themes.
 */
public class SettingsActivity extends BaseAppCompatActivity
        implements IabBroadcastReceiver.BillingUpdateListener {

    /** The sku of the theme in use. */
    public String currentTheme;

    /**
     * Set in onCreate; saveTheme, resetThemeSelection and onBillingUpdate all need it.
     */
    private SharedPreferences preferences;
    /**
     * Uses this activity as its listener. It is registered only between onResume and onPause.
     */
    private final IabBroadcastReceiver purchasesReceiver = new IabBroadcastReceiver(this);
    /**
     * Kept so onBillingUpdate can reload it. onCreate sets it before the first onResume calls
     * onBillingUpdate.
     */
    private ThemeDetailFragment themesPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("hexapole_settings", Context.MODE_PRIVATE);

        prepareCatalog(this);
        // The ImageLoader is a process-wide singleton, so reopening the screen skips a second
        // init.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        currentTheme = ThemeCatalog.loadSelected(preferences).sku;

        themesPage = new ThemeDetailFragment();
        ActionBar actionBar = getSupportActionBar();
        addTab(actionBar, AppResources.StringIds.tab1, themesPage);
        addTab(actionBar, AppResources.StringIds.tab2, new ExtrasPrefsFragment());
        addTab(actionBar, AppResources.StringIds.tab3, new AboutPrefsFragment());
    }

    private void addTab(ActionBar actionBar, int title, final Fragment page) {
        actionBar.addTab(actionBar.newTab().setText(title).setTabListener(new ActionBar.TabListener() {
            @Override
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                // The transaction passed in is not used. A new one replaces the content view and
                // commits at once, allowing state loss, so switching tabs after the state is saved
                // does not throw.
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, page).commitNowAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }

            @Override
            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(AppStore.ACTION_PURCHASES_UPDATED);
        // On API 33 and later the receiver must declare whether it is exported. RECEIVER_EXPORTED
        // lets broadcasts sent from outside this app reach it. Older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(purchasesReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(purchasesReceiver, filter);
        }
        // Refreshes on every resume, so purchases made while the screen was away show up.
        onBillingUpdate();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume; the receiver never stays registered past a
        // pause.
        unregisterReceiver(purchasesReceiver);
        super.onPause();
    }

    /** The lite package locks the themes the catalog builds locked; the pro package opens them. */
    public boolean isProVersion() {
        return isProVersion(this);
    }

    private static boolean isProVersion(Context context) {
        // The package name decides the version: com.jalsavel.hexapole.pro is pro, and
        // com.jalsavel.hexapole is lite.
        return context.getPackageName().endsWith(".pro");
    }

    /** The catalog for this package, lite or pro, with the purchased themes open. */
    public static void prepareCatalog(Context context) {
        // initialize must run first, because unlockOwned looks the themes up in the catalog it
        // builds.
        ThemeCatalog.initialize(context, isProVersion(context));
        unlockOwned(ThemeCatalog.loadPurchased(
                context.getSharedPreferences("hexapole_settings", Context.MODE_PRIVATE)));
    }

    public void saveTheme(Theme theme) {
        ThemeCatalog.saveSelected(preferences, theme);
        // Keeps currentTheme in step with the stored selection.
        currentTheme = theme.sku;
    }

    /** Keeps the themes taken in and out of random, so the wallpaper picks from the new set. */
    public void resetThemeSelection() {
        ThemeCatalog.saveRandomList(preferences);
    }

    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Asks the store for the theme: paid, it opens; unpaid, the store's refusal is shown. */
    public void purchaseTheme(Theme theme) {
        try {
            // If purchase returns without throwing, the owned skus are re-read at once. An
            // IabException shows iab_error followed by the result's message.
            AppStore.purchase(this, theme.sku);
            onBillingUpdate();
        } catch (IabException e) {
            showMessage(getString(AppResources.StringIds.iab_error) + " " + e.getResult().getMessage());
        }
    }

    /** Re-reads the owned skus: their themes open and stay open, and the pages reload. */
    @Override
    public void onBillingUpdate() {
        Set<String> owned = AppStore.queryOwned(this);
        // The union of the store's list and the saved one: if the store reports {a} and {b} was
        // saved, both open and {a, b} is saved. Themes once unlocked stay unlocked even when the
        // store later reports fewer.
        owned.addAll(ThemeCatalog.loadPurchased(preferences));
        unlockOwned(owned);
        ThemeCatalog.savePurchased(preferences, owned);
        themesPage.reload();
    }

    private static void unlockOwned(Set<String> skus) {
        for (String sku : skus) {
            Theme theme = ThemeCatalog.findById(sku);
            // Skus with no theme in the catalog are skipped.
            if (theme != null) {
                // Only ever unlocks; nothing here locks a theme again.
                theme.locked = false;
            }
        }
    }

    public PromoStrings getPromoStrings() {
        return helper;
    }

    public Class<? extends Activity> getWelcomeActivityClass() {
        return WelcomeActivity.class;
    }

    @Override
    protected PromoStrings getAppInfo() {
        return helper;
    }
}
