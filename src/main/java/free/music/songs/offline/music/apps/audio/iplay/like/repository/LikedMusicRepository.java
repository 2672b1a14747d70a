package free.music.songs.offline.music.apps.audio.iplay.like.repository;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContext;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Music source for the liked screen: either downloaded rows from the database or the pending songs
 * held by LikeManager.
 */
public class LikedMusicRepository implements MusicDataSource<Music> {

    @Override
    public g.e_2<List<Music>> loadMusics(boolean showLikedOnly) {
        // With true, this returns the Music rows whose Downloaded property is true. With false, it
        // returns the pending songs.
        if (showLikedOnly) {
            return LibraryManager.getInstance().getSession().getMusicDao().queryBuilder().where(MusicDao.Properties.Downloaded.eq(true)).rx().list();
        }
        Set<Music> pendingSet = LikeManager.getInstance().getPendingSongs();
        // the whole set is emitted as a single item
        return g.e_2.<Set<Music>>a(pendingSet).c(new g.c.e_2<Set<Music>, List<Music>>() {
            @Override
            public List<Music> call(Set<Music> pendingSet) {
                // A null or empty pending set yields an empty list. Each song is unselected before
                // it is listed.
                List<Music> musicList = new ArrayList<>();
                if (pendingSet != null && pendingSet.size() > 0) {
                    for (Music music : pendingSet) {
                        music.setSelect(false);
                        musicList.add(music);
                    }
                }
                return musicList;
            }
        }).b(g.g.a_2.c()).a(g.a.b.a_2.a());

    }

    /**
     * Works per song: each one leaves the downloads list, then its file is deleted, and the same
     * object is passed on. LikeManager is not touched here.
     */
    @Override
    public g.e_2<Music> updateMusicList(List<Music> musics) {
        return g.e_2.a(musics).e().c(new g.c.e_2<Music, Music>() {
            @Override
            public Music call(Music music) {
                MusicUtils.removeFromDownloads(music);
                MusicUtils.deleteMusicFile(AppContext.getAppContext(), music);
                return music;
            }
        });
    }

    /**
     * Single-song form of updateMusicList. The caller drops the song from LikeManager itself, as
     * the liked fragment does once this emits.
     */
    public g.e_2<Music> updateMusic(final Music Music) {
        return g.e_2.a(Music).c(new g.c.e_2<Music, Music>() {
            @Override
            public Music call(Music music) {
                MusicUtils.removeFromDownloads(music);
                MusicUtils.deleteMusicFile(AppContext.getAppContext(), music);
                return music;
            }
        });
    }

    public void removeFromLikes(Music music) {
        LikeManager.getInstance().removeMusic(music);
    }

    /**
     * Only drops the song from LikeManager; the file on disk stays.
     */
    @Override
    public void removeMusic(Music music) {
        removeFromLikes(music);
    }
}
