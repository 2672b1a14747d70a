/*
 * Loads a custom playlist's videos: a lazily created CustomVideoInteractor emits CustomVideoData
 * records, and the map step either reuses the list VideoCache holds under the playlist's online
 * address or sends one YouTube videos.list request for up to 50 of their ids. The map runs on an
 * io thread and results arrive on the main thread. A fetched list refreshes the cache and replaces
 * the inherited items list, and the useCache and firstLoad flags carry state from one load to the
 * next.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.CustomVideoData;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.VideoCache;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeHelper;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class CustomPlayListInteractor extends BaseInteractor<IOnlinePlayList, YouTubeVideo> {
    /**
     * Returned by hasMorePages; only fetchVideosById clears it, after a request succeeds, and
     * nothing sets it back to true.
     */
    private boolean firstLoad = true;
    /**
     * Read inside the map step at subscription time, not when loadItems is called; a false value
     * forces one network fetch and is then reset to true, so only one load skips the cache.
     */
    private boolean useCache = true;
    /**
     * Created on first use by getSource and kept for every later load.
     */
    private CustomVideoProvider source;
    /**
     * YouTube API client built once per instance and reused for every fetch.
     */
    private YouTube youTube;

    public CustomPlayListInteractor(IOnlinePlayList iOnlinePlayList) {
        super(iOnlinePlayList);
        youTube = YouTubeHelper.createYouTubeService();
    }

    @Override
    public boolean hasMorePages() {
        return firstLoad;
    }

    @Override
    public String getPlayListId() {
        return data.getPlayingListId();
    }

    @Override
    public Observable<List<YouTubeVideo>> loadItems() {
        // The raw Func1 casts each emission to the list of CustomVideoData records.
        return getSource().loadCustomVideos()
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return toVideos((List) o);
                    }

                    public List<YouTubeVideo> toVideos(List<CustomVideoData> customVideoData) {
                        List<YouTubeVideo> musics = null;
                        // A cache hit skips the network and leaves firstLoad unchanged, but still
                        // puts the cached list in items.
                        if (useCache && data != null && VideoCache.getInstance().contains(data.getOnlineAddress())) {
                            musics = VideoCache.getInstance().get(data.getOnlineAddress());
                            items.clear();
                            items.addAll(musics);
                        } else {
                            useCache = true;
                            String ids = buildIdParam(customVideoData);
                            musics = fetchVideosById(ids);
                        }
                        return musics;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Because useCache is read only at subscription, the value set here governs whichever load is
     * subscribed next.
     */
    public Observable<List<YouTubeVideo>> loadVideos(boolean useCache) {
        this.useCache = useCache;
        return loadItems();
    }

    /**
     * If the request throws, the key in use is passed to registerDeprecatedKey and the failure goes
     * on to the subscriber. On success the result is cached under the online address and replaces
     * items.
     */
    private List<YouTubeVideo> fetchVideosById(String ids) {
        String apiKey = AppSettings.getYoutubeApiKey();
        try {
            YouTube.Videos.List search = youTube.videos().list("snippet");
            search.setId(ids);
            // 50 matches the cap in buildIdParam, so every requested id can come back in one page.
            search.setMaxResults(50L);
            search.setKey(apiKey);

            VideoListResponse searchResponse = search.execute();
            List<Video> searchResults = searchResponse.getItems();
            List<YouTubeVideo> musics = new ArrayList<>();
            for (Video searchResult : searchResults) {
                YouTubeVideo music = new YouTubeVideo();
                music.setSimpleTitle(searchResult.getSnippet().getTitle());
                // The small thumbnail comes from the default size; the large one takes the first
                // present of maxres, high and standard, so a video with only default and high gets
                // high.
                ThumbnailDetails tb = searchResult.getSnippet().getThumbnails();

                if (tb != null) {
                    if (tb.getDefault() != null) {
                        music.setThumbnailUrl(tb.getDefault().getUrl());
                    }
                    if (tb.getMaxres() != null) {
                        music.setThumbnailLargeUrl(tb.getMaxres().getUrl());
                    } else if (tb.getHigh() != null) {
                        music.setThumbnailLargeUrl(tb.getHigh().getUrl());
                    } else if (tb.getStandard() != null) {
                        music.setThumbnailLargeUrl(tb.getStandard().getUrl());
                    }
                }
                music.setVideoId(searchResult.getId());
                // Every video gets the fixed duration 100 rather than one read from the response.
                music.setDuration(100L);
                musics.add(music);
            }
            if (data instanceof OnlinePlayList) {
                OnlinePlayList onlinePlayList = (OnlinePlayList) data;
                int musicCount = musics.size();
                // The stored count changes only when the fetch found at least one video and the
                // number differs: stored 12 with 10 fetched saves 10, while 0 fetched keeps 12.
                if (musicCount > 0 && onlinePlayList.getMusicCount() != musicCount) {
                    onlinePlayList.setMusicCount(musicCount);
                    // The update runs on its own io subscription and is not awaited, so the list
                    // is returned before the row is written.
                    LibraryManager.getInstance().getCleanSession(false).getOnlinePlayListDao().rx().update(onlinePlayList)
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                            .subscribe(new BusinessSubscriber<OnlinePlayList>());
                }
            }

            firstLoad = false;
            if (data != null) {
                VideoCache.getInstance().put(data.getOnlineAddress(), musics);
            }
            items.clear();
            items.addAll(musics);
            return musics;
        } catch (Exception e) {
            e.printStackTrace();
            YouTubeHelper.registerDeprecatedKey(apiKey);
            // Wrapping in RuntimeException lets the checked exception leave the map function, so
            // the Observable ends with onError.
            throw new RuntimeException(e);
        }
    }

    // Comma-separated ids of at most the first 50 entries
    private String buildIdParam(List<CustomVideoData> customVideoData) {
        StringBuilder ids = new StringBuilder();
        int length = customVideoData.size();
        if (length > 50) {
            length = 50;
        }
        boolean append = true;
        for (int i = 0; i < length; i++) {
            // The condition is true only at the last index, so only the last id is written without
            // a trailing comma: ids a, b, c give "a,b,c", and an empty list gives an empty string.
            if (append = (i != length - 1) ? false : true) {
                ids.append(customVideoData.get(i).getMusicId());
            } else {
                ids.append(customVideoData.get(i).getMusicId()).append(",");
            }
        }
        return ids.toString();
    }


    private CustomVideoProvider getSource() {
        if (source == null) {
            source = new CustomVideoInteractor();
        }
        return source;
    }
}
