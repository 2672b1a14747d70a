package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig albumDaoConfig;
    private final DaoConfig artistDaoConfig;
    private final DaoConfig customizedMusicListDaoConfig;
    private final DaoConfig musicDaoConfig;
    private final DaoConfig onlinePlayListDaoConfig;
    private final DaoConfig playListDaoConfig;
    private final DaoConfig playMusicTableDaoConfig;
    private final DaoConfig searchRecordDaoConfig;
    private final DaoConfig youTubeCacheDaoConfig;

    private final AlbumDao albumDao;
    private final ArtistDao artistDao;
    private final CustomizedMusicListDao customizedMusicListDao;
    private final MusicDao musicDao;
    private final OnlinePlayListDao onlinePlayListDao;
    private final PlayListDao playListDao;
    private final PlayMusicTableDao playMusicTableDao;
    private final SearchRecordDao searchRecordDao;
    private final YouTubeCacheDao youTubeCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        albumDaoConfig = daoConfigMap.get(AlbumDao.class).clone();
        albumDaoConfig.initIdentityScope(type);

        artistDaoConfig = daoConfigMap.get(ArtistDao.class).clone();
        artistDaoConfig.initIdentityScope(type);

        customizedMusicListDaoConfig = daoConfigMap.get(CustomizedMusicListDao.class).clone();
        customizedMusicListDaoConfig.initIdentityScope(type);

        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);

        onlinePlayListDaoConfig = daoConfigMap.get(OnlinePlayListDao.class).clone();
        onlinePlayListDaoConfig.initIdentityScope(type);

        playListDaoConfig = daoConfigMap.get(PlayListDao.class).clone();
        playListDaoConfig.initIdentityScope(type);

        playMusicTableDaoConfig = daoConfigMap.get(PlayMusicTableDao.class).clone();
        playMusicTableDaoConfig.initIdentityScope(type);

        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        youTubeCacheDaoConfig = daoConfigMap.get(YouTubeCacheDao.class).clone();
        youTubeCacheDaoConfig.initIdentityScope(type);

        albumDao = new AlbumDao(albumDaoConfig, this);
        artistDao = new ArtistDao(artistDaoConfig, this);
        customizedMusicListDao = new CustomizedMusicListDao(customizedMusicListDaoConfig, this);
        musicDao = new MusicDao(musicDaoConfig, this);
        onlinePlayListDao = new OnlinePlayListDao(onlinePlayListDaoConfig, this);
        playListDao = new PlayListDao(playListDaoConfig, this);
        playMusicTableDao = new PlayMusicTableDao(playMusicTableDaoConfig, this);
        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);
        youTubeCacheDao = new YouTubeCacheDao(youTubeCacheDaoConfig, this);

        registerDao(Album.class, albumDao);
        registerDao(Artist.class, artistDao);
        registerDao(CustomizedMusicList.class, customizedMusicListDao);
        registerDao(Music.class, musicDao);
        registerDao(OnlinePlayList.class, onlinePlayListDao);
        registerDao(PlayList.class, playListDao);
        registerDao(PlayMusicTable.class, playMusicTableDao);
        registerDao(SearchRecord.class, searchRecordDao);
        registerDao(YouTubeCache.class, youTubeCacheDao);
    }
    
    public void clear() {
        albumDaoConfig.clearIdentityScope();
        artistDaoConfig.clearIdentityScope();
        customizedMusicListDaoConfig.clearIdentityScope();
        musicDaoConfig.clearIdentityScope();
        onlinePlayListDaoConfig.clearIdentityScope();
        playListDaoConfig.clearIdentityScope();
        playMusicTableDaoConfig.clearIdentityScope();
        searchRecordDaoConfig.clearIdentityScope();
        youTubeCacheDaoConfig.clearIdentityScope();
    }

    public AlbumDao getAlbumDao() {
        return albumDao;
    }

    public ArtistDao getArtistDao() {
        return artistDao;
    }

    public CustomizedMusicListDao getCustomizedMusicListDao() {
        return customizedMusicListDao;
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

    public OnlinePlayListDao getOnlinePlayListDao() {
        return onlinePlayListDao;
    }

    public PlayListDao getPlayListDao() {
        return playListDao;
    }

    public PlayMusicTableDao getPlayMusicTableDao() {
        return playMusicTableDao;
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

    public YouTubeCacheDao getYouTubeCacheDao() {
        return youTubeCacheDao;
    }

}
