package free.music.songs.offline.music.apps.audio.iplay.lastfm;

import free.music.songs.offline.music.apps.audio.iplay.lastfm.model.ArtistResponse;

import f.c.f_2;
import f.c.t;

import rx.Observable;

public interface LastFmService {

    /**
     * The caller chooses method, api_key and format on every call; nothing here supplies defaults.
     */
    @f_2(a = "2.0")
    Observable<ArtistResponse> getArtistInfo(
            @t(a = "method") String method,
            @t(a = "api_key") String apiKey,
            @t(a = "artist") String artist,
            @t(a = "format") String format
    );

}
