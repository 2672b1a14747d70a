package free.music.songs.offline.music.apps.audio.iplay.data;

import android.text.TextUtils;

import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.event.RefreshEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.MusicEntitySaver;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.YouTubePlayListVideoInteractor;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * The playlist of the Discover feed's daily card: loads its videos, keeps the song the card
 * shows, and plays, pauses or skips it through the player service. Every change posts a
 * RefreshEvent, on which the feed rebinds the card.
 */
public class PlayListManager {

    private static final PlayListManager instance = new PlayListManager();

    private PlayService playService;
    private PlayListData playList;
    private YouTubePlayListVideoInteractor interactor;
    private List<Music> musics;
    private int currentIndex;
    private boolean loading;
    private Subscription subscription;

    private PlayListManager() {
    }

    public static PlayListManager getInstance() {
        return instance;
    }

    public void setPlayService(PlayService playService) {
        this.playService = playService;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isPlayListReady() {
        return musics != null && !musics.isEmpty();
    }

    /**
     * True while the player plays (not paused) from this list.
     */
    public boolean isPlayingThisList() {
        return isPlayerOnThisList() && playService.isPlaying();
    }

    /**
     * The player's song when it plays from this list, else the song the card has reached.
     */
    public Music getCurrentMusic() {
        if (isPlayerOnThisList() && playService.getCurrentMusic() != null) {
            return playService.getCurrentMusic();
        }
        if (!isPlayListReady()) {
            return null;
        }
        return musics.get(currentIndex);
    }

    /**
     * Replaces the card's list; an earlier load still running is dropped. A null list is ignored.
     */
    public void loadPlayList(PlayListData data) {
        if (data == null) {
            return;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        playList = data;
        musics = null;
        currentIndex = 0;
        interactor = new YouTubePlayListVideoInteractor(data);
        loading = true;
        notifyChanged();
        subscription = interactor.loadItems().subscribe(new Subscriber<List<YouTubeVideo>>() {
            @Override
            public void onNext(List<YouTubeVideo> videos) {
                List<MusicEntity> entities = new ArrayList<MusicEntity>(videos);
                musics = MusicEntitySaver.create().saveAll(entities, false);
                currentIndex = 0;
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
                notifyChanged();
            }

            @Override
            public void onCompleted() {
                loading = false;
                notifyChanged();
            }
        });
    }

    /**
     * Pauses when this list is playing, resumes it when paused on it, else starts it at the
     * card's song.
     */
    public void toggle() {
        if (playService == null || !isPlayListReady()) {
            return;
        }
        if (isPlayingThisList()) {
            playService.pauseOrStop();
        } else if (isPlayerOnThisList()) {
            playService.playOrResume();
        } else {
            start(currentIndex);
        }
        notifyChanged();
    }

    /**
     * The next song: through the player when it is on this list, else the card moves on and the
     * list starts there (wrapping after the last song).
     */
    public void playOrStart() {
        if (playService == null || !isPlayListReady()) {
            return;
        }
        if (isPlayerOnThisList()) {
            playService.playNext();
        } else {
            currentIndex = (currentIndex + 1) % musics.size();
            start(currentIndex);
        }
        notifyChanged();
    }

    private void start(int index) {
        playService.playListFrom(interactor, musics, index);
        PrefsUtils.setPlayingListId(playList.getPlayingListId());
    }

    private boolean isPlayerOnThisList() {
        return playService != null && playList != null
                && TextUtils.equals(PrefsUtils.getPlayingListId(), playList.getPlayingListId());
    }

    private void notifyChanged() {
        EventBus.getDefault().post(new RefreshEvent());
    }
}
