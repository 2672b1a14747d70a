package free.music.songs.offline.music.apps.audio.iplay.soundcloud;

import f.c.f_2;
import f.c.s;
import f.c.t;

import free.music.songs.offline.music.apps.audio.iplay.data.SoundCloudPlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.SoundCloudResponse;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.model.TrackPage;

import rx.Observable;

/**
 * All four requests are paged by limit and offset and also send linked_partitioning. Responses are
 * parsed into TrackPage, SoundCloudResponse or SoundCloudPlayList.
 */
public interface SoundCloudService {
    /**
     * For TrackPage results, hasNextPage reports whether another page exists after this offset.
     */
    @f_2(a = "/search/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<TrackPage> searchTracks(@t(a = "linked_partitioning") int linkPartitioning,
                                @t(a = "q") String trackName,
                                @t(a = "limit") int limit,
                                @t(a = "offset") int offset
    );

    /**
     * playlistId is placed into a path segment, so it must be a bare id, not a full URL.
     */
    @f_2(a = "/playlists/{playlistId}/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<TrackPage> getPlaylistTracks(@s(a = "playlistId") String playlistId,
                                     @t(a = "linked_partitioning") int linkPartitioning,
                                     @t(a = "limit") int limit,
                                     @t(a = "offset") int offset
    );

    @f_2(a = "/search/playlists?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<SoundCloudResponse> searchPlaylists(@t(a = "linked_partitioning") int linkPartitioning,
                                            @t(a = "q") String q,
                                            @t(a = "limit") int limit,
                                            @t(a = "offset") int offset
    );

    @f_2(a = "/playlists/{playlistId}?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    Observable<SoundCloudPlayList> getPlaylist(@s(a = "playlistId") String playlistId,
                                        @t(a = "linked_partitioning") int linkPartitioning,
                                        @t(a = "limit") int limit,
                                        @t(a = "offset") int offset
    );
}
