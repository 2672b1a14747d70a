/*
 * Describes a playlist delivered as JSON, whose Gson field names come from the @SerializedName
 * annotations. Identity rests entirely on url: equals, hashCode and getOnlineAddress all use it,
 * and getPlayingListId prefixes it with the type name. The type itself is derived from catType as
 * an index into OnlinePlayListType. Parcelling writes and reads seven fields in one fixed order,
 * and the selection flag is kept only in memory.
 */
package free.music.songs.offline.music.apps.audio.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;

import java.io.Serializable;

public class CloudOnlinePlayList implements IOnlinePlayList, Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("cover")
    private String cover;

    @SerializedName("cat_type")
    private int catType;

    @SerializedName("sort")
    private long sort;

    @SerializedName("url")
    private String url;

    @SerializedName("mo_id")
    @Expose
    private long moId;

    @SerializedName("client_mo_id")
    private long clientMoId;


    /**
     * Being transient, the flag is skipped by Java serialization and by default Gson, and
     * writeToParcel also omits it, so a restored playlist starts unselected.
     */
    private transient boolean selected;

    @Override
    public String getDisPlayName() {
        return name;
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
    public void setPlayListOrder(long playListOrder) {
        this.sort = playListOrder;
    }

    /**
     * The track count is not held, so this setter does nothing and getMusicCount reports -1.
     */
    @Override
    public void setMusicCount(int musicCount) {

    }

    @Override
    public int getMusicCount() {
        return -1;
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
    public boolean equals(Object obj) {
        // Any IOnlinePlayList implementation with the same online address compares equal from this
        // side; TextUtils.equals also treats two null addresses as equal. hashCode hashes the same
        // address, so the two stay consistent.
        if (obj instanceof  IOnlinePlayList){
            return TextUtils.equals(getOnlineAddress(),((IOnlinePlayList) obj).getOnlineAddress());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        String address = getOnlineAddress();
        return address == null ? 0 : address.hashCode();
    }

    @Override
    public String getPlayingListId() {
        // Concatenates the enum constant's name with url, with no separator between them.
        return getPlayListType().name() + getOnlineAddress();
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public int getLikesCount() {
        return -1;
    }

    public static final int LOCAL = 0;
    public static final int YOUTUBE = 1;
    public static final int SOUND_CLOUD = 2;
    public static final int YOUTUBE_IMPORT = 3;

    /**
     * Reads fields in exactly the order writeToParcel writes them; selected is not part of the
     * parcel.
     */
    protected CloudOnlinePlayList(Parcel in) {
        name = in.readString();
        cover = in.readString();
        catType = in.readInt();
        sort = in.readLong();
        url = in.readString();
        moId = in.readLong();
        clientMoId = in.readLong();
    }

    public static final Parcelable.Creator<CloudOnlinePlayList> CREATOR = new Parcelable.Creator<CloudOnlinePlayList>() {
        @Override
        public CloudOnlinePlayList createFromParcel(Parcel in) {
            return new CloudOnlinePlayList(in);
        }

        @Override
        public CloudOnlinePlayList[] newArray(int size) {
            return new CloudOnlinePlayList[size];
        }
    };

    @Override
    public String getOnlineAddress() {
        return url;
    }

    @Override
    public OnlinePlayList.OnlinePlayListType getPlayListType() {
        try {
            // A catType that is negative or past the end of values() throws, and the catch falls
            // back to LOCAL.
            return OnlinePlayList.OnlinePlayListType.values()[catType];
        } catch (Exception e) {
            return OnlinePlayList.OnlinePlayListType.LOCAL;
        }
    }

    @Override
    public int getItemType() {
        // Item type 2 for the multi-item list adapter, the same value OnlineArtistAlbum and
        // SoundCloudPlayList return.
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must mirror the Parcel constructor field for field.
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeInt(catType);
        dest.writeLong(sort);
        dest.writeString(url);
        dest.writeLong(moId);
        dest.writeLong(clientMoId);
    }
}
