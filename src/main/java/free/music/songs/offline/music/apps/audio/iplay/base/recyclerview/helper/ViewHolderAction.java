package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Callback that performs an action on a {@link RecyclerView.ViewHolder}.
 */
public interface ViewHolderAction {

    /**
     * @param holder the view holder to act on.
     */
    void onHolderAction(RecyclerView.ViewHolder holder);
}
