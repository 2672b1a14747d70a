/*
 * Chooses the search back end and the list adapters for a given search source, YouTube or
 * SoundCloud. Each static method switches on the same SearchSource enum and returns a fresh object
 * on every call, so callers own what they get. The playlist searcher, the suggestion or track
 * searcher, the music adapter and the playlist adapter are picked independently, so a screen that
 * mixes sources must call each method with the same value. Any source other than YOUTUBE falls
 * back to the SoundCloud variant.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter.SearchAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter.SoundCloudSearchPlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter.YouTubeSearchMusicAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter.YouTubeSearchPlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.ISearchInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.PlayListSearcher;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.SoundCloudPlayListSearch;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.SoundCloudTrackSearch;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.YouTubePlayListInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.YouTubeVideoSearch;

public class SearchFactory {
    /**
     * Returns a new playlist searcher; a null source throws NullPointerException from the enum
     * switch rather than reaching the default branch.
     */
    public static PlayListSearcher createInteractor(SearchSource searchSource) {
        switch (searchSource) {
            case YOUTUBE:
                return new YouTubePlayListInteractor();
            case SOUND_CLOUD:
                return new SoundCloudPlayListSearch();
            default:
                return new SoundCloudPlayListSearch();
        }
    }

    /**
     * Returns a new searcher for single tracks or videos, following the same YouTube or SoundCloud
     * split as the playlist searcher.
     */
    public static ISearchInteractor createSuggestInteractor(SearchSource searchSource) {
        switch (searchSource) {
            case YOUTUBE:
                return new YouTubeVideoSearch();
            case SOUND_CLOUD:
                return new SoundCloudTrackSearch();
            default:
                return new SoundCloudTrackSearch();
        }
    }

    /**
     * Both adapters start with null data, so items are supplied later; the SoundCloud case binds
     * rows from the holder_search_item layout.
     */
    public static BaseQuickAdapter createMusicAdapter(SearchSource searchSource) {
        switch (searchSource) {
            case YOUTUBE:
                return new YouTubeSearchMusicAdapter(null);
            case SOUND_CLOUD:
                return new SearchAdapter(R.layout.holder_search_item, null);
            default:
                return new SearchAdapter(R.layout.holder_search_item,null);
        }
    }

    /**
     * YouTube and SoundCloud playlists use different row layouts, each adapter starting with null
     * data.
     */
    public static BaseQuickAdapter createPlayListAdapter(SearchSource searchSource) {
        switch (searchSource) {
            case YOUTUBE:
                return new YouTubeSearchPlayListAdapter(R.layout.holder_search_yt_play_list, null);
            case SOUND_CLOUD:
                return new SoundCloudSearchPlayListAdapter(R.layout.holder_search_play_list, null);
            default:
                return new SoundCloudSearchPlayListAdapter(R.layout.holder_search_play_list, null);
        }
    }

    /**
     * The two sources every factory method switches on; a new constant would get the SoundCloud
     * objects through the default branches.
     */
    public enum SearchSource {
        SOUND_CLOUD, YOUTUBE
    }
}
