/*
 * Holds the query and the source of one search screen, and forwards search requests to whichever
 * view is attached, with attachView replacing the previous one. With no view attached,
 * performSearch records the request as pending along with its flag, which isPending and
 * isPendingLocal expose. setLoading forwards to the listener given at construction.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter;

import free.music.songs.offline.music.apps.audio.iplay.ui.search.SearchFactory;

public class SearchPresenter implements SearchContract.Presenter {

    private SearchFactory.SearchSource searchSource;
    private SearchContract.View view;
    private SearchListener listener;

    /**
     * Starts empty, but clearQuery sets it to null, so getQuery can return null.
     */
    private String query = "";
    private boolean pending;
    private boolean pendingLocal;

    public SearchPresenter(SearchFactory.SearchSource searchSource, SearchListener listener) {
        this.searchSource = searchSource;
        this.listener = listener;
    }

    @Override
    public void attachView(SearchContract.View v) {
        view = v;
    }

    @Override
    public SearchFactory.SearchSource getSearchSource() {
        return searchSource;
    }

    @Override
    public void clearQuery() {
        query = null;
        if (view != null) {
            view.onQueryCleared();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        listener.onLoadingChanged(loading);
    }

    @Override
    public boolean isPending() {
        return pending;
    }

    @Override
    public boolean isPendingLocal() {
        return pendingLocal;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public void setQuery(String q) {
        query = q;
    }

    @Override
    public void performSearch(boolean addToHistory) {
        if (view != null) {
            view.setSearchActive(addToHistory);
            // Pending is cleared only when a view takes the request, and pendingLocal keeps its
            // last value.
            pending = false;
        } else {
            pending = true;
            pendingLocal = addToHistory;
        }
    }

    @Override
    public void call() {

    }
}
