/*
 * Shows a paged two-column grid of online artists loaded through a presenter, and lets each card
 * start or pause playback of that artist. onCreate builds the presenter with this fragment as its
 * view. onViewCreated sets up the toolbar, empty view and list, then asks for the first load,
 * whose results return through showArtists, showLoadError and hideLoading. Scrolling to the end
 * requests further pages, and player-service callbacks switch the adapter's select mode so the
 * card buttons follow playback. The id of the last started artist is kept in preferences and
 * decides between resuming and building a new queue.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.CustomLoadMoreView;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteOnlineArtistListBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.OnlineArtistListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.ArtistVideoInteractor;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter.PlayListContract;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter.PlayListPresenter;

import java.util.List;

public class LiteOnlineArtistListFragment extends
        BasePlayerFragment<LiteOnlineArtistListBinding> implements
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, PlayListContract.View2 {
    /**
     * Created only in setupRecyclerView, so it is null before onViewCreated; the playback
     * callbacks check for that before touching it.
     */
    private OnlineArtistListAdapter artistAdapter;
    private PlayListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_online_artist_list;
    }

    @Override
    protected void onPlayServiceConnected() {
        if (playService != null) {
            // Brings the card buttons in line with the service once it is bound, because playback
            // may already be running when this screen opens.
            refreshSelectMode(playService.isPlaying());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);

        // Only the presenter is built here; its first call waits for onViewCreated, after the
        // adapter exists, because every view callback writes to artistAdapter.
        presenter = new PlayListPresenter(getSafeContext(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setupEmptyView();
        setupRecyclerView();

        // Spinner on and empty view off before the request; hideLoading later decides whether the
        // empty view appears.
        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
        presenter.call();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty view's button, labelled retry in setupEmptyView, repeats the first load
            // with the same spinner state.
            case R.id.scan_audio_btn:
                binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
                binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
                presenter.call();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks the presenter for the next page; the outcome comes back through showArtists or
        // showLoadError.
        presenter.loadArtists(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        start(LiteOnlineArtistFragment.newInstance(artistAdapter.getItem(position)));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.playlist_play_pause) {
            // The button's selected state follows the select mode set from playback callbacks, so
            // a selected button means pause.
            if (view.isSelected()) {
                pausePlayback();
            } else {
                // Without a network only a long toast appears; nothing is queued and the stored
                // artist id is left alone.
                if (!NetworkUtils.isNetworkAvailable(getSafeContext())) {
                    Toast.makeText(getSafeContext(), getSafeContext().getResources().getString(R.string.no_network_lite), Toast.LENGTH_LONG).show();
                    return;
                }
                playArtist(artistAdapter.getItem(position));
            }
        }
    }

    @Override
    public void showArtists(List<OnlineArtist> artists) {
        // A non-empty page is appended and the load-more footer released; an empty or null page
        // ends paging only when the presenter reports no more pages, otherwise the footer is left
        // as it is.
        if (artists != null && artists.size() > 0) {
            artistAdapter.addData(artists);
            if (artistAdapter.isLoading()) {
                artistAdapter.loadMoreComplete();
            }
        } else {
            if (!presenter.hasMore()) {
                // In BaseQuickAdapter, passing true hides the end footer, so with 8 or fewer
                // artists (for example 6) no end marker is shown, while 9 or more keep it.
                artistAdapter.loadMoreEnd(artistAdapter.getItemCount() <= 8);
            }
        }
    }

    @Override
    public void showLoadError(boolean showEmptyView) {
        // With showEmptyView the spinner is swapped for the empty view and its retry button; in
        // every case a running load-more is marked failed so its footer can be tapped again.
        if (showEmptyView) {
            binding.loadingLayout.loadingView.setVisibility(View.GONE);
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
        }

        if (artistAdapter.isLoading()) {
            artistAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        // The empty view appears only when the adapter holds no artists, for example when the
        // first load returned nothing.
        setEmptyVisible(artistAdapter.getItemCount() <= 0);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onMusicChanged(Music music) {
        if (playService == null || artistAdapter == null) {
            return;
        }
        // Preparing counts as active, so the button already shows pause while a track is still
        // buffering.
        artistAdapter.setSelectMode(playService.isPlaying()
                || playService.isPreparing());
    }

    @Override
    public void onPlaybackStarted() {
        refreshSelectMode(true);
    }

    @Override
    public void onPlaybackPaused() {
        refreshSelectMode(false);
    }

    @Override
    public void onPlaybackStopped() {
        if (artistAdapter != null) {
            artistAdapter.setSelectMode(false);
            // A stop triggers a full rebind of every row, not just the lighter refreshPlayingState
            // used by refreshSelectMode.
            artistAdapter.notifyDataSetChanged();
        }
    }


    private void setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void setupEmptyView() {
        binding.emptyLayout.scanAudioBtn.setText(R.string.play_list_add_music_lite);
        binding.emptyLayout.scanAudioBtn.setOnClickListener(this);
        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
        binding.emptyLayout.emptyImage.setBackground(null);
        binding.emptyLayout.emptyImage.setImageResource(R.mipmap.img_playlist_empty_lite);
        // The cast requires the empty text's parent to be a LinearLayout; any other parent raises
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                binding.emptyLayout.emptyText.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        binding.emptyLayout.emptyText.setText(R.string.play_list_is_empty_lite);
        binding.emptyLayout.emptyHint.setVisibility(View.GONE);
        binding.emptyLayout.scanAudioBtn.setText(R.string.retry);
    }

    private void setupRecyclerView() {
        artistAdapter = new OnlineArtistListAdapter(R.layout.item_content_music);
        artistAdapter.bindToRecyclerView(binding.recyclerView);
        artistAdapter.disableLoadMoreIfNotFullPage();
        artistAdapter.setLoadMoreView(new CustomLoadMoreView());
        artistAdapter.setOnLoadMoreListener(this, binding.recyclerView);
        artistAdapter.setOnItemClickListener(this);
        artistAdapter.setOnItemChildClickListener(this);

        // Two columns; load-more is tied to this RecyclerView and fires when scrolling nears its
        // end.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        binding.recyclerView.setAdapter(artistAdapter);

        artistAdapter.setEnableLoadMore(true);
    }

    private void setEmptyVisible(boolean visible) {
        binding.emptyLayout.emptyContainer.setVisibility(
                visible ? View.VISIBLE : View.GONE);
    }

    private void playArtist(OnlineArtist playlist) {
        // Same artist as the stored id resumes the current queue; a different artist gets a new
        // queue from ArtistVideoInteractor starting at index 0, and its id is stored. With no
        // bound service nothing plays and the id is not stored.
        String id = PrefsUtils.getPlayingArtistId();
        if (playlist != null) {
            if (TextUtils.equals(id, playlist.getIdentifier()))  {
                if (playService != null) {
                    playService.playOrResume();
                }
            } else {
                if (playService != null) {
                    playService.playListFrom(new ArtistVideoInteractor(playlist),
                            null, 0);
                    PrefsUtils.setPlayingArtistId(playlist.getIdentifier());
                    // Switches the buttons to playing right away instead of waiting for
                    // onPlaybackStarted.
                    refreshSelectMode(true);
                }
            }
        }
    }

    private void pausePlayback() {
        if (playService != null) {
            playService.pause();
        }
    }

    private void refreshSelectMode(boolean selectMode) {
        if (artistAdapter != null) {
            artistAdapter.setSelectMode(selectMode);
            // Refreshes only the playing indicators rather than rebinding every row.
            artistAdapter.refreshPlayingState();
        }
    }
}
