/*
 * Holds the fixed catalog of every theme and a static sku index built when the class loads, and
 * persists theme state to SharedPreferences. That state covers purchased skus and random-disabled
 * skus as Gson JSON sets, the selected sku, and cached titles and descriptions per sku. Class
 * loading checks that each sku is unique and that every Style has a theme, and throws otherwise.
 * initialize must be called with a Context before titles, image URLs, random flags and stored
 * texts are filled in; calls after a successful run return at once.
 */
package com.jalsavel.hexapole.android.settings.themes;

import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Pair;

import com.google.gson.Gson;
import com.jalsavel.hexapole.android.settings.list.StyleConstants;
import com.jalsavel.hexapole.skin.Style;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ThemeCatalog {

    private static volatile boolean initialized = false;

    /**
     * List order is the display order, and the second argument sets free. The list cannot be
     * resized, but the Theme objects inside are mutable and shared app-wide.
     */
    public static final List<Theme> themes = Collections.unmodifiableList(Arrays.asList(
            new Theme(Style.style_box_soft_1, false),
            new Theme(Style.style_box_soft_2, true),

            new Theme(Style.style_box_soft_3, false),
            new Theme(Style.style_box_soft_4, true),
            new Theme(Style.style_box_soft_5, false),

            new Theme(Style.style_py_1, false),
            new Theme(Style.style_py_3, false),
            new Theme(Style.style_py_2, false),
            new Theme(Style.style_py_4, true),
            new Theme(Style.style_py_5, false),

            new Theme(Style.style_hex_soft_2, false),
            new Theme(Style.style_hex_soft_3, false),
            new Theme(Style.style_hex_soft_5, true),
            new Theme(Style.style_hex_soft_6, true),
            new Theme(Style.style_hex_soft_4, true),

            new Theme(Style.style_hex_soft_android_4, false),
            new Theme(Style.style_hex_soft_android_1, false),
            new Theme(Style.style_hex_soft_android_2, false),
            new Theme(Style.style_hex_soft_android_3, false),

            new Theme(Style.style_hex_soft_1, false),
            new Theme(Style.style_hex_flower_1, false)
    ));

    // for testing
    private static final Style testTheme = null;

    /**
     * The index is keyed by sku and built once from the themes list.
     */
    private static final Map<String, Theme> themesById;
    public static final List<String> freeIds;

    static {
        // This static block comes after the themes field, so the list already exists when
        // buildIndex reads it.
        Pair<Map<String, Theme>,List<String>> pair = buildIndex();
        themesById = pair.first;
        freeIds = pair.second;
    }


    /**
     * Returns null for an unknown sku.
     */
    public static Theme findById(String skuOrId) {
        return themesById.get(skuOrId);
    }

    /**
     * A missing or empty value gives a new empty set; anything else is parsed by Gson into a
     * HashSet, and malformed JSON makes Gson throw.
     */
    public static HashSet<String> loadPurchased(SharedPreferences preferences) {
        String jsonRead = preferences.getString("pref_purchased", "");
        if (!jsonRead.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(jsonRead, new TypeToken<HashSet<String>>() {
            }.getType());
        } else {
            return new HashSet<>();
        }
    }

    public static List<String> getAllIds() {
        ArrayList<String> ids = new ArrayList<String>();
        for (Theme theme : themes) {
            ids.add(theme.sku);
        }

        return ids;
    }

    public static void initialize(Context context, boolean onFirstRun) {
        if (initialized)
            return;

        // The application context is used for resources and preferences, so no activity reference
        // is held.
        Context appContext = context.getApplicationContext();

        Resources resources = appContext.getResources();
        String packageName = appContext.getPackageName();
        SharedPreferences preferences = appContext.getSharedPreferences("hexapole_settings", Context.MODE_PRIVATE);

        Set<String> randomList = loadRandomList(preferences);

        for (Theme theme : themes) {
            String name = theme.themeId.name();
            String key = "string";
            // Each Style name needs a string resource of the same name; getIdentifier returns 0
            // when it is missing, and getString(0) then throws Resources.NotFoundException.
            int id = resources.getIdentifier(name, key, packageName);
            theme.title = resources.getString(id);
            theme.previewUrl = "assets://preview/prev_" + name + ".webp";
            theme.thumbnailUrl = "assets://thumbnail/thumb_" + name + ".jpg";

            // The stored list holds disabled skus, so a sku that is absent from it means the theme
            // is enabled.
            theme.randomEnabled = !randomList.contains(theme.sku);

            // On first run every theme is marked neither free nor locked.
            if (onFirstRun) {
                theme.free = false;
                theme.locked = false;
            }
        }

        // Stored texts are applied after the resource titles, so anything saved by saveTexts
        // overrides them.
        loadTexts(themes, preferences);
        // The flag is set only after the whole loop succeeds, so a call that throws is retried
        // next time.
        initialized = true;
    }

    public static void saveSelected(SharedPreferences preferences, Theme theme) {
        preferences.edit().putString(StyleConstants.POLE_STYLE_NAME, theme.sku).apply();
    }

    public static void savePurchased(SharedPreferences preferences, Collection<String> ids) {
        Gson gson = new Gson();
        String jsonWrite = gson.toJson(ids);
        preferences.edit().putString("pref_purchased", jsonWrite).apply();
    }

    /**
     * The current values are used as defaults, so a sku with no stored text keeps its resource
     * title and existing description.
     */
    private static void loadTexts(Iterable<Theme> themes, SharedPreferences preferences) {
        for (Theme theme : themes) {
            theme.title = preferences.getString("title." + theme.sku, theme.title);
            theme.description = preferences.getString("description." + theme.sku, theme.description);
        }
    }

    /**
     * A duplicate sku throws during static initialization, so the first use of ThemeCatalog fails
     * with ExceptionInInitializerError.
     */
    private static Pair<Map<String,Theme>,List<String>> buildIndex() {
        Map<String,Theme> index = new HashMap<String,Theme>();
        ArrayList<String> freeIds = new ArrayList<String>();

        for (Theme theme : themes) {
            // the test theme is mapped to the billing test item
            if (theme.themeId == testTheme) {
                theme.sku = "android.test.purchased";
            }

            if (index.containsKey(theme.sku)) {
                throw new RuntimeException("Billing ID already added: " + theme.sku);
            }

            index.put(theme.sku, theme);
            if (theme.free) {
                freeIds.add(theme.sku);
            }
        }

        // verify that all theme skus are present in catalog
        for (Style style : Style.values()) {
            // Every Style must have a catalog entry; only testTheme is exempt, because its sku has
            // been replaced.
            if (!index.containsKey(style.name())) {
                if (testTheme != style) {
                    throw new RuntimeException("Sku not found for theme: " + style.name());
                }
            }
        }

        // Both results are wrapped as unmodifiable before being published as static fields.
        return new Pair<Map<String,Theme>, List<String>>(Collections.unmodifiableMap(index), Collections.unmodifiableList(freeIds));
    }

    public static void clearPurchased(SharedPreferences preferences) {
        // Writes an empty JSON array instead of removing the key, and loadPurchased parses that
        // into an empty set.
        String jsonWrite = "[]";
        preferences.edit().putString("pref_purchased", jsonWrite).apply();
    }

    public static Theme loadSelected(SharedPreferences prefs) {
        // Theme.defaultId is used only when the key is missing; a stored sku that is not in the
        // catalog makes findById return null.
        String themeSku = prefs.getString(StyleConstants.POLE_STYLE_NAME, Theme.defaultId());
        return themeSku == null ? null : findById(themeSku);
    }

    public static void saveTexts(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Theme theme : themes) {
            // Themes without a title are skipped. Writing a null description through putString
            // removes that key.
            if(theme.title != null) {
                editor.putString("title." + theme.sku, theme.title);
                editor.putString("description." + theme.sku, theme.description);
            }
        }

        editor.apply();
    }

    /**
     * Stores the disabled skus, the inverse of randomEnabled, in the form that initialize reads
     * back.
     */
    public static void saveRandomList(SharedPreferences preferences) {
        HashSet<String> randomDisabled = new HashSet<String>();
        for (Theme theme : themes) {
            if (!theme.randomEnabled) {
                randomDisabled.add(theme.sku);
            }
        }

        Gson gson = new Gson();
        String jsonWrite = gson.toJson(randomDisabled);

        preferences.edit().putString("pref_random_list", jsonWrite).apply();
    }

    private static Set<String> loadRandomList(SharedPreferences prefs) {
        String jsonRead = prefs.getString("pref_random_list", "");
        if (!jsonRead.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(jsonRead, new TypeToken<HashSet<String>>() {
            }.getType());
        } else {
            return new HashSet<>();
        }
    }
}
