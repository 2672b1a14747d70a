/*
 * Represents one online video as a playable MusicEntity and a list item. Its artist and title come
 * from splitting the raw title, and its download location comes from a sanitized form of that
 * title. Parcelling carries only the video id, both thumbnail URLs, title, index, duration and
 * playlist id, written and read in that exact order. Item type, artist, album, selection and
 * download id do not survive a parcel, and the transient fields are also skipped by serializers
 * such as Gson. Most string getters return "" instead of null.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Album;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.helper.FileUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.TitleSplitter;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadManager;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;

import java.io.File;

public class YouTubeVideo implements MultiItemEntity, MusicEntity {
    private String videoId;
    private String simpleTitle;
    private String thumbnailurl;
    private String thumbnailLargeurl;
    private long index;
    private long duration;
    private String playlistId;
    /**
     * Defaults to 2; YouTubeVideoAd sets 1 so the list adapter can tell the two apart.
     */
    private int mItemType = 2;
    private Artist artist;
    private Album album;

    public transient boolean isSelected;
    private transient int downloadId;

    public YouTubeVideo() {
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Reordering either side would shift
     * values into the wrong fields.
     */
    protected YouTubeVideo(Parcel in) {
        videoId = in.readString();
        thumbnailurl = in.readString();
        thumbnailLargeurl = in.readString();
        simpleTitle = in.readString();
        index = in.readLong();
        duration = in.readLong();
        playlistId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(thumbnailurl);
        dest.writeString(thumbnailLargeurl);
        dest.writeString(simpleTitle);
        dest.writeLong(index);
        dest.writeLong(duration);
        dest.writeString(playlistId);
    }

    public String getSimpleTitle() {
        return simpleTitle == null ? "" : simpleTitle;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setThumbnailUrl(String thumbnailurl) {
        this.thumbnailurl = thumbnailurl;
    }

    public String getThumbnailUrl() {
        return thumbnailurl == null ? "" : thumbnailurl;
    }

    public void setSimpleTitle(String simpleTitle) {
        this.simpleTitle = simpleTitle;
    }

    @Override
    public Music.MusicType getMusicType() {
        return Music.MusicType.YOUTUBE;
    }

    @Override
    public String getArtistName() {
        // Uses part 0 of TitleSplitter's split as the artist, falling back to "" when the splitter
        // gives null.
        String artistName = TitleSplitter.splitTitle(simpleTitle, 0);
        if (artistName != null) {
            return artistName;
        }
        return "";
    }

    @Override
    public String getShowTitle() {
        // Part 1 of the split is used only when non-empty; otherwise the whole raw title is shown,
        // or "" if there is none.
        String title = TitleSplitter.splitTitle(simpleTitle, 1);
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return simpleTitle == null ? "" : simpleTitle;
    }


    @Override
    public long getAlbumId() {
        return 0;
    }

    public String getThumbnailLargeUrl() {
        return thumbnailLargeurl == null ? "" : thumbnailLargeurl;
    }

    public void setThumbnailLargeUrl(String largeurl) {
        thumbnailLargeurl = largeurl;
    }

    @Override
    public String getAvatarPath() {
        // The avatar and the cover both come from the large thumbnail, so an unset large URL gives
        // "" for both.
        return getThumbnailLargeUrl();
    }

    @Override
    public long getViewCount() {
        return 0;
    }

    @Override
    public String getCoverPath() {
        return getThumbnailLargeUrl();
    }

    @Override
    public void setSelect(boolean isSelect) {
        isSelected = isSelect;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public String getLocalPath() {
        // The download directory plus the sanitized title plus ".mp4". trim applies only to the
        // file-name part, and two videos whose sanitized titles match map to the same file.
        return FileUtils.getDownloadDir() + (FileUtils.getSafeName(getSimpleTitle()) + ".mp4").trim();
    }

    public boolean isDownloaded() {
        DownloadManager manager = LikeManager.getInstance();
        // A video counts as downloaded only if the download manager has a record for the path and
        // the file still exists. A recorded file that was deleted reads as not downloaded.
        return manager.isDownloaded(getLocalPath()) && new File(getLocalPath()).exists();
    }

    @Override
    public String getPath() {
        // Returns the video id, not a filesystem path, so callers of getPath must treat it as an
        // identifier.
        return videoId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, so fields outside the parcel
     * start at their defaults.
     */
    public static final Parcelable.Creator<YouTubeVideo> CREATOR = new Parcelable.Creator<YouTubeVideo>() {
        @Override
        public YouTubeVideo createFromParcel(Parcel in) {
            return new YouTubeVideo(in);
        }

        @Override
        public YouTubeVideo[] newArray(int size) {
            return new YouTubeVideo[size];
        }
    };
}
