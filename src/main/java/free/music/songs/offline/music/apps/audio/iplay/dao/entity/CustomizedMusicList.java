package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import com.google.gson.annotations.SerializedName;

import free.music.songs.offline.music.apps.audio.iplay.data.CustomVideoData;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.ArrayList;

/**
 * A music category the user picked for the customized list. Stored by class id and title; the
 * backend's custom_song answer uses the same class with its videos filled in.
 */
@Entity
public class CustomizedMusicList {

    @Id
    @SerializedName("class_id")
    private long classId;

    @SerializedName("title")
    private String title;

    /**
     * Only filled from the backend's JSON; not a column.
     */
    @Transient
    @SerializedName("music_list")
    private ArrayList<CustomVideoData> customVideoData;

    public CustomizedMusicList(long classId, String title) {
        this.classId = classId;
        this.title = title;
    }

    public CustomizedMusicList() {
    }

    public long getClassId() {
        return this.classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<CustomVideoData> getCustomVideoData() {
        return customVideoData;
    }
}
