/*
 * Holds one process-wide download manager for music, built on DownloadManager with the application
 * context. createComponents hands the base class a DownloadedMusicRepository plus three numeric
 * settings, and createEvent wraps each download item as a MusicEvent. The public overrides change
 * nothing and forward straight to the base class.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.download;

import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;
import free.music.songs.offline.music.apps.audio.iplay.event.DataHolder;
import free.music.songs.offline.music.apps.audio.iplay.event.MusicEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.like.listener.DownloadTaskListener;
import free.music.songs.offline.music.apps.audio.iplay.like.listener.LikeChangeListener;

import java.util.Set;

public class LikeManager extends DownloadManager {

    private LikeManager(Context context) {
        super(context);
    }

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LikeManager instance = null;

    /**
     * Creates the manager on the first call under the class lock and returns the same instance
     * afterwards. It uses the application context, so no page's context is kept.
     */
    public static LikeManager getInstance() {
        if (instance == null) {
            synchronized (LikeManager.class) {
                if (instance == null) {
                    instance = new LikeManager(AppContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected DownloadComponents createComponents() {
        return new DownloadComponents(new DownloadedMusicRepository(), 6, 5, 0);
    }

    protected DataHolder<Music> wrapMusic(Music music) {
        return new MusicEvent(music);
    }

    @Override
    protected DataHolder createEvent(DownloadItem baseDownloadedItem) {
        // The cast assumes every item handled here is a Music; any other DownloadItem throws
        // ClassCastException.
        return wrapMusic((Music) baseDownloadedItem);
    }

    @Override
    public void addStateListener(LikeChangeListener listener) {
        super.addStateListener(listener);
    }

    @Override
    public void removeStateListener(LikeChangeListener listener) {
        super.removeStateListener(listener);
    }

    @Override
    public void addProgressListener(DownloadTaskListener listener) {
        super.addProgressListener(listener);
    }

    @Override
    public void removeProgressListener(DownloadTaskListener listener) {
        super.removeProgressListener(listener);
    }


    @Override
    public void stopIfNoWifi(boolean stop) {
        super.stopIfNoWifi(stop);
    }

    @Override
    public void stopAll(boolean resume) {
        super.stopAll(resume);
    }

    @Override
    public boolean hasDownloaded() {
        return super.hasDownloaded();
    }

    @Override
    public boolean isDownloaded(String musicId) {
        return super.isDownloaded(musicId);
    }

    @Override
    public void loadDownloaded() {
        super.loadDownloaded();
    }

    @Override
    public boolean isBusy() {
        return super.isBusy();
    }

    @Override
    public void toggle() {
        super.toggle();
    }

    @Override
    public String getCurrentTitle() {
        return super.getCurrentTitle();
    }

    @Override
    public int getDownloadedCount() {
        return super.getDownloadedCount();
    }

    @Override
    public Set getPendingSongs() {
        return super.getPendingSongs();
    }
}
