/*
 * Loads the videos listed in a play list's data from the YouTube videos API and turns each into a
 * Music entry for the player, with an album and artist that share the video's cover. Results are
 * appended to the cached items and returned on the main thread. The next page token of the last
 * response decides hasMorePages, and the play list ID read from the data on first use is set on
 * every song.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import com.file.downloader.util.DownloadPathUtils;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Album;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.helper.TitleSplitter;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeHelper;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class YouTubePlayListMusicInteractor extends BaseInteractor<PlayListData, Music> {

    private String pageToken = "";
    private YouTube youtube;
    private String cachedPlayListId;

    public YouTubePlayListMusicInteractor(PlayListData data) {
        super(data);
        youtube = YouTubeHelper.createYouTubeService();
    }

    @Override
    public boolean hasMorePages() {
        return pageToken != null;
    }

    @Override
    public String getPlayListId() {
        // Cached after the first call that has data, so later calls return the same ID.
        if(cachedPlayListId == null && data != null){
            cachedPlayListId = data.getPlayingListId();
        }

        return cachedPlayListId;
    }

    @Override
    public Observable<List<Music>> loadItems() {
        // The session is fetched on the calling thread and attached to every song built on the io
        // thread.
        DaoSession session = LibraryManager.getInstance().getSession();

        // Missing data becomes an empty string, which the filter drops, so the observable
        // completes without emitting a list.
        return Observable.just(data != null ? data.getVideoIds() : "")
                .filter(this::hasPlayListId)
                .map(playListId -> queryVideos(playListId, session))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Boolean hasPlayListId(String id) {
        return !TextUtils.isEmpty(id);
    }

    private List<Music> queryVideos(String playListId, DaoSession session) {
        String apiKey = AppSettings.getYoutubeApiKey();
        try {
            YouTube.Videos.List videosListByIdRequest = youtube.videos().list("snippet");
            // The video ids string from the play list data is sent as the id parameter, asking for
            // up to fifty results.
            videosListByIdRequest.setId(playListId);
            videosListByIdRequest.setMaxResults(50L);
            videosListByIdRequest.setKey(apiKey);
            VideoListResponse listResponse = videosListByIdRequest.execute();

            pageToken = listResponse.getNextPageToken();
            List<Video> searchResultList = listResponse.getItems();

            List<Music> musicList = new ArrayList<>();
            for(Video searchResult : searchResultList){
                Music output = new Music();
                output.setTitle(searchResult.getSnippet().getTitle());
                String cover = "";

                ThumbnailDetails thumbnails = searchResult.getSnippet().getThumbnails();
                // A video without thumbnails is left out of the result.
                if(thumbnails == null) continue;

                if(thumbnails.getDefault() != null){
                    cover = thumbnails.getDefault().getUrl();
                }

                // The default thumbnail is replaced by maxres, high or standard, in that order of
                // preference.
                if(thumbnails.getMaxres() != null){
                    cover = thumbnails.getMaxres().getUrl();
                }else if(thumbnails.getHigh() != null){
                    cover = thumbnails.getHigh().getUrl();
                }else if(thumbnails.getStandard() != null){
                    cover = thumbnails.getStandard().getUrl();
                }

                output.setMusicType(Music.MusicType.YOUTUBE);
                output.setPath(searchResult.getId());
                output.setDuration(100L);
                output.playListId = getPlayListId();

                //album
                Album album = new Album();
                album.setCoverPath(cover);
                album.setAlbum("unknown");
                album.setAlbumId(-1L);
                output.setAlbum(album);

                //artist
                Artist artistEntity = new Artist();
                artistEntity.setAvatarPath(cover);
                artistEntity.setArtist(TitleSplitter.splitTitle(output.getTitle(), 0));
                artistEntity.setArtistId(-1L);
                output.setArtist(artistEntity);

                String fileKey = DownloadPathUtils.formatPath(output.getPath());
                // The id is the negated absolute hash of the formatted path, so it is never
                // positive: a hash of 12345 or of -12345 gives -12345, and Integer.MIN_VALUE stays
                // negative because its absolute value overflows.
                output.setMusicId((long)-Math.abs(fileKey.hashCode()));

                //attach session
                output.__setDaoSession(session);

                musicList.add(output);
            }
            //cache
            items.addAll(musicList);
            return musicList;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the key is reported to YouTubeHelper and the method returns null,
            // which is what the subscriber then receives.
            YouTubeHelper.registerDeprecatedKey(apiKey);
        }

        return null;
    }
}
