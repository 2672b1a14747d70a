/*
 * Wraps YouTube Data API calls in RxJava 1 Observables: fetching the signed-in user's playlists,
 * saving chosen playlists to the local database, and looking up videos by id. fetchPlaylists uses
 * the client the caller passes in. queryVideos and searchVideos use the field client together with
 * the API key from AppSettings. A failed video lookup returns null and reports its key to
 * YouTubeHelper.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * get playlists / save imported playlists / query videos
 */

public class YouTubeDataSource {

    /**
     * Client from YouTubeHelper.createYouTubeService, built without a user credential; only
     * queryVideos uses it.
     */
    private YouTube youTube;

    public YouTubeDataSource() {
        this.youTube = YouTubeHelper.createYouTubeService();
    }

    /**
     * Emits one item, then completes: either a list of OnlinePlayList or the IOException that
     * stopped the request, so the subscriber must tell the two apart by type. The passed client
     * must be authorized, because setMine asks for the signed-in account's own playlists.
     */
    public Observable<Object> fetchPlaylists(YouTube youTube) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    YouTube.Playlists.List playlistsList = youTube.playlists().list("snippet");
                    playlistsList.setMine(true);
                    // Only one page is requested and no page token is followed, so at most 25
                    // playlists come back.
                    playlistsList.setMaxResults(25L);
                    PlaylistListResponse response = playlistsList.execute();
                    List<com.google.api.services.youtube.model.Playlist> list = response.getItems();
                    List<OnlinePlayList> onlinePlayLists = new ArrayList<>();
                    for (com.google.api.services.youtube.model.Playlist item : list) {
                        String thumbUrl = "";
                        // A playlist missing any part of the snippet, thumbnails or default size
                        // keeps the empty thumbnail URL instead of failing the whole fetch.
                        try {
                            thumbUrl = item.getSnippet().getThumbnails().getDefault().getUrl();
                        } catch (Exception e) {
                            // ignore me
                        }
                        // Each entry is typed YOUTUBE_IMPORT, carries the YouTube playlist id and
                        // is stamped twice with the current time; savePlaylists later fills in its
                        // local id.
                        OnlinePlayList playList = new OnlinePlayList(null,
                                item.getSnippet().getTitle(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                thumbUrl,
                                OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT,
                                0L,
                                0L,
                                item.getId(),
                                -1);
                        onlinePlayLists.add(playList);
                    }
                    subscriber.onNext(onlinePlayLists);
                } catch (IOException e) {
                    // the exception is delivered as an item, not as an error
                    subscriber.onNext((Object) e);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deduplicates by name: an existing YOUTUBE_IMPORT row with the same playlist name is reused,
     * otherwise a new row is inserted. Either way the id is written into the given objects and
     * that same list is emitted, so callers see the ids. It runs on whatever scheduler the
     * subscriber picks.
     */
    public Observable<List<OnlinePlayList>> savePlaylists(final List<OnlinePlayList> playLists) {
        return Observable.create(new Observable.OnSubscribe<List<OnlinePlayList>>() {
            @Override
            public void call(Subscriber<? super List<OnlinePlayList>> subscriber) {
                for (OnlinePlayList playList : playLists) {
                    OnlinePlayListDao dao = LibraryManager.getInstance().getSession().
                            getOnlinePlayListDao();
                    // greenDAO unique returns null when nothing matches and throws when more than
                    // one row shares the type and name.
                    OnlinePlayList temp = dao.queryBuilder()
                            .where(OnlinePlayListDao.Properties.OnlinePlayListType.eq(OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                            .where(OnlinePlayListDao.Properties.PlayListName.eq(playList.getPlayListName()))
                            .unique();
                    if (temp == null) {
                        long id = dao.insert(playList);
                        playList.setOnlinePlayListId(id);
                    } else {
                        playList.setOnlinePlayListId(temp.getOnlinePlayListId());
                    }
                }
                subscriber.onNext(playLists);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The keyword goes to queryVideos, where it becomes the id filter of a videos request rather
     * than search text. The work runs on the io scheduler, and the result, which may be null, is
     * delivered on the main thread.
     */
    public Observable<List<YouTubeVideo>> searchVideos(String keyword, final long maxResults) {
        return Observable
                .just(keyword)
                .map(new Func1<String, List<YouTubeVideo>>() {
                    @Override
                    public List<YouTubeVideo> call(String keyword) {
                        return queryVideos(keyword, maxResults);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maps each returned Video to a YouTubeVideo with title, id and thumbnails. Any exception
     * while building, executing or reading the request prints its trace, registers the key as
     * deprecated and returns null. An empty response gives an empty list.
     */
    public List<YouTubeVideo> queryVideos(String videoIds, long maxSize) {
        String videoKey = AppSettings.getYoutubeApiKey();
        try {
            YouTube.Videos.List list = youTube.videos().list("snippet");
            list.setId(videoIds);
            list.setMaxResults(maxSize);
            list.setKey(videoKey);
            VideoListResponse response = list.execute();
            List<Video> videos = response.getItems();
            List<YouTubeVideo> results = new ArrayList<>();
            for (Video video : videos) {
                YouTubeVideo item = new YouTubeVideo();
                item.setSimpleTitle(video.getSnippet().getTitle());
                ThumbnailDetails thumbnails = video.getSnippet().getThumbnails();
                if (thumbnails != null) {
                    if (thumbnails.getDefault() != null) {
                        item.setThumbnailUrl(thumbnails.getDefault().getUrl());
                    }
                    // The large thumbnail prefers maxres, then high, then standard. A video with
                    // only high and standard sizes gets the high URL; with none of the three the
                    // field stays unset.
                    if (thumbnails.getMaxres() != null) {
                        item.setThumbnailLargeUrl(thumbnails.getMaxres().getUrl());
                    } else if (thumbnails.getHigh() != null) {
                        item.setThumbnailLargeUrl(thumbnails.getHigh().getUrl());
                    } else if (thumbnails.getStandard() != null) {
                        item.setThumbnailLargeUrl(thumbnails.getStandard().getUrl());
                    }
                }
                item.setVideoId(video.getId());
                // Every item gets the same fixed duration of 100, not a value from the response.
                item.setDuration(100L);
                results.add(item);
            }
            System.out.println(response);
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        YouTubeHelper.registerDeprecatedKey(videoKey);
        return null;
    }

}
