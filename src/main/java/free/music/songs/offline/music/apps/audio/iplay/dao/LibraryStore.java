/*
 * Operations on a library's in-memory online playlists and favorite songs: membership checks,
 * single and bulk adds, removals, and reloading the favorites from storage.
 */
package free.music.songs.offline.music.apps.audio.iplay.dao;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;

import java.util.Collection;

public interface LibraryStore {

  /**
   * Bulk add; the database implementation appends without checking for duplicates.
   */
  void addAllOnlinePlayLists(Collection<? extends IOnlinePlayList> onlinePlayLists);

  boolean containsMusic(Music music);

  boolean containsOnlinePlayList(IOnlinePlayList onlinePlayList);

  void addMusic(Music music);

  void addOnlinePlayList(IOnlinePlayList onlinePlayList);

  void removeMusic(Music music);

  void removeOnlinePlayList(IOnlinePlayList onlinePlayList);

  void refreshFavorites();
}
