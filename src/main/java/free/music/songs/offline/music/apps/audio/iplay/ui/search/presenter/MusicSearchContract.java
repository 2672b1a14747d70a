/*
 * Contract between a music result list and its presenter. The presenter pages search results
 * through its interactor, turns MusicEntity items into Music objects, either singly through a
 * callback or in batches, and adds playlists. The index given to loadMusicList comes back
 * unchanged in View.onMusicLoaded, so the view can match each batch to its request.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter;

import free.music.songs.offline.music.apps.audio.iplay.base.Callback;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;

import java.util.List;
import rx.Observable;

public interface MusicSearchContract {

    interface Presenter extends Callback {
        void attachView(View view);

        Observable<List<MusicEntity>> getSearchResults();

        void loadMusic(MusicEntity m, BaseEventSubscriber<Music> callback);

        void loadMusicList(int index, List<MusicEntity> items);

        boolean hasMoreResults();

        void addToPlaylist(IOnlinePlayList playlist);

        IPlayListInteractor getInteractor();
    }

    interface View {
        void onMusicLoaded(int index, List<Music> items);
    }
}
