/*
 * Holds the uploader name and avatar URL parsed from SoundCloud JSON and passes them between
 * components as a Parcelable.
 */
package free.music.songs.offline.music.apps.audio.iplay.soundcloud.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {
    @SerializedName(value = "username")
    private String userName;
    @SerializedName(value = "avatar_url")
    private String avatarUrl;

    /**
     * Reads the two strings in the order writeToParcel writes them; swapping either side would mix
     * up name and avatar.
     */
    protected User(Parcel in) {
        userName = in.readString();
        avatarUrl = in.readString();
    }

    /**
     * Returns "<unknown>" for a null or empty name, so callers can show the result directly.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(userName) ? "<unknown>" : userName;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(userName);
        dest.writeString(avatarUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
