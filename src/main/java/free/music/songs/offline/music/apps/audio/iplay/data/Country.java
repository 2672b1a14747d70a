package free.music.songs.offline.music.apps.audio.iplay.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

/**
 * A language choice (assets/language.json, and the saved "current_language"): the country and
 * language codes, the name shown in the list and the title of the language screen in that
 * language. The follow-system entry uses the device locale.
 */
public class Country implements Serializable {

    @SerializedName("country")
    private String country;
    @SerializedName("language")
    private String language;
    @SerializedName("name")
    private String countryName;
    @SerializedName("title")
    private String changeLanguageTitle;
    @SerializedName("follow_system")
    private boolean followSystem;

    /**
     * Marks the current choice in the language list; not saved.
     */
    private transient boolean selected;

    public Country() {
    }

    public Country(String country, String language, String countryName, String changeLanguageTitle,
                   boolean followSystem) {
        this.country = country;
        this.language = language;
        this.countryName = countryName;
        this.changeLanguageTitle = changeLanguageTitle;
        this.followSystem = followSystem;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * The country code, as the backend's "l" parameter and the language list use it.
     */
    public String getShortName() {
        return country;
    }

    public String getShortLanguage() {
        return language;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getChangeLanguageTitle() {
        return changeLanguageTitle;
    }

    public boolean isFollowSystem() {
        return followSystem;
    }

    public boolean isAutoSystem() {
        return followSystem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    /**
     * A copy with the given country; an empty language becomes the device language.
     */
    public Country withCountry(String country) {
        String lang = TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
        return new Country(country, lang, countryName, changeLanguageTitle, followSystem);
    }

    @Override
    public String toString() {
        return "Country{country=" + country + ", language=" + language + ", followSystem=" + followSystem + "}";
    }
}
