package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.PlayListInteractorFactory;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinEntity;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * A playlist kept on the device: the four built-in lists (one row each), the user's own lists and
 * imported YouTube lists. Its songs are linked through PlayMusicTable.
 */
@Entity(active = true)
public class PlayList implements IPlayList {

    /**
     * Stored by ordinal in PLAY_LIST_TYPE: never reorder, only append. The built-in lists come
     * first, in the order they are created and shown.
     */
    public enum PlayListType {
        FAVORITE, RECENT_PLAY, RECENT_ADD, DOWNLOAD, CUSTOM, YOUTUBE
    }

    @Id(autoincrement = true)
    private Long playListId;
    private String playListName;
    private long createTime;
    private String picPath;
    @Convert(converter = PlayListTypeConverter.class, columnType = Integer.class)
    private PlayListType playListType;
    private long playListOrder;
    private long cloudPlayListId;

    @ToMany
    @JoinEntity(entity = PlayMusicTable.class, sourceProperty = "playListId", targetProperty = "musicId")
    private List<Music> musics;

    @ToMany(joinProperties = {@JoinProperty(name = "playListId", referencedName = "playListId")})
    private List<PlayMusicTable> playMusicTables;

    @Transient
    private transient boolean selected;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlayListDao myDao;

    public PlayList(Long playListId, String playListName, long createTime, String picPath,
            PlayListType playListType, long playListOrder, long cloudPlayListId) {
        this.playListId = playListId;
        this.playListName = playListName;
        this.createTime = createTime;
        this.picPath = picPath;
        this.playListType = playListType;
        this.playListOrder = playListOrder;
        this.cloudPlayListId = cloudPlayListId;
    }

    public PlayList() {
    }

    /**
     * The four built-in lists; their rows are made once when the database opens.
     */
    public boolean isSystemPlayList() {
        return playListType == PlayListType.FAVORITE || playListType == PlayListType.RECENT_PLAY
                || playListType == PlayListType.RECENT_ADD || playListType == PlayListType.DOWNLOAD;
    }

    /**
     * Built-in lists show their translated name; the others the name the user gave.
     */
    public String getDisPlayName(Context context) {
        if (playListType == null) {
            return playListName;
        }
        switch (playListType) {
            case FAVORITE:
                return context.getString(R.string.play_list_favorite_lite);
            case RECENT_PLAY:
                return context.getString(R.string.play_list_recent_play_lite);
            case RECENT_ADD:
                return context.getString(R.string.play_list_recent_add_lite);
            case DOWNLOAD:
                return context.getString(R.string.play_list_download_lite);
            default:
                return playListName;
        }
    }

    /**
     * The cover used while a list has no picture of its own.
     */
    public int getDefaultPic() {
        return playListType == PlayListType.FAVORITE ? R.mipmap.img_default_favorite_lite : R.mipmap.ic_default_cover_lite;
    }

    /**
     * The icon of a built-in list's row.
     */
    public int getDefaultIcon() {
        if (playListType == null) {
            return R.mipmap.ic_default_cover_lite;
        }
        switch (playListType) {
            case FAVORITE:
                return R.mipmap.ic_notification_favorite_custom_lite;
            case RECENT_PLAY:
                return R.mipmap.ic_dialog_play_lite;
            case RECENT_ADD:
                return R.mipmap.ic_dialog_add_music_lite;
            case DOWNLOAD:
                return R.mipmap.ic_dialog_download_lite;
            default:
                return R.mipmap.ic_default_cover_lite;
        }
    }

    @SuppressWarnings("unchecked")
    public IPlayListInteractor<Music> getMusicLoader(Context context) {
        return PlayListInteractorFactory.create(this);
    }

    /**
     * Case-insensitive match of the key in the shown name.
     */
    public boolean contain(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String name = getDisPlayName();
        return name != null && name.toLowerCase().contains(key.toLowerCase());
    }

    // ---- IPlayList

    /**
     * Built-in lists are rows 0 of the library tab; the others are ordinary list rows.
     */
    @Override
    public int getItemType() {
        return isSystemPlayList() ? 0 : 1;
    }

    @Override
    public String getPlayingListId() {
        return playListType + String.valueOf(playListId);
    }

    @Override
    public String getDisPlayName() {
        return getDisPlayName(AppContextHolder.getAppContext());
    }

    @Override
    public Object getDisPlayCover() {
        return TextUtils.isEmpty(picPath) ? getDefaultPic() : picPath;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.picPath = cover;
    }

    @Override
    public boolean isLocalPlayList() {
        return true;
    }

    /**
     * The number of linked songs; 0 while the list is not attached to a session.
     */
    @Override
    public int getMusicCount() {
        return daoSession == null ? 0 : getPlayMusicTables().size();
    }

    /**
     * The count follows the links, so it is not set from outside.
     */
    @Override
    public void setMusicCount(int musicCount) {
    }

    @Override
    public int getLikesCount() {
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

    // ---- columns

    public Long getPlayListId() {
        return this.playListId;
    }

    public void setPlayListId(Long playListId) {
        this.playListId = playListId;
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

    public String getPicPath() {
        return this.picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public PlayListType getPlayListType() {
        return this.playListType;
    }

    public void setPlayListType(PlayListType playListType) {
        this.playListType = playListType;
    }

    public long getPlayListOrder() {
        return this.playListOrder;
    }

    @Override
    public void setPlayListOrder(long playListOrder) {
        this.playListOrder = playListOrder;
    }

    public long getCloudPlayListId() {
        return this.cloudPlayListId;
    }

    public void setCloudPlayListId(long cloudPlayListId) {
        this.cloudPlayListId = cloudPlayListId;
    }

    // ---- relations

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Music> getMusics() {
        if (musics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MusicDao targetDao = daoSession.getMusicDao();
            List<Music> musicsNew = targetDao._queryPlayList_Musics(playListId);
            synchronized (this) {
                if (musics == null) {
                    musics = musicsNew;
                }
            }
        }
        return musics;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMusics() {
        musics = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PlayMusicTable> getPlayMusicTables() {
        if (playMusicTables == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlayMusicTableDao targetDao = daoSession.getPlayMusicTableDao();
            List<PlayMusicTable> playMusicTablesNew = targetDao._queryPlayList_PlayMusicTables(playListId);
            synchronized (this) {
                if (playMusicTables == null) {
                    playMusicTables = playMusicTablesNew;
                }
            }
        }
        return playMusicTables;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPlayMusicTables() {
        playMusicTables = null;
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
        myDao = daoSession != null ? daoSession.getPlayListDao() : null;
    }

    // ---- Parcelable: the columns only; the receiver attaches a session for the songs

    protected PlayList(Parcel in) {
        playListId = in.readByte() == 0 ? null : in.readLong();
        playListName = in.readString();
        createTime = in.readLong();
        picPath = in.readString();
        int type = in.readInt();
        playListType = type < 0 ? null : PlayListType.values()[type];
        playListOrder = in.readLong();
        cloudPlayListId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (playListId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(playListId);
        }
        dest.writeString(playListName);
        dest.writeLong(createTime);
        dest.writeString(picPath);
        dest.writeInt(playListType == null ? -1 : playListType.ordinal());
        dest.writeLong(playListOrder);
        dest.writeLong(cloudPlayListId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PlayList> CREATOR = new Parcelable.Creator<PlayList>() {
        @Override
        public PlayList createFromParcel(Parcel in) {
            return new PlayList(in);
        }

        @Override
        public PlayList[] newArray(int size) {
            return new PlayList[size];
        }
    };

    public static class PlayListTypeConverter implements PropertyConverter<PlayListType, Integer> {
        @Override
        public PlayListType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null || databaseValue < 0 || databaseValue >= PlayListType.values().length) {
                return null;
            }
            return PlayListType.values()[databaseValue];
        }

        @Override
        public Integer convertToDatabaseValue(PlayListType entityProperty) {
            return entityProperty == null ? null : entityProperty.ordinal();
        }
    }
}
