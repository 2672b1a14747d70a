package free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;

/**
 * A playlist of the feed. Its id is the backend's list id ("31" hot songs, "32" latest, "341"
 * daily, "-1" the customized list), which is also its online address; videoIds are the YouTube
 * video ids of its songs, comma separated.
 */
public class PlayListData implements IOnlinePlayList {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "cover")
    private String cover;

    @SerializedName(value = "video_ids")
    private String videoIds;

    @SerializedName(value = "music_count")
    private int musicCount;

    private transient boolean selected;

    public PlayListData(String title, String cover, String id) {
        this.title = title;
        this.cover = cover;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return id;
    }

    public String getPlaylistId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoIds() {
        return videoIds;
    }

    /**
     * A separate object with the same values, so a changed title stays on the copy.
     */
    public PlayListData copy() {
        PlayListData copy = new PlayListData(title, cover, id);
        copy.videoIds = videoIds;
        copy.musicCount = musicCount;
        copy.selected = selected;
        return copy;
    }

    @Override
    public String getOnlineAddress() {
        return id;
    }

    @Override
    public OnlinePlayList.OnlinePlayListType getPlayListType() {
        return OnlinePlayList.OnlinePlayListType.LOCAL;
    }

    /**
     * Feed lists keep the backend's order.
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

    /**
     * The type name plus the id, e.g. "LOCAL341".
     */
    @Override
    public String getPlayingListId() {
        return getPlayListType().name() + id;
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

    @Override
    public int getLikesCount() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    protected PlayListData(Parcel in) {
        id = in.readString();
        title = in.readString();
        cover = in.readString();
        videoIds = in.readString();
        musicCount = in.readInt();
    }

    public static final Parcelable.Creator<PlayListData> CREATOR = new Parcelable.Creator<PlayListData>() {
        @Override
        public PlayListData createFromParcel(Parcel in) {
            return new PlayListData(in);
        }

        @Override
        public PlayListData[] newArray(int size) {
            return new PlayListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(videoIds);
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
        return id == null ? 0 : id.hashCode();
    }
}
