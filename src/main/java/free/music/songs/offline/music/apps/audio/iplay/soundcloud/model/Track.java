/*
 * Models one SoundCloud track parsed by Gson from API JSON and adapts it to the app's MusicEntity
 * interface, so it can be listed and played like other music. Stream and artwork URLs are derived
 * on demand from the parsed fields, and the download path is built from the title. The Parcelable
 * part carries title, duration, stream URL, artwork URL and user.
 */
package free.music.songs.offline.music.apps.audio.iplay.soundcloud.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Album;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.helper.FileUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.constant.ImageSize;

import java.io.File;

public class Track implements MusicEntity {
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "duration")
    private int duration;
    @SerializedName(value = "stream_url")
    private String streamUrl;
    @SerializedName(value = "artwork_url")
    private String artworkUrl;
    private User user;
    /**
     * Transient, so Gson neither reads nor writes it; selection state lives only in memory.
     */
    public transient boolean isSelected;
    @SerializedName(value = "playback_count")
    private long viewCount;

    private Album album;
    private Artist artist;
    private transient int downloadId;

    @Override
    public Music.MusicType getMusicType() {
        return Music.MusicType.SOUND_CLOUD;
    }

    @Override
    public String getShowTitle() {
        return title;
    }

    @Override
    public String getAvatarPath() {
        return getLargeArtworkUrl();
    }

    @Override
    public String getArtistName() {
        // A missing user gives the same placeholder that User.getDisplayName returns for an empty
        // name.
        User user = getUser();
        if (user == null) {
            return "<unknown>";
        }
        return getUser().getDisplayName();
    }

    @Override
    public String getCoverPath() {
        return getAvatarPath();
    }

    @Override
    public void setSelect(boolean select) {
        isSelected = select;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public long getAlbumId() {
        return 0;
    }

    /**
     * The trim covers only the file name, so a title of " Song" yields the download dir plus
     * "Song.mp3"; tracks with the same title map to the same file.
     */
    public String getLocalFilePath() {
        return FileUtils.getDownloadDir() +
                (toFileName(getShowTitle()) + ".mp3").trim();
    }

    /**
     * Replaces path separators and NUL with underscores, e.g. "AC/DC" becomes "AC_DC"; a null
     * title becomes the text "null" through String.valueOf.
     */
    private static String toFileName(String name) {
        return String.valueOf(name)
                .replace('/', '_')
                .replace('\\', '_')
                .replace('\0', '_');
    }

    /**
     * True only when LikeManager has recorded the path and the file is still on disk, so a deleted
     * file counts as not downloaded.
     */
    public boolean isDownloaded() {
        return LikeManager.getInstance().isDownloaded(
                getLocalFilePath())
                && new File(getLocalFilePath()).exists();
    }

    @Override
    public String getPath() {
        return getStreamUrl();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getViewCount() {
        return viewCount;
    }

    public String getStreamUrl() {
        if (TextUtils.isEmpty(streamUrl)) {
            streamUrl = "https://api.soundcloud.com/tracks/" + id + "/stream";
        }
        return streamUrl;
    }

    /**
     * Swaps the LARGE size token for the T500X500 token; URLs without the token pass through
     * unchanged, and a missing URL returns an empty string.
     */
    public String getLargeArtworkUrl() {
        if (TextUtils.isEmpty(artworkUrl)) {
            return "";
        }
        if (artworkUrl.contains(ImageSize.LARGE.toString())) {
            return artworkUrl.replace(ImageSize.LARGE.toString(), ImageSize.T500X500.toString());
        } else {
            return artworkUrl;
        }
    }

    public User getUser() {
        return user;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; id, view count, album and artist
     * are not restored.
     */
    protected Track(Parcel in) {
        title = in.readString();
        duration = in.readInt();
        streamUrl = in.readString();
        artworkUrl = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(duration);
        // Filling streamUrl before writing lets the restored copy play even though its id is not
        // parceled and stays 0.
        if (TextUtils.isEmpty(streamUrl)) {
            streamUrl = getStreamUrl();
        }
        dest.writeString(streamUrl);
        dest.writeString(artworkUrl);
        dest.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
