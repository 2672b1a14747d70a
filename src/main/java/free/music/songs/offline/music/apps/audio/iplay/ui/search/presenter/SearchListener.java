/*
 * Callbacks a search host gets to run queries and switch loading state.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter;

public interface SearchListener {

    void onSearch(String query, boolean submitted);

    void onLoadingChanged(boolean loading);
}
