/*
 * A catalog entry linking a Style to a billing sku equal to the style's name, with price, free and
 * random-rotation flags added to the shared ThemeInfo fields.
 */
package com.jalsavel.hexapole.android.settings.themes;

import com.jalsavel.hexapole.skin.Style;

public class Theme extends ThemeInfo {

    public final Style themeId;

    public boolean free;

    public String currency;
    public String price;

    public boolean inProgress;
    /**
     * Starts as true; ThemeCatalog.initialize later overwrites it from the stored list of disabled
     * skus.
     */
    public boolean randomEnabled = true;

    public Theme(Style style, boolean free) {
        this.sku = style.name();
        themeId = style;

        this.free = free;
        locked = free;
    }

    /**
     * The sku that ThemeCatalog.loadSelected falls back to when nothing is stored.
     */
    public static String defaultId() {
        return Style.DEFAULT_STYLE.name();
    }
}
