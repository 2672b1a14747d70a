package free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The Discover feed of the backend's music/musiclist: the top-level categories ("Charts",
 * "Genres"...), each with its second-level types.
 */
public class OnlineMusicBean {

    @SerializedName(value = "code")
    private int code;

    @SerializedName(value = "data")
    private ArrayList<OnlineTypeData> onlineTypes;

    public ArrayList<OnlineTypeData> getOnlineTypes() {
        return onlineTypes;
    }

    /**
     * One category of the feed. Its name is the key the feed sorts by; the style picks the row
     * layout.
     */
    public static class OnlineTypeData implements Parcelable {

        @SerializedName(value = "type_id")
        private int typeId;

        @SerializedName(value = "type_name")
        private String typeName;

        @SerializedName(value = "style")
        private int style;

        @SerializedName(value = "second_types")
        private ArrayList<OnlineSecondType> secondTypes;

        public OnlineTypeData() {
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getType() {
            return typeName;
        }

        public String getName() {
            return typeName;
        }

        public String getTitle() {
            return typeName;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public ArrayList<OnlineSecondType> getSecondTypes() {
            return secondTypes;
        }

        public void setSecondTypes(ArrayList<OnlineSecondType> secondTypes) {
            this.secondTypes = secondTypes;
        }

        protected OnlineTypeData(Parcel in) {
            typeId = in.readInt();
            typeName = in.readString();
            style = in.readInt();
            secondTypes = in.createTypedArrayList(OnlineSecondType.CREATOR);
        }

        public static final Creator<OnlineTypeData> CREATOR = new Creator<OnlineTypeData>() {
            @Override
            public OnlineTypeData createFromParcel(Parcel in) {
                return new OnlineTypeData(in);
            }

            @Override
            public OnlineTypeData[] newArray(int size) {
                return new OnlineTypeData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(typeId);
            dest.writeString(typeName);
            dest.writeInt(style);
            dest.writeTypedList(secondTypes);
        }
    }
}
