/*
 * Holds a single process-wide play queue: a list of music entities, a current index and an
 * optional paging source that can append more entries. setSource snapshots the source's current
 * items, and setPlaylist copies a plain list and drops any source. loadMore appends each page it
 * fetches. getCurrentUrl and getNextUrl build a watch-page URL from the path of the entity at the
 * index, and getNextUrl advances and wraps. Both return null while the queue is empty.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlaylistQueue {
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PlaylistQueue instance;
    private List<MusicEntity> playlist = new ArrayList<>();
    /**
     * An index into playlist. It can fall out of range through setPosition or removeAt, and
     * getCurrentUrl then resets it to 0.
     */
    private int position;
    /**
     * When non-null, loadMore can fetch further pages from it, and hasMore and hasData report on
     * it.
     */
    private IPlayListInteractor<MusicEntity> source;

    private PlaylistQueue() {
    }

    public static PlaylistQueue getInstance() {
        if (instance == null) {
            synchronized (PlaylistQueue.class) {
                if (instance == null) {
                    instance = new PlaylistQueue();
                }
            }
        }
        return instance;
    }

    public void setSource(int position, IPlayListInteractor<MusicEntity> source) {
        this.source = source;
        this.position = position;
        playlist.clear();
        if (this.source != null) {
            // Copies only the items loaded at this moment; later pages arrive through loadMore.
            List<MusicEntity> data = this.source.getItems();
            if (data != null && data.size() > 0) {
                playlist.addAll(data);
            }
        }
    }

    public void setPlaylist(int position, List<MusicEntity> playlist) {
        source = null;
        this.position = position;
        this.playlist.clear();
        if (playlist != null && playlist.size() > 0) {
            this.playlist.addAll(playlist);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getNextUrl() {
        if (playlist != null && playlist.size() > 0) {
            // Advances and wraps. With 3 entries at position 2, position becomes 3, which is not
            // below 3, so it resets to 0 and the first entry's URL is returned.
            position++;
            if (position < playlist.size()) {
                return "https://m.youtube.com/watch?v=" + playlist.get(position).getPath();
            } else {
                position = 0;
                return "https://m.youtube.com/watch?v=" + playlist.get(position).getPath();
            }
        }
        return null;
    }

    public void removeAt(int position) {
        // An index past the end is ignored. position is not shifted, so after a removal before it
        // the index points one entry further on.
        if (playlist.size() > position){
            playlist.remove(position);
        }
    }

    public List<MusicEntity> getPlaylist() {
        return playlist;
    }

    public String getCurrentUrl() {
        if (playlist.size() <= 0) {
            return null;
        }
        // Any out-of-range index, including a negative one, falls back to the first entry.
        if (position < 0 || playlist.size() <= position) {
            position = 0;
        }
        return "https://m.youtube.com/watch?v=" + playlist.get(position).getPath();
    }

    public boolean hasMore() {
        return source != null && source.hasMorePages();
    }

    public void loadMore(BusinessSubscriber<List<MusicEntity>> subscribe) {
        if (source == null) {
            subscribe.onCompleted();
            return;
        }
        // The map comes after observeOn, so the append to playlist runs on the main thread while
        // the request is subscribed on the io scheduler. The subscriber receives only the new
        // page.
        source.loadItems().observeOn(AndroidSchedulers.mainThread()).map(new Func1<List<MusicEntity>, List<MusicEntity>>() {
            @Override
            public List<MusicEntity> call(List<MusicEntity> musicEntities) {
                playlist.addAll(musicEntities);
                return musicEntities;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(subscribe);
    }

    public boolean hasData() {
        // True whenever a source is set, even before any item has been loaded.
        return source != null || playlist.size() > 0;
    }

}
