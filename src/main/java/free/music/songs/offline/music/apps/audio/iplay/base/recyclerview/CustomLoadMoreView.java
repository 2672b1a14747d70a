package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * The footer of the online artist and playlist pages: a full-size spinner, a reload prompt on
 * failure, nothing at the end.
 */
public class CustomLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_custom;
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
