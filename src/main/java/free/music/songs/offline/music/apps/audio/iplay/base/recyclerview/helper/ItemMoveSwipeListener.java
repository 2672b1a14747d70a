package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper;

/**
 * Interface notified when a RecyclerView item is being moved or dismissed by an {@link ItemTouchHelperCallback}.
 */
public interface ItemMoveSwipeListener {

    /**
     * Called when an item has been dragged onto another item of the same view type.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   The target position of the moved item.
     * @return True if the item was moved to the new adapter position.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item has been dismissed by a swipe.
     *
     * @param position The adapter position of the item dismissed.
     */
    void onItemSwiped(int position);
}
