package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.view.InflateException;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for preference-v7's PreferenceManager (not served): the SharedPreferences file the
 * preferences keep their values in, and the inflation of preference XML into these classes.
 */
public class PreferenceManager {

    interface OnChangeListener {
        void onChanged(boolean structure);
    }

    private final Context context;
    private String sharedPreferencesName;
    private int sharedPreferencesMode = Context.MODE_PRIVATE;
    private OnChangeListener changeListener;

    public PreferenceManager(Context context) {
        this.context = context;
        this.sharedPreferencesName = context.getPackageName() + "_preferences";
    }

    public void setSharedPreferencesName(String name) {
        this.sharedPreferencesName = name;
    }

    public void setSharedPreferencesMode(int mode) {
        this.sharedPreferencesMode = mode;
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(sharedPreferencesName, sharedPreferencesMode);
    }

    void setOnChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    void notifyChanged(boolean structure) {
        if (changeListener != null) {
            changeListener.onChanged(structure);
        }
    }

    /**
     * Builds the preferences an XML resource names, by class name (a plain name is one of this
     * package's), into the root screen, which it makes when there is none yet.
     */
    PreferenceScreen inflate(int resId, PreferenceScreen root) {
        XmlResourceParser parser = context.getResources().getXml(resId);
        Deque<PreferenceGroup> groups = new ArrayDeque<PreferenceGroup>();
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG) {
                    groups.pop();
                } else if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (groups.isEmpty() && root != null) {
                        groups.push(root);
                        continue;
                    }
                    // Each start tag is read as a preference class, so intent and extra tags,
                    // which the library reads into the parent preference, make inflation fail
                    // here.
                    Class<?> type = Class.forName(name.indexOf('.') < 0
                            ? Preference.class.getPackage().getName() + "." + name : name);
                    Preference preference = (Preference) type
                            .getConstructor(Context.class, android.util.AttributeSet.class)
                            .newInstance(context, parser);
                    if (groups.isEmpty()) {
                        root = (PreferenceScreen) preference;
                        root.onAttachedToPreferenceManager(this);
                    } else {
                        groups.peek().addPreference(preference);
                    }
                    groups.push(preference instanceof PreferenceGroup
                            ? (PreferenceGroup) preference : groups.peek());
                }
            }
        } catch (Exception e) {
            throw new InflateException("Cannot inflate preferences " + parser.getPositionDescription(), e);
        } finally {
            parser.close();
        }
        return root;
    }
}
