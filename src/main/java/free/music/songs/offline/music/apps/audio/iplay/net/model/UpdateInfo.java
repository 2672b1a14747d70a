package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The backend's update/music answer: the newest version code, the package the store page opens,
 * and whether the update is forced (nothing requests it yet).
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
}
