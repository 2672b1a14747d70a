/*
 * Declares one search call; firstLoad restarts paging and filter is the query.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import java.util.List;
import rx.Observable;

/**
 * Search Interactor
 */
public interface SearchInteractor<D> {
    Observable<List<D>> search(boolean firstLoad, String filter);
}
