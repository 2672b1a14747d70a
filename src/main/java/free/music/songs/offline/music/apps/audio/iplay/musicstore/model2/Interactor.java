/*
 * Declares the load, reorder and delete operations for one playlist type, each one delivered
 * through RxJava.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.model2;

import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;

import java.util.List;
import rx.Observable;

public interface Interactor<V extends IPlayList> {

    Observable<List<V>> loadAll();

    void saveOrder(List<V> lastItems);

    Observable<Void> deleteItems(List<V> items);
}
