/*
 * Declares the Retrofit endpoints for SoundCloud track and playlist lookups; each returns an rx
 * Observable whose body Gson parses into the named model. Every path carries a fixed client_id
 * query, and the annotated parameters are appended as further query values, so searchTracks(1,
 * "rain", 20, 40) requests
 * /search/tracks?client_id=...&linked_partitioning=1&q=rain&limit=20&offset=40.
 */
package free.music.songs.offline.music.apps.audio.iplay.soundcloud;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import free.music.songs.offline.music.apps.audio.iplay.data.SoundCloudPlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.SoundCloudResponse;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.model.TrackPage;

import rx.Observable;

public interface SoundCloudService {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, ignoring any path
     * segment in the base URL.
     */
    @GET(value = "/search/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<TrackPage> searchTracks(@Query(value = "linked_partitioning") int linkPartitioning,
                                @Query(value = "q") String trackName,
                                @Query(value = "limit") int limit,
                                @Query(value = "offset") int offset
    );

    /**
     * playlistId is URL-encoded into the path, and the body is parsed as the same paged TrackPage
     * that a track search returns.
     */
    @GET(value = "/playlists/{playlistId}/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<TrackPage> getPlaylistTracks(@Path(value = "playlistId") String playlistId,
                                     @Query(value = "linked_partitioning") int linkPartitioning,
                                     @Query(value = "limit") int limit,
                                     @Query(value = "offset") int offset
    );

    @GET(value = "/search/playlists?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<SoundCloudResponse> searchPlaylists(@Query(value = "linked_partitioning") int linkPartitioning,
                                            @Query(value = "q") String q,
                                            @Query(value = "limit") int limit,
                                            @Query(value = "offset") int offset
    );

    @GET(value = "/playlists/{playlistId}?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<SoundCloudPlayList> getPlaylist(@Path(value = "playlistId") String playlistId,
                                        @Query(value = "linked_partitioning") int linkPartitioning,
                                        @Query(value = "limit") int limit,
                                        @Query(value = "offset") int offset
    );
}
