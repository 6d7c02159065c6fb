/*
 * Starts the lite and pro settings activities under Robolectric and checks what each one shows and
 * starts. After setup each screen has shown the refused-licence toast, which the tests read as the
 * latest toast. After each click, started() takes the next started intent from the activity and
 * unwraps it when it is a chooser. Lite buttons are found by walking the view tree for their text,
 * and pro entries are clicked by their position in the preference list adapter. Leaving is checked
 * by dispatching a back key.
 */
package com.jalsavel.hexapole.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.Preference;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsavel.common.AppResources;
import com.jalsavel.common.view.VersionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The lite and pro settings screens as Robolectric starts them. */
@RunWith(RobolectricTestRunner.class)
public class LiteProSettingsTest {

    /**
     * The share text that both screens must put in EXTRA_TEXT.
     */
    private static final String SHARED =
            "Try Hexapole, a live wallpaper of 3D poles: market://details?id=com.jalsavel.hexapole";

    /**
     * Depth-first, parent before children, and the first match wins. A null text matches any view
     * of the type. When a text is given the view is cast to TextView, so the type must be a
     * TextView kind.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent started(Activity activity) {
        // Each call takes the next started intent off the shadow's queue, so it must be called
        // exactly once per click; with none left it returns null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(intent.getAction())
                ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    private static void assertLicenceRefused(Activity activity) {
        assertEquals(activity.getString(AppResources.StringIds.license_refused), ShadowToast.getTextOfLatestToast());
    }

    private static void pressBack(Activity activity) {
        // Only the down event is sent, and that alone must leave the activity finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachLiteButtonFiresItsIntent() {
        LiteSettingsActivity activity = Robolectric.buildActivity(LiteSettingsActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        assertLicenceRefused(activity);
        assertEquals("Version 1.0", find(root, VersionView.class, null).getText().toString());

        // Each row holds the button label, the expected action and the expected data string; null
        // means the intent carries no data, as for the share.
        String[][] buttons = {
                {"Rate the app", Intent.ACTION_VIEW, "market://search?q=Hexapole%203D%20live%20wallpaper"},
                {"Feedback", Intent.ACTION_SENDTO, "mailto:"},
                {"Tell a friend", Intent.ACTION_SEND, null},
                {"Get the full version", Intent.ACTION_VIEW, "market://search?q=Hexapole%203D%20live%20wallpaper"},
                {"Find us on Facebook", Intent.ACTION_VIEW, "https://www.facebook.com/Jalsavel"}};
        for (String[] button : buttons) {
            find(root, Button.class, button[0]).performClick();
            Intent intent = started(activity);
            assertEquals(button[0], button[1], intent.getAction());
            assertEquals(button[0], button[2], intent.getDataString());
            if (Intent.ACTION_SEND.equals(button[1])) {
                assertEquals(SHARED, intent.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
        pressBack(activity);
    }

    private static void tap(ProSettingsActivity activity, String key) {
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // The adapter position is passed as both the position and the id, with no row
                // view.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + key);
    }

    @Test
    public void eachProEntryFiresItsIntentAndGoProIsRemoved() {
        ProSettingsActivity activity = Robolectric.buildActivity(ProSettingsActivity.class).setup().get();
        assertLicenceRefused(activity);
        // The plain pro screen has removed the go-pro entry by the time setup ends.
        assertNull(activity.findPreference("go_pro"));
        assertEquals("1.0", activity.findPreference("version").getSummary());

        tap(activity, "rate_full");
        assertEquals("market://search?q=Hexapole%203D%20live%20wallpaper", started(activity).getDataString());
        tap(activity, "feedback");
        assertEquals(Intent.ACTION_SENDTO, started(activity).getAction());
        tap(activity, "tell_friend_full");
        Intent share = started(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(SHARED, share.getStringExtra(Intent.EXTRA_TEXT));
        tap(activity, "go_facebook");
        assertEquals("https://www.facebook.com/Jalsavel", started(activity).getDataString());
        pressBack(activity);
    }

    /** A screen that shows the go-pro entry, as the base does by default. */
    public static class GoProSettingsActivity extends ProSettingsActivity {
        @Override
        protected boolean showGoPro() {
            return true;
        }
    }

    @Test
    public void aScreenThatShowsGoProKeepsTheEntry() {
        assertNotNull(Robolectric.buildActivity(GoProSettingsActivity.class).setup().get().findPreference("go_pro"));
    }

    @Test
    public void quickDeveloperTapsCountDownThenOpenTheDeveloperInfo() {
        ProSettingsActivity activity = Robolectric.buildActivity(ProSettingsActivity.class).setup().get();

        tap(activity, "developer");
        // The first tap adds no toast of its own, so the latest toast is still the licence one.
        // The countdown then reads 3 after the second tap and 1 after the fourth, and the fifth
        // tap opens the dialog.
        assertLicenceRefused(activity);
        tap(activity, "developer");
        assertEquals("3 more taps to the developer info", ShadowToast.getTextOfLatestToast());
        tap(activity, "developer");
        tap(activity, "developer");
        assertEquals("1 more tap to the developer info", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tap(activity, "developer");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Developer info", shadowOf(dialog).getTitle().toString());
        TextView info = (TextView) dialog.findViewById(AppResources.ViewIds.info);
        // The info text begins with the package name and the version.
        assertTrue(info.getText().toString().startsWith("com.jalsavel.hexapole 1.0"));
    }
}
