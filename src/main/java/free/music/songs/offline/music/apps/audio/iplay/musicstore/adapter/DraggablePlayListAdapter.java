/*
 * Feeds a list of IPlayList items to a RecyclerView whose rows can be dragged to reorder and
 * swiped to remove. Creating and binding both go through createHolder and bindViewHolder. A press
 * on a row's drag handle is passed to the ViewHolderAction given at construction, which can then
 * start the drag. Moves and swipes change only the in-memory items list and notify the view, and
 * orderChanged lets a caller check whether any move happened before it saves.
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
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.PlayListHolder2;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;

import java.util.Collections;

public class DraggablePlayListAdapter extends BaseRecyclerAdapter<BaseViewHolder2, IPlayList> implements ItemMoveSwipeListener {
    /**
     * Gets the holder whose drag handle went down; every bound row's touch listener calls it.
     */
    private final ViewHolderAction touchHelper;
    /**
     * Set to true by the first move and never reset in this class.
     */
    private boolean orderChanged;

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        bindViewHolder((PlayListHolder2) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PlayListHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DraggablePlayListAdapter(ViewHolderAction touchHelper) {
        this.touchHelper = touchHelper;
    }

    public PlayListHolder2 createHolder(ViewGroup parent, int viewType) {
        PlayListHolder2 holder = new PlayListHolder2(ItemLikeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.setAdapter(this);
        return holder;
    }

    public void bindViewHolder(final PlayListHolder2 holder, int position) {
        // Calls the base class bindItem directly, because this class's own bindItem override would
        // route straight back into bindViewHolder.
        super.bindItem(holder, position);
        holder.setData(items.get(position));
        holder.getDragHandle().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                    touchHelper.onHolderAction(holder);
                }
                // Returning false leaves the touch event unconsumed, so the handle view still gets
                // its normal touch handling.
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
        // Only the two swapped entries trade order values. For a move from 2 to 3, the item at 2
        // gets order 3 and the item at 3 gets order 2, and every other item keeps its value.
        items.get(fromPosition).setPlayListOrder(toPosition);
        items.get(toPosition).setPlayListOrder(fromPosition);
        Collections.swap(items, fromPosition, toPosition);
        // The list is swapped before this notification so that rebinding at either position reads
        // the item that now sits there.
        notifyItemMoved(fromPosition, toPosition);
        orderChanged = true;
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
        // Removes the row from the in-memory list and animates it out; nothing in this method
        // writes to storage.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public boolean isOrderChanged() {
        return orderChanged;
    }
}
