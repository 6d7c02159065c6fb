/*
 * Binds Theme rows for a RecyclerBinder list and tracks two marks: selectedItem drives the
 * in-progress and button states, and activeItem drives the used mark unless the host fragment is
 * randomized, when shuffle marks show instead. The host fragment also receives clicks through
 * OnItemSelectedListener. One shared click listener serves every row, finds the row through the
 * view holder stored as each view's tag, and moves the in-progress flag before notifying the host.
 * The in-progress state lives on the Theme objects themselves, so both setSelected and clicks
 * write it.
 */
package com.jalsavel.hexapole.android.settings.selection.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsavel.common.AppResources;
import com.jalsavel.hexapole.android.settings.list.RecyclerBinder;
import com.jalsavel.hexapole.android.settings.screens.ThemeDetailFragment;
import com.jalsavel.hexapole.android.settings.themes.Theme;

/**
 * Adapter for the theme picker list. The selected item shows as in progress; the active item is
 * tracked separately and shows the used mark.
 */
public class ThemeAdapter extends RecyclerBinder.ItemAdapter<Theme, ThemeAdapter.ThemeViewHolder> {

	/**
	 * One instance is shared by all rows and keeps lastPosition across clicks, so it must not be
	 * recreated per bind.
	 */
	private final ItemClickListener clickListener = new ItemClickListener();

	OnItemSelectedListener listener;
    ThemeDetailFragment host;
	Theme selectedItem;
	Theme activeItem;

    public ThemeAdapter(ThemeDetailFragment fragment) {
        this.host = fragment;
        this.listener = fragment;
    }

    @Override
	public ThemeViewHolder createViewHolder(View itemView, int viewType) {
		return new ThemeViewHolder(itemView);
	}

	/**
	 * Clears the in-progress flag on the old selection before moving it, so only one item shows as
	 * in progress. Item must not be null. Returns its position in the list, or -1.
	 */
	public int setSelected(Theme item) {
		if (selectedItem != null) {
			selectedItem.inProgress = false;
		}

		selectedItem = item;
		selectedItem.inProgress = true;
		notifyDataSetChanged();
		return positionOf(item);
	}

	@Override
	public void bindItem(ThemeViewHolder viewHolder, int position, Theme item) {
		viewHolder.loadImage(item.thumbnailUrl);
		viewHolder.container.setSelected(item.inProgress);
		viewHolder.title.setText(item.title);
		viewHolder.locked.setVisibility(item.locked ? View.VISIBLE : View.INVISIBLE);
		// Compared by identity, so the button mark follows the exact object passed to setSelected,
		// not an equal copy.
		viewHolder.button.setSelected(item == selectedItem);

        // Show shuffle, used icons when appropriate
        if (host.isRandomized()) {
            // Randomized themes.
            viewHolder.used.setVisibility(View.INVISIBLE);
            // Locked themes never show shuffle, even when randomEnabled is set.
            viewHolder.shuffle.setVisibility((item.randomEnabled && !item.locked)
                    ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Regular themes.
            viewHolder.shuffle.setVisibility(View.INVISIBLE);
            viewHolder.used.setVisibility(item == activeItem ? View.VISIBLE : View.INVISIBLE);
        }

		viewHolder.button.setOnClickListener(clickListener);
	}

	public class ThemeViewHolder extends RecyclerBinder.ItemViewHolder {
		View used;
        View locked;
        View shuffle;
        ViewGroup container;
        TextView title;
        ImageView button;
        private String imageUrl;

		public ThemeViewHolder(View itemView) {
			super(itemView);

			container = (ViewGroup) itemView.findViewById(AppResources.ViewIds.item_container);
			title = (TextView) itemView.findViewById(AppResources.ViewIds.title);
			button = (ImageView) itemView.findViewById(AppResources.ViewIds.button);
			locked = itemView.findViewById(AppResources.ViewIds.locked);
			used = itemView.findViewById(AppResources.ViewIds.used);
            shuffle = itemView.findViewById(AppResources.ViewIds.shuffle);

			// Each child carries the holder as its tag, so the shared click listener can recover
			// the row position from whichever view was clicked.
			container.setTag(this);
			button.setTag(this);
            locked.setTag(this);
			used.setTag(this);
            shuffle.setTag(this);
		}

		public void loadImage(String imageUrl) {
			// Skips reloading when the URL matches the last one, so full rebinds from
			// notifyDataSetChanged do not restart image loads; a null URL leaves the current image
			// in place.
			if (imageUrl != null && !imageUrl.equals(this.imageUrl)) {
				this.imageUrl = imageUrl;
				ImageLoader.getInstance().displayImage(imageUrl, button);
			}
		}
	}

	class ItemClickListener implements View.OnClickListener {

		private int lastPosition = -1;

		@Override
		public void onClick(View v) {
			int position = ((ThemeViewHolder) v.getTag()).getAdapterPosition();
			Theme item = items.get(position);

			// On the first click, seeds lastPosition from the selection made through setSelected.
			// Example: with the selection at index 2, a click on row 5 sets row 5 in progress,
			// clears row 2 and stores 5.
			if (lastPosition < 0 && selectedItem != null) {
				lastPosition = items.indexOf(selectedItem);
			}

			item.inProgress = true;
			notifyItemChanged(position);
			if (lastPosition >= 0) {
				items.get(lastPosition).inProgress = false;
				notifyItemChanged(lastPosition);
			}

			lastPosition = position;
			listener.onItemSelected(item);
		}
	}

	public interface OnItemSelectedListener {
		void onItemSelected(Theme item);
	}

	public Theme getActiveItem() {
		return activeItem;
	}

	/**
	 * Re-binds the previous and the new active rows, so the used mark moves.
	 */
	public void setActiveItem(Theme active) {
		if (activeItem != null) {
			notifyItemChanged(positionOf(activeItem));
		}
		activeItem = active;
		notifyItemChanged(positionOf(activeItem));
	}
}
