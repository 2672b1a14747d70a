package free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter;

import free.music.songs.offline.music.apps.audio.iplay.base.Callback;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;

import java.util.List;
import rx.Observable;

/**
 * Storage contract for V lists. load and remove return Observable values, while save returns nothing.
 */
public interface RepositoryContract {

    interface Repository<V extends IPlayList> extends Callback {

        Observable<List<V>> load();

        void save(List<V> models);

        Observable<Void> remove(List<V> models);
    }
}
