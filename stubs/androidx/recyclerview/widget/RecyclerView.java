// Stand-in for androidx.recyclerview.widget.RecyclerView: a vertical list holding one bound holder per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    private Adapter adapter;
    private LayoutManager layoutManager;
    private boolean binding;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerViews.add(this);
        }
        // Every item is bound at once here, even with no layout manager. RecyclerView binds during
        // layout, only visible items, and none without a layout manager.
        rebind();
    }

    // Holders are never recycled: every change creates and binds one holder per item again. A change
    // announced while binding is already covered by the pass under way.
    @SuppressWarnings("unchecked")
    void rebind() {
        if (binding) {
            return;
        }
        binding = true;
        try {
            removeAllViews();
            if (adapter == null) {
                return;
            }
            for (int position = 0; position < adapter.getItemCount(); position++) {
                // The view type is always 0 here; RecyclerView passes getItemViewType(position).
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                addView(holder.itemView);
            }
        } finally {
            binding = false;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                recyclerView.rebind();
            }
        }

        /**
         * This rebuilds the whole list here; RecyclerView updates only the affected items.
         */
        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        // Holders here are never recycled.
        public final void setIsRecyclable(boolean recyclable) {
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;

        public View findViewByPosition(int position) {
            // Every item has a child view here, so only an out-of-range position gives null.
            // RecyclerView also gives null for items that are not laid out.
            if (recyclerView == null || position < 0 || position >= recyclerView.getChildCount()) {
                return null;
            }
            return recyclerView.getChildAt(position);
        }
    }
}
