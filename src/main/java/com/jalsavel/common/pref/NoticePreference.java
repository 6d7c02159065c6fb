/*
 * Preference whose row is drawn from a custom notice layout; the two-argument constructor, used
 * when inflating from XML, forwards a default style of 0.
 */
package com.jalsavel.common.pref;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

import com.jalsavel.common.AppResources;

public class NoticePreference extends Preference {

    public NoticePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Custom preference layout
        setLayoutResource(AppResources.LayoutIds.base_preference_notice);
    }

}
