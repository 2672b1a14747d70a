/*
 * Contract for turning music entities into Music records, one or many at a time, with persist
 * choosing whether database rows are written.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;

import java.util.Collection;
import java.util.List;

public interface IMusicEntitySaver<V extends MusicEntity> {

    Music save(MusicEntity musicEntity, boolean persist);

    List<Music> saveAll(Collection<V> musicEntities, boolean persist);
}
