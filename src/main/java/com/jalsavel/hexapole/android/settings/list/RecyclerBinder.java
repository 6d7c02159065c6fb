/*
 * Wires a RecyclerView to a linear layout manager, an optional theme divider and a caller-supplied
 * adapter, all in the constructor. Subclasses of ItemAdapter supply holder creation and item
 * binding through two abstract hooks. The base class inflates the layout resource the binder gives
 * it and looks up the item at each position. setItems on the binder forwards to the adapter, which
 * swaps the list and redraws everything. DividerDecoration reserves a gap before each item in
 * getItemOffsets and paints the divider into that gap in onDraw, and both use one cached
 * orientation.
 */
package com.jalsavel.hexapole.android.settings.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RecyclerBinder<T, VH extends RecyclerBinder.ItemViewHolder> {

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The adapter holds the list by reference along with the layout to inflate; the framework
     * callbacks run through the final inflateHolder and bindHolder into the two abstract hooks.
     */
    public abstract static class ItemAdapter<T, VH extends ItemViewHolder> extends RecyclerView.Adapter {

        protected List<T> items;

        protected int layoutRes;

        public abstract VH createViewHolder(View itemView, int type);

        public abstract void bindItem(VH holder, int position, T item);

        @Override
        public int getItemCount() {
            // A null list, as before the first setItems, shows as empty rather than failing.
            return items == null ? 0 : items.size();
        }

        public void setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public void setItems(List<T> items) {
            // The list is kept by reference, not copied, and a full refresh is requested because
            // nothing is known about what changed.
            this.items = items;
            this.notifyDataSetChanged();
        }

        public void removeItem(T item) {
            // The position comes from equals via indexOf, and an absent item triggers no
            // notification; with no list set this throws NullPointerException.
            int position = this.items.indexOf(item);
            if (position >= 0) {
                this.notifyItemRemoved(position);
            }
        }

        public int positionOf(T item) {
            return this.items.indexOf(item);
        }

        public final VH inflateHolder(ViewGroup parent, int viewType) {
            // layoutRes must already be set, which the RecyclerBinder constructor does;
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    layoutRes, parent, false), viewType);
        }

        public final void bindHolder(VH holder, int position) {
            // position must lie within the current list, or get throws IndexOutOfBoundsException.
            bindItem(holder, position, items.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Safe only while this adapter is the one that created the holder, since
            // onCreateViewHolder always returns VH.
            bindHolder((VH) holder, position);
        }
    }

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public ItemAdapter<T, VH> adapter;

    public RecyclerBinder(
            RecyclerView recyclerView, int layoutRes, ItemAdapter<T, VH> adapter, boolean hasDivider,
            boolean isVertical) {

        this.recyclerView = recyclerView;
        // The view's context supplies both the layout manager and the divider's theme attribute.
        final Context context = recyclerView.getContext();

        // layout manager
        if (isVertical) layoutManager = new LinearLayoutManager(context);
        else layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // divider
        if (hasDivider) recyclerView.addItemDecoration(new DividerDecoration(context));

        // adapter
        this.adapter = adapter;
        // The layout is set before setAdapter, so the adapter has it before any holder is created.
        this.adapter.setLayoutRes(layoutRes);
        recyclerView.setAdapter(this.adapter);
    }

    public void setItems(List<T> items) {
        adapter.setItems(items);
    }

    /**
     * Draws the theme's list divider between items; showFirstDivider and showLastDivider add one
     * before the first and after the last item, and orientation -1 means it is read from the
     * layout manager.
     */
    public static class DividerDecoration extends RecyclerView.ItemDecoration {

        public boolean showFirstDivider = false;
        public boolean showLastDivider = false;

        private Drawable divider;

        public int orientation = -1;

        public DividerDecoration(Context context) {
            // If the theme defines no listDivider, divider stays null, and the decoration then
            // draws nothing and adds no gaps.
            final TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = a.getDrawable(0);
            // The TypedArray must be recycled once the drawable has been read.
            a.recycle();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (divider == null) {
                super.onDraw(c, parent, state);
                return;
            }

            // Initialized so that every branch leaves them assigned
            int left = 0, right = 0, top = 0, bottom = 0, size;
            // If the field is still -1, resolveOrientation fills and caches it, and it throws for
            // a layout manager that is not linear.
            int orientation = this.orientation != -1 ? this.orientation : resolveOrientation(parent);

            int childCount = parent.getChildCount();
            // Vertical dividers span the padded width and take their top and bottom from each
            // child; horizontal dividers span the padded height and take their left and right from
            // each child.
            if (orientation == LinearLayoutManager.VERTICAL) {
                size = divider.getIntrinsicHeight();
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
            } else { // horizontal
                size = divider.getIntrinsicWidth();
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
            }

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // Only the first item goes without a divider, as getItemOffsets leaves it no gap.
                if (!showFirstDivider && parent.getChildAdapterPosition(child) == 0) continue;

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // This places the divider in the gap reserved by getItemOffsets, just outside
                    // the child's top margin; for example, top 100, margin 4 and height 2 give
                    // bounds 94 to 96.
                    top = child.getTop() - params.topMargin - size;
                    bottom = top + size;
                } else {
                    left = child.getLeft() - params.leftMargin;
                    right = left + size;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            // The trailing divider is drawn only when the last attached child is the adapter's
            // final item, meaning the end of the list is on screen.
            if (showLastDivider && childCount > 0) {
                View child = parent.getChildAt(childCount - 1);
                if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        top = child.getBottom() + params.bottomMargin;
                        bottom = top + size;
                    } else {
                        left = child.getRight() + params.rightMargin;
                        right = left + size;
                    }
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (divider == null) return;

            int position = parent.getChildAdapterPosition(view);

            // NO_POSITION means the view has no adapter position, so no gap is reserved for it.
            if (position == RecyclerView.NO_POSITION) return;

            if ((position == 0) && !showFirstDivider) return;

            // This only fills the cached field, because the return value is not needed here.
            if (orientation == -1) resolveOrientation(parent);

            if (orientation == LinearLayoutManager.VERTICAL) {
                // The gap equals the drawable's intrinsic size, which is also the size onDraw
                // uses, so the divider fills it exactly; when showLastDivider is set, the final
                // item also gets a matching trailing gap.
                outRect.top = divider.getIntrinsicHeight();
                if (showLastDivider && position == state.getItemCount() - 1) {
                    outRect.bottom = outRect.top;
                }
            } else {
                outRect.left = divider.getIntrinsicWidth();
                if (showLastDivider && position == state.getItemCount() - 1) {
                    outRect.right = outRect.left;
                }
            }
        }

        // Reads the orientation from the layout manager once and caches it
        private int resolveOrientation(RecyclerView parent) {
            if (orientation == -1) {
                if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
                    // A null or non-linear layout manager throws here, while GridLayoutManager
                    // passes because it extends LinearLayoutManager.
                    throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
                }
                orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            }
            return orientation;
        }
    }
}
