/*
 * Retrofit interface for the Last.fm web API: a single GET to the "2.0" path, with the method, API
 * key, artist name and response format sent as query parameters. The call is returned as an RxJava
 * Observable of ArtistResponse, which depends on the RxJava call adapter registered where the
 * service is built.
 */
package free.music.songs.offline.music.apps.audio.iplay.lastfm;

import free.music.songs.offline.music.apps.audio.iplay.lastfm.model.ArtistResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LastFmService {

    @GET(value = "2.0")
    Observable<ArtistResponse> getArtistInfo(
            @Query(value = "method") String method,
            @Query(value = "api_key") String apiKey,
            @Query(value = "artist") String artist,
            @Query(value = "format") String format
    );

}
