package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An album row. Local albums keep the media store's album id; albums made for online songs get a
 * new id and are matched by cover path.
 */
@Entity
public class Album {

    @Id
    private Long albumId;
    private String album;
    private String coverPath;

    public Album(Long albumId, String album, String coverPath) {
        this.albumId = albumId;
        this.album = album;
        this.coverPath = coverPath;
    }

    public Album() {
    }

    public Long getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
