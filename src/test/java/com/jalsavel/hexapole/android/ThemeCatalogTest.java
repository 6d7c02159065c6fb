/*
 * Checks that ThemeCatalog's static helpers write the selected theme, the purchased ids and the
 * random flags to the hexapole_settings preferences and read them back. The tests call the static
 * methods directly with the Robolectric application's preferences. The last test clears the
 * catalog's private initialized flag by reflection, so initialize runs again and rebuilds the
 * themes from storage.
 */
package com.jalsavel.hexapole.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsavel.hexapole.android.settings.themes.Theme;
import com.jalsavel.hexapole.android.settings.themes.ThemeCatalog;
import com.jalsavel.hexapole.skin.Style;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeCatalogTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            context.getSharedPreferences("hexapole_settings", Context.MODE_PRIVATE);

    @Test
    public void theSelectedThemeSurvivesASaveAndLoad() {
        // Before anything is saved, loadSelected gives the default style's theme rather than null.
        assertSame("nothing saved yet", Style.DEFAULT_STYLE, ThemeCatalog.loadSelected(prefs).themeId);

        ThemeCatalog.saveSelected(prefs, ThemeCatalog.findById("style_py_3"));

        assertSame(Style.style_py_3, ThemeCatalog.loadSelected(prefs).themeId);
        // The selection is kept under pole_style as a theme id. An id that matches no theme makes
        // loadSelected give null.
        prefs.edit().putString("pole_style", "gone").commit();
        assertNull(ThemeCatalog.loadSelected(prefs));
    }

    @Test
    public void thePurchasedListSurvivesASaveAndLoad() {
        assertTrue(ThemeCatalog.loadPurchased(prefs).isEmpty());

        // Ids go in as a list and are compared back as a set, so their order does not count.
        ThemeCatalog.savePurchased(prefs, Arrays.asList("style_box_soft_2", "style_py_4"));

        assertEquals(new HashSet<String>(Arrays.asList("style_box_soft_2", "style_py_4")),
                ThemeCatalog.loadPurchased(prefs));
        ThemeCatalog.clearPurchased(prefs);
        assertTrue(ThemeCatalog.loadPurchased(prefs).isEmpty());
    }

    @Test
    public void theRandomListAndTitlesSurviveASaveAndLoad() throws Exception {
        Theme py = ThemeCatalog.findById("style_py_1");
        // The flag is saved as false and then set back to true in memory. After that, only a
        // reload from storage can make it false again.
        py.randomEnabled = false;
        ThemeCatalog.saveRandomList(prefs);
        py.randomEnabled = true;

        // initialize runs once a process: start it afresh.
        Field initialized = ThemeCatalog.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // initialized is static, so null stands for the target object.
        initialized.setBoolean(null, false);
        ThemeCatalog.initialize(context, false);

        assertFalse(py.randomEnabled);
        assertTrue(ThemeCatalog.findById("style_py_2").randomEnabled);
        assertEquals("Red pyramids", ThemeCatalog.findById("style_py_2").title);
        assertEquals("assets://preview/prev_style_py_1.webp", py.previewUrl);
    }
}
