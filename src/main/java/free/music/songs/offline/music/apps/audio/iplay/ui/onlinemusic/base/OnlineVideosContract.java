/*
 * Contracts for online video playback. PlayerView drives playing videos from a PlayService,
 * showing and starting playlists and watching for loaded ads. VideosView receives the converted
 * music, raw videos, counts and load state. Presenter turns YouTube videos into Music items, pages
 * through playlist videos and attaches or detaches an ad listener, returning rx Observables for
 * the data work.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base;

import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.BaseInteractor;

import rx.Observable;

import java.util.List;

/**
 * Online视频
 */
public interface OnlineVideosContract {


    /**
     * 对于视频控制器的操作，PlayService的控制器
     */
    interface PlayerView {
        /**
         * Takes the PlayService together with the full list, and position indexes into data.
         */
        void playVideos(PlayService service, int position, List<YouTubeVideo> data);

        void showVideo(YouTubeVideo video, int position);

        BaseInteractor getSearchInteractor();

        /**
         * 展示PlayList
         */
        void showPlaylist(PlayListData data);

        /**
         * The nextPage flag has the same meaning as in Presenter.loadVideos, which receives the
         * same arguments.
         */
        void startPlaylist(Context context, PlayListData data, boolean nextPage);

        void clearAdLoadedListener();

        void listenForAdLoaded();

        void showSecondType(OnlineSecondType data,PlayListData more);
    }

    /**
     * 用于视频播放一些有关View的操作
     */
    interface VideosView {

        void showMusic(int source, List<Music> data);

        void showMusicItem(Music music, int position);

        void showVideos(List<YouTubeVideo> data);

        void showMusicCount(int count);

        void showLoadFailed();

        void hideLoading();


    }

    /**
     * Video presenter
     */
    interface Presenter {
        /**
         * 将视频转化为音乐
         *
         * @param data
         */
        Observable<List<Music>> toMusicList(List<YouTubeVideo> data);


        /**
         * 将视频转化为音乐
         *
         * @param video
         */
        Observable<Music> loadMusic(YouTubeVideo video);


        /**
         * nextPage is handed on to the playlist interactor to choose whether to page further
         * through data.
         */
        Observable<List<YouTubeVideo>> loadVideos(Context context, PlayListData data, boolean nextPage);

        void setAdListener(AdsBase.AdsListener listener);

        /**
         * Counterpart of setAdListener. Call it to remove the listener from the same ads that
         * setAdListener reached.
         */
        void clearAdListener();
    }
}
