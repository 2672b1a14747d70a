package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlinePlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.PlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListSelectionHost;

/**
 * A saved online playlist (type 2): cover, name, song count, the playing animation while it is
 * the playing list, and the menu button (not while picking a list).
 */
public class OnlinePlayListHolder extends BasePlayingHolder<IOnlinePlayList, OnlinePlayListBinding> {

    public OnlinePlayListHolder(OnlinePlayListBinding binding, PlayListSelectionHost selectionHost) {
        super(binding, selectionHost);
    }

    @Override
    public void setData(IOnlinePlayList playList) {
        super.setData(playList);
        Object cover = playList.getDisPlayCover();
        ImageLoader.with(context)
                .load(cover == null ? R.mipmap.ic_default_cover_lite : cover)
                .into(binding.ivCover);
        binding.tvName.setText(playList.getDisPlayName());
        binding.tvCount.setText(context.getString(R.string.play_list_count_lite, playList.getMusicCount()));

        if (adapter.getSelectionAdapter() == PlayListAdapter.PlayListMode.SELECT) {
            binding.ivPlayListMenu.setVisibility(View.GONE);
        } else {
            binding.ivPlayListMenu.setVisibility(View.VISIBLE);
            addOnClickListener(binding.ivPlayListMenu.getId());
        }

        boolean isPlaying = TextUtils.equals(PrefsUtils.getPlayingListId(), playList.getPlayingListId());
        binding.ivAnim.setImageResource(R.drawable.anim_playing_lite);
        binding.ivAnim.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) binding.ivAnim.getDrawable();
        if (isPlaying && adapter.isSelectable()) {
            drawable.start();
        } else {
            drawable.stop();
        }
    }
}
