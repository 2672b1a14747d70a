/*
 * Models a SoundCloud playlist parsed by Gson, identified by its numeric id, which serves as a
 * decimal string for the online address and for equality. The display cover comes from artworkUrl,
 * falling back to the first track with large artwork, which is then stored back into artworkUrl.
 * The playing-list id is built once and then cached. Selection and ordering are not kept, and user
 * is not parcelled.
 */
package free.music.songs.offline.music.apps.audio.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.model.Track;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.model.User;

import java.util.List;

public class SoundCloudPlayList implements IOnlinePlayList {

    @SerializedName("id")
    private long id;
    @SerializedName("track_count")
    private int trackCount;
    @SerializedName("title")
    private String title;
    @SerializedName("likes_count")
    private int likesCount;
    @SerializedName("artwork_url")
    private String artworkUrl;
    @SerializedName("tracks")
    private List<Track> tracks;
    private User user;

    /**
     * Transient cache filled on first use of getPlayingListId.
     */
    private transient String playingListId;

    public SoundCloudPlayList() {
    }

    @Override
    public String getPlayingListId() {
        // The value is built on first call and never rebuilt, so a later change to id is not
        // reflected. For example, id 42 gives "SOUND_CLOUD42".
        if (playingListId == null)
            playingListId = getPlayListType().name() + id;
        return playingListId;
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public Object getDisPlayCover() {
        // Goes through getArtwork, so reading the cover can fill artworkUrl from the tracks as a
        // side effect.
        return getArtwork();
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.artworkUrl =cover;
    }

    @Override
    public boolean isSelected() {
        // Selection is not tracked: this always returns false, and setSelected ignores its
        // argument.
        return false;
    }

    @Override
    public void setSelected(boolean selected) {

    }

    @Override
    public void setPlayListOrder(long playListOrder) {

    }

    @Override
    public OnlinePlayList.OnlinePlayListType getPlayListType() {
        return OnlinePlayList.OnlinePlayListType.SOUND_CLOUD;
    }

    public String getArtwork() {
        // Only when artworkUrl is empty and tracks exist are the tracks scanned in order. The
        // first non-empty large artwork URL is cached in artworkUrl, so later calls skip the loop;
        // if none is found, the original empty or null value is returned.
        if (TextUtils.isEmpty(artworkUrl) && tracks != null && tracks.size() > 0) {
            for (Track track : tracks) {
                String artworkUrl = track.getLargeArtworkUrl();
                if (!TextUtils.isEmpty(artworkUrl)) {
                    this.artworkUrl = artworkUrl;
                    return artworkUrl;
                }
            }
        }
        return artworkUrl;

    }


    @Override
    public boolean equals(Object obj) {
        // Equal to any IOnlinePlayList whose address matches the decimal id; for example, id 42
        // matches an address of "42".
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

    /**
     * Reads the fields in writeToParcel order, with tracks rebuilt through Track.CREATOR; user and
     * the cached playingListId are left unset.
     */
    protected SoundCloudPlayList(Parcel in) {
        id = in.readLong();
        trackCount = in.readInt();
        title = in.readString();
        likesCount = in.readInt();
        artworkUrl = in.readString();
        tracks = in.createTypedArrayList(Track.CREATOR);
    }

    public static final Parcelable.Creator<SoundCloudPlayList> CREATOR = new Parcelable.Creator<SoundCloudPlayList>() {
        @Override
        public SoundCloudPlayList createFromParcel(Parcel in) {
            return new SoundCloudPlayList(in);
        }

        @Override
        public SoundCloudPlayList[] newArray(int size) {
            return new SoundCloudPlayList[size];
        }
    };

    @Override
    public String getOnlineAddress() {
        // Converts the long id to its decimal string, so this address is never null.
        return String.valueOf(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(trackCount);
        dest.writeString(title);
        dest.writeInt(likesCount);
        dest.writeString(artworkUrl);
        dest.writeTypedList(tracks);
    }

    @Override
    public int getMusicCount() {
        return trackCount;
    }

    @Override
    public int getLikesCount() {
        return likesCount;
    }


    @Override
    public void setMusicCount(int musicCount) {
        // Writes the same field that getMusicCount returns and that is parcelled as the track
        // count.
        this.trackCount = musicCount;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }
}
