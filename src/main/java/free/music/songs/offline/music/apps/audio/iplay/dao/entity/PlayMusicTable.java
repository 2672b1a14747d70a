package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;

/**
 * The link of one song into one playlist: its order in the list and when it was added (recently
 * played lists sort by that time). The cloud ids are 0 for links made on this device.
 */
@Entity(active = true)
public class PlayMusicTable {

    @Id(autoincrement = true)
    private Long playMusicId;
    private long playListId;
    private long playMusicOrder;
    private long playMusicCreateTime;
    private long musicId;
    private long cloudMusicId;
    private long cloudPlayListId;

    @ToOne(joinProperty = "musicId")
    private Music music;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlayMusicTableDao myDao;

    private transient Long music__resolvedKey;

    public PlayMusicTable(Long playMusicId, long playListId, long playMusicOrder,
            long playMusicCreateTime, long musicId, long cloudMusicId, long cloudPlayListId) {
        this.playMusicId = playMusicId;
        this.playListId = playListId;
        this.playMusicOrder = playMusicOrder;
        this.playMusicCreateTime = playMusicCreateTime;
        this.musicId = musicId;
        this.cloudMusicId = cloudMusicId;
        this.cloudPlayListId = cloudPlayListId;
    }

    public PlayMusicTable() {
    }

    public Long getPlayMusicId() {
        return this.playMusicId;
    }

    public void setPlayMusicId(Long playMusicId) {
        this.playMusicId = playMusicId;
    }

    public long getPlayListId() {
        return this.playListId;
    }

    public void setPlayListId(long playListId) {
        this.playListId = playListId;
    }

    public long getPlayMusicOrder() {
        return this.playMusicOrder;
    }

    public void setPlayMusicOrder(long playMusicOrder) {
        this.playMusicOrder = playMusicOrder;
    }

    public long getPlayMusicCreateTime() {
        return this.playMusicCreateTime;
    }

    public void setPlayMusicCreateTime(long playMusicCreateTime) {
        this.playMusicCreateTime = playMusicCreateTime;
    }

    public long getMusicId() {
        return this.musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public long getCloudMusicId() {
        return this.cloudMusicId;
    }

    public void setCloudMusicId(long cloudMusicId) {
        this.cloudMusicId = cloudMusicId;
    }

    public long getCloudPlayListId() {
        return this.cloudPlayListId;
    }

    public void setCloudPlayListId(long cloudPlayListId) {
        this.cloudPlayListId = cloudPlayListId;
    }

    /** To-one relationship, resolved on first access. */
    public Music getMusic() {
        long __key = this.musicId;
        if (music__resolvedKey == null || !music__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MusicDao targetDao = daoSession.getMusicDao();
            Music musicNew = targetDao.load(__key);
            synchronized (this) {
                music = musicNew;
                music__resolvedKey = __key;
            }
        }
        return music;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMusic(Music music) {
        if (music == null) {
            throw new DaoException("To-one property 'musicId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.music = music;
            musicId = music.getMusicId();
            music__resolvedKey = musicId;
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
        myDao = daoSession != null ? daoSession.getPlayMusicTableDao() : null;
    }
}
