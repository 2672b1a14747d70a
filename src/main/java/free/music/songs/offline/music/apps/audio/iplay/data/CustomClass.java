package free.music.songs.offline.music.apps.audio.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A music category of the customized-music picker (backend music/custom_category).
 */
public class CustomClass implements Serializable {

    @SerializedName("class_id")
    private long classId;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    /**
     * Picked by the user; not part of the JSON.
     */
    private transient boolean selected;

    public long getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A separate object with the same values, so later changes to this one don't reach it.
     */
    public CustomClass copy() {
        CustomClass copy = new CustomClass();
        copy.classId = classId;
        copy.title = title;
        copy.image = image;
        copy.selected = selected;
        return copy;
    }
}
