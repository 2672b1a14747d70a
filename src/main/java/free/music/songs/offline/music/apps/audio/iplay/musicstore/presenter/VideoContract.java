/*
 * Declares the view for an artist's video screen, which shows videos, shows songs for a given
 * position, reports errors and hides loading, and a presenter that only adds Callback.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter;

import free.music.songs.offline.music.apps.audio.iplay.base.Callback;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;

import java.util.List;

public interface VideoContract {

    interface View2 {

        void showVideos(List<YouTubeVideo> videos);

        void showMusics(int position, List<Music> musics);

        void showError();

        void hideLoading();
    }
    interface Presenter extends Callback {

    }
}
