/*
 * Loads the videos listed in a play list's data from the YouTube videos API and maps each to a
 * YouTubeVideo with title, thumbnails, ID and a fixed duration of 100. Results are appended to
 * items and delivered on the main thread. hasMorePages follows the next page token of the last
 * response, and failures reach the subscriber as a RuntimeException.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeHelper;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class YouTubePlayListVideoInteractor extends BaseInteractor<PlayListData, YouTubeVideo> {

    private String pageToken = "";
    private YouTube youtube;
    private String cachedPlayListId;

    public YouTubePlayListVideoInteractor(PlayListData data) {
        super(data);
        youtube = YouTubeHelper.createYouTubeService();
    }

    @Override
    public boolean hasMorePages() {
        return pageToken != null;
    }

    @Override
    public String getPlayListId() {
        // Read from the data on the first call that has data, then reused.
        if(cachedPlayListId == null && data != null){
            cachedPlayListId = data.getPlayingListId();
        }

        return cachedPlayListId;
    }

    @Override
    public Observable<List<YouTubeVideo>> loadItems() {
        // Missing data yields an empty string that the filter drops, so no list is emitted.
        return Observable.just(data != null ? data.getVideoIds() : "")
                .filter(this::hasPlayListId)
                .map(this::queryVideos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Boolean hasPlayListId(String id) {
        return !TextUtils.isEmpty(id);
    }

    private List<YouTubeVideo> queryVideos(String playListId) {
        String apiKey = AppSettings.getYoutubeApiKey();
        try {
            YouTube.Videos.List videosListByIdRequest = youtube.videos().list("snippet");
            videosListByIdRequest.setId(playListId);
            videosListByIdRequest.setMaxResults(50L);
            videosListByIdRequest.setKey(apiKey);
            VideoListResponse listResponse = videosListByIdRequest.execute();

            // Kept so hasMorePages can tell whether the response named a further page.
            pageToken = listResponse.getNextPageToken();
            List<Video> searchResultList = listResponse.getItems();

            List<YouTubeVideo> videoMcList = new ArrayList<>();
            for(Video video : searchResultList){
                YouTubeVideo output = new YouTubeVideo();
                output.setSimpleTitle(video.getSnippet().getTitle());

                ThumbnailDetails thumbnails = video.getSnippet().getThumbnails();
                // Videos without thumbnails are skipped.
                if(thumbnails == null) continue;

                if(thumbnails.getDefault() != null){
                    output.setThumbnailUrl(thumbnails.getDefault().getUrl());
                }

                // The large thumbnail takes maxres, then high, then standard; unlike the small one
                // it has no default fallback, so with only a default thumbnail it is not set here.
                if(thumbnails.getMaxres() != null){
                    output.setThumbnailLargeUrl(thumbnails.getMaxres().getUrl());
                }else  if(thumbnails.getHigh() != null){
                    output.setThumbnailLargeUrl(thumbnails.getHigh().getUrl());
                }else if(thumbnails.getStandard() != null){
                    output.setThumbnailLargeUrl(thumbnails.getStandard().getUrl());
                }

                output.setVideoId(video.getId());
                output.setDuration(100L);

                videoMcList.add(output);
            }
            //cache
            items.addAll(videoMcList);
            // The same videos were appended to items, which grows with each load.
            return videoMcList;
        } catch (Exception e) {
            e.printStackTrace();
            // The key in use is reported to YouTubeHelper before the exception is rethrown to the
            // subscriber.
            YouTubeHelper.registerDeprecatedKey(apiKey);
            throw new RuntimeException(e);
        }
    }
}
