package free.music.songs.offline.music.apps.audio.iplay.family.model;

import com.google.b.a.c_2;

import java.io.Serializable;

/**
 * Getters return null for any field never filled; appId drives both the install check and the
 * launch or store target.
 */
public class FamilyItem implements Serializable {
    @c_2(a = "id")
    private int id;
    @c_2(a = "title")
    private String title;
    @c_2(a = "description")
    private String description;
    @c_2(a = "sub_title")
    private String subTitle;
    @c_2(a = "app_id")
    private String appId;
    @c_2(a = "cover_image_url")
    private String coverImageUrl;
    @c_2(a = "icon_url")
    private String iconUrl;
    @c_2(a = "sub_icon_url")
    private String subIconUrl;
    @c_2(a = "click_url")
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
