/*
 * Bottom dialog that shows the shared PlaylistQueue as a list and edits it. initViews fills the
 * adapter from the queue. Item clicks pass a YouTube watch URL to the registered listener and move
 * the queue position. Removing and clearing change the adapter and the queue together, and loading
 * more appends pages that the queue fetches. After each change refreshList re-marks the playing
 * row and updates the count. The adapter and the queue must stay index-aligned, since positions
 * from one are used on the other.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseBottomDialog;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.SimpleLoadMoreView;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteOnlineBottomBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.play.adapter.PlayingAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.PlaylistQueue;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;

import java.util.List;

public class LiteOnlineBottomFragment extends BaseBottomDialog<LiteOnlineBottomBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{
    private PlayingAdapter<MusicEntity> adapter;
    /**
     * When no listener is set, item clicks do nothing.
     */
    private LiteOnlineBottomFragment.OnUrlSelectListener listener;

    public static LiteOnlineBottomFragment newInstance() {
        LiteOnlineBottomFragment fragment = new LiteOnlineBottomFragment();
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clears the adapter and resets the queue's source to 0 with no interactor, then
                // refreshList shows a count of 0.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                PlaylistQueue.getInstance().setSource(0, (IPlayListInteractor) null);
                refreshList();
                break;
        }
    }

    @Override
    public void initViews() {
        binding.ivClear.setOnClickListener(this);

        // Content takes 257/640 of the screen height, for example 257 × 1920 / 640 = 771 px.
        // Multiplying before dividing stops the integer division from truncating to zero.
        binding.contentLayout.getLayoutParams().height = 257 * ScreenUtils.getScreenHeight() / 640;

        adapter = new PlayingAdapter<>(R.layout.holder_playing, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(LiteOnlineBottomFragment.this);

        // A view can belong to only one parent, so the empty and header views are detached from
        // the layout before the adapter takes them.
        binding.contentLayout.removeView(binding.emptyView);
        binding.contentLayout.removeView(binding.headerView);
        adapter.setEmptyView(binding.emptyView);
        adapter.addHeaderView(binding.headerView);

        adapter.setOnLoadMoreListener(this, binding.recyclerView);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Opens on the current queue; when it is empty, the adapter shows the empty view.
        List<MusicEntity> queue = PlaylistQueue.getInstance().getPlaylist();
        if (queue != null && queue.size() > 0) {
            adapter.replaceData(queue);
            adapter.notifyDataSetChanged();
            // 刷新队列
            refreshList();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicEntity entity = (MusicEntity) this.adapter.getItem(position);
        if (entity == null) {
            return;
        }

        // Only Music and YouTubeVideo entries are played, with the entity's path used as the video
        // id in the URL. The clicked position becomes the queue's position, so refreshList moves
        // the playing highlight to it.
        if ((entity instanceof Music || entity instanceof YouTubeVideo) && listener != null) {
            listener.onUrlSelected("https://m.youtube.com/watch?v=" + entity.getPath());

            PlaylistQueue.getInstance().setPosition(position);

            // Refresh list
            refreshList();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_remove: {
                // The same index is removed from both the adapter and the queue, which keeps them
                // aligned.
                this.adapter.remove(position);
                PlaylistQueue.getInstance().removeAt(position);

                refreshList();

                break;
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // When the queue has nothing more, load more is switched off and loadMoreEnd(true) hides
        // the end-of-list view.
        if (PlaylistQueue.getInstance().hasMore()) {
            loadMoreSongs();
        } else {
            // 无更多视频
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd(true);
        }
    }

    private void loadMoreSongs() {
        // A non-empty page is appended and refreshed. On completion the loading footer is closed
        // only if it is still loading, and an error puts the footer into its failed state.
        PlaylistQueue.getInstance().loadMore(new BusinessSubscriber<List<MusicEntity>>() {
            @Override
            public void onNext(List<MusicEntity> list) {
                super.onNext(list);

                if (list != null && list.size() > 0) {
                    adapter.addData(list);
                    adapter.notifyDataSetChanged();

                    // 刷新队列
                    refreshList();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                adapter.loadMoreFail();
            }
        });
    }

    private void refreshList() {
        // Marks the queue's current position as the playing row, then shows the item count taken
        // from the adapter, so 12 items give the count string with 12.
        adapter.setPlayingState(PlaylistQueue.getInstance().getPosition(), false);
        adapter.notifyDataSetChanged();

        binding.tvCount.setText(getString(R.string.play_list_count_lite, adapter.getData().size()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_online_bottom;
    }

    public void setUrlSelectListener(LiteOnlineBottomFragment.OnUrlSelectListener listener) {
        this.listener = listener;
    }

    public interface OnUrlSelectListener {
        /**
         * Receives the full watch URL, not just a video id.
         */
        void onUrlSelected(String id);
    }

}
