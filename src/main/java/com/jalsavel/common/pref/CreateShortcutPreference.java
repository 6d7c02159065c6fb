/*
 * Framework preference row that shows the application's own icon: each bind looks up the app's
 * ApplicationInfo and puts its icon resource into the icon view.
 */
package com.jalsavel.common.pref;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;

import com.jalsavel.common.AppLogger;
import com.jalsavel.common.AppResources;
import com.jalsavel.common.util.AppUtils;

public class CreateShortcutPreference extends Preference {

    protected CreateShortcutPreference() {
        super(null);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        try {
            ImageView iconView = (ImageView) view.findViewById(AppResources.ViewIds.icon);
            ApplicationInfo appInfo = AppUtils.getApplicationInfo(getContext());
            iconView.setImageResource(appInfo.icon);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.log("Failed to get AppInfo", e);
        }
    }

}
