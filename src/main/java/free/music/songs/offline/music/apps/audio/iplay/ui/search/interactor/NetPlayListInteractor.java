/*
 * Loads an online playlist whose address is a numeric list id: the app's cached API service
 * returns the playlist's video ids, and one YouTube videos.list request for the first 50 of them
 * fills in titles and thumbnails. The work runs on an io thread and results arrive on the main
 * thread. Fetched videos are appended to the inherited items list. Failures do not reach the
 * subscriber as errors: a bad server reply or a failed YouTube request emits null instead.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.net.model.PagedResponse;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeHelper;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class NetPlayListInteractor extends BaseInteractor<IOnlinePlayList, YouTubeVideo> {
    /**
     * Cleared as soon as the server answers with code 200, even if the YouTube request later
     * fails, so hasMorePages then reports false.
     */
    private boolean firstLoad = true;

    private YouTube youTube;

    NetPlayListInteractor(IOnlinePlayList iOnlinePlayList) {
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
        return ServiceFactory.getCachedNoLogApi(LiteMusicApplication.getInstance())
                .getLocalSongList(Long.parseLong(data.getOnlineAddress())).map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return toVideos((PagedResponse) o);
                    }

                    public List<YouTubeVideo> toVideos(PagedResponse<List<String>> videoId) {
                        // A null response or any code other than 200 emits null and leaves
                        // firstLoad true.
                        if (videoId == null || videoId.getCode() != 200) {
                            return null;
                        }
                        firstLoad = false;
                        return fetchVideos(videoId.getData());
                    }

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private List<YouTubeVideo> fetchVideos(List<String> videoIds) {
        // This key is the one registered on failure; the request reads the setting again.
        String apiKey = AppSettings.getYoutubeApiKey();
        try {
            List<YouTubeVideo> newVideos = null;
            if (videoIds != null && videoIds.size() > 0) {
                String ids = joinIds(videoIds);
                // A list holding only one empty id renders as "[]", strips to nothing and yields
                // null here.
                if (TextUtils.isEmpty(ids)) {
                    return null;
                }
                YouTube.Videos.List search = youTube.videos().list("snippet");
                search.setId(ids);
                search.setMaxResults(50L);
                search.setKey(AppSettings.getYoutubeApiKey());

                VideoListResponse searchResponse = search.execute();
                List<Video> searchResults = searchResponse.getItems();
                List<YouTubeVideo> musics = new ArrayList<>();
                for (Video searchResult : searchResults) {
                    YouTubeVideo music = new YouTubeVideo();
                    music.setSimpleTitle(searchResult.getSnippet().getTitle());
                    ThumbnailDetails tb = searchResult.getSnippet().getThumbnails();
                    // A result without thumbnails is dropped entirely, so five results with one
                    // such video give four songs.
                    if (tb == null) {
                        continue;
                    }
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
                    music.setVideoId(searchResult.getId());
                    // Every video gets the fixed duration 100.
                    music.setDuration(100L);
                    musics.add(music);
                }
                // Appended without clearing, so repeated loads add their videos after those
                // already held.
                items.addAll(musics);
                newVideos = musics;
            }

            return newVideos;
        } catch (Exception e) {
            e.printStackTrace();
            YouTubeHelper.registerDeprecatedKey(apiKey);
        }

        return null;
    }

    // Comma-separated ids of at most the first 50 entries
    private String joinIds(List<String> videoIds) {
        if (videoIds == null || videoIds.size() <= 0) {
            return "";
        }
        // subList gives a view of the first 50 ids, not a copy.
        List<String> videoId = videoIds.size() > 50 ? videoIds.subList(0, 50) : videoIds;
        // List.toString renders the ids as "[a, b, c]"; stripping the brackets gives "a, b, c",
        // separated by comma and space rather than plain commas.
        String ids = videoId.toString();
        if (ids.startsWith("[") && ids.endsWith("]")) {
            ids = ids.substring(1, ids.length() - 1);
        }
        return ids;
    }
}
