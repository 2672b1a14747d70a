package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * The footer of the online artist and playlist pages: a full-size spinner, a reload prompt on
 * failure, nothing at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_custom;
    }
}
