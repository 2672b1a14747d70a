package free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A second-level type of the feed (a genre, a chart...): a name, a cover and its playlists.
 */
public class OnlineSecondType implements Parcelable {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "image_url")
    private String cover;

    @SerializedName(value = "play_lists")
    protected ArrayList<PlayListData> playLists;

    public OnlineSecondType() {
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImageUrl() {
        return cover;
    }

    public String getCoverUrl() {
        return cover;
    }

    public ArrayList<PlayListData> getPlayLists() {
        return playLists;
    }

    public ArrayList<PlayListData> getPlayListData() {
        return playLists;
    }

    public ArrayList<PlayListData> getItems() {
        return playLists;
    }

    protected OnlineSecondType(Parcel in) {
        name = in.readString();
        cover = in.readString();
        playLists = in.createTypedArrayList(PlayListData.CREATOR);
    }

    public static final Creator<OnlineSecondType> CREATOR = new Creator<OnlineSecondType>() {
        @Override
        public OnlineSecondType createFromParcel(Parcel in) {
            return new OnlineSecondType(in);
        }

        @Override
        public OnlineSecondType[] newArray(int size) {
            return new OnlineSecondType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeTypedList(playLists);
    }
}
