/*
 * Declares the asynchronous storage used by DownloadManager: listing all items, saving or updating
 * one, and asking whether an item may be added as a new download.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.download;

import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;
import rx.Observable;

import java.util.List;

/**
 * Storage for download items.
 */
public interface DownloadStore<V extends DownloadItem> {
    Observable<List<V>> getAll();

    Observable<V> save(V downloadItem);

    Observable<Boolean> canDownload(V downloadItem);

    Observable<V> update(V downloadItem);

}
