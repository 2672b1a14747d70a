package free.music.songs.offline.music.apps.audio.iplay.data;

/**
 * A header row of the search history (type 0) holding an int, the title string resource.
 */
public class TypedValue2 implements TypedItem {

    public int value;

    public TypedValue2(int value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return 0;
    }
}
