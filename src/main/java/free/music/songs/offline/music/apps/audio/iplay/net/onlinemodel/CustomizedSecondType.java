package free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel;

import android.os.Parcel;

/**
 * The user's customized-music entry of the feed; it has no playlists of its own, the songs come
 * from the chosen categories.
 */
public class CustomizedSecondType extends OnlineSecondType {

    public CustomizedSecondType() {
    }

    protected CustomizedSecondType(Parcel in) {
        super(in);
    }

    public static final Creator<CustomizedSecondType> CREATOR = new Creator<CustomizedSecondType>() {
        @Override
        public CustomizedSecondType createFromParcel(Parcel in) {
            return new CustomizedSecondType(in);
        }

        @Override
        public CustomizedSecondType[] newArray(int size) {
            return new CustomizedSecondType[size];
        }
    };
}
