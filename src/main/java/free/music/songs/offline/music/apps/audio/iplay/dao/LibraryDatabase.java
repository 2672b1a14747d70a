/*
 * Opens one named music database and makes sure each of the four built-in playlist types
 * (favorite, recent play, recent add, download) has exactly one row. It also keeps in-memory lists
 * of online playlists and favorite songs, which answer the contains, add and remove calls of
 * SessionLibraryStore. The constructor runs openDatabase. That method fixes the built-in lists
 * synchronously and then starts two background loads whose results land on the main thread, so
 * until they finish both membership checks see empty lists. For the database named music-db opened
 * from version 12 or lower, it also marks songs in the download list as downloaded.
 */
package free.music.songs.offline.music.apps.audio.iplay.dao;

import android.content.Context;
import android.text.TextUtils;

import com.free.music.lite.business.media.MediaFormat;
import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.business.video.StreamMetaData;
import com.free.music.lite.business.video.VideoResolution;
import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoMaster;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.notification.NotificationHelper;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LibraryDatabase implements SessionLibraryStore {

  private Context context;
  private DaoSession daoSession;
  private DaoMaster daoMaster;
  private String dbName;
  /**
   * Cache of online playlists, filled by loadOnlinePlaylists; the add and remove methods here
   * change only this list, not the database.
   */
  private ArrayList<IOnlinePlayList> onlinePlayLists;
  /**
   * Cache of the songs in the favorite playlist, replaced by each loadFavoriteMusics result and
   * edited in memory by addMusic and removeMusic.
   */
  private ArrayList<Music> favoriteMusics;

  public LibraryDatabase(Context context, String dbName) {
    this.context = context;
    this.dbName = dbName;
    onlinePlayLists = new ArrayList<>();
    favoriteMusics = new ArrayList<>();
    // Opening happens during construction, so a database error is thrown out of the constructor
    // itself.
    openDatabase();
  }

  /**
   * Replaces daoMaster and daoSession on every call, so a second call swaps the session that
   * getSession hands out.
   */
  public void openDatabase() {
    MusicOpenHelper openHelper = new MusicOpenHelper(context, dbName);
    daoMaster = new DaoMaster(openHelper.getWritableDb());
    daoSession = daoMaster.newSession();

    // 检查列表是否都存在
    PlayListDao playListDao = daoSession.getPlayListDao();
    // 喜爱的歌曲 列表
    List<PlayList> favorites = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal())).list();
    // No favorite list yet: a new one is inserted, stamped with the current time.
    if (favorites == null || favorites.size() <= 0) {
      playListDao.insert(new PlayList(null, "", System.currentTimeMillis(), "", PlayList.PlayListType.FAVORITE, 0L, 0L));
    } else {
      // With duplicates, the first row returned is kept and the rest are deleted in one
      // transaction; three favorite rows leave only the first.
      if (favorites.size() > 1) {
        // 逻辑错误，存在多个播放 喜爱的歌曲 列表
        favorites.remove(0);
        playListDao.deleteInTx(favorites);
      }
    }

    // 最近播放 列表
    List<PlayList> recentPlays = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal())).list();
    // Same create-or-trim rule as the favorite list, applied to the recent-play list.
    if (recentPlays == null || recentPlays.size() <= 0) {
      playListDao.insert(new PlayList(null, "", System.currentTimeMillis(), "", PlayList.PlayListType.RECENT_PLAY, 0L, 0L));
    } else {
      if (recentPlays.size() > 1) {
        // 逻辑错误，存在多个播放 最近播放 列表
        recentPlays.remove(0);
        playListDao.deleteInTx(recentPlays);
      }
    }

    // 最近添加 列表
    List<PlayList> recentMusicList = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_ADD.ordinal())).list();
    // Same create-or-trim rule, applied to the recently added list.
    if (recentMusicList == null || recentMusicList.size() <= 0) {
      playListDao.insert(new PlayList(null, "", System.currentTimeMillis(), "", PlayList.PlayListType.RECENT_ADD, 0L, 0L));
    } else {
      if (recentMusicList.size() > 1) {
        // 逻辑错误，存在多个 最近添加 列表
        recentMusicList.remove(0);
        playListDao.deleteInTx(recentMusicList);
      }
    }

    // 下载 列表
    List<PlayList> downloadList = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).list();
    // Same create-or-trim rule, applied to the download list.
    if (downloadList == null || downloadList.size() <= 0) {
      playListDao.insert(new PlayList(null, "", System.currentTimeMillis(), "", PlayList.PlayListType.DOWNLOAD, 0L, 0L));
    } else {
      if (downloadList.size() > 1) {
        // 逻辑错误，存在多个 下载 列表
        downloadList.remove(0);
        playListDao.deleteInTx(downloadList);
      }
    }
    // 加载在线列表 or 收藏列表
    loadOnlinePlaylists();
    // Both loads are asynchronous, so openDatabase returns before either cache is filled.
    loadFavoriteMusics();

    //update database
    int currentVersion = openHelper.getOldVersion();
    if (currentVersion <= 12 && TextUtils.equals(dbName, "music-db")) {
      markDownloadedMusic();
    }
  }

  /**
   * Clears the cache at once, queries every online playlist on an io thread, and appends the rows
   * on the main thread.
   */
  private void loadOnlinePlaylists() {
    onlinePlayLists.clear();
    daoSession.getOnlinePlayListDao()
        .queryBuilder()
        .rx()
        .list()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BusinessSubscriber<List<OnlinePlayList>>() {
          @Override
          public void onResult(List<OnlinePlayList> onlinePlayLists) {
            super.onResult(onlinePlayLists);
            // A null or empty result leaves the cache empty.
            if (null != onlinePlayLists && onlinePlayLists.size() > 0) {
              LibraryDatabase.this.onlinePlayLists.addAll(onlinePlayLists);
            }
          }
        });
  }

  /**
   * Looks up the single favorite playlist, maps it to its songs off the main thread, and replaces
   * the cache on the main thread through a subscriber built with the name MUSIC_FAVORITE_EVENT.
   */
  private void loadFavoriteMusics() {
    favoriteMusics.clear();
    daoSession.getPlayListDao()
        .queryBuilder()
        .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal()))
        .rx()
        .unique()
        .map(new Func1<PlayList, List<Music>>() {
          @Override
          public List<Music> call(PlayList playList) {
            return playList.getMusics();
          }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseEventSubscriber<List<Music>>("MUSIC_FAVORITE_EVENT") {
          @Override
          public void onResult(List<Music> musics) {
            super.onResult(musics);
            // Cleared again because addMusic or removeMusic may have changed the cache between the
            // start of the query and this result; the stored list wins.
            favoriteMusics.clear();
            if (null != musics && musics.size() > 0) {
              favoriteMusics.addAll(musics);
            }
          }

          @Override
          public void onComplete() {
            super.onComplete();
            // Runs only after the cache has been replaced, so the refresh sees the new favorites.
            NotificationHelper.getInstance().refresh();
          }
        });
  }

  @Override
  public DaoSession getSession() {
    // Normally already set by openDatabase; otherwise a session is made from getMaster.
    if (daoSession == null) {
      daoSession = getMaster().newSession();
    }
    return daoSession;
  }

  public DaoMaster getMaster() {
    // Fallback master opened without the playlist checks or cache loads that openDatabase
    // performs.
    if (daoMaster == null) {
      DaoMaster.OpenHelper helper = new MusicOpenHelper(context, dbName);
      daoMaster = new DaoMaster(helper.getWritableDb());
    }
    return daoMaster;
  }

  @Override
  public boolean containsOnlinePlayList(IOnlinePlayList onlinePlayList) {
    // Null is never contained; other values are matched with equals.
    return onlinePlayList != null && onlinePlayLists.contains(onlinePlayList);
  }

  @Override
  public void addOnlinePlayList(IOnlinePlayList onlinePlayList) {
    // Adds only when no equal entry exists, so repeated adds keep a single entry.
    if (!onlinePlayLists.contains(onlinePlayList)) {
      onlinePlayLists.add(onlinePlayList);
    }
  }

  @Override
  public void removeOnlinePlayList(IOnlinePlayList onlinePlayList) {
    if (onlinePlayLists.contains(onlinePlayList)) {
      onlinePlayLists.remove(onlinePlayList);
    }
  }

  @Override
  public void addAllOnlinePlayLists(Collection<? extends IOnlinePlayList> onlinePlayLists) {
    // Appends without the duplicate check that addOnlinePlayList applies.
    this.onlinePlayLists.addAll(onlinePlayLists);
  }

  @Override
  public boolean containsMusic(Music music) {
    return music != null && favoriteMusics.contains(music);
  }

  @Override
  public void addMusic(Music music) {
    // Memory only, with the same no-duplicate rule as addOnlinePlayList.
    if (!favoriteMusics.contains(music)) {
      favoriteMusics.add(music);
    }
  }

  @Override
  public void removeMusic(Music music) {
    if (favoriteMusics.contains(music)) {
      favoriteMusics.remove(music);
    }
  }

  @Override
  public void refreshFavorites() {
    // Reloads from the database, so in-memory edits are discarded once the result arrives.
    loadFavoriteMusics();
  }

  /**
   * Takes the download playlist's songs that have a non-zero download id and status -3. For each
   * it sets stream metadata from its YouTube URL with MPEG-4 at 720p and flags it downloaded, then
   * writes them back in one transaction. An event is posted when at least one song changed.
   */
  private void markDownloadedMusic() {
    getSession()
        .getPlayListDao()
        .queryBuilder()
        .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal()))
        .rx()
        .unique()
        .map(new Func1<PlayList, List<Music>>() {
          @Override
          public List<Music> call(PlayList playList) {
            return playList.getMusics();
          }
        })
        .filter(new Func1<List<Music>, Boolean>() {
          @Override
          public Boolean call(List<Music> musics) {
            // A missing or empty song list stops the chain here, so no update and no event follow.
            return musics != null && musics.size() > 0;
          }
        })
        .map(new Func1<List<Music>, Boolean>() {
          @Override
          public Boolean call(List<Music> musics) {
            boolean update = false;

            List<Music> downloadedMusics = new ArrayList<>();
            for (Music music : musics) {
              if (music.getDownloadId() != 0 && music.getStatus() == -3) {
                music.setStreamMetaData(new StreamMetaData(music.getYoutubeUrl(), MediaFormat.MPEG_4, VideoResolution.RES_720P));
                music.setDownloaded(true);
                downloadedMusics.add(music);
              }
            }
            if (downloadedMusics.size() > 0) {
              update = true;
              // getCleanSession(false) writes through LibraryManager's main session without
              // clearing its cached entities.
              LibraryManager.getInstance().getCleanSession(false).getMusicDao().updateInTx(downloadedMusics);
            }
            return update;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new BusinessSubscriber<Boolean>() {
          @Override
          public void onResult(Boolean s) {
            super.onResult(s);
            // Posted only when at least one song was updated.
            if (s) {
              EventBus.getInstance().post(new BaseEventSubscriber<>());
            }
          }
        });
  }
}
