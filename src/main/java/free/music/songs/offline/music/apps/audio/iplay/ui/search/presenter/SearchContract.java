package free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter;

import free.music.songs.offline.music.apps.audio.iplay.base.Callback;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.SearchFactory;

/**
 * Contract between the search bar host and the result fragments that take turns being its view.
 */
public interface SearchContract {

    interface Presenter extends Callback {

        void attachView(View view);

        SearchFactory.SearchSource getSearchSource();

        /**
         * Sets the query to null, not to the initial empty string, so callers of getQuery must
         * handle null.
         */
        void clearQuery();

        void setLoading(boolean loading);

        boolean isPending();

        /**
         * The flag the pending search was requested with, so it is replayed as the same kind.
         */
        boolean isPendingLocal();

        String getQuery();

        void setQuery(String query);

        /**
         * The flag is passed on to View.setSearchActive. If no view is attached, only the pending
         * flags record the request and its kind.
         */
        void performSearch(boolean addToHistory);
    }

    interface View {

        void setSearchActive(boolean active);

        void onQueryCleared();
    }
}
