/*
 * Binds OnlineArtistAlbum entries to rows of the given layout: each row loads its cover with a
 * cross-fade, marks the menu icon as selected when the library already holds that playlist, shows
 * name, track count and publish time, and forwards menu-icon clicks to the child-click listener.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtistAlbum;

public class OnlineArtistAlbumAdapter extends BaseQuickAdapter<OnlineArtistAlbum, BaseViewHolder> {
    public OnlineArtistAlbumAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(final BaseViewHolder holder, OnlineArtistAlbum item) {
        ImageView iv_Image = (ImageView) holder.getView(R.id.iv_cover);
        ImageView iv_bg = (ImageView) holder.getView(R.id.iv_menu);
        // Placeholder and error share one default image, so a row looks the same while loading and
        // after a failed load.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .error(R.mipmap.img_secound_default_img_lite)
                .placeholder(R.mipmap.img_secound_default_img_lite);
        ImageLoader.with(iv_Image).load(item.getDisPlayCover())
                .apply(options).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade()).into(iv_Image);
        iv_bg.setSelected(LibraryManager.getInstance().containsOnlinePlayList(item));
        holder.setText(R.id.tv_title, item.getDisPlayName());
        // The count is formatted through play_list_count_lite, then " / " and the publish time are
        // appended.
        holder.setText(R.id.tv_content, mContext.getString(R.string.play_list_count_lite, item.getMusicCount()) + " / " + item.getPubDateTime());
        holder.getView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listener and position are both read at click time, so a click after rows shift
                // reports the current index, and a removed row reports RecyclerView.NO_POSITION.
                OnItemChildClickListener listener = getOnItemChildClickListener();
                if (listener != null)
                    listener.onItemChildClick(OnlineArtistAlbumAdapter.this, v, holder.getAdapterPosition());
            }
        });
    }
}
