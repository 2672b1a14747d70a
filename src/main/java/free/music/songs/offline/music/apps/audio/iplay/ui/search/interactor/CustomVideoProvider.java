/*
 * Declares the one call that emits custom video data as a list; CustomVideoInteractor implements
 * it.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.data.CustomVideoData;

import java.util.List;
import rx.Observable;

/**
 * Provides Custom Video Data
 */
public interface CustomVideoProvider {
    Observable<List<CustomVideoData>> loadCustomVideos();
}
