/*
 * Extends IPlayList with the remote address and online type that the online implementations use
 * for identity and play-list ids.
 */
package free.music.songs.offline.music.apps.audio.iplay.data;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;

public interface IOnlinePlayList extends IPlayList {
    String getOnlineAddress();
    OnlinePlayList.OnlinePlayListType getPlayListType();
    /**
     * The constant evaluates to the string "-1".
     */
    String LOCAL_CUSTOM_SERVICE_ID = Long.toString(-1);
}
