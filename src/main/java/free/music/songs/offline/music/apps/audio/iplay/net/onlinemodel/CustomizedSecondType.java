package free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel;

import android.os.Parcel;

import java.util.ArrayList;

import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;

/**
 * The user's customized-music entry of the feed; its one playlist is the local customized list,
 * whose songs come from the chosen categories.
 */
public class CustomizedSecondType extends OnlineSecondType {

    public CustomizedSecondType() {
        playLists = new ArrayList<>();
        playLists.add(new PlayListData(null, null, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID));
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
