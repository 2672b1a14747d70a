/*
 * Renders one queue row: the song title, a remove button registered as a child-click target, and a
 * playing indicator that shows only on the selected row.
 */
package free.music.songs.offline.music.apps.audio.iplay.play.holder;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayingItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.BaseQuickHolder;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;

public class PlayingHolder<T extends MusicEntity> extends BaseQuickHolder<T, PlayingItemBinding> {

    public PlayingHolder(PlayingItemBinding binding) {
        super(binding);
    }

    @Override
    public void setData(T item) {
        super.setData(item);
        binding.tvTitle.setText(item.getShowTitle());
        // Registering the remove button on each bind routes its taps to the adapter's
        // OnItemChildClickListener with this row's position.
        addOnClickListener(binding.ivRemove.getId());
    }

    public void setPlayingState(boolean selected, boolean playing) {
        // Marking the title selected lets its state-based styling single out the current song.
        binding.tvTitle.setSelected(selected);
        if (selected) {
            // The animation starts only while playing or preparing, so a paused current song shows
            // the drawable without animating; unselected rows clear the image.
            AnimationDrawable playingDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.anim_playing_lite);
            binding.ivPlaying.setImageDrawable(playingDrawable);
            if (playing) {
                playingDrawable.start();
            }
        } else {
            binding.ivPlaying.setImageDrawable(null);
        }
    }
}
