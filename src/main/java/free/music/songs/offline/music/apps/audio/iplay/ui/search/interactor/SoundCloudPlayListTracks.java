/*
 * Loads the tracks of one SoundCloud play list 200 at a time. Each page is appended to the
 * inherited items list, and the offset moves forward only when a page contains tracks. The first
 * page is also used to fill in a missing cover. A SoundCloudPlayList is handed the tracks, while a
 * stored OnlinePlayList takes the first track artwork found and is updated in the database in the
 * background. hasMore is set only from pages after the first.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.SoundCloudPlayList;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.SoundCloudApiFactory;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.model.Track;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.model.TrackPage;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;

public class SoundCloudPlayListTracks extends BaseInteractor<IOnlinePlayList, Track> {
    /**
     * Tracks per request, and the step added to offset.
     */
    private final int pageSize = 200;

    private int offset = 0;
    /**
     * Starts true. The first page's hasNextPage is not consulted, so hasMorePages stays true after
     * the first load.
     */
    private boolean hasMore = true;

    SoundCloudPlayListTracks(IOnlinePlayList playListData) {
        super(playListData);
    }

    @Override
    public boolean hasMorePages() {
        return hasMore;
    }

    @Override
    public String getPlayListId() {
        return data.getPlayingListId();
    }

    @Override
    public Observable<List<Track>> loadItems() {
        return SoundCloudApiFactory.getApi()
                .getPlaylistTracks(data.getOnlineAddress(), 1, pageSize, offset)
                .map(new Func1<TrackPage, List<Track>>() {
                    @Override
                    public List<Track> call(TrackPage page) {
                        // Offset 0 means this is the first page, which takes the cover path. Later
                        // pages take the has-more path.
                        if (offset > 0) {
                            hasMore = page.hasNextPage();
                        } else {
                            updateCover(page);
                        }

                        if (page.collection != null) {
                            // Tracks build up in the inherited items. A null collection adds
                            // nothing, and null is still emitted.
                            items.addAll(page.collection);
                        }
                        return page.collection;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<Track>>() {
                    @Override
                    public void call(List<Track> tracks) {
                        // A null or empty page leaves the offset unchanged, so the next loadItems
                        // requests the same offset again.
                        if (tracks != null && tracks.size() > 0) {
                            offset += pageSize;
                        }
                    }
                });
    }

    // Fills in a missing cover from the tracks of the first page.
    private void updateCover(TrackPage page) {
        Object cover = data.getDisPlayCover();
        // A cover counts as missing only when it is null or an empty String. Any other non-null
        // object counts as present.
        boolean isCoverMissing = cover == null ||
                (cover instanceof String && TextUtils.isEmpty((String) cover));
        if (isCoverMissing) {
            if (data instanceof SoundCloudPlayList) {
                ((SoundCloudPlayList) data).setTracks(page.collection);
            } else if (data instanceof OnlinePlayList) {
                String artwork = findArtwork(page.collection);
                OnlinePlayList playList = (OnlinePlayList) data;
                // The database update below runs even when no artwork was found, in which case the
                // cover is left as it was.
                if (!TextUtils.isEmpty(artwork)) {
                    data.setDisPlayCover(artwork);
                }
                // Runs in the background on IO and does not block the page emission. Its outcome
                // goes only to a BaseEventSubscriber.
                LibraryManager.getInstance().getCleanSession(false)
                        .getOnlinePlayListDao().rx().update(playList)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new BaseEventSubscriber());
            }
        }
    }

    private String findArtwork(List<Track> tracks) {
        // Returns the first non-empty large artwork URL in track order, or null for a null or
        // empty list or when no track has artwork.
        if (tracks != null && tracks.size() > 0) {
            for (Track track : tracks) {
                String artwork = track.getLargeArtworkUrl();
                if (!TextUtils.isEmpty(artwork)) {
                    return artwork;
                }
            }
        }
        return null;
    }
}
