/*
 * Fetches the online music home sections for the user's language and hands them to the view,
 * reordered. call runs loadForLocale, which picks a path from the current language and region.
 * loadTypes then requests the music list for that path on an io thread. sortTypes saves the raw
 * types, adds a customized entry to "Recommendation", builds a "Daily Songs" section from the last
 * genre and rebuilds the list in a fixed order. Results, or an error message, reach the view on
 * the main thread.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter;

import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.callback.PlayerEventHandler;
import free.music.songs.offline.music.apps.audio.iplay.data.Country;
import free.music.songs.offline.music.apps.audio.iplay.data.PlayListManager;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.CustomizedSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base.OnlineTypeContract;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LanguageManager;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineTypePresenter implements OnlineTypeContract.OnlineTypeView {

    private OnlineTypeContract.OnlineTypeCallback view;
    private Context context;

    public OnlineTypePresenter(Context context, OnlineTypeContract.OnlineTypeCallback view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void call() {
        loadForLocale();
    }

    public void loadForLocale() {
        // Used when the current language isn't supported; after upper-casing in loadTypes, this
        // requests "ONLINEMUSIC".
        String prefixLang = "onlinemusic";
        Country country = LanguageManager.getCurrentLanguage();
        String shortLanguage = country.getShortLanguage();
        String shortName = country.getShortName();

        if (LanguageManager.getInstance().isSupportedLanguage(shortLanguage)) {
            prefixLang = shortLanguage;
        }

        // The "en" branch and the final else do the same thing; only "zh" is handled differently.
        if (prefixLang.equalsIgnoreCase("en")) {
            loadTypes(prefixLang);

        } else if (prefixLang.equalsIgnoreCase("zh")) {

            // Chinese outside mainland China uses the "TW" list
            if (!shortName.equals("") && !shortName.equalsIgnoreCase("CN")) {
                String path = "TW";
                loadTypes(path.toUpperCase(Locale.ROOT));
            } else {
                // Language zh with region "CN" ends here and requests "ZH", while a region such as
                // "HK" requests "TW".
                loadTypes(prefixLang);
            }

        } else {
            loadTypes(prefixLang);
        }
    }

    public void loadTypes(String path) {
        // The path is upper-cased again here, so the caller's casing doesn't matter; the map step
        // runs on the io scheduler along with the request.
        ServiceFactory.getCachedNoLogApi(context).getMusicList(53, path.toUpperCase(Locale.ROOT)).map(new Func1<OnlineMusicBean, List<OnlineMusicBean.OnlineTypeData>>() {
            @Override
            public List<OnlineMusicBean.OnlineTypeData> call(OnlineMusicBean bean) {
                return toTypes(bean);
            }

            public List<OnlineMusicBean.OnlineTypeData> toTypes(OnlineMusicBean bean) {
                // A null response maps to null, which onNext reports as a load error rather than
                // as an empty list.
                if (bean == null) {
                    return null;
                }
                return sortTypes(bean.getOnlineTypes());
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PlayerEventHandler<List<OnlineMusicBean.OnlineTypeData>>() {
            @Override
            public void onNext(List<OnlineMusicBean.OnlineTypeData> data) {
                super.onNext(data);
                if (view == null) {
                    return;
                }
                if (data == null) {
                    view.showError(context.getResources().getString(R.string.load_error_try_later_lite));
                } else {
                    view.showOnlineTypes(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request or parsing failures show the same localized error message as a null
                // response.
                view.showError(context.getResources().getString(R.string.load_error_try_later_lite));
            }
        });
    }

    private List<OnlineMusicBean.OnlineTypeData> sortTypes(List<OnlineMusicBean.OnlineTypeData> typeDatas) {
        // Null or empty lists are returned as they are and are not saved.
        if (typeDatas == null || typeDatas.size() <= 0) {
            return typeDatas;
        }

        // Saving happens before the customized entry, the daily section and the reordering.
        PrefsUtils.saveOnlineTypes(typeDatas);

        // If anything in here throws, typeDatas is returned as it stands, so a failure before the
        // clear below leaves the original order.
        try {
            Map<String, OnlineMusicBean.OnlineTypeData> mapTypes = new HashMap<>();
            for (OnlineMusicBean.OnlineTypeData typeData : typeDatas) {
                if (typeData == null) {
                    continue;
                }
                List<OnlineSecondType> secondTypes = typeData.getSecondTypes();
                if (secondTypes.size() > 0) {
                    // Keyed by name, so a later section with a duplicate name replaces an earlier
                    // one.
                    mapTypes.put(typeData.getTypeName(), typeData);
                }
            }

            OnlineMusicBean.OnlineTypeData typeData = mapTypes.get("Recommendation");
            if (typeData != null) {
                List<OnlineSecondType> list = typeData.getSecondTypes();
                if (list != null) {
                    // Prepended, so the customized entry comes first within Recommendation.
                    list.add(0, new CustomizedSecondType());
                }
            }

            // "Daily Songs" is built from the last genre entry
            typeData = mapTypes.get("Genres");
            if (typeData != null) {
                List<OnlineSecondType> list = typeData.getSecondTypes();
                // The list can't be empty here because empty sections were filtered out above; the
                // genre's first playlist is also loaded into PlayListManager.
                OnlineSecondType genreType = list.get(list.size() - 1);
                PlayListManager.getInstance().loadPlayList(genreType.getPlayLists().get(0));

                OnlineMusicBean.OnlineTypeData dailyData = new OnlineMusicBean.OnlineTypeData();
                dailyData.setTypeName("Daily Songs");
                // The daily section copies the Genres id and style and shares the same genre entry
                // object, so that entry appears in both sections.
                dailyData.setTypeId(typeData.getTypeId());
                ArrayList<OnlineSecondType> dailyList = new ArrayList<>();
                dailyList.add(genreType);
                dailyData.setSecondTypes(dailyList);
                dailyData.setStyle(typeData.getStyle());
                mapTypes.put("Daily Songs", dailyData);
            }

            typeDatas.clear();

            // Fixed final order: sections with any other name are dropped and missing ones are
            // skipped. Example: a response with Genres, Charts and Recommendation yields Daily
            // Songs, Recommendation, Charts, Genres.
            final String[] types = {"Daily Songs", "Recommendation", "Artists", "Charts", "Genres", "Mixed Choices"};
            for (String type : types) {
                typeData = mapTypes.get(type);
                if (typeData != null) {
                    typeDatas.add(typeData);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return typeDatas;
    }
}
