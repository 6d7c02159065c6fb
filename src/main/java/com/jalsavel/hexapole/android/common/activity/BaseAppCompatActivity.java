/*
 * Base app-compat activity that sets a 32-bit window format and turns the action bar into a
 * title-less tab bar when created. It also supplies View-argument click handlers that layouts can
 * bind by name. Each handler first sets the in-memory promo-dismissed flag, then passes the work
 * to AppUtils using strings from the subclass's getAppInfo. A back key press, when allowBackExit
 * permits, runs the promo check and finishes the activity before the event goes on to the
 * superclass.
 */
package com.jalsavel.hexapole.android.common.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.jalsavel.common.promo.CrossPromo;
import com.jalsavel.common.promo.PromoStrings;
import com.jalsavel.common.util.AppUtils;
import com.jalsavel.hexapole.android.common.config.HexapoleStoreConfig;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected final CrossPromo helper = new HexapoleStoreConfig();

    /**
     * Set by every click handler below and never cleared here; it lives only in memory, so each
     * new activity instance starts out false.
     */
    private boolean promoDismissed = false;

    /**
     * Starts at true, and three checks in turn can only switch it off: this app's package is one
     * of two listed names; the stored "no_promo" setting equals "no_promo" or the promo was
     * dismissed; any of three listed packages is installed. For example, a fresh instance with no
     * setting and none installed returns true.
     */
    private boolean shouldShowPromo() {
        boolean show = true;

        String pkgName = getPackageName();
        if (pkgName != null
                && (pkgName.equals("com.jalsavel.nightsky.lite")
                        || pkgName.equals("com.jalsavel.skyatdawnlw.lite"))) {
            show = false;
        } else {
            String noPromo = AppUtils.getSetting(this, "no_promo", null);
            if ((noPromo != null && noPromo.equals("no_promo")) || isPromoDismissed()) {
                show = false;
            } else {
                if (AppUtils.isAnyInstalled(this, "com.jalsavel.nightsky.pro",
                        "com.jalsavel.nightsky.lite",
                        "com.jalsavel.daynight.pro")) {
                    show = false;
                }
            }
        }

        return show;
    }

    private void checkPromo() {
        if (shouldShowPromo()) {
            // no promo is shown here
        }
    }

    protected void dismissPromo() {
        promoDismissed = true;
    }

    /**
     * Subclasses return false to skip the promo check and finish in onKeyDown, which leaves back
     * handling to the superclass alone.
     */
    protected boolean allowBackExit() {
        return true;
    }

    protected boolean isPromoDismissed() {
        return promoDismissed;
    }

    protected abstract PromoStrings getAppInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests an RGBA_8888 surface in place of the window's default pixel format.
        getWindow().setFormat(PixelFormat.RGBA_8888);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is hidden, so the bar shows only what tab navigation mode displays.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        }
    }

    public void onFacebookClicked(View v) {
        dismissPromo();

        AppUtils.openFacebookPage(this);
    }

    public void onFeedbackClicked(View v) {
        dismissPromo();

        // The feedback identity combines the package name from getAppInfo with this context before
        // it is handed to the email sender.
        final String identity = AppUtils.identity(getAppInfo().getPackageName(this), this);
        AppUtils.sendFeedbackEmail(this, identity);
    }

    public void onGetClicked(View v) {
        dismissPromo();

        // The description string from getAppInfo is the market target, the same call that
        // onRateClicked makes.
        AppUtils.openMarket(this, getAppInfo().getDescription(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Even after finish(), the event still goes to super.onKeyDown, and its return value is
        // what the system receives.
        if (allowBackExit() && keyCode == KeyEvent.KEYCODE_BACK) {
            checkPromo();
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    public void onRateClicked(View v) {
        dismissPromo();

        AppUtils.openMarket(this, getAppInfo().getDescription(this));
    }

    public void onTellClicked(View v) {
        dismissPromo();

        // Shares the package name together with the promo URL, both taken from the subclass's app
        // info.
        AppUtils.tellFriend(this, getAppInfo().getPackageName(this), getAppInfo().getPromoUrl(this));
    }

}
