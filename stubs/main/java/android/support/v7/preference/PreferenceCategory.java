package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for preference-v7's PreferenceCategory (not served): a titled group whose header row
 * takes no taps.
 */
public class PreferenceCategory extends PreferenceGroup {

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    View onCreateView(ViewGroup parent) {
        TextView header = new TextView(getContext());
        header.setId(android.R.id.title);
        header.setPadding(32, 32, 32, 8);
        header.setAllCaps(true);
        return header;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        ((TextView) holder.itemView).setText(getTitle());
    }
}
