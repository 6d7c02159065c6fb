/*
 * Framework preference holding its own icon drawable: setIcon stores a changed drawable and calls
 * notifyChanged so the row rebinds, and onBindView shows it in the icon view.
 */
package com.jalsavel.common.pref;

import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;

import com.jalsavel.common.AppResources;

public class IconPreference extends Preference {

    private Drawable icon;

    protected IconPreference() {
        super(null);
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public void setIcon(Drawable icon) {
        if ((icon == null && this.icon != null) || (icon != null && !icon.equals(this.icon))) {
            this.icon = icon;
            notifyChanged();
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        ImageView image = (ImageView) view.findViewById(AppResources.ViewIds.icon);
        // When no icon is set or the layout lacks the icon view, the view is left as inflated.
        if (image != null && icon != null) {
            image.setImageDrawable(icon);
        }
    }

}
