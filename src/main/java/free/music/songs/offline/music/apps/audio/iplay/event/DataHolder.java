/*
 * Generic wrapper that carries one DownloadItem subtype in a public, reassignable field.
 */
package free.music.songs.offline.music.apps.audio.iplay.event;

import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;

public class DataHolder<D extends DownloadItem> {
    public D data;
    public DataHolder(D data) {
        this.data = data;
    }
}
