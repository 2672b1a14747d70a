package free.music.songs.offline.music.apps.audio.iplay.like.repository;

import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;

import g.e_2;

import java.util.List;

/**
 * Source of songs of type D; the flag on loadMusics chooses which set is loaded.
 */
public interface MusicDataSource<D extends DownloadItem> {
    e_2<List<D>> loadMusics(boolean likeRequirement);

    e_2<D> updateMusicList(List<D> musics);

    void removeMusic(D music);
}
