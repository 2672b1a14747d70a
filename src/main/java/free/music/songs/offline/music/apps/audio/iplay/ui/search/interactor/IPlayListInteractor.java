/*
 * Contract the playlist loaders implement: a playlist id, whether more loading remains, an
 * Observable list load, and the items loaded so far.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;

import java.util.List;
import rx.Observable;

public interface IPlayListInteractor<V extends MusicEntity> {
    interface Callback {
        void onResult(boolean isLoadMore);
    }

    boolean hasMorePages();

    String getPlayListId();

    Observable<List<V>> loadItems();

    List<V> getItems();
}
