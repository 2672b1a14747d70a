/*
 * Base adapter for round artist items built on BaseQuickAdapter. It creates CircleViewHolder from
 * a CircleMusicItemBinding instead of a layout id, and passes each item to holder.setData, with
 * payloads when a partial update was requested. convertArtist is an empty hook that subclasses can
 * fill.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import free.music.songs.offline.music.apps.audio.iplay.databinding.CircleMusicItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.CircleViewHolder;

import java.util.List;

public class OnlineArtistCircleAdapter<T extends OnlineArtist, E extends CircleViewHolder> extends BaseQuickAdapter<T, E> {

    protected OnlineArtistCircleAdapter() {
        // Layout id 0 is passed because onCreateDefViewHolder is overridden and inflates a binding
        // instead.
        super(0);
    }

    @Override
    public void onBindViewHolder(E holder, int position, List<Object> payloads) {
        bindCircleItem(holder, position, payloads);
    }

    @Override
    protected E onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createCircleViewHolder(parent, viewType);
    }

    @Override
    protected void convert(E helper, T item) {
        convertArtist(helper, item);
    }

    protected void convertArtist(E holder, T item) {
    }


    protected E createCircleViewHolder(ViewGroup parent, int viewType) {
        // The cast holds only when E is CircleViewHolder itself; a subclass that uses a narrower E
        // has to override this method.
        return (E) new CircleViewHolder(CircleMusicItemBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    public void bindCircleItem(E holder, int position, List<Object> payloads) {
        // The base class binds first, and only then does the holder receive the item.
        super.onBindViewHolder(holder, position, payloads);

        // Empty payloads mean a full rebind; otherwise the payloads go to the holder for a partial
        // update.
        if (payloads.isEmpty()) {
            holder.setData(mData.get(position));
        } else {
            holder.setData(mData.get(position), payloads);
        }
    }
}
