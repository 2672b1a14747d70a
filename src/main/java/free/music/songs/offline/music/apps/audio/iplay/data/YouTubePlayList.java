package free.music.songs.offline.music.apps.audio.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;

/**
 * A YouTube playlist found by search; its online address is the YouTube playlist id.
 */
public class YouTubePlayList implements IOnlinePlayList {

    private String playListId;
    private String title;
    private String cover;
    private int musicCount;
    private transient boolean selected;

    public YouTubePlayList() {
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public String getOnlineAddress() {
        return playListId;
    }

    @Override
    public OnlinePlayList.OnlinePlayListType getPlayListType() {
        return OnlinePlayList.OnlinePlayListType.YOUTUBE;
    }

    /**
     * Search results keep no order.
     */
    @Override
    public void setPlayListOrder(long playListOrder) {
    }

    @Override
    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getPlayingListId() {
        return getPlayListType().name() + playListId;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public Object getDisPlayCover() {
        return cover;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.cover = cover;
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    /**
     * YouTube search gives no like count.
     */
    @Override
    public int getLikesCount() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    protected YouTubePlayList(Parcel in) {
        playListId = in.readString();
        title = in.readString();
        cover = in.readString();
        musicCount = in.readInt();
    }

    public static final Parcelable.Creator<YouTubePlayList> CREATOR = new Parcelable.Creator<YouTubePlayList>() {
        @Override
        public YouTubePlayList createFromParcel(Parcel in) {
            return new YouTubePlayList(in);
        }

        @Override
        public YouTubePlayList[] newArray(int size) {
            return new YouTubePlayList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playListId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeInt(musicCount);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IOnlinePlayList) {
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList) obj).getOnlineAddress());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return playListId == null ? 0 : playListId.hashCode();
    }
}
