package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.ArtistMusicInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * An artist row. Local artists keep the media store's artist id; artists of online songs get a
 * new id and are matched by name. Passed to the artist pages as a Parcelable.
 */
@Entity(active = true)
public class Artist implements Parcelable {

    @Id
    private Long artistId;
    private String artist;
    private String avatarPath;

    @ToMany(referencedJoinProperty = "artistId")
    private List<Music> musicList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ArtistDao myDao;

    public Artist(Long artistId, String artist, String avatarPath) {
        this.artistId = artistId;
        this.artist = artist;
        this.avatarPath = avatarPath;
    }

    public Artist() {
    }

    /**
     * The stored name, with the shared "&lt;unknown&gt;" row shown as it is.
     */
    public String getDisplayName() {
        return artist;
    }

    /**
     * The saved avatar, or null when there is none, so the page shows its placeholder.
     */
    public Object getDisplayCover() {
        return TextUtils.isEmpty(avatarPath) ? null : avatarPath;
    }

    public IPlayListInteractor<Music> getMusicLoader(Context context) {
        return new ArtistMusicInteractor(this);
    }

    /**
     * Artist pages play local songs, so they share the local list's id.
     */
    public String getPlayingListId() {
        return IPlayList.LOCAL_PLAY_LIST_ID;
    }

    public Long getArtistId() {
        return this.artistId;
    }

    public void setArtistId(Long artistId) {
        this.artistId = artistId;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAvatarPath() {
        return this.avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Music> getMusicList() {
        if (musicList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MusicDao targetDao = daoSession.getMusicDao();
            List<Music> musicListNew = targetDao._queryArtist_MusicList(artistId);
            synchronized (this) {
                if (musicList == null) {
                    musicList = musicListNew;
                }
            }
        }
        return musicList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMusicList() {
        musicList = null;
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
        myDao = daoSession != null ? daoSession.getArtistDao() : null;
    }

    /**
     * Only the columns travel; the receiver attaches a session to load the songs again.
     */
    protected Artist(Parcel in) {
        artistId = in.readByte() == 0 ? null : in.readLong();
        artist = in.readString();
        avatarPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (artistId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(artistId);
        }
        dest.writeString(artist);
        dest.writeString(avatarPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Artist> CREATOR = new Parcelable.Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };
}
