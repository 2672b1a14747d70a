/*
 * Fetches the online singer list in pages of 20 and passes each page to the view. It tracks the
 * next page number and whether more pages remain. The network call runs on the io scheduler and
 * results arrive on the main thread. page and hasMore are updated inside the map step, so
 * hasMore() reflects only responses that have already been mapped.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter;

import android.content.Context;

import com.free.music.lite.business.net.model.ApiResponse;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlayListPresenter implements PlayListContract.Presenter {
    private int page = 1;
    private PlayListContract.View2 view;
    /**
     * This becomes false on the first empty or missing page and is never set back to true in this
     * class.
     */
    private boolean hasMore = true;
    private Context context;

    public PlayListPresenter(Context context, PlayListContract.View2 view) {
        this.context = context;
        this.view = view;
    }

    /**
     * firstPage only decides what showLoadError receives. The request always uses the current
     * page, so loadArtists(true) after earlier pages does not restart at page 1.
     */
    public void loadArtists(final boolean firstPage) {

        ServiceFactory.getCachedNoLogApi(context).getSingerList(page, 20)
                .map(new Func1<ApiResponse<ArrayList<OnlineArtist>>, List<OnlineArtist>>() {
                    @Override
                    public List<OnlineArtist> call(ApiResponse<ArrayList<OnlineArtist>> listApiResponse) {
                        // The page counter and hasMore change inside the map step, before the
                        // subscriber runs. An empty page becomes null, and that null reaches
                        // showArtists.
                        if (listApiResponse == null || listApiResponse.getData() == null
                                || listApiResponse.getData().size() <= 0) {
                            hasMore = false;
                            return null;
                        }

                        // For example, a first call that gets 20 artists moves page to 2, so the
                        // next call asks for page 2.
                        page++;
                        return listApiResponse.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<OnlineArtist>>() {
                    @Override
                    public void onNext(List<OnlineArtist> artists) {
                        super.onNext(artists);

                        if (view != null) {
                            view.showArtists(artists);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (view != null) {
                            // On a failure, firstPage is passed through unchanged, and neither
                            // page nor hasMore changes.
                            view.showLoadError(firstPage);
                        }
                    }
                });
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void call() {
        // This always passes true, so an error reached through call() is reported as a first-page
        // failure even when page is past 1.
        loadArtists(true);
    }
}
