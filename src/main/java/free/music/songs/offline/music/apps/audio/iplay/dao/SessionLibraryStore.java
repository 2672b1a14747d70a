/*
 * A library store that also exposes its database session.
 */
package free.music.songs.offline.music.apps.audio.iplay.dao;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;

public interface SessionLibraryStore extends LibraryStore {

  DaoSession getSession();
}
