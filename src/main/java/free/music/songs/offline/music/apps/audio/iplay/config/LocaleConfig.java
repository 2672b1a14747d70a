/*
 * Captures the device's default country and language once, when the interface is initialized;
 * later locale changes are not reflected.
 */
package free.music.songs.offline.music.apps.audio.iplay.config;

import free.music.songs.offline.music.apps.audio.iplay.data.Country;

import java.util.Locale;

/**
 * 国家语言
 */
public interface LocaleConfig {
    public static final Country localeInfo =
            new Country(Locale.getDefault().getCountry(),
                    Locale.getDefault().getLanguage(), "", "", true);


}
