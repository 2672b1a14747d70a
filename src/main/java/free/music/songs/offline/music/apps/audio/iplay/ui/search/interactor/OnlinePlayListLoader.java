/*
 * Contract for refreshing one stored online play list, emitting the updated entity asynchronously.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;

import rx.Observable;

public interface OnlinePlayListLoader {
    Observable<OnlinePlayList> loadPlayList(OnlinePlayList playList);
}
