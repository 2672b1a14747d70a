/*
 * Refreshes a saved online play list's song count and update time from a source chosen by its
 * type. YouTube and imported YouTube lists use the YouTube Data API, SoundCloud lists use the
 * SoundCloud API, and local lists use either the custom video interactor or the app's own service.
 * Each path changes the passed entity in place, writes it back through the OnlinePlayList DAO and
 * emits that same instance on the main thread, with the work done on IO. When a response is null,
 * empty or not OK, or a YouTube call throws IOException, the entity is emitted without changes.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItemListResponse;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.CustomVideoData;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.SoundCloudPlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.SerializableMarker;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.net.model.PagedResponse;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.SoundCloudApiFactory;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public class OnlinePlayListRefresher implements OnlinePlayListLoader {
    @Override
    public Observable<OnlinePlayList> loadPlayList(OnlinePlayList playList) {
        // A null play list produces a single null item rather than an error, so subscribers must
        // handle null.
        if (playList == null) {
            return Observable.just(null);
        }

        // For any play list type not listed here the method returns null instead of an Observable,
        // so callers must check the result before subscribing.
        switch (playList.getPlayListType()) {
            case SOUND_CLOUD:
                return loadSoundCloudPlayList(playList);
            case LOCAL:
                return loadLocalPlayList(playList);
            case YOUTUBE:
            case YOUTUBE_IMPORT:
                return loadYouTubePlayList(playList);
        }
        return null;
    }

    private Observable<OnlinePlayList> loadYouTubePlayList(OnlinePlayList playList) {
        // Wrapping the entity in just lets the blocking API call inside map run on the IO
        // scheduler chosen below.
        return Observable.just(playList)
                .map(new Func1<OnlinePlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(OnlinePlayList item) {
                        // The key is read before the try block so the catch block can report the
                        // same key.
                        String key = AppSettings.getYoutubeApiKey();
                        try {
                            YouTube youTubeService = YouTubeHelper.createYouTubeService();
                            YouTube.PlaylistItems.List list = youTubeService.playlistItems().list("snippet");
                            list.setKey(key);
                            // Only the page info's total count is needed.
                            list.setMaxResults(1L);
                            list.setPlaylistId(item.getOnlineAddress());
                            PlaylistItemListResponse response = list.execute();
                            // totalResults in the page info counts the whole play list, so a
                            // single-item page is enough to get the count.
                            int total = response.getPageInfo().getTotalResults();
                            item.setMusicCount(total);
                            item.setUpdateTime(System.currentTimeMillis());
                            // A DAO is fetched from the clean session again, and the update is
                            // keyed by the entity's id.
                            LibraryManager.getInstance().getCleanSession(false).getOnlinePlayListDao().update(item);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // After an IOException the key is registered as deprecated and the
                            // unchanged item is still returned, so subscribers see no error.
                            YouTubeHelper.registerDeprecatedKey(key);
                        }
                        return item;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<OnlinePlayList> loadSoundCloudPlayList(final OnlinePlayList playList) {
        return SoundCloudApiFactory.getApi()
                .getPlaylist(playList.getOnlineAddress(), 1, 1, 0)
                .map(new Func1<SoundCloudPlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(SoundCloudPlayList item) {
                        // A null item leaves the entity unchanged, but it is still emitted.
                        if (item != null) {
                            playList.setMusicCount(item.getMusicCount());
                            playList.setUpdateTime(System.currentTimeMillis());
                            // Unlike the other paths, this one also overwrites the stored name and
                            // cover with SoundCloud's current values.
                            playList.setPlayListName(item.getDisPlayName());
                            playList.setCoverPath(item.getArtwork());
                            LibraryManager.getInstance().getCleanSession(false).getOnlinePlayListDao().update(playList);
                            return playList;
                        }
                        return playList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<OnlinePlayList> loadLocalPlayList(final OnlinePlayList playList) {
        // The special custom service id selects the custom video path. TextUtils.equals also
        // handles a null address.
        if (TextUtils.equals(playList.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
            return new CustomVideoInteractor().loadCustomVideos()
                    .map(new Func1<List<CustomVideoData>, OnlinePlayList>() {
                        @Override
                        public OnlinePlayList call(List<CustomVideoData> results) {
                            // A null or empty result leaves the stored count and time untouched,
                            // e.g. zero custom videos does not write a count of 0.
                            if (results != null && results.size() > 0) {
                                playList.setMusicCount(results.size());
                                playList.setUpdateTime(System.currentTimeMillis());
                                LibraryManager.getInstance().getCleanSession(false).getOnlinePlayListDao().update(playList);
                            }
                            return playList;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Every other local address must be a decimal number. A non-numeric address makes
        // Long.parseLong throw NumberFormatException from this method before any Observable is
        // returned.
        return ServiceFactory.getCachedNoLogApi(AppContextHolder.getAppContext())
                .postLocalSongList(Long.parseLong(playList.getOnlineAddress()))
                .map(new Func1<PagedResponse<SerializableMarker>, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(PagedResponse<SerializableMarker> response) {
                        // Only a response whose body code equals HTTP 200 updates the entity, and
                        // it uses the count reported in the response.
                        if (response != null && response.getCode() == HttpURLConnection.HTTP_OK) {
                            int count = response.getCount();
                            playList.setMusicCount(count);
                            playList.setUpdateTime(System.currentTimeMillis());
                            LibraryManager.getInstance().getCleanSession(false).getOnlinePlayListDao().update(playList);
                            return playList;
                        }
                        return playList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
