/*
 * Exposes the enum name of the pole style setting key as a shared string constant.
 */
package com.jalsavel.hexapole.android.settings.list;

import com.jalsavel.hexapole.Settings;

public class StyleConstants {
    public static final String POLE_STYLE_NAME = Settings.SettingKey.pole_style.name();
}
