/*
 * Text view that, on construction, shows the localized version label followed by a space and the
 * app's version string. All three constructors skip this in the layout editor preview, where
 * isInEditMode is true, leaving the text from attributes.
 */
package com.jalsavel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsavel.common.AppResources;
import com.jalsavel.common.util.AppUtils;

public class VersionView extends TextView {

    public VersionView(Context context) {
        super(context);
        if (!isInEditMode()) {
            updateVersionText();
        }
    }

    public VersionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            updateVersionText();
        }
    }

    public VersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            updateVersionText();
        }
    }

    private void updateVersionText() {
        Context context = getContext();

        String version = AppUtils.getVersionString(context);
        setText(context.getString(AppResources.StringIds.version) + " " + version);
    }
}
