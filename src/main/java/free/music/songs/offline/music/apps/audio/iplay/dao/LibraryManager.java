/*
 * Process-wide singleton that opens the main and backup library databases. It forwards every
 * LibraryStore call and every session request to the main store; no method here reads the backup
 * store. init must run before any other call, because both stores are null until then. A
 * SQLiteFullException during opening is caught, which can leave one or both stores null.
 */
package free.music.songs.offline.music.apps.audio.iplay.dao;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;

import java.util.Collection;

public class LibraryManager implements LibraryStore {

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built object.
   */
  private static volatile LibraryManager instance;
  private SessionLibraryStore mainStore;
  private SessionLibraryStore backupStore;

  private LibraryManager() {
  }

  public void init(Context context) {
    try {
      mainStore = new LibraryDatabase(context, "music-db");
      backupStore = new LibraryDatabase(context, "backup-music-db");
    } catch (SQLiteFullException e) {
    }
  }


  public static LibraryManager getInstance() {
    if (instance == null) {
      synchronized (LibraryManager.class) {
        if (instance == null) {
          instance = new LibraryManager();
        }
      }
    }
    return instance;
  }


  public DaoSession getSession() {
    // Returns the main session after clearing it, so entities read earlier are loaded fresh.
    return getCleanSession(true);
  }

  /**
   * Pass false to keep cached entities, as the download marking does.
   */
  public DaoSession getCleanSession(boolean clear) {
    DaoSession session = mainStore.getSession();
    if (clear) {
      session.clear();
    }
    return session;
  }

  @Override
  public boolean containsOnlinePlayList(IOnlinePlayList onlinePlayList) {
    return mainStore.containsOnlinePlayList(onlinePlayList);
  }

  @Override
  public void addOnlinePlayList(IOnlinePlayList onlinePlayList) {
    mainStore.addOnlinePlayList(onlinePlayList);
  }

  @Override
  public void removeOnlinePlayList(IOnlinePlayList onlinePlayList) {
    mainStore.removeOnlinePlayList(onlinePlayList);
  }

  @Override
  public void addAllOnlinePlayLists(Collection<? extends IOnlinePlayList> onlinePlayLists) {
    mainStore.addAllOnlinePlayLists(onlinePlayLists);
  }

  @Override
  public boolean containsMusic(Music music) {
    return mainStore.containsMusic(music);
  }

  @Override
  public void addMusic(Music music) {
    mainStore.addMusic(music);
  }

  @Override
  public void removeMusic(Music music) {
    mainStore.removeMusic(music);
  }

  @Override
  public void refreshFavorites() {
    mainStore.refreshFavorites();
  }

}
