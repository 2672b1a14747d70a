package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;

import java.util.List;

/**
 * Common contract for the local and online playlist loaders built by PlayListInteractorFactory.
 */
public interface IPlayListInteractor<V extends MusicEntity> {
    interface Callback {
        void onResult(boolean isLoadMore);
    }

    boolean isFirstLoad();

    String getPlayListId();

    g.e_2<List<V>> loadItems();

    List<V> getItems2();
}
