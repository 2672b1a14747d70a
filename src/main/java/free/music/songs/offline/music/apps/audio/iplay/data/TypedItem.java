package free.music.songs.offline.music.apps.audio.iplay.data;

/**
 * A row of a list whose view type comes from the item itself.
 */
public interface TypedItem {

    int getType();
}
