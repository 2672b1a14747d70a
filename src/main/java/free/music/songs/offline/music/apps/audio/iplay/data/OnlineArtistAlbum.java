/*
 * Represents an artist's album, received from JSON and treated as a YouTube online playlist. Its
 * identity is playlistId, which serves as the online address for equals and hashCode and, prefixed
 * with the type name, as the playing-list id. Parcelling covers the five JSON fields in a fixed
 * order, while the selection flag stays only in memory.
 */
package free.music.songs.offline.music.apps.audio.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;

import java.io.Serializable;

public class OnlineArtistAlbum implements IOnlinePlayList, Serializable {

    @SerializedName("playlist_id")
    private String playlistId;

    @SerializedName("music_count")
    private int musicCount;

    @SerializedName("pub_datetime")
    private String pubDateTime;

    @SerializedName("name")
    private String name;

    @SerializedName("cover_url")
    private String coverUrl;

    /**
     * Being transient, the flag is excluded from Java serialization and default Gson, and it is
     * not parcelled either.
     */
    private transient boolean isSelect;

    @Override
    public String getDisPlayName() {
        return name;
    }

    @Override
    public Object getDisPlayCover() {
        return coverUrl;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.coverUrl = cover;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    @Override
    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelect = selected;
    }

    @Override
    public String getPlayingListId() {
        // The type is always YOUTUBE, so a playlistId of "PL1" gives "YOUTUBEPL1".
        return getPlayListType().name() + playlistId;
    }

    /**
     * Albums keep no ordering, so the value passed in is discarded.
     */
    @Override
    public void setPlayListOrder(long playListOrder) {

    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public int getLikesCount() {
        // Reports 0 likes, where CloudOnlinePlayList reports -1.
        return 0;
    }

    public String getPubDateTime() {
        return pubDateTime;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; isSelect is omitted.
     */
    protected OnlineArtistAlbum(Parcel in) {
        playlistId = in.readString();
        musicCount = in.readInt();
        pubDateTime = in.readString();
        name = in.readString();
        coverUrl = in.readString();
    }

    public static final Parcelable.Creator<OnlineArtistAlbum> CREATOR = new Parcelable.Creator<OnlineArtistAlbum>() {
        @Override
        public OnlineArtistAlbum createFromParcel(Parcel in) {
            return new OnlineArtistAlbum(in);
        }

        @Override
        public OnlineArtistAlbum[] newArray(int size) {
            return new OnlineArtistAlbum[size];
        }
    };

    @Override
    public String getOnlineAddress() {
        // The same value drives equals and hashCode, so two albums with the same playlistId are
        // interchangeable in sets and maps.
        return playlistId;
    }

    @Override
    public OnlinePlayList.OnlinePlayListType getPlayListType() {
        return OnlinePlayList.OnlinePlayListType.YOUTUBE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playlistId);
        dest.writeInt(musicCount);
        dest.writeString(pubDateTime);
        dest.writeString(name);
        dest.writeString(coverUrl);
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares by online address against any IOnlinePlayList, including other implementations;
        // two null addresses count as equal.
        if (obj instanceof IOnlinePlayList) {
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList) obj).getOnlineAddress());
        }
        return super.equals(obj);

    }

    @Override
    public int hashCode() {
        String address = getOnlineAddress();
        return address == null ? 0 : address.hashCode();
    }
}
