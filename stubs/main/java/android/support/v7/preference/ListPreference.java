/*
 * Imitates the support library's ListPreference. The stub opens its single-choice dialog itself,
 * and the pick goes straight to setValue.
 */
package android.support.v7.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Stand-in for preference-v7's ListPreference (not served): entries and their values from
 * arrays, picked in a single-choice dialog; the value is kept as a string under the key, and a
 * summary holding %s shows the picked entry.
 */
public class ListPreference extends Preference {

    private static final int[] ATTRS = sorted(android.R.attr.entries, android.R.attr.entryValues);

    private final CharSequence[] entries;
    private final CharSequence[] entryValues;
    private String value;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        entries = a.getTextArray(index(ATTRS, android.R.attr.entries));
        entryValues = a.getTextArray(index(ATTRS, android.R.attr.entryValues));
        a.recycle();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        persistString(value);
        notifyChanged();
    }

    public int findIndexOfValue(String value) {
        for (int i = 0; entryValues != null && i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public CharSequence getEntry() {
        int index = findIndexOfValue(value);
        return index >= 0 && entries != null ? entries[index] : null;
    }

    @Override
    public CharSequence getSummary() {
        CharSequence summary = super.getSummary();
        CharSequence entry = getEntry();
        // Here a value with no entry returns the summary unformatted, %s and all, whereas the
        // library fills %s with an empty string.
        if (summary == null || entry == null) {
            return summary;
        }
        return String.format(summary.toString(), entry);
    }

    @Override
    protected void onClick() {
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setSingleChoiceItems(entries, findIndexOfValue(value), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setValue(entryValues[which].toString());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        setValue(restorePersistedValue ? getPersistedString(value) : (String) defaultValue);
    }
}
