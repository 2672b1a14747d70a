package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * A compact footer for the player's queue sheet: small spinner, small reload prompt, nothing at
 * the end.
 */
public class SimpleLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_simple;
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
