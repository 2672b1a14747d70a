/*
 * Pairs a view that shows artist pages, hides loading and reports load errors with a presenter
 * that only adds Callback. The error callback's flag tells the view whether the failure was a
 * first-page load.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter;

import free.music.songs.offline.music.apps.audio.iplay.base.Callback;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;

import java.util.List;

/**
 * Contract for the paged list of OnlineArtist.
 */
public interface PlayListContract {

    interface View2 {

        void showArtists(List<OnlineArtist> artists);

        void showLoadError(boolean showEmptyView);

        void hideLoading();
    }
    interface Presenter extends Callback {

    }
}
