/*
 * A bottom dialog that shows the play service's current queue; it binds to PlayService on creation
 * and registers as playback listener and playlist-load callback once connected. Service events and
 * user actions (tapping a song, removing one, clearing, adding to a list, switching mode, loading
 * more) all end in refreshList or updateCurrentMusic, which copy the service playlist into the
 * adapter and mark the current index. playService stays null until onServiceConnected, so handlers
 * check it first. onServiceConnected uses the adapter without a null check, so it relies on
 * initViews having run before it. Listeners are removed and the service unbound in onDestroy.
 */
package free.music.songs.offline.music.apps.audio.iplay.play.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.player.MusicPlayer;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayingDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseBottomDialog;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.LoadMoreView;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlayMode;
import free.music.songs.offline.music.apps.audio.iplay.play.adapter.PlayingAdapter;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayServiceListener;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;

import java.util.ArrayList;
import java.util.List;

public class LitePlayingBottomFragment extends BaseBottomDialog<PlayingDialogBinding> implements ServiceConnection, View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        PlayServiceListener, IPlayListInteractor.Callback {

    /**
     * Null until the binder arrives in onServiceConnected; every user of it checks for null.
     */
    private PlayService playService;

    /**
     * Holds a copy of the service playlist, so a row's data position equals the song's index in
     * the service.
     */
    private PlayingAdapter<Music> adapter;

    public static LitePlayingBottomFragment newInstance() {
        return new LitePlayingBottomFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.playing_music_dialog_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding starts this early so the connection can arrive while the views are built;
        // BIND_AUTO_CREATE starts the service if it is not running.
        bindPlayService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the position label and highlighted row on return, since playback may have moved
        // on while the dialog was not resumed.
        if (playService != null) {
            updateCurrentMusic(playService.getCurrentMusic());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed first so the service stops calling into this fragment; the unbind
        // matches the bindService call made in onCreate.
        if (playService != null) {
            playService.removeListener(this);
            playService.removePlayListCallback(this);
        }
        getContext().unbindService(this);
    }

    @Override
    public void onClick(View v) {
        // Clear and add-to-list both close the dialog afterwards; the mode button leaves it open
        // and its icon updates later through onPlayModeChanged.
        switch (v.getId()) {
            case R.id.iv_clear:
                if (playService != null) {
                    playService.clearPlaylist();
                }
                dismiss();
                break;
            case R.id.iv_add_list:
                if (playService != null) {
                    // The cast requires the service playlist to be an ArrayList; any other List
                    // type throws ClassCastException.
                    Navigator.openPlayListSelect(getActivity(), (ArrayList<Music>) playService.getPlaylist());
                }
                dismiss();
                break;
            case R.id.iv_shuffle:
                if (playService != null) {
                    playService.togglePlayMode();
                }
                break;
        }
    }

    @Override
    public void initViews() {
        binding.ivAddList.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.ivShuffle.setOnClickListener(this);
        // Content height is 257/640 of the screen height, multiplied before dividing to keep
        // precision: a 1920 px screen gives 1920 * 257 / 640 = 771 px.
        binding.layoutContent.getLayoutParams().height = ScreenUtils.getScreenHeight() * 257 / 640;
        adapter = new PlayingAdapter<>(R.layout.holder_playing, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // The empty and header views move from the layout into the adapter
        binding.layoutContent.removeView(binding.layoutEmpty);
        binding.layoutContent.removeView(binding.layoutHeader);
        // An Android view can have only one parent, so each one is detached from layoutContent
        // before the adapter adopts it.
        adapter.setEmptyView(binding.layoutEmpty);
        // This header makes the header count one, which PlayingAdapter subtracts when matching the
        // selected row.
        adapter.addHeaderView(binding.layoutHeader);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Any other binder type is ignored and playService stays null.
        if (service instanceof PlayService.PlayServiceBinder) {
            playService = ((PlayService.PlayServiceBinder) service).getService();
            if (playService != null) {
                playService.addListener(this);
                playService.addPlayListCallback(this);
                updatePlayMode(playService.getPlayMode());
                List<Music> musics = playService.getPlaylist();
                // An empty playlist is not pushed to the adapter, so the empty view stays up.
                if (musics != null && musics.size() > 0) {
                    refreshList(musics);
                }
                // Load-more starts enabled only when the service reports further songs.
                adapter.setEnableLoadMore(playService.hasMoreMusic());
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        //unused
    }

    @Override
    public void onMusicChanged(Music music) {
        updateCurrentMusic(music);
    }

    @Override
    public void onPrepareStart() {
        if (playService != null) {
            updateCurrentMusic(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPrepareFinished() {
        if (playService != null) {
            updateCurrentMusic(playService.getCurrentMusic());
        }
    }

    /**
     * Progress, player info, buffering and playback start, pause and stop events need no change to
     * this list, so these handlers are empty.
     */
    @Override
    public void onProgressUpdated(int position) {
    }

    @Override
    public void onPlayerInfo(MusicPlayer player, int what, int extra) {
    }

    @Override
    public void onPlayListChanged() {
        if (playService != null) {
            refreshList(playService.getPlaylist());
        }
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {
        updatePlayMode(playMode);
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onPlaybackStarted() {
    }

    @Override
    public void onPlaybackPaused() {
    }

    @Override
    public void onPlaybackStopped() {
    }

    @Override
    public void onPlaybackReset() {
        if (isAdded()) {
            try {
                dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (playService != null) {
            Music current = playService.getCurrentMusic();
            Music selected = (Music) this.adapter.getData().get(position);
            // Tapping the song that is already playing or preparing does nothing, so it is not
            // restarted; any other tap plays that index.
            if (selected != null && current != null && selected.equals(current) && (playService.isPlaying() || playService.isPreparing())) {
                return;
            }
            // The position indexes adapter data, which mirrors the service playlist, so it is
            // passed to playIndex unchanged.
            playService.playIndex(position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks come from the remove button each PlayingHolder registers; the bounds check
        // drops positions outside the adapter's range.
        if (playService != null && position >= 0 && position < this.adapter.getItemCount()) {
            playService.removeMusic((Music) this.adapter.getItem(position));
            refreshList(playService.getPlaylist());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (playService != null) {
            // With no more songs, load-more is switched off and the footer is ended, so later
            // scrolls stop asking.
            if (playService.hasMoreMusic()) {
                playService.loadMore();
            } else {
                this.adapter.setEnableLoadMore(false);
                this.adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onResult(boolean hasMore) {
        // Called after loadMore; the loading footer is finished before the list is replaced with
        // the longer playlist.
        if (this.adapter.isLoading()) {
            this.adapter.loadMoreComplete();
        }
        if (playService != null) {
            refreshList(playService.getPlaylist());
        }
    }

    private void bindPlayService() {
        Intent intent = new Intent(getContext(), PlayService.class);
        getContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    private void updatePlayMode(PlayMode playMode) {
        // The icon's level is the mode's ordinal, so the drawable's levels must follow PlayMode's
        // declaration order: the first constant shows level 0.
        binding.ivShuffle.setImageLevel(playMode.ordinal());
    }

    private void refreshList(List<Music> musics) {
        // The adapter's data is swapped for the service list, and the current song is marked
        // again, since the new list may shift its index.
        adapter.replaceData(musics);
        adapter.notifyDataSetChanged();
        if (playService != null) {
            updateCurrentMusic(playService.getCurrentMusic());
        }
    }

    private void updateCurrentMusic(Music music) {
        // The label is one-based: index 0 in a 12-song list shows as 1 of 12. The adapter is
        // notified so every row rebinds with the new playing state.
        if (playService != null && music != null) {
            int position = playService.getCurrentIndex();
            binding.tvPosition.setText(getString(R.string.play_list_current_postion_lite, position + 1, playService.getPlaylist().size()));
            adapter.setPlayingState(position, playService.isPlaying() || playService.isPreparing());
            adapter.notifyDataSetChanged();
        }
    }
}
