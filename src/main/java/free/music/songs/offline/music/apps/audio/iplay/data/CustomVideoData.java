/*
 * Holds a Gson-mapped record with a title, a class id and a music id, and can be passed through a
 * Parcel. Of the three values, only musicId can be read from outside.
 */
package free.music.songs.offline.music.apps.audio.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CustomVideoData implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("class_id")
    private long classId;

    @SerializedName("music_id")
    private String musicId;

    /**
     * Parcel order is title, then classId, then musicId, exactly matching writeToParcel.
     */
    protected CustomVideoData(Parcel in) {
        title = in.readString();
        classId = in.readLong();
        musicId = in.readString();
    }

    /**
     * A no-argument constructor leaves every field at its default (null or 0) until something such
     * as Gson fills it.
     */
    public CustomVideoData(){

    }

    public static final Parcelable.Creator<CustomVideoData> CREATOR = new Parcelable.Creator<CustomVideoData>() {
        @Override
        public CustomVideoData createFromParcel(Parcel in) {
            return new CustomVideoData(in);
        }

        @Override
        public CustomVideoData[] newArray(int size) {
            return new CustomVideoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeLong(classId);
        dest.writeString(musicId);
    }

    public String getMusicId() {
        return musicId;
    }
}
