/*
 * Loads the selectable languages from the bundled language.json asset, or a single English entry
 * if that text is empty. It marks which one is selected from the persisted "current_language"
 * preference and turns that choice into a Locale for contexts and resources. The singleton holds
 * the list, with the follow-system entry from LocaleConfig at index 0, and the resolved selection.
 * The static methods read preferences again on every call. wrapContext covers API 25 and above by
 * building a new context, while applyLocale updates an existing Resources object in place.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.config.LocaleConfig;
import free.music.songs.offline.music.apps.audio.iplay.data.Country;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import com.free.music.lite.common.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class LanguageManager {
    // 语言
    private static volatile LanguageManager instance;
    private ArrayList<Country> languages;

    /**
     * Static and appended in the constructor, so it holds only the language codes from the asset
     * list (not the follow-system entry). It stays empty until getInstance has run once.
     */
    private static final ArrayList<String> supportedLanguageNames = new ArrayList<>();

    private Country currentLanguage;

    private LanguageManager() {


        // readLanguageJson returns an empty string when the asset cannot be opened, which sends
        // construction down the English-only fallback.
        String languageJson = readLanguageJson(LiteMusicApplication.getAppContext());
        if (TextUtils.isEmpty(languageJson)) {
            languages = new ArrayList<>();
            languages.add(new Country("US", "en", "English", "Language", false));

        } else {
            Gson gson = new Gson();
            languages = gson.fromJson(languageJson, new TypeToken<ArrayList<Country>>() {
            }.getType());
        }
//        获取当前选中的locale信息
        Country currentLanguage = getCurrentLanguage();
        // An entry is selected only when the stored choice is not follow-system and its country
        // code equals the stored one. For example, a stored non-follow-system choice with country
        // "TW" selects the entry whose country is "TW".
        boolean isFollowingSystem = currentLanguage.isFollowSystem();
        for (int i = 0; i < languages.size(); i++) {
            Country country = languages.get(i);
            supportedLanguageNames.add(country.getLanguage());
            country.setSelected(!isFollowingSystem && country.getCountry().equals(currentLanguage.getCountry()));
        }
//        设置安卓语言用  默认语言选择项
        LocaleConfig.localeInfo.setSelected(isFollowingSystem);
        languages.add(0, LocaleConfig.localeInfo);

        // The first selected entry wins. If the stored country matches no entry and the choice is
        // not follow-system, currentLanguage stays null.
        for (int i = 0; i < languages.size(); i++) {
            Country country = languages.get(i);
            if (country.isSelected()) {
                this.currentLanguage = country;
                break;
            }
        }
    }

    /**
     * Double-checked locking, which relies on instance being volatile so other threads never see a
     * half-built manager.
     */
    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    public static Context wrapContext(Context base) {

        // Below API 25 the context is returned unchanged, and the locale must then be applied
        // through applyLocale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return createLocaleContext(base);
        }
        return base;
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static Context createLocaleContext(Context context) {
        Resources resources = context.getResources();
        Locale selectedLocale = getSelectedLocale();
        Configuration config = resources.getConfiguration();
        config.setLocale(selectedLocale);
        config.setLocales(new LocaleList(selectedLocale));

        // The returned context carries the chosen locale in its resources and is the one to hand
        // to the framework.
        return context.createConfigurationContext(config);
    }


    public void applyLocale(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale selectedLocale = getSelectedLocale();

        setConfigLocale(config, selectedLocale);
        // Sets layout direction from the locale so that right-to-left languages mirror the layout.
        config.setLayoutDirection(selectedLocale);
        resources.updateConfiguration(config, metrics);
    }

    private void setConfigLocale(Configuration config, Locale loc) {
        // Setting the public locale field is the path taken on API 23 and below. API 24 and up use
        // setLocale.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            config.setLocale(loc);
        } else {
            config.locale = loc;
        }
    }

    public static Locale getSelectedLocale() {
        Locale systemLocale = getSystemLocale();
        Country currentLanguage = getCurrentLanguage();
        String languageCode = currentLanguage.getCountry();
        String gmsLanguageCode = currentLanguage.getLanguage();
        // A stored country that equals the system country returns the system locale itself.
        // Otherwise "CN" maps to zh_CN, and "TW" or "HK" both map to zh_TW. Any other pair is
        // built directly, so a stored ("es", "MX") on an en_US device yields es_MX. The default
        // locale is used only when either code is empty.
        if (systemLocale.getCountry().equals(languageCode)) {
            return systemLocale;
        }

        if ("CN".equals(languageCode)) {
            return Locale.CHINA;
        }
        if ("TW".equals(languageCode) || "HK".equals(languageCode)) {
            return Locale.TAIWAN;
        }
        if (!TextUtils.isEmpty(gmsLanguageCode) && !TextUtils.isEmpty(languageCode)) {
            return new Locale(gmsLanguageCode, languageCode);
        }
        return Locale.getDefault();
    }

    public static Locale getSystemLocale() {
        return Locale.getDefault();
    }

    public static Country getCurrentLanguage() {
        // Falls back to the shared follow-system entry when nothing is stored.
        Country currentLanguage = PrefsUtils.getObject("current_language", LocaleConfig.localeInfo);
        if (currentLanguage == null) {
            currentLanguage = new Country();
        }
        Logger.debug("LiteLanguageManager", "currentLanguage:" + currentLanguage.toString());
        // An incomplete stored entry is filled with the system country and written back, so later
        // calls read the repaired value.
        if (TextUtils.isEmpty(currentLanguage.getCountry()) || TextUtils.isEmpty(currentLanguage.getLanguage())) {
            currentLanguage = currentLanguage.withCountry(PrefsUtils.getSystemCountry());
            saveLanguage(currentLanguage);
        }
        // A follow-system choice is replaced by the shared LocaleConfig entry, so any other fields
        // stored with it are ignored.
        if (currentLanguage.isFollowSystem()) {
            currentLanguage = LocaleConfig.localeInfo;
        }
        return currentLanguage;
    }

    public static void saveLanguage(Country locale) {
        PrefsUtils.putObject("current_language", locale);
    }


    /**
     * A stored follow-system choice returns true here. Otherwise the result is true only when the
     * resolved locale equals the system locale.
     */
    public boolean isFollowingSystem() {
        if (getCurrentLanguage().isFollowSystem()) {
            return true;
        }
        return getSystemLocale().equals(getSelectedLocale());
    }

    /**
     * Exact, case-sensitive match against the codes gathered at construction.
     */
    public boolean isSupportedLanguage(String gmsCode) {
        for (String name : supportedLanguageNames) {
            if (name.equals(gmsCode)) {
                return true;
            }
        }

        return false;
    }

    private String readLanguageJson(final Context context) {
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            AssetManager assetManager = context.getAssets();
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open("language.json")));
            String line;
            // Lines are joined without separators, which JSON parsing tolerates. On an
            // IOException, whatever was read so far is returned.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    public ArrayList<Country> getLanguages() {
        // Returns the live list, follow-system entry first, so changes made by callers alter the
        // singleton's state.
        return languages;
    }

    public Country getSelectedLanguage() {
        // Can be null when no entry matched during construction.
        return currentLanguage;
    }

}
