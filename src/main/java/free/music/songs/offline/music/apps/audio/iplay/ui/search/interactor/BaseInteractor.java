package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Interactor
 */
public abstract class BaseInteractor<D, V extends MusicEntity> implements IPlayListInteractor<V>{

    protected D data;
    protected List<V> items;

    public BaseInteractor(D data) {
        this.data = data;
        // items is never null. getItems hands out this same list, and setData leaves it
        // untouched.
        items = new ArrayList<>();
    }

    public void setData(D data) {
        this.data = data;
    }

    @Override
    public List<V> getItems() {
        return items;
    }
}
