package free.music.songs.offline.music.apps.audio.iplay.data;

/**
 * An item that can be ticked in a multi-select list.
 */
public interface Selectable {

    boolean isSelected();

    void setSelect(boolean select);
}
