/*
 * Loads the videos of a YouTube play list 50 at a time through the YouTube Data API, following
 * page tokens. Each subscription to loadItems makes one request on IO. It turns the playlist items
 * into YouTubeVideo objects, appends them to the inherited items list and stores the next page
 * token, where null marks the end. The service is built once in the constructor and reused for
 * every page.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.ThumbnailDetails;

import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtistAlbum;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class YouTubePlayListVideos extends BaseInteractor<IOnlinePlayList, YouTubeVideo> {

    /**
     * The empty string requests the first page, and null means the last page has been loaded.
     * hasMorePages checks for exactly this null.
     */
    private String nextPageToken = "";

    private YouTube youTubeService;

    YouTubePlayListVideos(IOnlinePlayList playListData) {
        super(playListData);
        // Built once, so every page request from this instance shares one service object.
        youTubeService = YouTubeHelper.createYouTubeService();
    }

    @Override
    public boolean hasMorePages() {
        return nextPageToken != null;
    }

    @Override
    public String getPlayListId() {
        return data.getPlayingListId();
    }

    @Override
    public Observable<List<YouTubeVideo>> loadItems() {
        return Observable.create(new Observable.OnSubscribe<List<YouTubeVideo>>() {
            @Override
            public void call(Subscriber<? super List<YouTubeVideo>> subscriber) {
                // Read outside the try block so the catch block can report it.
                String key = AppSettings.getYoutubeApiKey();
                try {
                    // A null page token means the last page was already loaded.
                    if (data == null || nextPageToken == null) {
                        // A null list is emitted followed by completion, so callers get null
                        // rather than an error.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }

                    YouTube.PlaylistItems.List list = youTubeService.playlistItems().list("snippet");
                    list.setKey(key);
                    // Requests 50 items per page.
                    list.setMaxResults((long) 50);
                    list.setPlaylistId(data.getOnlineAddress());
                    list.setPageToken(nextPageToken);
                    PlaylistItemListResponse response = list.execute();

                    // Becomes null when the response has no further page, which ends paging.
                    nextPageToken = response.getNextPageToken();
                    // The stored song count is replaced by the total from the page info unless the
                    // data is an OnlineArtistAlbum.
                    if (!(data instanceof OnlineArtistAlbum)) {
                        data.setMusicCount(response.getPageInfo().getTotalResults());
                    }

                    List<PlaylistItem> items = response.getItems();
                    List<YouTubeVideo> videos = new ArrayList<>();
                    for (PlaylistItem item : items) {
                        YouTubeVideo video = new YouTubeVideo();
                        video.setSimpleTitle(item.getSnippet().getTitle());

                        ThumbnailDetails thumbnails = item.getSnippet().getThumbnails();
                        if (thumbnails != null) {
                            // The default thumbnail supplies the small URL.
                            if (thumbnails.getDefault() != null) {
                                video.setThumbnailUrl(thumbnails.getDefault().getUrl());
                            }
                            // The large URL prefers maxres, then high, then standard. If none
                            // exist, it is left unset.
                            if (thumbnails.getMaxres() != null) {
                                video.setThumbnailLargeUrl(thumbnails.getMaxres().getUrl());
                            } else if (thumbnails.getHigh() != null) {
                                video.setThumbnailLargeUrl(thumbnails.getHigh().getUrl());
                            } else if (thumbnails.getStandard() != null) {
                                video.setThumbnailLargeUrl(thumbnails.getStandard().getUrl());
                            }
                        }
                        video.setVideoId(item.getSnippet().getResourceId().getVideoId());
                        // The requested snippet part carries no duration, and each video gets the
                        // fixed value 100L.
                        video.setDuration(100L);
                        videos.add(video);
                    }
                    // The qualified name reaches the outer interactor's items list from inside the
                    // anonymous OnSubscribe.
                    YouTubePlayListVideos.this.items.addAll(videos);
                    subscriber.onNext(videos);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    // The error signal carries the exception, and the key is reported after
                    // signalling.
                    subscriber.onError(e);
                    YouTubeHelper.registerDeprecatedKey(key);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
