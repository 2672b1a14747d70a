/*
 * Supplies the music store's item list and lets the caller turn part of it on or off.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.model2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public interface StoreDataSource {
    List<MultiItemEntity> loadItems();

    void setEnabled(boolean enabled);
}
