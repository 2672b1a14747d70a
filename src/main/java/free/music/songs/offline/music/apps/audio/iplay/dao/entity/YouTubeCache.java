package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One cached YouTube playlist payload, with the time it was stored.
 */
@Entity
public class YouTubeCache {

    @Id(autoincrement = true)
    private Long id;
    private String playlistID;
    private long cacheTime;
    private String cacheData;

    public YouTubeCache(Long id, String playlistID, long cacheTime, String cacheData) {
        this.id = id;
        this.playlistID = playlistID;
        this.cacheTime = cacheTime;
        this.cacheData = cacheData;
    }

    public YouTubeCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlaylistID() {
        return this.playlistID;
    }

    public void setPlaylistID(String playlistID) {
        this.playlistID = playlistID;
    }

    public long getCacheTime() {
        return this.cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getCacheData() {
        return this.cacheData;
    }

    public void setCacheData(String cacheData) {
        this.cacheData = cacheData;
    }
}
