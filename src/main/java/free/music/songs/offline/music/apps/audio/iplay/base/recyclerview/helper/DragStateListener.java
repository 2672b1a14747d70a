package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper;

/**
 * Implemented by view holders that want to be told by an {@link ItemTouchHelperCallback}
 * when they are picked up and released.
 */
public interface DragStateListener {

    /**
     * Called when the view holder is selected for dragging or swiping.
     */
    void onItemSelected();

    /**
     * Called when the user interaction with the view holder is over.
     */
    void onItemCleared();
}
