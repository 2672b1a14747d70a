/*
 * Shows the previous, current and next song as swipeable pages, reading everything from
 * PlayService. With a current song and a non-empty playlist there are three pages (0 previous, 1
 * current, 2 next), otherwise one, and refreshPageCount must be called to update that count. Page
 * views are recycled through a holder pool between destroyItem and instantiateItem. Every tap
 * reports position 1 to the item click listener.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemSwipePlayBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.holder.MusicItemViewHolder;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlayMode;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class SwipePlayPagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Starts at 0, so no pages exist until refreshPageCount runs.
     */
    private int pageCount;
    private PlayService playService;
    /**
     * Holders released by destroyItem wait here for instantiateItem to reuse them.
     */
    private Queue<MusicItemViewHolder> holderPool;
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;

    public SwipePlayPagerAdapter(PlayService service) {
        playService = service;
        holderPool = new ArrayDeque<>();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so each refresh reads the songs from the service again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A pooled holder is reused when one is available; only an empty pool leads to inflating a
        // new layout.
        MusicItemViewHolder holder = holderPool.poll();
        if (holder == null) {
            ItemSwipePlayBinding binding = ItemSwipePlayBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            holder = new MusicItemViewHolder(binding);
        }
        // The tag lets destroyItem get the holder back from the page view.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
        // Position 1 is the current song, higher positions the next and lower ones the previous.
        // In the one-page case only position 0 exists, so it shows getPreviousSong's result.
        Music music = position == 1 ? playService.getCurrentMusic()
                : (position > 1 ? getNextSong() : getPreviousSong());
        holder.setData(music);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            // Text is cleared before pooling so a reused page never shows the old song.
            MusicItemViewHolder holder = (MusicItemViewHolder) view.getTag();
            holder.clearText();
            holderPool.add(holder);
        }
    }

    public void setItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Always reports position 1, the current-song page, whichever page was tapped.
            itemClickListener.onItemClick(v, 1);
        }
    }

    public void refreshPageCount() {
        // Example: a service with a current song and a five-song playlist gives 3 pages; a null
        // service, no current song or an empty playlist gives 1.
        pageCount = playService == null || playService.getCurrentMusic() == null || playService.getPlaylist().isEmpty() ?
                1 : 3;
        notifyDataSetChanged();
    }

    private Music getNextSong() {
        if (playService == null) {
            return null;
        }
        // In SINGLE mode both neighbours are the current song.
        if (playService.getPlayMode() == PlayMode.SINGLE) {
            return playService.getCurrentMusic();
        }
        List<Music> musicList = playService.getPlaylist();
        if (musicList != null && musicList.size() > 0) {
            int currentPlayPosition = playService.getCurrentIndex();
            int nextPlayPosition;
            // Advances by one and wraps to 0 after the last song or for an out-of-range index.
            // With 4 songs: index 2 gives 3, index 3 gives 0, index -1 gives 0.
            if (currentPlayPosition >= 0 && currentPlayPosition < musicList.size() - 1) {
                nextPlayPosition = currentPlayPosition + 1;
            } else {
                nextPlayPosition = 0;
            }
            return musicList.get(nextPlayPosition);
        }
        return null;
    }

    private Music getPreviousSong() {
        if (playService == null) {
            return null;
        }
        if (playService.getPlayMode() == PlayMode.SINGLE) {
            return playService.getCurrentMusic();
        }
        List<Music> musicList = playService.getPlaylist();
        if (musicList != null && musicList.size() > 0) {
            int currentPosition = playService.getCurrentIndex();
            int resultPosition;
            // Steps back by one and wraps to the last song at index 0 or out of range. With 4
            // songs: index 2 gives 1, index 0 gives 3, index 7 gives 3.
            if (currentPosition >= 1 && currentPosition < musicList.size()) {
                resultPosition = currentPosition - 1;
            } else {
                resultPosition = musicList.size() - 1;
            }
            return musicList.get(resultPosition);
        }
        return null;
    }
}
