/*
 * Adds extra spacing only to the first and last rows of a list or grid, so the content gets
 * padding at its two outer edges. getItemOffsets picks the vertical or horizontal rule from
 * layoutMode. Each rule compares the view's adapter position with the adapter's item count. In
 * horizontal mode, the side that gets the padding is swapped for right-to-left layouts.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 1;
    private int layoutMode;
    private int spacing;

    public EdgeSpacingDecoration(int spanCount, int layoutMode, int spacing) {
        this.spanCount = spanCount;
        this.layoutMode = layoutMode;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any layoutMode other than the two StaggeredGridLayoutManager constants leaves outRect
        // unchanged, so no offsets are added.
        switch (layoutMode) {
            case StaggeredGridLayoutManager.HORIZONTAL:
                setHorizontalOffsets(outRect, view, parent);
                break;
            case StaggeredGridLayoutManager.VERTICAL:
                setVerticalOffsets(outRect, view, parent);
                break;
        }
    }

    private void setVerticalOffsets(Rect outRect, View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            int size = adapter.getItemCount();
            // The first spanCount positions form the leading row and get top spacing. With
            // spanCount 3 and 10 items, positions 0 to 2 get top spacing and positions 7 to 9 get
            // bottom spacing. The else-if means an item in both ranges, such as when there are no
            // more items than spanCount, only gets the top spacing.
            if (position >= 0 && position <= (spanCount - 1)) {
                outRect.set(0, spacing, 0, 0);
            } else if (position <= size - 1 && position >= size - spanCount) {
                outRect.set(0, 0, 0, spacing);
            }
        }
    }

    private void setHorizontalOffsets(Rect outRect, View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);

        RecyclerView.Adapter adapter = parent.getAdapter();
        // Direction is read on each call, so a change of layout direction is picked up on the next
        // layout pass.
        boolean isRtl = !SystemUtils.isLtrLayout();
        if (adapter != null) {
            int size = adapter.getItemCount();
            // For a leading item, a left-to-right layout gets spacing on its right side and a
            // right-to-left layout gets it on its left side. Trailing items get the opposite
            // sides.
            if (position >= 0 && position <= (spanCount - 1)) {
                if (isRtl) {
                    outRect.set(spacing, 0, 0, 0);
                } else {
                    outRect.set(0, 0, spacing, 0);
                }
            } else if (position <= size - 1 && position >= size - spanCount) {
                if (isRtl) {
                    outRect.set(0, 0, spacing, 0);
                } else {
                    outRect.set(spacing, 0, 0, 0);
                }
            }
        }
    }
}
