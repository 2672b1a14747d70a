/*
 * Connects an ItemTouchHelper to an ItemMoveSwipeListener by reporting item moves and swipes as
 * adapter positions. It fades swiped rows out, and it tells holders that implement
 * DragStateListener when an interaction starts and ends.
 */
package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemMoveSwipeListener listener;

    public ItemTouchHelperCallback(ItemMoveSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press dragging is off, so a drag only begins when code calls startDrag on the
        // ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Grids allow dragging in all four directions and lists allow only vertical dragging.
            // In both cases the swipe-direction argument is 0.
            return makeMovementFlags(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    0
            );
        } else {
            return makeMovementFlags(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    0
            );
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Different view types are never swapped. Returning false makes the helper keep looking
        // for another target.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // fade the item out as it is swiped away
            final float alpha = 1.0F - Math.abs(dX) / (float)viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only active states are reported here. The return to idle is reported through clearView,
        // which also undoes the fade.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DragStateListener) {
            ((DragStateListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // onChildDraw may have lowered the alpha during a swipe, and the recycled view would
        // otherwise keep that opacity.
        viewHolder.itemView.setAlpha(1F);

        if (viewHolder instanceof DragStateListener) {
            ((DragStateListener) viewHolder).onItemCleared();
        }
    }

}
