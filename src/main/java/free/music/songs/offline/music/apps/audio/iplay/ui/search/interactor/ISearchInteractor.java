/*
 * Extends SearchInteractor with a keyword search that emits music entities as an Observable list,
 * and a method resolving one entity to a Music through an event subscriber.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;

import java.util.List;
import rx.Observable;

public interface ISearchInteractor<V extends MusicEntity> extends SearchInteractor<V> {
    Observable<List<MusicEntity>> search(String kw);

    void resolveMusic(MusicEntity musicEntity, BaseEventSubscriber<Music> onEvent);
}
