package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for androidx's GridLayoutManager (not served here): the number of columns RecyclerView shows. */
public class GridLayoutManager extends RecyclerView.LayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        // Accepts spans below 1, where androidx throws.
        this.spanCount = spanCount;
    }
}
