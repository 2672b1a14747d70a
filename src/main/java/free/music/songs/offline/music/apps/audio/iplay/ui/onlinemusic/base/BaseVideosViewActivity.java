/*
 * Base player screen that extends BasePlayerFragment and turns theming on in onCreate. Every
 * OnlineVideosContract.VideosView callback here is an empty method, so a subclass overrides only
 * the results it actually shows.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;

import java.util.List;

/**
 * base fragment
 */
public abstract class BaseVideosViewActivity<T extends ViewDataBinding> extends BasePlayerFragment<T> implements OnlineVideosContract.VideosView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the base onCreate has run; a subclass keeps this only if its own onCreate
        // calls super.
        setThemeEnabled(true);
    }


    @Override
    public void showMusic(int source, List<Music> data) {

    }

    @Override
    public void showMusicItem(Music music, int internal) {

    }

    @Override
    public void showVideos(List<YouTubeVideo> data) {

    }

    @Override
    public void showLoadFailed() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMusicCount(int count) {

    }


    @Override
    protected int getLayoutId() {
        // Returns 0 instead of a layout resource id; a concrete subclass can override this to give
        // its own layout.
        return 0;
    }
}
