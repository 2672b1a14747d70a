/*
 * Base for music list rows that a list can mark as playing; setPlaying is a no-op here, so only
 * subclasses that override it react.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.databinding.ViewDataBinding;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;

public abstract class AbstractMusicHolder<D, V extends ViewDataBinding> extends BaseViewHolder2<D, V> {
    public AbstractMusicHolder(V binding) {
        super(binding);
    }

    /**
     * Default does nothing with either flag; the holders that show a playing state override it.
     */
    public void setPlaying(boolean showView, boolean startOrStop) {

    }
}
