/*
 * Searches YouTube for videos by keyword, fifty per page, and maps each hit to a YouTubeVideo. The
 * keyword lives in data; search with firstLoad true replaces it and resets the page token, and
 * each loadItems call then fetches the next page with one reused request. The cached items get the
 * plain results, while the returned list passes through AdInserter.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import android.util.Log;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;

import free.music.songs.offline.music.apps.audio.iplay.ads.AdInserter;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeHelper;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class YouTubeVideoSearchInteractor extends BaseInteractor<String, YouTubeVideo> implements SearchInteractor<YouTubeVideo> {

    private String pageToken = "";
    private YouTube youtube;
    private YouTube.Search.List searchRequest;
    private String cachedPlayListId;

    YouTubeVideoSearchInteractor(String keyword) {
        super(keyword);

        youtube = YouTubeHelper.createYouTubeService();
        initRequest();
    }

    private void initRequest() {
        try {
            searchRequest = youtube.search().list("id,snippet");
            searchRequest.setType("video");
            searchRequest.setMaxResults(50L);
            // The field mask limits the response to video IDs, titles, descriptions, channel
            // titles, four thumbnail sizes and the paging fields.
            searchRequest.setFields("items(id/videoId,snippet/title,snippet/description,snippet/thumbnails/default/url,snippet/channelTitle,snippet/thumbnails/maxres/url,snippet/thumbnails/high/url,snippet/thumbnails/standard/url),nextPageToken,pageInfo,prevPageToken");
            searchRequest.setKey(AppSettings.getYoutubeApiKey());
        } catch (IOException e) {
            // On failure only a debug log is written and searchRequest stays unset.
            Log.d("YoutubeConnector", "Could not initialize: " + e);
        }
    }

    @Override
    public boolean hasMorePages() {
        return pageToken != null;
    }

    @Override
    public String getPlayListId() {
        if(cachedPlayListId == null){
            // Built once from the LOCAL type name and a fixed suffix, the same for every search.
            cachedPlayListId = OnlinePlayList.OnlinePlayListType.LOCAL.name() + "NONE_PLAY_LIST_ID";
        }

        return cachedPlayListId;
    }

    @Override
    public Observable<List<YouTubeVideo>> loadItems() {
        // The keyword is turned into a page of videos on the io scheduler and delivered on the
        // main thread.
        return Observable.just(data)
                .map(this::queryVideos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<YouTubeVideo> queryVideos(String query) {
        // After the last page the token is null; a request without it would start at page 1
        // again, so there is nothing more to load.
        if (pageToken == null) {
            return new ArrayList<>();
        }
        // The query comes from data, not the query argument; loadItems passes data, so both hold
        // the same keyword.
        searchRequest.setQ(data);
        searchRequest.setPageToken(pageToken);
        searchRequest.setMaxResults(50L);
        try {
            SearchListResponse searchResponse = searchRequest.execute();
            List<SearchResult> searchResultList = searchResponse.getItems();
            // Saved before the results are mapped, so a null token ends paging on the next call.
            pageToken = searchResponse.getNextPageToken();

            List<YouTubeVideo> videoMcList = new ArrayList<>();
            for(SearchResult searchResult : searchResultList){
                YouTubeVideo output = new YouTubeVideo();
                output.setSimpleTitle(searchResult.getSnippet().getTitle());

                ThumbnailDetails thumbnails = searchResult.getSnippet().getThumbnails();
                if(thumbnails != null){
                    if(thumbnails.getDefault() != null){
                        output.setThumbnailUrl(thumbnails.getDefault().getUrl());
                    }

                    // The large thumbnail prefers maxres, then high, then standard, then default;
                    // the small one is the default thumbnail when present.
                    if(thumbnails.getMaxres() != null){
                        output.setThumbnailLargeUrl(thumbnails.getMaxres().getUrl());
                    }else  if(thumbnails.getHigh() != null){
                        output.setThumbnailLargeUrl(thumbnails.getHigh().getUrl());
                    }else if(thumbnails.getStandard() != null){
                        output.setThumbnailLargeUrl(thumbnails.getStandard().getUrl());
                    }else if(thumbnails.getDefault() != null){
                        output.setThumbnailLargeUrl(thumbnails.getDefault().getUrl());
                    }
                }
                output.setVideoId(searchResult.getId().getVideoId());
                output.setDuration(100L);

                videoMcList.add(output);
            }

            //cache
            items.addAll(videoMcList);
            // items receives the videos without ads; only the returned list has them inserted.
            return AdInserter.insertNativeAds(videoMcList);
        } catch (IOException e) {
            // Any IOException marks the key, and the failure goes on to the subscriber.
            e.printStackTrace();
            YouTubeHelper.registerDeprecatedKey(searchRequest.getKey());
            throw new RuntimeException(e);
        }
    }

    @Override
    public Observable<List<YouTubeVideo>> search(boolean firstLoad, String filter) {
        // A first load resets the token and keyword so the search starts again at the first page;
        // otherwise the previous keyword and token are kept and filter is not used.
        if(firstLoad) {
            //reset
            pageToken = "";
            setData(filter);
        }
        return loadItems();
    }
}
