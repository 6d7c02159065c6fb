/*
 * Support-library version of the shortcut row: it sets its own layout resource at construction,
 * and each bind through the view holder loads the app's icon resource from ApplicationInfo into
 * the icon view.
 */
package com.jalsavel.common.pref;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalsavel.common.AppLogger;
import com.jalsavel.common.AppResources;
import com.jalsavel.common.util.AppUtils;

public class CreateShortcutPreferenceV7 extends Preference {

    public CreateShortcutPreferenceV7(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateShortcutPreferenceV7(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Custom preference layout
        setLayoutResource(AppResources.LayoutIds.base_preference_create_shortcut);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // Runs before the icon is set, so the app icon placed below is what the row finally shows.
        super.onBindViewHolder(holder);

        try {
            ImageView iconView = (ImageView) holder.findViewById(AppResources.ViewIds.icon);
            ApplicationInfo appInfo = AppUtils.getApplicationInfo(getContext());
            iconView.setImageResource(appInfo.icon);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.log("Failed to get AppInfo", e);
        }
    }

}
