/*
 * Searches YouTube for play lists matching a keyword, fifty per page, and maps each hit to a
 * YouTubePlayList with title, cover and ID. One search request is built in the constructor and
 * reused, with its query and page token changed on each call. The next page token from each
 * response is kept, so repeated calls with firstLoad false walk through the pages until the token
 * becomes null.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;

import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.YouTubePlayList;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeHelper;

import com.free.music.lite.common.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class YouTubePlayListInteractor extends LocalPlayListSearchInteractor {

    /**
     * Starts as an empty string for the first page, is set to the next page token after each
     * response and is reset by a first load.
     */
    private String pageToken = "";
    private YouTube youtube;
    private YouTube.Search.List searchRequest;

    public YouTubePlayListInteractor() {
        youtube = YouTubeHelper.createYouTubeService();
        initSearch();
    }

    @Override
    public Observable<List<IPlayList>> search(boolean firstLoad, String filter) {
        // Resetting here makes the next query start from the first page again.
        if(firstLoad) pageToken = "";

        return Observable.just(filter)
                .map(this::queryPlayLists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<IPlayList> queryPlayLists(String keywords) {
        // pageToken holds the nextPageToken of the previous response, and it is null once no
        // further page exists.
        // Without a token the request would start at page 1 again, so nothing more is loaded.
        if (this.pageToken == null) {
            return new ArrayList<>();
        }
        searchRequest.setPageToken(this.pageToken); // Access multiple pages of search results.
        searchRequest.setQ(keywords);
        searchRequest.setMaxResults(50L);
        try {
            SearchListResponse searchResponse = searchRequest.execute();
            List<SearchResult> searchResultList = searchResponse.getItems();
            // Stored before the results are mapped, so the next call asks for the following page
            // even if mapping later fails.
            this.pageToken = searchResponse.getNextPageToken();

            List<IPlayList> playLists = new ArrayList<>();
            for(SearchResult searchResult : searchResultList){
                YouTubePlayList output = new YouTubePlayList();
                output.setTitle(searchResult.getSnippet().getTitle());

                ThumbnailDetails thumbnails = searchResult.getSnippet().getThumbnails();
                if(thumbnails != null){
                    if(thumbnails.getDefault() != null){
                        output.setCover(thumbnails.getDefault().getUrl());
                    }

                    // The cover ends up as the largest thumbnail present, trying maxres, then
                    // high, then standard, then default; a result with only a default and a high
                    // thumbnail gets the high one.
                    if(thumbnails.getMaxres() != null){
                        output.setCover(thumbnails.getMaxres().getUrl());
                    }else  if(thumbnails.getHigh() != null){
                        output.setCover(thumbnails.getHigh().getUrl());
                    }else if(thumbnails.getStandard() != null){
                        output.setCover(thumbnails.getStandard().getUrl());
                    }else if(thumbnails.getDefault() != null){
                        output.setCover(thumbnails.getDefault().getUrl());
                    }
                }
                output.setPlayListId(searchResult.getId().getPlaylistId());

                playLists.add(output);
            }

            return playLists;
        } catch (IOException e) {
            e.printStackTrace();
            // The key in use is reported to YouTubeHelper, and the wrapped exception reaches the
            // subscriber's onError.
            YouTubeHelper.registerDeprecatedKey(searchRequest.getKey());
            throw new RuntimeException(e);
        }
    }

    /**
     * If building the request fails, the error is only logged and searchRequest stays unset.
     */
    private void initSearch() {
        try {
            searchRequest = youtube.search().list("snippet");
            searchRequest.setType("playlist");
            searchRequest.setMaxResults(50L);
            searchRequest.setKey(AppSettings.getYoutubeApiKey());
        } catch (IOException e) {
            Logger.error("YouTubePlayListInteractorImpl", "Could not initialize: " + e);
        }
    }
}
