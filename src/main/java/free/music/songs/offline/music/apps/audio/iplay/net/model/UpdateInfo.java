package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.google.gson.annotations.SerializedName;

import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

import java.io.Serializable;

/**
 * The backend's update/music answer: the newest version code, the package the store page opens,
 * and whether the update is forced (PreloadService requests it at start).
 */
public class UpdateInfo implements Serializable {

    @SerializedName(value = "version_code")
    private int versionCode;

    @SerializedName(value = "package_name")
    private String packageName;

    @SerializedName(value = "force_update")
    private boolean forceUpdate;

    @SerializedName(value = "force_exit")
    private boolean forceExit;

    /**
     * Kept where AppSettings (newest version, store package) and AppConfig (force update, force
     * exit) read them.
     */
    public void save() {
        PrefsUtils.putInt("LATEST_VERSION_CODE", versionCode);
        PrefsUtils.putString("PACKAGE_NAME", packageName);
        PrefsUtils.putBoolean("FORCE_UPDATE", forceUpdate);
        PrefsUtils.putBoolean("FORCE_EXIT", forceExit);
    }
}
