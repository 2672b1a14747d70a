package free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter;

import free.music.songs.offline.music.apps.audio.iplay.base.Callback;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;

import java.util.List;

/**
 * Contract for the paged list. Despite the method names, the items are OnlineArtist.
 */
public interface PlayListContract {

    interface View2 {

        void showPlayLists(List<OnlineArtist> artists);

        void setLoadMoreEnabled(boolean enabled);

        void hideLoading();
    }
    interface Presenter extends Callback {

    }
}
