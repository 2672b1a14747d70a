package free.music.songs.offline.music.apps.audio.iplay.musicstore.model2;

import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;

import java.util.List;

/**
 * Load, save-order and delete operations for one kind of IPlayList.
 */
public interface Interactor<V extends IPlayList> {

    g.e_2<List<V>> loadAll();

    void saveOrder(List<V> lastItems);

    g.e_2<Void> deleteItems(List<V> items);
}
