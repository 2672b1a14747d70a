/*
 * A source of download items: load them as a single list chosen by a flag, delete a batch as a
 * stream, or drop one item.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.repository;

import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;

import rx.Observable;

import java.util.List;

public interface MusicDataSource<D extends DownloadItem> {
    Observable<List<D>> loadMusics(boolean likeRequirement);

    Observable<D> deleteDownloads(List<D> musics);

    void removeMusic(D music);
}
