package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.Context;
import android.text.TextUtils;

import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.common.log.Logger;
import com.free.music.lite.business.net.model.ApiResponse;
import com.free.music.lite.business.analytics.EventTracker;

import free.music.songs.offline.music.apps.audio.iplay.callback.PlayerEventHandler;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.event.FlagHolder;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.net.model.ChannelConfig;
import free.music.songs.offline.music.apps.audio.iplay.net.model.ResultResponse;


import java.util.Iterator;

import org.json.JSONObject;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class AdShieldManager {

    private AdShieldManager() {}

    private static AdShieldManager instance;

    public static AdShieldManager getInstance() {
        if (instance == null) {
            synchronized (AdShieldManager.class) {
                if (instance == null) {
                    instance = new AdShieldManager();
                }
            }
        }
        return instance;
    }

    public boolean isInIpLib() {
        return PrefsUtils.getBoolean("IS_IN_IPLIB", true);
    }

    public void loadIpLib() {
        ServiceFactory.getPlainApi().checkInIplibMusic()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new PlayerEventHandler<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        super.onNext(resultResponse);
                        if (resultResponse != null) {
                            int result = resultResponse.getResult();
                            boolean isInIPLib = result == 1;
                            Logger.info("REAL USER", " LitePreferences.IS_IN_IPLIB " + isInIPLib);

                            PrefsUtils.putBoolean("IS_IN_IPLIB", result == 1);

                            Logger.debug("auto_ads", "loadIPLib result: " + result);
                            if (!PrefsUtils.getBoolean("PREFS_KEY_IN_IP_SHIELD_TRACKED", false)) {
                                if (result == 1) {
                                    PrefsUtils.putBoolean("PREFS_KEY_IN_IP_SHIELD_TRACKED", true);
                                    EventTracker.logEvent(AppContextHolder.getAppContext(), "IP_in_statistics");
                                }
                            }
                        }
                    }
                });
    }

    private boolean matchChannel(Context context, String[] channels) {
        String channel = PrefsUtils.getString("CHANNEL", "");
        boolean isAf = PrefsUtils.getBoolean("AF_IS_FB", false);
        String pid = null;
        try {
            String sp = PrefsUtils.getReferrerJson(context.getApplicationContext());
            JSONObject json = new JSONObject(sp);
            Iterator<String> iterator = json.keys();
            if (iterator.hasNext()) {
                String keyStr = iterator.next();
                String[] ss = keyStr.split("&");
                if (ss.length > 0) {
                    for (String s : ss) {
                        if (s.contains("pid")) {
                            String[] sss = s.split("=");
                            if (sss.length>1){
                                if ("pid".equals(sss[0])) {
                                    pid = sss[1];
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        if ("Facebook Ads".equals(channel) || isAf) {
            return true;
        }

        if (channels == null || channels.length <= 0)
            return true;

        boolean matchChannel = false;
        for (String c : channels) {
            if (TextUtils.isEmpty(c)) continue;
            if (c.equals(pid) || c.equals(channel)) {
                matchChannel = true;
                break;
            }
        }

        return matchChannel;
    }

    public Observable<Boolean> fetchChannelConfig(final Context context) {
        return ServiceFactory.getCachedApi(context).getShieldMusic()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ApiResponse<ChannelConfig>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<ChannelConfig> apiResponse) {
                        boolean isSuccess = apiResponse != null && apiResponse.getCode() == 200;
                        if (isSuccess) {
                            ChannelConfig config = apiResponse.getData();
                            if (config != null && AppSettings.isShieldEnabled()) {
                                if (hasTargetCode(config)) {

                                    String[] channels = config.getChannels();
                                    PrefsUtils.putString("CHANNEL_LIST", new com.google.gson.Gson().toJson(channels));

                                    PrefsUtils.putBoolean("DOWN_ENABLE", true);

                                    long likePre = PrefsUtils.getLong("LIKE_COUNT_TIME", 0L);
                                    if (System.currentTimeMillis() - likePre > 24 * 3600 * 1000) {
                                        PrefsUtils.putLong("LIKE_COUNT_TIME", System.currentTimeMillis());
                                    }
                                    return false;
                                }
                            }
                        }
                        return true;
                    }
                })
                .map(new Func1<ApiResponse<ChannelConfig>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<ChannelConfig> apiResponse) {
                        boolean versionEnable = false;
                        boolean isSuccess = apiResponse != null && apiResponse.getCode() == 200;
                        if (isSuccess) {
                            ChannelConfig config = apiResponse.getData();
                            if (config != null) {
                                PrefsUtils.putInt("SHEILD_API_CID", config.getCid());
                                versionEnable = resolveTargetCode(versionEnable, config);
                                String[] channels = config.getChannels();
                                PrefsUtils.putString("CHANNEL_LIST", new com.google.gson.Gson().toJson(channels));
                                PrefsUtils.putBoolean("PREFS_KEY_SHIELD_DOWNLOAD_SWITCH", config.getDownloadSwitch());
                            }
                        }
                        PrefsUtils.putBoolean("VERSION_ENABLE", versionEnable);
                        return versionEnable;
                    }
                });
    }

    private boolean resolveTargetCode(boolean versionEnable, ChannelConfig config) {
        if (InstallSource.isOrganic(AppContextHolder.getAppContext())) {
            for (int target : config.getPrimaryCodes()) {
                if (target == 53) {
                    versionEnable = true;
                }
            }
        } else {
            for (int target : config.getSecondaryCodes()) {
                if (target == 53) {
                    versionEnable = true;
                }
            }
        }
        return versionEnable;
    }

    private boolean hasTargetCode(ChannelConfig config) {
        for (int target : config.getCodes()) {
            if (target == 53) {
                return true;
            }
        }
        return false;
    }

    public void loadDownloadEnable(final Context context, final boolean postEvent) {
        ServiceFactory.getNoLogApi()
                .checkLikeMusic(53,
                        InstallSource.isOrganic(AppContextHolder.getAppContext()) ? 1 : 0,
                        PrefsUtils.getInt("SHEILD_API_CID", 0))
                .map(new Func1<ApiResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<Boolean> apiResponse) {
                        return apiResponse != null ? apiResponse.getData() : Boolean.FALSE;
                    }
                })
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean enable) {
                        if (enable && InstallSource.isOrganic(AppContextHolder.getAppContext())) {
                            boolean pass = PrefsUtils.getBoolean("REAL_PLAYER_PASS", false);
                            enable = pass;
                        } else if (!InstallSource.isOrganic(AppContextHolder.getAppContext())) {
                            String channelJson = PrefsUtils.getString("CHANNEL_LIST", "");
                            String[] channelList = new com.google.gson.GsonBuilder().create().fromJson(channelJson, String[].class);
                            boolean isReal = matchChannel(context, channelList);
                            PrefsUtils.putBoolean("IS_REAL_REFERRER", isReal);
                            enable &= isReal;
                            if (enable && !PrefsUtils.getBoolean("NO_NAT_LIKE_OPEN_TRACK", false)) {
                                PrefsUtils.putBoolean("NO_NAT_LIKE_OPEN_TRACK", true);
                                EventTracker.logEvent(AppContextHolder.getAppContext(), "P_Direct");
                            }
                            boolean realPlayerPass = PrefsUtils.getBoolean("REAL_PLAYER_PASS", false);
                            enable = enable || realPlayerPass;
                            if (PrefsUtils.getString("CHANNEL", "").equals("import_media_source") && PrefsUtils.getBoolean("LIKE_IMPORT_OPEN", true)) {
                                PrefsUtils.putBoolean("LIKE_IMPORT_OPEN", false);
                            }

                        }

                        return enable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlayerEventHandler<Boolean>() {
                    @Override
                    public void onNext(Boolean enable) {
                        super.onNext(enable);
                        PrefsUtils.putBoolean("DOWN_ENABLE", enable);
                        if (postEvent) {
                            EventBus.getDefault().post(new FlagHolder());
                        }
                        long likePre = PrefsUtils.getLong("LIKE_COUNT_TIME", 0L);
                        if (enable && System.currentTimeMillis() - likePre > 24 * 3600 * 1000) {
                            PrefsUtils.putLong("LIKE_COUNT_TIME", System.currentTimeMillis());
                            if (ConsentUtils.isGranted(context)) {
                                InstallSource.isOrganic(AppContextHolder.getAppContext());
                            }
                            InstallSource.isOrganic(AppContextHolder.getAppContext());
                        }
                        Logger.debug("auto_ads", "down data: " + enable);
                    }
                });
    }
}
