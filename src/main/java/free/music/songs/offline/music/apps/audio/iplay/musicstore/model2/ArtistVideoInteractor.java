/*
 * Pages through an artist's songs and turns each page into YouTubeVideo items. loadItems asks the
 * cached API for a page of 20 video ids. Inside the Rx map, fetchVideos looks up those ids in one
 * YouTube Data API videos.list call and appends the results to the inherited items list. The
 * fields page and hasMore hold the paging state between calls, so calls must come one after
 * another in order: page moves forward after each page that was fetched, and hasMore becomes false
 * on the first empty page.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.model2;

import android.text.TextUtils;

import com.free.music.lite.business.net.model.ApiResponse;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;

import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeHelper;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.BaseInteractor;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Func1;
import rx.Observable;

public class ArtistVideoInteractor extends BaseInteractor<OnlineArtist, YouTubeVideo> {
    /**
     * The next page number to ask for; it starts at 1.
     */
    private int page = 1;
    /**
     * Once false it never goes back to true, so hasMorePages reports false for the rest of this
     * object's life.
     */
    private boolean hasMore = true;
    private YouTube youTube;

    public ArtistVideoInteractor(OnlineArtist data) {
        super(data);
        youTube = YouTubeHelper.createYouTubeService();
    }

    @Override
    public boolean hasMorePages() {
        return hasMore;
    }

    @Override
    public String getPlayListId() {
        // Builds a key from the artist id; for example, id 42 gives "ONLINE_ARTIST_42".
        return "ONLINE_ARTIST_" + data.getArtistId();
    }

    @Override
    public Observable<List<YouTubeVideo>> loadItems() {
        return ServiceFactory.getCachedNoLogApi(AppContextHolder.getAppContext()).getSingerSongs(data.getArtistId(),
                page, 20).map(new Func1<ApiResponse<ArrayList<String>>, List<YouTubeVideo>>() {
            @Override
            public List<YouTubeVideo> call(ApiResponse<ArrayList<String>> apiResponse) {
                // The page advances only on a non-empty response whose details were fetched. A null
                // or empty response ends paging, and that call yields null.
                if (apiResponse != null && apiResponse.getData() != null && apiResponse.getData().size() > 0) {
                    // Runs inside map, so the YouTube request runs on whatever scheduler the
                    // subscriber chose for this observable.
                    List<YouTubeVideo> fetched = fetchVideos(apiResponse.getData());
                    page++;
                    return fetched;
                }
                hasMore = false;
                return null;
            }
        });
    }

    private List<YouTubeVideo> fetchVideos(List<String> videos) {
        // The key is read before the request so the same value can be registered as deprecated if
        // the request fails.
        String youTubeKey = AppSettings.getYoutubeApiKey();
        if (videos == null || videos.size() <= 0) {
            return null;
        }
        try {
            String ids = joinVideoIds(videos);
            if (TextUtils.isEmpty(ids)) {
                return null;
            }
            // Asks only for the snippet part, which carries the title and thumbnails read below.
            YouTube.Videos.List list = youTube.videos().list("snippet").setId(ids);
            list.setMaxResults(50L);
            list.setKey(youTubeKey);
            List<Video> results = list.execute().getItems();
            List<YouTubeVideo> youTubeVideos = new ArrayList<>();
            // The output can be shorter than the id list, because videos with no thumbnails are
            // skipped.
            for (Video result : results) {
                YouTubeVideo song = new YouTubeVideo();
                song.setSimpleTitle(result.getSnippet().getTitle());
                ThumbnailDetails thumbnails = result.getSnippet().getThumbnails();
                if (thumbnails == null) {
                    continue;
                }
                if (thumbnails.getDefault() != null) {
                    song.setThumbnailUrl(thumbnails.getDefault().getUrl());
                }
                // The large thumbnail is taken from maxres first, then high, then standard. If
                // none is present, the large URL stays unset.
                if (thumbnails.getMaxres() != null) {
                    song.setThumbnailLargeUrl(thumbnails.getMaxres().getUrl());
                } else if (thumbnails.getHigh() != null) {
                    song.setThumbnailLargeUrl(thumbnails.getHigh().getUrl());
                } else if (thumbnails.getStandard() != null) {
                    song.setThumbnailLargeUrl(thumbnails.getStandard().getUrl());
                }
                song.setVideoId(result.getId());
                song.setDuration(100L);
                youTubeVideos.add(song);
            }
            // Only videos that were built successfully go into the inherited items list, and they
            // are added in response order.
            items.addAll(youTubeVideos);
            return youTubeVideos;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one while building items, marks this key as deprecated. The
            // exception is rethrown unchecked, so it reaches the loadItems subscriber as an error
            // and page does not advance.
            YouTubeHelper.registerDeprecatedKey(youTubeKey);
            throw new RuntimeException(e);
        }
    }

    private String joinVideoIds(List<String> videos) {
        if (videos != null && videos.size() > 0) {
            if (videos.size() > 50) {
                videos = videos.subList(0, 49);
            }
            String ids = videos.toString();
            // List.toString gives "[a, b]"; removing the brackets leaves "a, b", which is passed
            // as the comma-separated id parameter.
            return ids.startsWith("[") && ids.endsWith("]") ? ids.substring(1, ids.length() - 1) : ids;
        }
        return "";
    }

}
