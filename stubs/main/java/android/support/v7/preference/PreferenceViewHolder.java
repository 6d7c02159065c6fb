package android.support.v7.preference;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for preference-v7's PreferenceViewHolder (not served): the holder of one row.
 */
public class PreferenceViewHolder extends RecyclerView.ViewHolder {

    public PreferenceViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
