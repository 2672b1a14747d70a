/*
 * Binds playlist rows in search results: cover, title, track count, like count and the menu's
 * saved state. The track count is computed on an io thread and delivered on the main thread, and
 * the Subscription is stored as a tag on the count view so a recycled row can cancel the previous
 * item's pending request. Local playlists hide the like count and clear the menu state. Menu
 * clicks are reported to the item-child click listener.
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
import free.music.songs.offline.music.apps.audio.iplay.helper.SpanTextCache;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SoundCloudSearchPlayListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        renderPlayList(baseViewHolder, (IPlayList) o);
    }

    public SoundCloudSearchPlayListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void renderPlayList(final BaseViewHolder holder, final IPlayList playList) {
        ImageView mIvCover = holder.getView(R.id.iv_cover);
        ImageView ivMenu = holder.getView(R.id.iv_menu);
        ImageLoader.with(mIvCover)
                .load(playList.getDisPlayCover())
                .applyOptions(new RequestOptions()
                        .error(R.mipmap.img_secound_default_img_lite)
                        .placeholder(R.mipmap.img_secound_default_img_lite))
                .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions()
                        .crossFade())
                .into(mIvCover);

        // the music count is read off the main thread
        View countView = holder.getView(R.id.tv_count);
        // A recycled row may still have a count request running for its previous playlist;
        // unsubscribing it stops that older result from overwriting this row's count.
        Object previousCount = countView.getTag(R.id.tv_count);
        if (previousCount instanceof Subscription) {
            ((Subscription) previousCount).unsubscribe();
        }
        // The observable emits exactly one value, the playlist's music count, and then completes.
        Subscription countSubscription = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emitCount((Subscriber<? super Integer>) o);
            }

            public void emitCount(Subscriber<? super Integer> o) {
                o.onNext(Integer.valueOf(playList.getMusicCount()));
                o.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BusinessSubscriber<Integer>() {
            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                // A null count is shown as 0.
                holder.setText(R.id.tv_count, mContext.getString(R.string.play_list_count_lite, integer == null ? 0 : integer));
            }
        });
        // The tag is written after subscribing so the next bind of this view can find and cancel
        // this request.
        countView.setTag(R.id.tv_count, countSubscription);
        // Only online playlists are cast to IOnlinePlayList; local ones never reach that cast.
        if (playList.isLocalPlayList()) {
            ivMenu.setSelected(false);
            holder.setVisible(R.id.tv_like_count, false);
        } else {
            // The menu's selected state shows whether the library already holds this online
            // playlist.
            ivMenu.setSelected(LibraryManager.getInstance().containsOnlinePlayList((IOnlinePlayList) playList));
            holder.setVisible(R.id.tv_like_count, true);
            holder.setText(R.id.tv_like_count, SpanTextCache.formatCount(mContext, playList.getLikesCount()));
        }

        holder.setText(R.id.tv_title, playList.getDisPlayName());

        holder.getView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemChildClickListener listener = getOnItemChildClickListener();
                if (listener != null) {
                    // The reported position is one less than the adapter position, so a holder at
                    // adapter position 3 is reported as 2.
                    listener.onItemChildClick(SoundCloudSearchPlayListAdapter.this, v, holder.getAdapterPosition() - 1);
                }
            }
        });
    }
}
