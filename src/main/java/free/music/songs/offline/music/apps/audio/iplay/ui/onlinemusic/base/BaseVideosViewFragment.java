/*
 * Base player fragment that gives every OnlineVideosContract.VideosView callback an empty body, so
 * subclasses override only the results they display. Unlike BaseVideosViewActivity, it leaves
 * onCreate and theming as BasePlayerFragment has them.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base;

import android.databinding.ViewDataBinding;

import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;

import java.util.List;

/**
 * base fragment
 */
public abstract class BaseVideosViewFragment<T extends ViewDataBinding> extends BasePlayerFragment<T> implements OnlineVideosContract.VideosView {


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
        // 0 is returned, not a real layout id, so a subclass that needs a layout overrides this.
        return 0;
    }
}
