/*
 * Loads an online artist's albums from the cached API in pages of 20 and hands each page to the
 * view. It also passes play list changes to a lazily created favorite play list interactor. The
 * request runs on the io scheduler and results arrive on the main thread. call() starts the next
 * page load, and the page number moves forward only after a non-empty response.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter;

import android.content.Context;

import com.free.music.lite.business.net.model.ApiResponse;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtistAlbum;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.FavoritePlayListInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IOnlinePlayListListener;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ArtistAlbumsPresenter implements ArtistAlbumsContract.Presenter {

    private ArtistAlbumsContract.View2 view;
    private OnlineArtist dataSource;
    /**
     * This is the next page to request, starting at 1.
     */
    private int page = 1;
    private Context context;
    private IOnlinePlayListListener interactor;

    public ArtistAlbumsPresenter(Context context, ArtistAlbumsContract.View2 view, OnlineArtist dataSource) {
        this.context = context;
        this.view = view;
        this.dataSource = dataSource;
    }

    /**
     * Each call starts its own request. Two calls made before the first response both ask for the
     * same page, because page only changes when a response arrives.
     */
    public void loadNextPage() {
        ServiceFactory.getCachedNoLogApi(context).getSingerAlbums(dataSource.getArtistId(), page, 20)
                .map(new Func1<ApiResponse<ArrayList<OnlineArtistAlbum>>, List<OnlineArtistAlbum>>() {

                    @Override
                    public List<OnlineArtistAlbum> call(ApiResponse<ArrayList<OnlineArtistAlbum>> artistApiResponse) {
                        // getData may be null, and that null is passed on to showAlbums unchanged.
                        return artistApiResponse.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<OnlineArtistAlbum>>() {
                    @Override
                    public void onNext(List<OnlineArtistAlbum> models) {
                        super.onNext(models);
                        if (models != null && models.size() > 0) {
                            // For example, after pages 1 and 2 return albums, page is 3. An empty
                            // or null third response leaves it at 3, so the next call asks for
                            // page 3 again.
                            page++;
                        }
                        if (view != null) {
                            view.showAlbums(models);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (view != null) {
                            view.showError();
                        }
                    }
                });
    }

    /**
     * The model is passed unchanged to the interactor, which is created on first use.
     */
    public void addToPlayList(IOnlinePlayList model) {
        getInteractor().onPlayListChanged(model);
    }

    @Override
    public void call() {
        loadNextPage();
    }

    /**
     * The interactor is created on the first call and then reused for the life of the presenter.
     */
    private IOnlinePlayListListener getInteractor() {
        if (interactor == null) {
            interactor = new FavoritePlayListInteractor();
        }
        return interactor;
    }
}
