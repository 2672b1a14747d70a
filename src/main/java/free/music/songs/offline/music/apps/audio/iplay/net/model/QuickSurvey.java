/*
 * Gson model for a survey entry that can also sit in a multi-type list: a display probability and
 * a URL.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuickSurvey implements MultiItemEntity, Serializable {
    @SerializedName(value = "quick_survey_rate")
    private float quickSurveyRate;
    @SerializedName(value = "quick_survey_url")
    private String quickSurveyUrl;

    public String getQuickSurveyUrl() {
        return quickSurveyUrl;
    }

    public boolean shouldShow() {
        // Math.random is in [0, 1), so a rate of 0.25 shows about one call in four. A rate of 0,
        // also the value when the key is absent, never shows, and a rate of 1 or more always
        // shows.
        return Math.random() < quickSurveyRate;
    }

    @Override
    public int getItemType() {
        // Fixed item type the list adapter uses to choose this entry's view.
        return -5;
    }
}
