/*
 * Serializable model for one family entry, filled by Gson from snake_case JSON keys through the
 * SerializedName annotations. Fields are private and read through getters; id and clickUrl are
 * mapped but have no getter here.
 */
package free.music.songs.offline.music.apps.audio.iplay.family.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FamilyItem implements Serializable {
    /**
     * Gson fills the fields by these JSON names, so renaming a field is safe but changing an
     * annotation value changes the expected key.
     */
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "sub_title")
    private String subTitle;
    @SerializedName(value = "app_id")
    private String appId;
    @SerializedName(value = "cover_image_url")
    private String coverImageUrl;
    @SerializedName(value = "icon_url")
    private String iconUrl;
    @SerializedName(value = "sub_icon_url")
    private String subIconUrl;
    @SerializedName(value = "click_url")
    private String clickUrl;

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getCoverImageUrl() {
        return this.coverImageUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getSubIconUrl() {
        return this.subIconUrl;
    }
}
