package free.music.songs.offline.music.apps.audio.iplay.musicstore.dao;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;

import java.util.Comparator;

/**
 * The order of the library's playlists: system lists first, in the order of their type
 * (favourites, recently played, recently added, downloads); then the user's lists by their saved
 * order, and the newest first where the order is equal.
 */
public class PlayListComparator implements Comparator<PlayList> {

    @Override
    public int compare(PlayList lhs, PlayList rhs) {
        boolean lhsSystem = lhs.isSystemPlayList();
        boolean rhsSystem = rhs.isSystemPlayList();
        if (lhsSystem != rhsSystem) {
            return lhsSystem ? -1 : 1;
        }
        if (lhsSystem) {
            return lhs.getPlayListType().ordinal() - rhs.getPlayListType().ordinal();
        }
        if (lhs.getPlayListOrder() != rhs.getPlayListOrder()) {
            return lhs.getPlayListOrder() < rhs.getPlayListOrder() ? -1 : 1;
        }
        if (lhs.getCreateTime() != rhs.getCreateTime()) {
            return lhs.getCreateTime() > rhs.getCreateTime() ? -1 : 1;
        }
        return 0;
    }
}
