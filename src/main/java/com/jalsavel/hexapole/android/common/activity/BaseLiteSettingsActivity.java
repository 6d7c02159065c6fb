/*
 * Base for lite settings screens built on a plain Activity. On create it sets an RGBA_8888 window
 * format, inflates the layout that the subclass names, and starts a license check. The
 * View-argument click handlers each set the in-memory dismissed flag first and then call AppUtils
 * with strings from getAppInfo. The back key always runs the promo check and finishes the
 * activity, because there is no hook that turns this off.
 */
package com.jalsavel.hexapole.android.common.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.jalsavel.common.promo.CrossPromo;
import com.jalsavel.common.promo.PromoStrings;
import com.jalsavel.common.util.AppUtils;
import com.jalsavel.hexapole.android.common.config.HexapoleStoreConfig;

public abstract class BaseLiteSettingsActivity extends Activity {

    protected final CrossPromo helper = new HexapoleStoreConfig();

    /**
     * Set by every click handler and never reset; each new activity instance starts out false.
     */
    private boolean promoDismissed = false;

    /**
     * Returns false if this app's package is one of the two listed names, or if the stored
     * "no_promo" setting equals "no_promo", or if the promo was dismissed, or if any of the three
     * listed packages is installed. Otherwise it returns true.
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

    protected boolean isPromoDismissed() {
        return promoDismissed;
    }

    /**
     * Subclasses supply the layout inflated in onCreate; onClick handlers in that layout must
     * match the public View-argument methods here.
     */
    protected abstract int getLayoutResId();

    protected abstract PromoStrings getAppInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBA_8888);
        // The content view is set before the license check, so the layout is already on screen
        // when the check starts.
        setContentView(getLayoutResId());

        AppUtils.startLicenseCheck(this);
    }

    public void onFacebookClicked(View v) {
        dismissPromo();

        AppUtils.openFacebookPage(this);
    }

    public void onFeedbackClicked(View v) {
        dismissPromo();

        // Builds the identity from the app-info package name and this context, then passes it to
        // the feedback email.
        final String identity = AppUtils.identity(getAppInfo().getPackageName(this), this);
        AppUtils.sendFeedbackEmail(this, identity);
    }

    public void onGetClicked(View v) {
        dismissPromo();

        AppUtils.openMarket(this, getAppInfo().getDescription(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the app-compat base, there is no allowBackExit hook, so back always finishes;
        // super.onKeyDown still receives the event afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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

        // Both strings come from getAppInfo: the package name and the promo URL.
        AppUtils.tellFriend(this, getAppInfo().getPackageName(this), getAppInfo().getPromoUrl(this));
    }

}
