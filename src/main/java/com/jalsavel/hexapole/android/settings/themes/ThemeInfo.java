/*
 * Mutable fields shared by themes: billing sku, texts, lock state and image URLs.
 */
package com.jalsavel.hexapole.android.settings.themes;

public class ThemeInfo {
    public String sku;
    public String title;
    public String description;
    public boolean locked;
    public String previewUrl;
    public String thumbnailUrl;

}
