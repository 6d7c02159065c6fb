package android.support.v7.preference;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for preference-v7's PreferenceFragmentCompat (not served): a support Fragment whose
 * view is a RecyclerView with one row for each preference of its screen; a tap on a row runs the
 * preference's click.
 */
public abstract class PreferenceFragmentCompat extends Fragment {

    private PreferenceManager preferenceManager;
    private PreferenceScreen preferenceScreen;
    private RecyclerView listView;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(getContext());
        preferenceManager.setOnChangeListener(new PreferenceManager.OnChangeListener() {
            @Override
            public void onChanged(boolean structure) {
                if (listView != null) {
                    if (structure) {
                        listView.setAdapter(new Rows());
                    } else {
                        listView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
        // The root key is always null here, whereas the library passes the ARG_PREFERENCE_ROOT
        // argument.
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new RecyclerView(getContext());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(new Rows());
        return listView;
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public void addPreferencesFromResource(int preferencesResId) {
        preferenceScreen = preferenceManager.inflate(preferencesResId, preferenceScreen);
        preferenceManager.notifyChanged(true);
    }

    public Preference findPreference(CharSequence key) {
        return preferenceScreen == null ? null : preferenceScreen.findPreference(key);
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    public RecyclerView getListView() {
        return listView;
    }

    /** The rows: each category, then its preferences; a row's view type is its position. */
    private class Rows extends RecyclerView.Adapter<PreferenceViewHolder> {

        private final List<Preference> rows = new ArrayList<Preference>();

        Rows() {
            if (preferenceScreen != null) {
                add(preferenceScreen);
            }
        }

        private void add(PreferenceGroup group) {
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                Preference preference = group.getPreference(i);
                rows.add(preference);
                // Every nested group, a PreferenceScreen included, is flattened into this list,
                // whereas the library shows a nested screen as one row without its children.
                if (preference instanceof PreferenceGroup) {
                    add((PreferenceGroup) preference);
                }
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so holders are never reused across rows, unlike
            // the library, which types rows by layout.
            return position;
        }

        @Override
        public PreferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PreferenceViewHolder(rows.get(viewType).onCreateView(parent));
        }

        @Override
        public void onBindViewHolder(PreferenceViewHolder holder, int position) {
            final Preference preference = rows.get(position);
            preference.onBindViewHolder(holder);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preference.performClick();
                }
            });
        }
    }
}
