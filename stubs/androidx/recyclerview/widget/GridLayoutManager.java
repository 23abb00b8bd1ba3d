// Stand-in for androidx.recyclerview.widget.GridLayoutManager: the callers use one column, laid out by the RecyclerView stand-in.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * spanCount is ignored here; AndroidX lays items out in that many columns.
     */
    public GridLayoutManager(Context context, int spanCount) {
    }
}
