package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.file.downloader.FileDownloadManager;
import com.free.music.lite.business.video.StreamMetaData;
import com.free.music.lite.business.video.VideoResolution;
import com.google.gson.Gson;

import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.helper.FileUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.TitleSplitter;
import free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview.ImageStorage;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One song of the library: a local MP3, a downloaded or local MP4, a YouTube video (path is the
 * video id) or a SoundCloud track (path is the stream URL). Two songs are the same song when their
 * paths are equal, whatever their ids or the list they were loaded from.
 */
@Entity(active = true)
public class Music implements MusicEntity, DownloadItem {

    /**
     * Stored by ordinal in MUSIC_TYPE: never reorder, only append.
     */
    public enum MusicType {
        LOCAL_MP3, LOCAL_MP4, YOUTUBE, SOUND_CLOUD
    }

    @Id
    private Long musicId;
    @Convert(converter = MusicTypeConverter.class, columnType = Integer.class)
    private MusicType musicType;
    private String title;
    private String path;
    private String fileName;
    private long fileSize;
    private long duration;
    private long dateAdded;
    private long dateModified;
    private long artistId;
    private long albumId;
    private boolean downloaded;
    private int downloadId;
    private boolean needCache;
    @Convert(converter = StreamMetaDataConverter.class, columnType = String.class)
    private StreamMetaData streamMetaData;

    @ToOne(joinProperty = "artistId")
    private Artist artist;

    @ToOne(joinProperty = "albumId")
    private Album album;

    /** The list this song was loaded from; not stored. */
    @Transient
    public transient String playListId;

    @Transient
    public transient boolean isSelected;

    /** The resolution picked for the next download; not stored. */
    @Transient
    private transient VideoResolution quality;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MusicDao myDao;

    private transient Long artist__resolvedKey;

    private transient Long album__resolvedKey;

    public Music(Long musicId, MusicType musicType, String title, String path, String fileName,
            long fileSize, long duration, long dateAdded, long dateModified, long artistId,
            long albumId, boolean downloaded, int downloadId, boolean needCache,
            StreamMetaData streamMetaData) {
        this.musicId = musicId;
        this.musicType = musicType;
        this.title = title;
        this.path = path;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.duration = duration;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.artistId = artistId;
        this.albumId = albumId;
        this.downloaded = downloaded;
        this.downloadId = downloadId;
        this.needCache = needCache;
        this.streamMetaData = streamMetaData;
    }

    public Music() {
    }

    // ---- titles and names

    /**
     * The full title as stored; for YouTube this is the video title with the artist in it.
     */
    public String getSimpleTitle() {
        return title == null ? "" : title;
    }

    /**
     * Videos split "Artist - Song" style titles and show the song part; local songs show their
     * tag title.
     */
    @Override
    public String getShowTitle() {
        if (musicType == MusicType.YOUTUBE || musicType == MusicType.LOCAL_MP4) {
            String showTitle = TitleSplitter.splitTitle(title, 1);
            if (!TextUtils.isEmpty(showTitle)) {
                return showTitle;
            }
        }
        return getSimpleTitle();
    }

    /**
     * The artist part of a video title, or "" when the title has none.
     */
    public String getYoutubeArtistName() {
        String artistName = TitleSplitter.splitTitle(title, 0);
        return artistName == null ? "" : artistName;
    }

    /**
     * Reads the artist row, so it touches the database the first time; see getArtistNameRx.
     */
    @Override
    public String getArtistName() {
        Artist artist = getArtist();
        if (artist == null || TextUtils.isEmpty(artist.getArtist())) {
            return "";
        }
        return artist.getArtist();
    }

    /**
     * The artist name loaded off the main thread and delivered on it.
     */
    public Observable<String> getArtistNameRx() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return getArtistName();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Case-insensitive match of the key in the title or the artist name.
     */
    public boolean contain(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String lowerKey = key.toLowerCase();
        if (getSimpleTitle().toLowerCase().contains(lowerKey)) {
            return true;
        }
        return getArtistName().toLowerCase().contains(lowerKey);
    }

    // ---- covers

    /**
     * The artist's avatar; for online songs the video or track artwork.
     */
    @Override
    public String getAvatarPath() {
        Artist artist = getArtist();
        return artist == null ? null : artist.getAvatarPath();
    }

    @Override
    public String getCoverPath() {
        Album album = getAlbum();
        return album == null ? null : album.getCoverPath();
    }

    @Override
    public long getViewCount() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    // ---- paths

    public String getYoutubeUrl() {
        return "https://m.youtube.com/watch?v=" + path;
    }

    /**
     * Where the song's file is or will be: local files keep their own path, YouTube downloads go
     * to the video directory as "title.mp4", SoundCloud ones to the download directory as
     * "title.mp3".
     */
    @Override
    public String getDownloadPath() {
        if (musicType == MusicType.LOCAL_MP3 || musicType == MusicType.LOCAL_MP4) {
            return path;
        }
        if (musicType == MusicType.SOUND_CLOUD) {
            String name = String.valueOf(getShowTitle()).replace('/', '_').replace('\\', '_').replace('\0', '_');
            return FileUtils.getDownloadDir() + (name + ".mp3").trim();
        }
        return FileUtils.getDownloadDir() + (FileUtils.getSafeName(getSimpleTitle()) + ".mp4").trim();
    }

    /**
     * The resolved stream when one is known, otherwise the song's own address.
     */
    @Override
    public String getDownloadUrl() {
        if (streamMetaData != null && !TextUtils.isEmpty(streamMetaData.getStreamUrl())) {
            return streamMetaData.getStreamUrl();
        }
        if (musicType == MusicType.YOUTUBE) {
            return getYoutubeUrl();
        }
        return path;
    }

    /**
     * The download manager keys finished downloads by their local file.
     */
    @Override
    public String getPrimarykey() {
        return getDownloadPath();
    }

    /**
     * The downloader's status for this song's task: 1..6 running, -1 error, -2 paused,
     * -3 completed, -4 warn, 0 unknown.
     */
    @Override
    public int getStatus() {
        return FileDownloadManager.getInstance().getStatus(downloadId, getDownloadPath());
    }

    /**
     * Only YouTube streams come in several resolutions.
     */
    @Override
    public boolean isSupportQuality() {
        return musicType == MusicType.YOUTUBE;
    }

    @Override
    public void setQuality(VideoResolution quality) {
        this.quality = quality;
    }

    /**
     * The play cache of an online song, kept in the video cache directory.
     */
    private File getCacheFile(Context context) {
        return new File(ImageStorage.getVideoCacheDir(context), musicType + "_" + FileUtils.getSafeName(path));
    }

    public boolean isCached(Context context) {
        return musicType != MusicType.LOCAL_MP3 && musicType != MusicType.LOCAL_MP4
                && getCacheFile(context).exists();
    }

    public boolean needCached() {
        return needCache;
    }

    public void deleteCached(Context context) {
        File file = getCacheFile(context);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The path the player opens without a network look-up: the file for local, downloaded or
     * cached songs, the stream URL for SoundCloud and the video id for YouTube.
     */
    public String getMusicPlayPath(Context context) {
        if (musicType == MusicType.LOCAL_MP3 || musicType == MusicType.LOCAL_MP4) {
            return path;
        }
        if (downloaded && new File(getDownloadPath()).exists()) {
            return getDownloadPath();
        }
        if (isCached(context)) {
            return getCacheFile(context).getAbsolutePath();
        }
        return path;
    }

    /**
     * Resolves a playable address for a YouTube song on an io thread and delivers it on the main
     * thread: the downloaded file, the cache, or the stream stored with the song. A song with none
     * of them fails with an error, so the caller moves on.
     */
    public Subscription getYouTubePath(final Context context, Subscriber<String> subscriber) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                if (downloaded && new File(getDownloadPath()).exists()) {
                    return getDownloadPath();
                }
                if (isCached(context)) {
                    return getCacheFile(context).getAbsolutePath();
                }
                if (streamMetaData != null && !TextUtils.isEmpty(streamMetaData.getStreamUrl())) {
                    return streamMetaData.getStreamUrl();
                }
                throw new IllegalStateException("No stream for " + path);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // ---- selection

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelect(boolean select) {
        isSelected = select;
    }

    // ---- columns

    public Long getMusicId() {
        return this.musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    @Override
    public MusicType getMusicType() {
        return this.musicType;
    }

    public void setMusicType(MusicType musicType) {
        this.musicType = musicType;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public long getFileSize() {
        return this.fileSize;
    }

    @Override
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getDateModified() {
        return this.dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public long getArtistId() {
        return this.artistId;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    @Override
    public long getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public boolean isDownloaded() {
        return this.downloaded;
    }

    public boolean getDownloaded() {
        return this.downloaded;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public int getDownloadId() {
        return this.downloadId;
    }

    @Override
    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public boolean getNeedCache() {
        return this.needCache;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    public StreamMetaData getStreamMetaData() {
        return this.streamMetaData;
    }

    public void setStreamMetaData(StreamMetaData streamMetaData) {
        this.streamMetaData = streamMetaData;
    }

    // ---- relations

    /** To-one relationship, resolved on first access. */
    public Artist getArtist() {
        long __key = this.artistId;
        if (artist__resolvedKey == null || !artist__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArtistDao targetDao = daoSession.getArtistDao();
            Artist artistNew = targetDao.load(__key);
            synchronized (this) {
                artist = artistNew;
                artist__resolvedKey = __key;
            }
        }
        return artist;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setArtist(Artist artist) {
        if (artist == null) {
            throw new DaoException("To-one property 'artistId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.artist = artist;
            artistId = artist.getArtistId();
            artist__resolvedKey = artistId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Album getAlbum() {
        long __key = this.albumId;
        if (album__resolvedKey == null || !album__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AlbumDao targetDao = daoSession.getAlbumDao();
            Album albumNew = targetDao.load(__key);
            synchronized (this) {
                album = albumNew;
                album__resolvedKey = __key;
            }
        }
        return album;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setAlbum(Album album) {
        if (album == null) {
            throw new DaoException("To-one property 'albumId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.album = album;
            albumId = album.getAlbumId();
            album__resolvedKey = albumId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMusicDao() : null;
    }

    // ---- identity

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Music)) {
            return false;
        }
        return TextUtils.equals(path, ((Music) obj).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    // ---- Parcelable: the columns, the list tag, and the artist and album already resolved

    protected Music(Parcel in) {
        musicId = in.readByte() == 0 ? null : in.readLong();
        int type = in.readInt();
        musicType = type < 0 ? null : MusicType.values()[type];
        title = in.readString();
        path = in.readString();
        fileName = in.readString();
        fileSize = in.readLong();
        duration = in.readLong();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        artistId = in.readLong();
        albumId = in.readLong();
        downloaded = in.readByte() != 0;
        downloadId = in.readInt();
        needCache = in.readByte() != 0;
        streamMetaData = new StreamMetaDataConverter().convertToEntityProperty(in.readString());
        playListId = in.readString();
        Artist parcelArtist = in.readParcelable(Artist.class.getClassLoader());
        if (parcelArtist != null) {
            artist = parcelArtist;
            artist__resolvedKey = artistId;
        }
        if (in.readByte() != 0) {
            album = new Album(in.readByte() == 0 ? null : in.readLong(), in.readString(), in.readString());
            album__resolvedKey = albumId;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (musicId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(musicId);
        }
        dest.writeInt(musicType == null ? -1 : musicType.ordinal());
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeLong(duration);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeLong(artistId);
        dest.writeLong(albumId);
        dest.writeByte((byte) (downloaded ? 1 : 0));
        dest.writeInt(downloadId);
        dest.writeByte((byte) (needCache ? 1 : 0));
        dest.writeString(new StreamMetaDataConverter().convertToDatabaseValue(streamMetaData));
        dest.writeString(playListId);
        boolean artistResolved = artist__resolvedKey != null && artist__resolvedKey.equals(artistId);
        dest.writeParcelable(artistResolved ? artist : null, flags);
        boolean albumResolved = album != null && album__resolvedKey != null && album__resolvedKey.equals(albumId);
        dest.writeByte((byte) (albumResolved ? 1 : 0));
        if (albumResolved) {
            if (album.getAlbumId() == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(album.getAlbumId());
            }
            dest.writeString(album.getAlbum());
            dest.writeString(album.getCoverPath());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Music> CREATOR = new Parcelable.Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    // ---- converters

    public static class MusicTypeConverter implements PropertyConverter<MusicType, Integer> {
        @Override
        public MusicType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null || databaseValue < 0 || databaseValue >= MusicType.values().length) {
                return null;
            }
            return MusicType.values()[databaseValue];
        }

        @Override
        public Integer convertToDatabaseValue(MusicType entityProperty) {
            return entityProperty == null ? null : entityProperty.ordinal();
        }
    }

    /**
     * The stream metadata is kept as JSON text.
     */
    public static class StreamMetaDataConverter implements PropertyConverter<StreamMetaData, String> {
        private static final Gson GSON = new Gson();

        @Override
        public StreamMetaData convertToEntityProperty(String databaseValue) {
            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }
            return GSON.fromJson(databaseValue, StreamMetaData.class);
        }

        @Override
        public String convertToDatabaseValue(StreamMetaData entityProperty) {
            return entityProperty == null ? null : GSON.toJson(entityProperty);
        }
    }
}
