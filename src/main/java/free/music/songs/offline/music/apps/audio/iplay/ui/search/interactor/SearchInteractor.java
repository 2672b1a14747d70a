package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import java.util.List;

/**
 * Search Interactor
 */
public interface SearchInteractor<D> {
    /**
     * A true firstLoad resets the page token; later calls fetch the next page.
     */
    g.e_2<List<D>> search(boolean firstLoad, String filter);
}
