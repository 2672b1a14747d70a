package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import android.os.Parcelable;

/**
 * Provides Local Music List provider
 */
public interface LocalMusicProvider extends Parcelable {
}
