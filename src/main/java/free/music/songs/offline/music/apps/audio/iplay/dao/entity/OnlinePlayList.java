package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * An online playlist the user kept (favourited, or imported from a YouTube account). Like the
 * other online playlists it is identified by its online address.
 */
@Entity
public class OnlinePlayList implements IOnlinePlayList {

    /**
     * Stored by ordinal in ONLINE_PLAY_LIST_TYPE, and the backend's cat_type uses the same
     * numbers (CloudOnlinePlayList: LOCAL 0, YOUTUBE 1, SOUND_CLOUD 2, YOUTUBE_IMPORT 3).
     */
    public enum OnlinePlayListType {
        LOCAL, YOUTUBE, SOUND_CLOUD, YOUTUBE_IMPORT
    }

    @Id(autoincrement = true)
    private Long onlinePlayListId;
    private String playListName;
    private long createTime;
    private long updateTime;
    private String coverPath;
    @Convert(converter = OnlinePlayListTypeConverter.class, columnType = Integer.class)
    private OnlinePlayListType onlinePlayListType;
    private long onlinePlayListOrder;
    private long cloudPlayListId;
    private String onlineAddress;
    private int musicCount;

    /** Ticked in the import checklist; not stored. */
    @Transient
    public transient boolean checked;

    /** The "all" row of the import checklist; not stored. */
    @Transient
    public transient boolean isAll;

    public OnlinePlayList(Long onlinePlayListId, String playListName, long createTime,
            long updateTime, String coverPath, OnlinePlayListType onlinePlayListType,
            long onlinePlayListOrder, long cloudPlayListId, String onlineAddress, int musicCount) {
        this.onlinePlayListId = onlinePlayListId;
        this.playListName = playListName;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.coverPath = coverPath;
        this.onlinePlayListType = onlinePlayListType;
        this.onlinePlayListOrder = onlinePlayListOrder;
        this.cloudPlayListId = cloudPlayListId;
        this.onlineAddress = onlineAddress;
        this.musicCount = musicCount;
    }

    public OnlinePlayList() {
    }

    public String getArtwork() {
        return coverPath;
    }

    // ---- IOnlinePlayList

    @Override
    public OnlinePlayListType getPlayListType() {
        return onlinePlayListType;
    }

    @Override
    public String getOnlineAddress() {
        return onlineAddress;
    }

    @Override
    public String getPlayingListId() {
        return getPlayListType() + getOnlineAddress();
    }

    @Override
    public String getDisPlayName() {
        return playListName;
    }

    @Override
    public Object getDisPlayCover() {
        return coverPath;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.coverPath = cover;
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public int getLikesCount() {
        return -1;
    }

    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    @Override
    public void setPlayListOrder(long playListOrder) {
        this.onlinePlayListOrder = playListOrder;
    }

    /**
     * Same item type 2 as the other online playlists.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * Any online playlist with the same address is the same list.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IOnlinePlayList) {
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList) obj).getOnlineAddress());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return onlineAddress == null ? 0 : onlineAddress.hashCode();
    }

    // ---- columns

    public Long getOnlinePlayListId() {
        return this.onlinePlayListId;
    }

    public void setOnlinePlayListId(Long onlinePlayListId) {
        this.onlinePlayListId = onlinePlayListId;
    }

    public String getPlayListName() {
        return this.playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public OnlinePlayListType getOnlinePlayListType() {
        return this.onlinePlayListType;
    }

    public void setOnlinePlayListType(OnlinePlayListType onlinePlayListType) {
        this.onlinePlayListType = onlinePlayListType;
    }

    public long getOnlinePlayListOrder() {
        return this.onlinePlayListOrder;
    }

    public void setOnlinePlayListOrder(long onlinePlayListOrder) {
        this.onlinePlayListOrder = onlinePlayListOrder;
    }

    public long getCloudPlayListId() {
        return this.cloudPlayListId;
    }

    public void setCloudPlayListId(long cloudPlayListId) {
        this.cloudPlayListId = cloudPlayListId;
    }

    public void setOnlineAddress(String onlineAddress) {
        this.onlineAddress = onlineAddress;
    }

    @Override
    public int getMusicCount() {
        return this.musicCount;
    }

    @Override
    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    // ---- Parcelable: the columns; checked and isAll stay behind

    protected OnlinePlayList(Parcel in) {
        onlinePlayListId = in.readByte() == 0 ? null : in.readLong();
        playListName = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        coverPath = in.readString();
        int type = in.readInt();
        onlinePlayListType = type < 0 ? null : OnlinePlayListType.values()[type];
        onlinePlayListOrder = in.readLong();
        cloudPlayListId = in.readLong();
        onlineAddress = in.readString();
        musicCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (onlinePlayListId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(onlinePlayListId);
        }
        dest.writeString(playListName);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(coverPath);
        dest.writeInt(onlinePlayListType == null ? -1 : onlinePlayListType.ordinal());
        dest.writeLong(onlinePlayListOrder);
        dest.writeLong(cloudPlayListId);
        dest.writeString(onlineAddress);
        dest.writeInt(musicCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OnlinePlayList> CREATOR = new Parcelable.Creator<OnlinePlayList>() {
        @Override
        public OnlinePlayList createFromParcel(Parcel in) {
            return new OnlinePlayList(in);
        }

        @Override
        public OnlinePlayList[] newArray(int size) {
            return new OnlinePlayList[size];
        }
    };

    public static class OnlinePlayListTypeConverter implements PropertyConverter<OnlinePlayListType, Integer> {
        @Override
        public OnlinePlayListType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null || databaseValue < 0 || databaseValue >= OnlinePlayListType.values().length) {
                return null;
            }
            return OnlinePlayListType.values()[databaseValue];
        }

        @Override
        public Integer convertToDatabaseValue(OnlinePlayListType entityProperty) {
            return entityProperty == null ? null : entityProperty.ordinal();
        }
    }
}
