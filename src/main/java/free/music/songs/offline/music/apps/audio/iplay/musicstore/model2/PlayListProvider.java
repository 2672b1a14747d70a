/*
 * Builds the store's play list section from the local database. It loads every play list except
 * download ones and sorts them. Recently added lists and non-empty system lists become top-level
 * items, and the other non-empty lists are grouped under one expandable header. setEnabled has no
 * effect, so loadItems always returns zero or more top-level play lists followed by exactly one
 * header, even when that header has no sub-items.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.model2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.dao.PlayListComparator;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model.ExpandableHeaderItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayListProvider implements StoreDataSource {

    /**
     * The argument is ignored; this provider keeps no on/off state.
     */
    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public List<MultiItemEntity> loadItems() {
        List<MultiItemEntity> result = new ArrayList<>();

        // The query orders by play list order ascending, then newest first. Collections.sort is
        // stable, so this order still breaks ties that the comparator below leaves equal.
        List<PlayList> playLists = LibraryManager
                .getInstance()
                .getSession()
                .getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.notEq(PlayList.PlayListType.DOWNLOAD.ordinal()))
                .orderAsc(PlayListDao.Properties.PlayListOrder)
                .orderDesc(PlayListDao.Properties.CreateTime)
                .list();

        Collections.sort(playLists, new PlayListComparator());

        // Recently added and non-empty system play lists are shown on top; empty ones are dropped.
        List<PlayList> removeItems = new ArrayList<>();
        for (PlayList playList : playLists) {
            List<Music> musics = playList.getMusics();
            // This branch comes before the size test, so a recently added list stays on top even
            // when it has no songs.
            if (playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
                removeItems.add(playList);
                result.add(playList);
            } else if (musics != null && musics.size() > 0) {
                // A non-empty list that is not a system list is not marked here, so it stays in
                // playLists and ends up under the header.
                if (playList.isSystemPlayList()) {
                    removeItems.add(playList);
                    result.add(playList);
                }
            } else {
                removeItems.add(playList);
            }
        }

        if (removeItems.size() > 0) {
            playLists.removeAll(removeItems);
        }

        // The copy only widens the element type for setSubItems. The header is added last, after
        // all top-level play lists.
        List<MultiItemEntity> customPlayLists = new ArrayList<>(playLists);
        ExpandableHeaderItem headerItem =
                new ExpandableHeaderItem(R.string.play_list_custom_title_lite);
        headerItem.setSubItems(customPlayLists);
        result.add(headerItem);

        return result;
    }
}
