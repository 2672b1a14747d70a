package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * The list footer of the search and queue lists: a spinner while the next page loads, a reload
 * prompt when it failed (a tap retries), nothing at the end.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
