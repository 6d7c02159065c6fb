package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Stand-in for the support library's preference-v7 Preference, which is served in no version: a
 * row of a PreferenceFragmentCompat list whose value is kept under its key in the preference
 * manager's SharedPreferences.
 */
public class Preference {

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    private static final int[] ATTRS = sorted(android.R.attr.key, android.R.attr.title,
            android.R.attr.summary, android.R.attr.layout, android.R.attr.defaultValue);

    private final Context context;
    private final String key;
    private CharSequence title;
    private CharSequence summary;
    private int layoutResource;
    private Object defaultValue;
    private boolean enabled = true;
    private OnPreferenceClickListener clickListener;
    private PreferenceManager preferenceManager;

    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        key = a.getString(index(ATTRS, android.R.attr.key));
        title = a.getText(index(ATTRS, android.R.attr.title));
        summary = a.getText(index(ATTRS, android.R.attr.summary));
        layoutResource = a.getResourceId(index(ATTRS, android.R.attr.layout), 0);
        int defaultIndex = index(ATTRS, android.R.attr.defaultValue);
        if (a.hasValue(defaultIndex)) {
            defaultValue = onGetDefaultValue(a, defaultIndex);
        }
        a.recycle();
    }

    public Preference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** obtainStyledAttributes wants the attributes in ascending order. */
    static int[] sorted(int... attrs) {
        int[] sorted = attrs.clone();
        Arrays.sort(sorted);
        return sorted;
    }

    static int index(int[] sortedAttrs, int attr) {
        return Arrays.binarySearch(sortedAttrs, attr);
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        notifyChanged();
    }

    public void setSummary(int summaryResId) {
        setSummary(context.getString(summaryResId));
    }

    public void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChanged();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        this.clickListener = listener;
    }

    /** What a tap on the row does: the preference's own click, then the listener. */
    public void performClick() {
        // Reads the field, not isEnabled(), and has no selectable check, unlike the library, which
        // checks both.
        if (!enabled) {
            return;
        }
        onClick();
        // The listener's return is ignored and no intent follows, unlike the library, where a
        // false return launches the preference's intent.
        if (clickListener != null) {
            clickListener.onPreferenceClick(this);
        }
    }

    protected void onClick() {
    }

    protected Object onGetDefaultValue(TypedArray a, int index) {
        return null;
    }

    /** Reads the kept value, or takes the default and keeps it when there is none yet. */
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
    }

    void onAttachedToPreferenceManager(PreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
        boolean kept = key != null && getSharedPreferences().contains(key);
        if (kept || defaultValue != null) {
            onSetInitialValue(kept, defaultValue);
        }
    }

    public SharedPreferences getSharedPreferences() {
        return preferenceManager == null ? null : preferenceManager.getSharedPreferences();
    }

    protected void persistString(String value) {
        if (key != null && getSharedPreferences() != null) {
            getSharedPreferences().edit().putString(key, value).apply();
        }
    }

    protected String getPersistedString(String defaultReturnValue) {
        // Throws NullPointerException when no manager is attached, unlike the library, which
        // returns defaultReturnValue when not persisting; getPersistedBoolean does the same.
        return getSharedPreferences().getString(key, defaultReturnValue);
    }

    protected void persistBoolean(boolean value) {
        if (key != null && getSharedPreferences() != null) {
            getSharedPreferences().edit().putBoolean(key, value).apply();
        }
    }

    protected boolean getPersistedBoolean(boolean defaultReturnValue) {
        return getSharedPreferences().getBoolean(key, defaultReturnValue);
    }

    protected void notifyChanged() {
        if (preferenceManager != null) {
            preferenceManager.notifyChanged(false);
        }
    }

    PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    /** The row's view: the layout resource, or a title over a summary. */
    View onCreateView(ViewGroup parent) {
        // Without a layout resource this builds a plain title-over-summary row in code instead of
        // the library's default preference layout.
        if (layoutResource != 0) {
            return LayoutInflater.from(context).inflate(layoutResource, parent, false);
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 24, 32, 24);
        TextView titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setTextSize(18);
        row.addView(titleView);
        TextView summaryView = new TextView(context);
        summaryView.setId(android.R.id.summary);
        row.addView(summaryView);
        return row;
    }

    public void onBindViewHolder(PreferenceViewHolder holder) {
        View titleView = holder.findViewById(android.R.id.title);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(getTitle());
        }
        View summaryView = holder.findViewById(android.R.id.summary);
        if (summaryView instanceof TextView) {
            CharSequence text = getSummary();
            ((TextView) summaryView).setText(text);
            summaryView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
        // Only the item view gets the enabled state, plus half alpha when disabled, whereas the
        // library sets it on every child view and sets no alpha.
        holder.itemView.setEnabled(enabled);
        holder.itemView.setAlpha(enabled ? 1f : 0.5f);
    }
}
