/*
 * Search contract for play lists that joins generic IPlayList search and favorite toggling with a
 * query over stored PlayList entities.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;

import rx.Observable;

import java.util.List;

public interface PlayListSearcher extends SearchInteractor<IPlayList>, IOnlinePlayListListener {
    Observable<List<PlayList>> searchPlayLists(String query);
}
