/*
 * Snapshot of playback that can cross a Parcel boundary: whether audio is playing, the current
 * Music and the play mode. The play mode is written as its enum ordinal and restored through
 * PlayMode.fromIndex, so those two must agree on numbering.
 */
package free.music.songs.offline.music.apps.audio.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlayMode;

public class MusicState implements Parcelable {

    private boolean isPlaying;
    private Music music;
    private PlayMode playModeEnum;

    /**
     * Fields are read in the order writeToParcel writes them: a byte flag, then the Parcelable
     * music, then the mode index.
     */
    protected MusicState(Parcel in) {
        isPlaying = in.readByte() != 0;
        // Uses Music's class loader so the nested Parcelable can be resolved when the state is
        // unparcelled.
        music = in.readParcelable(Music.class.getClassLoader());
        playModeEnum = PlayMode.fromIndex(in.readInt());
    }

    public static final Parcelable.Creator<MusicState> CREATOR = new Parcelable.Creator<MusicState>() {
        @Override
        public MusicState createFromParcel(Parcel in) {
            return new MusicState(in);
        }

        @Override
        public MusicState[] newArray(int size) {
            return new MusicState[size];
        }
    };

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public void setPlayModeEnum(PlayMode playModeEnum) {
        this.playModeEnum = playModeEnum;
    }

    /**
     * This constructor leaves playModeEnum null, and writeToParcel calls ordinal() on it, so a
     * play mode must be set before the object is parcelled.
     */
    public MusicState() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean writer here, so the flag travels as byte 1 or 0, and the
        // constructor treats any nonzero byte as true.
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeParcelable(music, flags);
        dest.writeInt(playModeEnum.ordinal());
    }
}
