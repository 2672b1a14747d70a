/*
 * Receives an IOnlinePlayList through its single callback method.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;

public interface IOnlinePlayListListener {
    void onPlayListChanged(IOnlinePlayList iOnlinePlayList);
}
