/*
 * Declares the playlist contract shared by local and online lists: Parcelable and MultiItemEntity,
 * with display fields, selection state, ordering and a playing-list id. It also declares string
 * constants that serve as fixed list ids.
 */
package free.music.songs.offline.music.apps.audio.iplay.data;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IPlayList extends Parcelable, MultiItemEntity {

    void setPlayListOrder(long playListOrder);

    void setMusicCount(int musicCount);

    int getMusicCount();

    boolean isSelected();

    void setSelected(boolean selected);

    String getPlayingListId();

    String getDisPlayName();

    Object getDisPlayCover();

    void setDisPlayCover(String cover);

    boolean isLocalPlayList();

    String LOCAL_PLAY_LIST_ID = "LOCAL_PLAY_LIST_ID";
    /**
     * 最近播放列表
     */
    String RECENT_PLAY_LIST_ID = "RECENT_PLAY_LIST_ID";

    /**
     * Unlike the other constants, this value ends with an underscore and so serves as a prefix to
     * which an artist-specific suffix is appended.
     */
    String ONLINE_ARTIST_LIST_ID = "ONLINE_ARTIST_";

    String NONE_PLAY_LIST_ID = "NONE_PLAY_LIST_ID";

    int getLikesCount();
}
