/*
 * Push message that turns a videoid parameter into a playable track. loadMusic searches through
 * YouTubeDataSource and hands the first result to OnlineVideosPresenter.fetchMusic. It then emits
 * a one-element list holding the resulting Music. A missing id, an empty search result or a null
 * Music each end the stream without an item. subscribeOn puts the search and the fetch on a new
 * thread, and observeOn delivers the list on the Android main thread.
 */
package free.music.songs.offline.music.apps.audio.iplay.firebase.message;

import android.content.Context;
import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeDataSource;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter.OnlineVideosPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Music类型的消息
 *
 */
public class SoundMessage extends PushMessage<List<Music>> {

    public SoundMessage(String title, String content, String topic, boolean inApp) {
        super(title, content, topic, inApp);
        setTargetClass(SoundMessage.class);
    }

    public Observable<List<Music>> loadMusic(final Context context) {
        return Observable.just(mMap)
                .filter(new Func1<Map<String, String>, Boolean>() {
                    @Override
                    public Boolean call(Map<String, String> map) {
                        return map != null;
                    }
                })
                .flatMap(new Func1<Map<String, String>, Observable<List<YouTubeVideo>>>() {
                    @Override
                    public Observable<List<YouTubeVideo>> call(Map<String, String> map) {
                        String videoId = map.get("videoid");
                        // An empty id emits a single null instead of searching. The raw cast lets
                        // that null fit the list type, and the next filter drops it.
                        if(TextUtils.isEmpty(videoId)) return (Observable) Observable.just((Object) null);
                        YouTubeDataSource dataSource = new YouTubeDataSource();
                        return dataSource.searchVideos(videoId, 1L);
                    }
                })
                .filter(new Func1<List<YouTubeVideo>, Boolean>() {
                    @Override
                    public Boolean call(List<YouTubeVideo> youTubeVideos) {
                        return youTubeVideos != null && youTubeVideos.size() > 0;
                    }
                })
                .flatMap(new Func1<List<YouTubeVideo>, Observable<Music>>() {
                    @Override
                    public Observable<Music> call(List<YouTubeVideo> videos) {
                        OnlineVideosPresenter onlineVideosPresenter = new OnlineVideosPresenter(context);
                        // Only the first search result is converted; the filter above guarantees
                        // the list is not empty here.
                        return onlineVideosPresenter.fetchMusic(videos.get(0), false);
                    }
                })
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        return music != null;
                    }
                })
                .map(new Func1<Music, List<Music>>() {
                    @Override
                    public List<Music> call(Music music) {
                        // Wrapped in a list to match the List<Music> payload type declared by the
                        // class.
                        List<Music> musicList = new ArrayList<>();
                        musicList.add(music);
                        return musicList;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
