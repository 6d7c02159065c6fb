package com.jalsavel.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.support.v7.preference.Preference;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsavel.common.AppLogger;
import com.jalsavel.common.AppResources;
import com.jalsavel.common.license.LicenseServer;
import com.jalsavel.common.promo.PromoStrings;

/**
 * What the settings screens do with the device: settings, package facts, the store, mail, sharing,
 * the developer info, the licence check and launcher shortcuts.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getSetting(Context context, String key, String defaultValue) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, defaultValue);
    }

    /**
     * True for the first package found; with no names given it is false.
     */
    public static boolean isAnyInstalled(Context context, String... packageNames) {
        for (String packageName : packageNames) {
            try {
                // The exception is the only "not installed" answer, so it decides the loop.
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not this one
            }
        }
        return false;
    }

    public static ApplicationInfo getApplicationInfo(Context context)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
    }

    /** The version name, or null when the package cannot tell it. */
    public static String getVersionString(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.log("Failed to get the version", e);
            return null;
        }
    }

    /** The app and device a feedback mail comes from. */
    public static String identity(String packageName, Context context) {
        return packageName + " " + getVersionString(context) + " (Android " + Build.VERSION.RELEASE
                + ", " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    public static void sendFeedbackEmail(Context context, String identity) {
        // The subject reads "<feedback>: <identity>", so a reply says which build and device it
        // came from.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(AppResources.StringIds.feedback) + ": " + identity);
        start(context, Intent.createChooser(mail, context.getString(AppResources.StringIds.feedback)));
    }

    /** Looks the name up in the store. */
    public static void openMarket(Context context, String name) {
        // Encoded so spaces or "&" in the name stay inside the query.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(name))));
    }

    public static void openFacebookPage(Context context) {
        // The author string becomes the page's path, encoded so spaces stay in it.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/"
                + Uri.encode(context.getString(AppResources.StringIds.author)))));
    }

    /** Shares the text, which holds the app's store page, through the share chooser. */
    public static void tellFriend(Context context, String packageName, String text) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(share, context.getString(AppResources.StringIds.tell_friend_dialog_title)));
    }

    public static void openDeveloperInfo(Activity activity) {
        // No parent is given; the dialog gives the view its place.
        View view = activity.getLayoutInflater().inflate(AppResources.LayoutIds.base_developer_info, null);
        ((TextView) view.findViewById(AppResources.ViewIds.info))
                .setText(identity(activity.getPackageName(), activity));
        new AlertDialog.Builder(activity)
                .setTitle(AppResources.StringIds.developer_info_title)
                .setView(view)
                .setPositiveButton(AppResources.StringIds.ok, null)
                .show();
    }

    /** Asks the licence server; a refusal is shown to the user. */
    public static void startLicenseCheck(final Context context) {
        // Only a refusal reaches the user; any other outcome is silent here.
        LicenseServer.check(context, new LicenseServer.Callback() {
            @Override
            public void onRefused(String reason) {
                AppLogger.log("Licence refused: " + reason, null);
                Toast.makeText(context, AppResources.StringIds.license_refused, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** A tap on the row opens the app in the store. */
    public static void bindMarketPreference(final Activity activity, Preference preference,
            final PromoStrings promo) {
        // A missing row is skipped, so a screen without this entry still works.
        if (preference != null) {
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    openMarket(activity, promo.getAppName(activity));
                    // True marks the tap as handled, so the row does nothing more with it.
                    return true;
                }
            });
        }
    }

    /** A tap on the row writes the feedback mail. */
    public static void bindPromoPreference(final Activity activity, Preference preference,
            final PromoStrings promo) {
        // A missing row is skipped.
        if (preference != null) {
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    // The mail names the package of the promo strings, not the caller's own.
                    sendFeedbackEmail(activity, identity(promo.getPackageName(activity), activity));
                    return true;
                }
            });
        }
    }

    /** A tap on the row puts a launcher shortcut to the activity on the home screen. */
    public static void bindActivityPreference(final Activity activity, Preference preference,
            final Class<? extends Activity> activityClass) {
        // A missing row is skipped.
        if (preference != null) {
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference p) {
                    createShortcut(activity, activityClass);
                    return true;
                }
            });
        }
    }

    private static void createShortcut(Activity activity, Class<? extends Activity> activityClass) {
        try {
            // The id is the class name, so asking again for the same activity gives the same
            // shortcut id.
            ShortcutInfo shortcut = new ShortcutInfo.Builder(activity, activityClass.getName())
                    .setShortLabel(activity.getString(AppResources.StringIds.app_name_friendly))
                    .setIcon(Icon.createWithResource(activity, getApplicationInfo(activity).icon))
                    .setIntent(new Intent(Intent.ACTION_MAIN).setClass(activity, activityClass))
                    .build();
            // The toast follows the request; it does not wait for the user to accept the pin.
            activity.getSystemService(ShortcutManager.class).requestPinShortcut(shortcut, null);
            Toast.makeText(activity, AppResources.StringIds.create_shortcut_result, Toast.LENGTH_SHORT).show();
        } catch (PackageManager.NameNotFoundException e) {
            // Only the icon lookup throws this; then no shortcut is asked for and no toast shows.
            AppLogger.log("Failed to get AppInfo", e);
        }
    }

    private static void start(Context context, Intent intent) {
        // Starting from a non-Activity context needs a new task, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // With no app to take the intent, the failure is logged and the user sees nothing.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.log("No app for " + intent, e);
        }
    }
}
