/*
 * Binds YouTube playlist rows in search results with cover, title and the menu's saved state, and
 * forwards menu clicks to the item-child click listener. Only online playlists are looked up in
 * the library; local ones never reach the IOnlinePlayList cast.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;

import java.util.List;

public class YouTubeSearchPlayListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must implement IPlayList, or this cast throws ClassCastException.
        renderPlayList(baseViewHolder, (IPlayList) o);
    }

    public YouTubeSearchPlayListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void renderPlayList(final BaseViewHolder holder, final IPlayList playList) {
        ImageView mIvCover = holder.getView(R.id.iv_cover);
        ImageView ivMenu = holder.getView(R.id.iv_menu);
        // The cover fades in over the default image, which also stands in when loading fails.
        ImageLoader.with(mIvCover)
                .load(playList.getDisPlayCover())
                .applyOptions(new RequestOptions()
                        .error(R.mipmap.img_secound_default_img_lite)
                        .placeholder(R.mipmap.img_secound_default_img_lite))
                .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions()
                        .crossFade())
                .into(mIvCover);

        // The selected state of the menu shows whether the library holds this online playlist.
        // Local playlists clear it.
        if (!playList.isLocalPlayList()) {
            ivMenu.setSelected(LibraryManager.getInstance().containsOnlinePlayList((IOnlinePlayList) playList));
        } else {
            ivMenu.setSelected(false);
        }

        holder.setText(R.id.tv_title, playList.getDisPlayName());
        holder.getView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemChildClickListener listener = getOnItemChildClickListener();
                if (listener != null) {
                    // The raw adapter position is reported, without the minus-one offset used by
                    // the SoundCloud playlist adapter.
                    listener.onItemChildClick(YouTubeSearchPlayListAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }
}
