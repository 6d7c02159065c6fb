package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for preference-v7's PreferenceGroup (not served): a preference that holds others.
 */
public abstract class PreferenceGroup extends Preference {

    private final List<Preference> preferences = new ArrayList<Preference>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void addPreference(Preference preference) {
        // Returns nothing and notifies no change, unlike the library's, which returns a boolean
        // and notifies.
        preferences.add(preference);
        preference.onAttachedToPreferenceManager(getPreferenceManager());
    }

    public boolean removePreference(Preference preference) {
        boolean removed = preferences.remove(preference);
        // Also searches nested groups, unlike the library's, which removes direct children only.
        for (int i = 0; !removed && i < preferences.size(); i++) {
            Preference child = preferences.get(i);
            removed = child instanceof PreferenceGroup && ((PreferenceGroup) child).removePreference(preference);
        }
        if (removed) {
            getPreferenceManager().notifyChanged(true);
        }
        return removed;
    }

    public int getPreferenceCount() {
        return preferences.size();
    }

    public Preference getPreference(int index) {
        return preferences.get(index);
    }

    public Preference findPreference(CharSequence key) {
        for (Preference preference : preferences) {
            if (key.toString().equals(preference.getKey())) {
                return preference;
            }
            if (preference instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) preference).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
