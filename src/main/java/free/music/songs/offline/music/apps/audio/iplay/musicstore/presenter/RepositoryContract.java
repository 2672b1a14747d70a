package free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter;

import free.music.songs.offline.music.apps.audio.iplay.base.Callback;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;

import java.util.List;

/**
 * Storage contract for V lists. load and remove return g.e_2 values, while save returns nothing.
 */
public interface RepositoryContract {

    interface Repository<V extends IPlayList> extends Callback {

        g.e_2<List<V>> load();

        void save(List<V> models);

        g.e_2<Void> remove(List<V> models);
    }
}
