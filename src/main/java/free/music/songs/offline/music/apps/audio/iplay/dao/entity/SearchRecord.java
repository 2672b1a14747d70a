package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import free.music.songs.offline.music.apps.audio.iplay.data.TypedItem;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search keyword of the history; the list shows the newest dateModified first.
 */
@Entity
public class SearchRecord implements TypedItem {

    @Id(autoincrement = true)
    private Long id;
    private String keyWord;
    private long dateAdded;
    private long dateModified;

    public SearchRecord(Long id, String keyWord, long dateAdded, long dateModified) {
        this.id = id;
        this.keyWord = keyWord;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
    }

    public SearchRecord() {
    }

    /**
     * History rows are view type 1 in the search list; the keyword header is type 0.
     */
    @Override
    public int getType() {
        return 1;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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
}
