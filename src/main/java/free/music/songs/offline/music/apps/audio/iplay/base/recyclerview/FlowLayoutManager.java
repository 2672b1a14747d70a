/*
 * A vertical-scrolling layout manager that places items left to right and wraps to a new row when
 * the next item would pass the available width. Each row is as tall as its tallest item. fill()
 * both recycles views that a scroll pushes off screen and adds views along the scroll direction. A
 * downward fill measures items and records each item's rect in childRects, in unscrolled content
 * coordinates. An upward fill reuses those recorded rects instead of measuring again. scrollOffset
 * is the total distance scrolled from the top and links screen and content coordinates.
 * scrollVerticallyBy clamps dy, lets fill adjust it, and then shifts all children by it.
 */
package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int startPosition;
    private int endPosition;

    /**
     * Always at least 0, because scrollVerticallyBy clamps upward scrolls so the offset cannot go
     * below the top.
     */
    private int scrollOffset;

    /**
     * Holds each adapter position's rect with scrollOffset added. For example, a child laid out at
     * screen top 50 while scrollOffset is 300 is stored with top 350. It is redrawn at 350 - 200 =
     * 150 when the offset is 200.
     */
    private SparseArray<Rect> childRects;

    public FlowLayoutManager() {
        setAutoMeasureEnabled(true);
        childRects = new SparseArray<>();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }

        // A pre-layout pass with nothing attached has no views to animate, so it is skipped.
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);

        // Every full layout starts again from the top, so a data change or relayout resets the
        // scroll position to 0.
        scrollOffset = 0;
        startPosition = 0;
        endPosition = getItemCount();

        fillLayout(recycler, state);

    }

    private void fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler, state, 0);
    }

    /**
     * dy is the pending scroll, not yet applied. Positions are compared as they will be after the
     * shift, which is why dy is subtracted throughout. The returned dy may be smaller when the
     * last item would otherwise lift above the bottom edge.
     */
    private int fill(RecyclerView.Recycler recycler, RecyclerView.State state, int dy) {
        // recycle views that scroll off screen
        int parentTop = getPaddingTop();
        if (getChildCount() > 0) {
            for (int index = getChildCount() - 1; index >= 0; --index) {
                View view = getChildAt(index);
                if (dy > 0) {
                    // A view whose bottom would be above the top padding after the scroll is
                    // recycled.
                    if (getDecoratedBottom(view) - dy < parentTop) {
                        removeAndRecycleView(view, recycler);
                        startPosition++;
                    }
                } else if (dy < 0) {
                    // A view whose top would be below the bottom padding edge after the scroll is
                    // recycled.
                    if (getDecoratedTop(view) - dy > getHeight() - getPaddingBottom()) {
                        removeAndRecycleView(view, recycler);
                        endPosition--;
                    }
                }
            }
        }

        // fill new
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int maxRowHeight = 0;

        int start;
        int end;

        if (dy < 0) {

            // walk upwards from the item above the first attached child
            int minPos = 0;
            end = getItemCount() - 1;
            startPosition = minPos;
            start = end;
            if (getChildCount() > 0) {
                start = getPosition(getChildAt(0)) - 1;
            }

            for (int i = start; i >= minPos; i--) {
                Rect rect = childRects.get(i);
                // Going up stops at the first cached item that would still be entirely above the
                // top padding after the scroll. startPosition is set just below it.
                if (rect.bottom - scrollOffset - dy < getPaddingTop()) {
                    startPosition = i + 1;
                    break;
                }
                View child = recycler.getViewForPosition(i);
                // Index 0 keeps the child list in position order, because earlier items are
                // inserted in front.
                addView(child, 0);

                measureChildWithMargins(child, 0, 0);

                layoutDecoratedWithMargins(
                        child,
                        rect.left,
                        rect.top - scrollOffset,
                        rect.right,
                        rect.bottom - scrollOffset
                );

            }

        } else {

            // With no children attached this starts at startPosition, which onLayoutChildren sets
            // to 0.
            start = startPosition;
            endPosition = getItemCount() - 1;

            // continue after the last attached child
            if (getChildCount() > 0) {
                View childView = getChildAt(getChildCount() - 1);
                start = getPosition(childView) + 1;
                // Resumes in the last child's row, to its right. maxRowHeight starts from the
                // tallest attached child in that row.
                top = getDecoratedTop(childView);
                left = getDecoratedRight(childView);
                maxRowHeight = Math.max(
                        0,
                        getDecoratedHeightWithMargins(childView)
                );
                Rect lastRect = childRects.get(getPosition(childView));
                // Walks back over attached children whose cached rect shares the last child's top,
                // which makes them members of the same row. It stops at the first child in another
                // row or with no cached rect.
                for (int j = getChildCount() - 2; j >= 0; j--) {
                    View rowChild = getChildAt(j);
                    Rect rowRect = childRects.get(getPosition(rowChild));
                    if (lastRect == null || rowRect == null || rowRect.top != lastRect.top) {
                        break;
                    }
                    maxRowHeight = Math.max(maxRowHeight, getDecoratedHeightWithMargins(rowChild));
                }
            }

            for (int i = start; i <= endPosition; i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                // 换行
                if (left + getDecoratedWidthWithMargins(child) > getAvailableWidth()) {
                    top += maxRowHeight;
                    left = getPaddingLeft();
                    maxRowHeight = 0;

                    // A child that starts a row whose top would lie below the bottom padding edge
                    // after the scroll is recycled instead of laid out.
                    if (top - dy > getHeight() - getPaddingBottom()) {
                        removeAndRecycleView(child, recycler);
                        endPosition = i - 1;
                        continue;
                    }
                }
                layoutDecoratedWithMargins(
                        child,
                        left,
                        top,
                        left + getDecoratedWidthWithMargins(child),
                        top + getDecoratedHeightWithMargins(child)
                );
                // Stored in content coordinates, so the upward branch can place the child again
                // later by subtracting whatever scrollOffset is current then.
                Rect rect = new Rect(
                        left,
                        top + scrollOffset,
                        left + getDecoratedWidthWithMargins(child),
                        top + getDecoratedHeightWithMargins(child) + scrollOffset
                );
                childRects.put(i, rect);
                left += getDecoratedWidthWithMargins(child);
                maxRowHeight = Math.max(maxRowHeight, getDecoratedHeightWithMargins(child));
            }
            {
                View view = getChildAt(getChildCount() - 1);
                if (getPosition(view) == getItemCount() - 1) {
                    // If the last item would end above the bottom edge after the scroll, dy is cut
                    // by that gap. For example, height 1000, bottom 1050 and dy 100 give a gap of
                    // 50, so dy becomes 50.
                    int gap = getHeight() - getPaddingBottom() - (getDecoratedBottom(view) - dy);
                    if (gap > 0) {
                        dy -= gap;
                    }
                }
            }
        }
        return dy;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Nothing attached means nothing to move, so the scroll is reported as fully unconsumed.
        if (dy == 0 || getChildCount() == 0) {
            return 0;
        }

        // For example, scrollOffset 40 with dy -100 gives dy -40, so the offset ends at exactly 0.
        if ((scrollOffset + dy) < 0) {
            dy = -scrollOffset;
        } else if (dy > 0) {
            View view = getChildAt(getChildCount() - 1);
            if (getPosition(view) == getItemCount() - 1) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                // The gap is the space left below the last item. When the gap is positive, a
                // negative dy is returned, which moves the content down to close it. When the item
                // already overflows by 30 and dy is 100, min(100, 30) scrolls only 30.
                int gap = getHeight() - getPaddingBottom() - getDecoratedBottom(view) - params.bottomMargin;
                if (gap > 0) {
                    dy = -gap;
                } else if (gap == 0) {
                    dy = 0;
                } else {
                    dy = Math.min(dy, -gap);
                }
            }
        }

        if (dy == 0) return dy;
        dy = fill(recycler, state, dy);

        // The offset is updated with the dy returned by fill, not the requested one, so it matches
        // the distance the children actually move.
        scrollOffset += dy;

        // Children move opposite to dy: scrolling down by 30 shifts every child up by 30.
        offsetChildrenVertical(-dy);

        // RecyclerView treats the returned value as the distance consumed. A value smaller than
        // requested ends a fling or triggers the edge effect.
        return dy;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    public int getDecoratedWidthWithMargins(View child) {
        RecyclerView.LayoutParams lp =
                (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child)
                + lp.leftMargin + lp.rightMargin;
    }

    public int getDecoratedHeightWithMargins(View child) {
        RecyclerView.LayoutParams lp =
                (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child)
                + lp.topMargin + lp.bottomMargin;
    }

    /**
     * The wrap test in fill compares an item's right edge, measured from the left edge, against
     * this value.
     */
    public int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

}
