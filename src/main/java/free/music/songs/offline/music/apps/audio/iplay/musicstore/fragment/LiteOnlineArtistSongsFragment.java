/*
 * Lists the songs of one online artist passed in through the arguments, pages them in through a
 * VideoPresenter, and offers play-all, download-all, per-song menus and downloads. newInstance
 * stores the artist under "DATA"; onCreate reads it back and builds the presenter; onViewCreated
 * sets up header, empty view and list and starts the first load. Playing goes through the
 * presenter: loadMusics converts the adapter's entries and hands them back through showMusics,
 * which queues them on the player service after a short delay. A download first stores its entry
 * in pendingEntity, then runs behind the storage permission, with ArtistSongsPermissionHelper
 * receiving this fragment and the permission results.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.CustomLoadMoreView;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteOnlineArtistSongsBinding;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ShareHelper;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LitePlayListLikeAllActivity;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter.VideoContract;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter.VideoPresenter;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter.YouTubeSearchMusicAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiteOnlineArtistSongsFragment extends
        BasePlayerFragment<LiteOnlineArtistSongsBinding> implements
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        VideoContract.View2 {
    private YouTubeSearchMusicAdapter videoAdapter;
    private VideoPresenter videoPresenter;
    /**
     * Entry chosen for download, held across the asynchronous permission request so
     * likePendingMusic can resolve it; it is not cleared after use and is only replaced by the
     * next request.
     */
    private MusicEntity pendingEntity;
    /**
     * Stays null when the fragment has no arguments and is passed to the presenter as it is.
     */
    private OnlineArtist artist;

    public static LiteOnlineArtistSongsFragment newInstance(OnlineArtist artist) {
        LiteOnlineArtistSongsFragment fragment = new LiteOnlineArtistSongsFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate, and the artist travels through the Bundle
        // as a Serializable.
        bundle.putSerializable("DATA", artist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            artist = (OnlineArtist)bundle.getSerializable("DATA");
        }
        videoPresenter = new VideoPresenter(this, artist);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is built in onCreate, so it exists here and is shut down together with the
        // fragment.
        videoPresenter.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floating_bar:
                // Play-all starts at the first row; playFromIndex does nothing when the list is
                // empty or no service is bound.
                playFromIndex(0);
                break;
            case R.id.floating_download:
                // The result of runWithPermission goes to notifyBaseActivity; the runnable hands
                // this fragment to ArtistSongsPermissionHelper for the download-all path.
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        ArtistSongsPermissionHelper.requestOpenLikeAll(LiteOnlineArtistSongsFragment.this);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE"));
                break;
            case R.id.scan_audio_btn:
                binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
                binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
                videoPresenter.call();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_online_artist_songs;
    }

    @Override
    protected void onPlayServiceConnected() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupHeader();
        setupEmptyView();
        setupRecyclerView();

        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
        videoPresenter.call();
    }

    @Override
    public void showVideos(List<YouTubeVideo> musics) {
        if (musics != null && musics.size() > 0) {
            videoAdapter.addData(musics);
            if (videoAdapter.isLoading()) {
                videoAdapter.loadMoreComplete();
            }
        } else {
            // Unlike the artist list, an empty or null page always ends paging here, with no check
            // for further pages.
            videoAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showError() {
        // Only a running load-more is marked failed; a failed first load leaves the list empty,
        // and hideLoading then shows the empty view.
        if (videoAdapter.isLoading()) {
            videoAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        setEmptyVisible(videoAdapter.getItemCount() <= 0);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showMusics(final int pos, final List<Music> musics) {
        // The list must not be null, since size() is called on it. Playback starts 300 ms later
        // through a post on the root view, while the IntentHolder event is posted at once; if no
        // service is bound when the runnable runs, nothing is queued but the event has still gone
        // out.
        if (musics.size() != 0) {
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (playService != null) {
                        if (videoPresenter != null) {
                            playService.playListFrom(videoPresenter.getRepository(), musics, pos);
                        }
                    }
                }
            }, 300L);
            EventBus.getInstance().post(new IntentHolder());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        videoPresenter.loadVideos();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Playable entries are queued from the tapped position; any other entry opens the browse
        // screen with that position and the presenter's repository.
        MusicEntity entity = (MusicEntity) videoAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        if (MusicUtils.isPlayable(entity)) {
            playFromIndex(position);
        } else {
            Navigator.openBrowseWithSource(getActivity(), position,
                    videoPresenter.getRepository());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A negative position means the row no longer maps to an item, so the click is dropped.
        if (position < 0) {
            return;
        }
        final MusicEntity entity = (MusicEntity) videoAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ivMenu || id == R.id.yt_item_menu) {
            BottomMenuDialog dialog = new BottomMenuDialog();
            ArrayList<IndexedRunnable> runnables = new ArrayList<>();
            // Play next appears when downloads are allowed or the entry is playable; add to
            // playlist and share always appear; download appears only when downloads are allowed,
            // the entry is not LOCAL_MP3 and is not yet downloaded. With downloads off and an
            // unplayable entry, the menu holds just add and share.
            if (AppSettings.isDownloadAllowed() ||  MusicUtils.isPlayable(entity)) {
                runnables.add(new IndexedRunnable(R.string.next_song_lite,
                        R.mipmap.ic_dialog_next_play_lite) {
                    @Override
                    public void run() {
                        playNext(entity);
                    }
                });
            }

            runnables.add(new IndexedRunnable(R.string.add_play_list_lite,
                    R.mipmap.ic_dialog_add_to_playlist_lite) {
                @Override
                public void run() {
                    addToPlayList(entity);
                }
            });

            if (AppSettings.isDownloadAllowed()) {
                if (entity.getMusicType() != Music.MusicType.LOCAL_MP3) {
                    if (!DownloadUtils.isDownloaded(entity)) {
                        runnables.add(new IndexedRunnable(R.string.common_download_lite,
                                R.mipmap.ic_dialog_download_lite) {
                            @Override
                            public void run() {
                                requestDownload(entity);
                            }
                        });
                    }
                }
            }

            runnables.add(new IndexedRunnable(R.string.share,
                    R.mipmap.ic_dialog_share_lite) {
                @Override
                public void run() {
                    // Shares a fixed text built from a string resource, not data from the chosen
                    // song.
                    ShareHelper.shareText(getActivity(),
                            getString(R.string.share_content_lite,
                            "https://app.example/download"));
                }
            });

            dialog.showWithItems(getString(R.string.bottom_sheet_song_title_lite, entity.getShowTitle()),
                    runnables, getFragmentManager());
        } else if (id == R.id.iv_anim || id == R.id.yt_item_download) {
            // The row's own download icons skip the menu and go straight to requestDownload.
            requestDownload(entity);
        }
    }

    public void likePendingMusic() {
        // Calls notifyBaseActivity with false before anything else, as the other completion paths
        // in this file do, even when nothing is pending.
        PermissionUtils.notifyBaseActivity(getActivity(), false);
        if (pendingEntity == null) {
            return;
        }
        // The entry is first resolved to a Music by the presenter, and LikeManager starts the
        // download only when that result arrives.
        videoPresenter.loadMusic(pendingEntity, new BaseEventSubscriber<Music>() {
            @Override
            public void onNext(Music music) {
                super.onNext(music);
                LikeManager.getInstance()
                        .download(getActivity(), music);
            }
        });
    }

    public void openLikeAll() {
        PermissionUtils.notifyBaseActivity(getActivity(), false);
        if (videoAdapter != null) {
            // The cast requires the adapter's data to be an ArrayList, else ClassCastException; an
            // empty list opens nothing.
            List<MusicEntity> playlist = videoAdapter.getData();
            if (playlist.size() > 0) {
                showFragment(LitePlayListLikeAllActivity.newInstance((ArrayList<MusicEntity>) playlist));
            }
        }
    }

    public void showStoragePermissionDialog() {
        // Cancel calls notifyBaseActivity with false; confirm asks for the permission again with
        // the same runnable that requestDownload uses.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object object) {
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        ArtistSongsPermissionHelper.requestLikePending(LiteOnlineArtistSongsFragment.this);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE"));
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    public void showStorageDeniedDialog() {
        // Cancel and confirm both call notifyBaseActivity with false, and confirm also opens the
        // app settings so the permission can be granted there.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object object) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
                Navigator.openAppSettings();
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to ArtistSongsPermissionHelper with this fragment and the request
        // code.
        ArtistSongsPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void setupHeader() {
        binding.floatingBar.setOnClickListener(this);
        binding.floatingDownload.setOnClickListener(this);

        // The download-all container follows the same download setting that controls the menu's
        // download item.
        if (AppSettings.isDownloadAllowed()) {
            binding.downloadContainer.setVisibility(View.VISIBLE);
        } else {
            binding.downloadContainer.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        // Starts with no data; rows arrive only through showVideos.
        videoAdapter = new YouTubeSearchMusicAdapter(null);
        videoAdapter.bindToRecyclerView(binding.recyclerView);
        videoAdapter.disableLoadMoreIfNotFullPage();
        videoAdapter.setLoadMoreView(new CustomLoadMoreView());
        videoAdapter.setOnLoadMoreListener(this, binding.recyclerView);
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.setOnItemChildClickListener(this);

        // Single column, unlike the two-column artist grid.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        binding.recyclerView.setAdapter(videoAdapter);

        videoAdapter.setEnableLoadMore(true);
    }

    private void setupEmptyView() {
        binding.emptyLayout.scanAudioBtn.setText(R.string.play_list_add_music_lite);
        binding.emptyLayout.scanAudioBtn.setOnClickListener(this);
        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
        binding.emptyLayout.emptyImage.setBackground(null);
        binding.emptyLayout.emptyImage.setImageResource(R.mipmap.img_playlist_empty_lite);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                binding.emptyLayout.emptyText.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        binding.emptyLayout.emptyText.setText(R.string.play_list_is_empty_lite);
        binding.emptyLayout.emptyHint.setVisibility(View.GONE);
        binding.emptyLayout.scanAudioBtn.setText(R.string.retry);
    }

    private void playFromIndex(int pos) {
        if (playService != null) {
            // getItem gives null for a position outside the data, for example 0 on an empty list,
            // so nothing happens; otherwise the whole list goes to the presenter with the
            // position, so the queue can start at the chosen song.
            MusicEntity musicEntity = (MusicEntity) videoAdapter.getItem(pos);
            if (musicEntity == null) {
                return;
            }
            videoPresenter.loadMusics(pos, videoAdapter.getData());
        }
    }

    private void playNext(final MusicEntity musicEntity) {
        if (playService != null) {
            // Entries that are already Music go straight into the queue; others are resolved
            // first. With no bound service neither happens.
            if (musicEntity instanceof Music) {
                playService.addNext((Music) musicEntity);
            } else {
                videoPresenter.loadMusic(musicEntity, new BaseEventSubscriber<Music>() {
                    @Override
                    public void onNext(Music music) {
                        super.onNext(music);
                        playService.addNext(music);
                    }
                });
            }
        }
    }

    private void addToPlayList(MusicEntity musicEntity) {
        videoPresenter.loadMusic(musicEntity, new BaseEventSubscriber<Music>() {
            @Override
            public void onNext(Music music) {
                super.onNext(music);
                // The playlist picker opens only after the entry has been resolved to a Music.
                showFragment(LitePlayListSelectFragment.createWithMusic(music));
            }
        });
    }

    private void requestDownload(MusicEntity musicEntity) {
        // Stored before the permission request because the grant can arrive later, and the pending
        // path reads this field.
        pendingEntity = musicEntity;
        PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
            @Override
            public void run() {
                ArtistSongsPermissionHelper.requestLikePending(LiteOnlineArtistSongsFragment.this);
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE"));
    }

    private void setEmptyVisible(boolean visible) {
        binding.emptyLayout.emptyContainer.setVisibility(
                visible ? View.VISIBLE : View.GONE);
    }

    private void showFragment(BaseFragment fragment) {
        // Navigation goes through the parent; if there is no parent or it is not a BaseFragment,
        // the request is dropped silently.
        Fragment f = getParentFragment();
        if (f != null && f instanceof BaseFragment) {
            ((BaseFragment) f).start(fragment);
        }
    }
}
