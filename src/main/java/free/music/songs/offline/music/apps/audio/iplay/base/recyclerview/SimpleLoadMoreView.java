package free.music.songs.offline.music.apps.audio.iplay.base.recyclerview;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * A compact footer for the player's queue sheet: small spinner, small reload prompt, nothing at
 * the end.
 */
public class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_simple;
    }
}
