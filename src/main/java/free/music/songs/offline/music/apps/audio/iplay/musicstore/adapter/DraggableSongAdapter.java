/*
 * Backs a RecyclerView of PlayMusicTable songs whose rows can be dragged to reorder and swiped
 * away. Its structure matches the playlist adapter, but a move renumbers every song's order from
 * its new list index. Each row's drag handle sends ACTION_DOWN to the ViewHolderAction given at
 * construction. The orderChanged flag records that a move happened so a caller can decide whether
 * to save.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.ItemMoveSwipeListener;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.ViewHolderAction;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemViewBinding2;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.PlayMusicTableHolder;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;

import java.util.Collections;

public class DraggableSongAdapter extends BaseRecyclerAdapter<BaseViewHolder2, PlayMusicTable> implements ItemMoveSwipeListener {
    private final ViewHolderAction touchHelper;
    /**
     * Becomes true on the first move and stays true; only isOrderChanged reads it.
     */
    private boolean orderChanged;

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        bindViewHolder((PlayMusicTableHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PlayMusicTableHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DraggableSongAdapter(ViewHolderAction touchHelper) {
        this.touchHelper = touchHelper;
    }

    public PlayMusicTableHolder createHolder(ViewGroup parent, int viewType) {
        return new PlayMusicTableHolder(ItemViewBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void bindViewHolder(final PlayMusicTableHolder holder, int position) {
        // Goes to the base bindItem and not this class's override, which would loop back into
        // bindViewHolder.
        super.bindItem(holder, position);
        holder.setData(items.get(position));
        holder.getDragHandle().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                    touchHelper.onHolderAction(holder);
                }
                // False leaves the event unconsumed, so the handle's own touch handling still
                // runs.
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The swap comes before renumbering so that the loop below sees the new positions.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // reset order
        for (int i = 0; i < items.size(); i++) {
            // Each order becomes its list index. For A, B, C with a move from 0 to 1, the list
            // becomes B, A, C with orders 0, 1, 2, so the order values never have gaps or
            // duplicates.
            items.get(i).setPlayMusicOrder(i);
        }
        orderChanged = true;
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
        // The song leaves only the adapter's list; no storage is touched here.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public boolean isOrderChanged() {
        return orderChanged;
    }
}
