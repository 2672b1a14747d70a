/*
 * Exposes a YouTubeVideoSearchInteractor, built with an empty string, through the
 * DaoMusicInteractor search API. Reset and query are passed through unchanged, with subscription
 * on IO and delivery on the main thread.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class YouTubeVideoSearch extends DaoMusicInteractor<YouTubeVideo> {

    /**
     * One source per instance, so its paging state lasts across calls.
     */
    private SearchInteractor<YouTubeVideo> videoSource = new YouTubeVideoSearchInteractor("");

    @Override
    public Observable<List<YouTubeVideo>> search(boolean reset, String query) {
        return videoSource.search(reset, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
