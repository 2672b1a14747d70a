/*
 * Shows the songs loaded from LikedMusicRepository in a list and lets the user download one song
 * or the whole list, delete a song, add it to a playlist, or import a YouTube playlist from the
 * empty view. onCreate registers the fragment with LikeManager for progress and state callbacks
 * and with DownloadQueue for queue changes, and onDestroy removes all three. Per-task download
 * callbacks are routed to the row holder currently on screen for that task's music. Queue, add and
 * remove events all go through a Handler message that redraws the list, the download button and
 * the count. The list is loaded off the main thread when the view is created and again when the
 * manager screen returns result 2005.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.file.downloader.DownloadQueue;
import com.file.downloader.DownloadQueueListener;
import com.file.downloader.DownloadTask;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.DownloadManagerBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.event.LogoutEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.MusicEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LiteLikeManagerActivity;
import free.music.songs.offline.music.apps.audio.iplay.like.adapter.LikingAdapter;
import free.music.songs.offline.music.apps.audio.iplay.like.holder.LikingMusicHolder;
import free.music.songs.offline.music.apps.audio.iplay.like.listener.DownloadTaskListener;
import free.music.songs.offline.music.apps.audio.iplay.like.listener.LikeChangeListener;
import free.music.songs.offline.music.apps.audio.iplay.like.repository.LikedMusicRepository;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.ListDividerDecoration;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeImporter;
import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.common.log.Logger;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves at once as the click listener for the toolbar buttons, the item and child-item listener
 * of the adapter, and the listener for LikeManager download and queue callbacks.
 */
public class LiteLikingMusicFragment extends BasePlayerFragment<DownloadManagerBinding>
        implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        LikeChangeListener,
        DownloadTaskListener {

    /**
     * Created in onCreate; loads the song list and deletes single songs.
     */
    private LikedMusicRepository likeRepository;
    private LikingAdapter adapter;
    /**
     * Taken from LibraryManager in onCreate and cleared after each successful delete.
     */
    private DaoSession daoSession;

    /**
     * Message 1000 is the only message handled and means "redraw". onQueueChanged removes any
     * pending 1000 before posting a new one, so bursts of events collapse into one refreshView
     * call. The no-argument Handler binds to the Looper of the thread that constructs the
     * fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                refreshView();
            }
        }
    };

    /**
     * Forwards DownloadQueue changes into the same delayed refresh used by LikeManager events; the
     * finished callback does nothing here.
     */
    private DownloadQueueListener downloadListener = new DownloadQueueListener() {
        @Override
        public void onQueueChanged() {
            LiteLikingMusicFragment.this.onQueueChanged();
        }

        @Override
        public void onQueueFinished() {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_liking;
    }

    @Override
    protected void onPlayServiceConnected() {

    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);

        // onViewCreated calls loadLocalMusic, which needs this repository, so it must be created
        // here before the view exists.
        likeRepository = new LikedMusicRepository();

        daoSession = LibraryManager.getInstance().getSession();

        // 注册监听器
        LikeManager.getInstance().addProgressListener(this);
        // These registrations on singletons must stay paired with the removals in onDestroy, or
        // the singletons keep calling into a destroyed fragment and its binding.
        LikeManager.getInstance().addStateListener(this);
        DownloadQueue.getInstance().addListener(downloadListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first because the load's onNext writes into the adapter that
        // initViews creates.
        initViews();
        loadLocalMusic();
        YouTubeImporter.getInstance().reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LikeManager.getInstance().removeProgressListener(this);
        LikeManager.getInstance().removeStateListener(this);
        DownloadQueue.getInstance().removeListener(downloadListener);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 1011 is the request code used when the manager screen is started from onClick; only
        // result 2005 from it triggers a reload.
        if (requestCode == 1011 && resultCode == 2005) {
            loadLocalMusic();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are handed to the YouTube importer together with this fragment so it
        // can continue an import it started.
        YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission outcome is delegated to LiteLikingMusicPermissions, which gets this
        // fragment to call back into.
        LiteLikingMusicPermissions.onPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download:
                downloadAll();
                break;

            case R.id.iv_manager:
                startForResult(LiteLikeManagerActivity.newInstance(false, 0), 1011);
                break;

            case R.id.import_youtube_playlist:
                // The runnable asks LiteLikingMusicPermissions to request the account permission;
                // whatever boolean runWithPermission returns is passed on to notifyBaseActivity.
                boolean permissionGranted = PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        LiteLikingMusicPermissions.requestAccountPermission(LiteLikingMusicFragment.this);
                    }
                }, "android.permission.GET_ACCOUNTS");
                PermissionUtils.notifyBaseActivity(getActivity(), permissionGranted);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the end of the data list are ignored, so a stale click after the list
        // shrank does nothing.
        if (position < this.adapter.getData().size()) {
            final Music music = this.adapter.getItem(position);
            int netType = NetworkUtils.getNetworkType(getSafeContext());

            // The dialog appears only when wifi-only is on, the network type is 4 and the song is
            // not already downloading. Confirming clears the WIFI_DOWNLOAD_ONLY preference and
            // queues the song; the early return means nothing is queued unless the user confirms.
            if (AppSettings.isWifiDownloadOnly() && netType == 4 && !LikeManager.getInstance().isDownloading(music)) {
                // 仅WIFI下载开启且网络类型为4时, 需用户确认后再下载
                DialogHelper.showWifiOnlyDialog(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                        LikeManager.getInstance().addDownload(music);
                        LiteLikingMusicFragment.this.adapter.notifyItemChanged(position, 0);
                        binding.ivDownload.setSelected(LikeManager.getInstance().isBusy());
                    }
                });
                return;
            }

            // With network type 0 the toast is only a warning: execution continues and the song is
            // still queued.
            if (netType == 0) {
                Toast.makeText(getSafeContext(), R.string.no_network_lite, Toast.LENGTH_SHORT).show();
            }

            LikeManager.getInstance().addDownload(music);

            // The payload 0 asks the adapter for a partial rebind of this row; the download
            // button's selected state then mirrors LikeManager.isBusy().
            this.adapter.notifyItemChanged(position, 0);
            binding.ivDownload.setSelected(LikeManager.getInstance().isBusy());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Builds a two-entry bottom menu for the tapped song, both entries acting on the Music
        // read at click time.
        if (position < adapter.getData().size()) {
            final Music music = adapter.getData().get(position);

            BottomMenuDialog dialog = new BottomMenuDialog();
            ArrayList<IndexedRunnable> menuItems = new ArrayList<>();
            menuItems.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
                @Override
                public void run() {
                    // Uses the music captured at click time, like delete.
                    Fragment fragment = getParentFragment();
                    // The playlist picker is started only when the parent fragment is a
                    // SupportFragment; otherwise the entry does nothing.
                    if (fragment instanceof SupportFragment) {
                        SupportFragment supportFragment = (SupportFragment) fragment;
                        supportFragment.start(LitePlayListSelectFragment.createWithMusic(music));
                    }
                }
            });
            menuItems.add(new IndexedRunnable(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
                @Override
                public void run() {
                    deleteMusic(music);
                }
            });
            // The menu title is formatted with the song's display title.
            dialog.showWithItems(getString(R.string.bottom_sheet_song_title_lite, music.getShowTitle()), menuItems, getFragmentManager());
        }
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // A logout re-evaluates which empty-view controls are shown, based on the import flag
        // preference.
        updateEmptyView();
    }

    @Override
    public void onTaskStarted(DownloadTask task) {
        // findHolder redraws the whole list when no visible row matches, so a callback for an
        // off-screen song still refreshes the screen.
        LikingMusicHolder holder = findHolder(task);
        if (holder != null) {
            holder.onTaskStarted(task);
        }
    }

    @Override
    public void onTaskConnected(DownloadTask task, String etag, boolean resumable, int read, int total) {
        LikingMusicHolder holder = findHolder(task);
        if (holder != null) {
            holder.onTaskConnected(task, etag, resumable, read, total);
        }
    }

    @Override
    public void onTaskPending(DownloadTask task, int read, int total) {
        LikingMusicHolder holder = findHolder(task);
        if (holder != null) {
            holder.onTaskPending(task, read, total);
        }
    }

    @Override
    public void onTaskFailed(DownloadTask task, Throwable error) {
    }

    @Override
    public void onTaskPaused(DownloadTask task, int read, int total) {
    }

    @Override
    public void onTaskProgress(DownloadTask task, int read, int total) {
        // Progress is dropped while the list is scrolling, including findHolder's full-list
        // redraw; the next progress callback after scrolling stops brings the row up to date.
        if (binding.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        LikingMusicHolder holder = findHolder(task);
        if (holder != null) {
            holder.onTaskProgress(task, read, total);
        }
    }

    @Override
    public void onTaskCompleted(DownloadTask task) {
        LikingMusicHolder holder = findHolder(task);
        // Prefers the task's own music. If no row is visible, it falls back to matching the task id
        // against each music's download id.
        Music music;
        if (holder != null) {
            holder.onTaskCompleted(task);
            music = (Music) task.getTag(R.id.download_music_id);
        } else {
            music = findMusic(task);
        }
        if (music == null) {
            return;
        }

        // removeMusic returning false means the song was not in the list, so no redraw is
        // scheduled.
        if (adapter.removeMusic(music)) {
            onQueueChanged();
        }
    }

    @Override
    public void onQueueChanged() {
        // Debounce trace: calls at 0, 30 and 60 ms leave a single message that fires at 160 ms,
        // giving one refreshView instead of three.
        handler.removeMessages(1000);
        handler.sendEmptyMessageDelayed(1000, 100);
    }

    @Override
    public void onQueueStarted() {
        Toast.makeText(getSafeContext(), R.string.download_start_all_tips_lite, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQueueStopped() {
        Toast.makeText(getSafeContext(), R.string.download_pause_all_tips_lite, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMusicAdded(DownloadItem item) {
        // Additions and removals only schedule the delayed redraw; the adapter data itself is not
        // changed here.
        onQueueChanged();
    }

    @Override
    public void onMusicRemoved(DownloadItem item) {
        onQueueChanged();
    }

    /**
     * 刷新此界面
     */
    private void refreshView() {
        // The delayed message can arrive after the fragment is detached, when getString and the
        // binding are no longer usable.
        if (!isAdded()) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        binding.ivDownload.setSelected(LikeManager.getInstance().isBusy());

        // The count shown is the adapter's current data size, so it follows removals made in
        // onTaskCompleted and deleteMusic.
        int count = adapter.getData().size();
        binding.tvCount.setText(getString(R.string.play_list_local_songs_count_lite, count));
    }

    public void startYoutubeImport() {
        // Repeated calls while an import is running are ignored; a new import starts with the
        // authorized flag reset to false.
        if (!YouTubeImporter.getInstance().isImporting()) {
            YouTubeImporter.getInstance().setImporting(true);
            YouTubeImporter.getInstance().setAuthorized(false);
            YouTubeImporter.getInstance().startImport(LiteLikingMusicFragment.this);
        }
    }

    public void requestAccountPermission() {
        // Cancel reports false to the base activity; confirm retries the same permission request
        // as the import button in onClick.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object result) {
                boolean permissionGranted = PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        LiteLikingMusicPermissions.requestAccountPermission(LiteLikingMusicFragment.this);
                    }
                }, "android.permission.GET_ACCOUNTS");
                PermissionUtils.notifyBaseActivity(getActivity(), permissionGranted);
            }
        }, R.string.permission_dialog_account_lite);
    }

    public void showAccountDialog() {
        // Both buttons report false to the base activity; confirm also opens the system settings
        // for the app.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object result) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
                Navigator.openAppSettings();
            }
        }, R.string.permission_dialog_account_lite);
    }

    private void updateEmptyView() {
        // When the import flag is set the plain empty image is shown and the import button hidden;
        // otherwise the import button is shown instead.
        boolean importFlag = PrefsUtils.getBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", false);
        if (importFlag) {
            adapter.getEmptyView().findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
            adapter.getEmptyView().findViewById(R.id.import_youtube_playlist).setVisibility(View.GONE);
        } else {
            adapter.getEmptyView().findViewById(R.id.iv_empty).setVisibility(View.GONE);
            adapter.getEmptyView().findViewById(R.id.import_youtube_playlist).setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // The adapter uses holder_liking rows and is bound to the RecyclerView so that
        // findViewHolderForAdapterPosition in findHolder can match its positions.
        adapter = new LikingAdapter(R.layout.holder_liking);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.liking_empty_view);

        // The count starts at 0 and is replaced once loadLocalMusic delivers the list.
        binding.tvCount.setText(getString(R.string.play_list_local_songs_count_lite, 0));
        binding.ivDownload.setOnClickListener(this);
        binding.ivManager.setOnClickListener(this);
        binding.ivDownload.setSelected(LikeManager.getInstance().isBusy());

        // The import button lives inside the empty view, so it can only be wired after
        // setEmptyView has inflated that layout; its clicks reach onClick.
        adapter.getEmptyView().findViewById(R.id.import_youtube_playlist).setOnClickListener(this);
        updateEmptyView();
    }

    private void loadLocalMusic() {
        // Reloads requested by onFragmentResult may arrive after the fragment is detached; then
        // nothing is loaded.
        if (!isAdded()) {
            return;
        }

        // Loading runs on the io scheduler and results are delivered on the main thread, where the
        // binding and adapter may be touched.
        likeRepository.loadMusics(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BusinessSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> musics) {
                super.onNext(musics);
                // A non-empty result replaces the adapter data and shows the header menu; an empty
                // one hides the header and clears the adapter's own list so the empty view
                // appears.
                if (musics.size() > 0) {
                    binding.tvCount.setText(getString(R.string.play_list_local_songs_count_lite, musics.size()));
                    adapter.replaceData(musics);
                    adapter.notifyDataSetChanged();

                    binding.headerMenu.setVisibility(View.VISIBLE);
                } else {
                    binding.headerMenu.setVisibility(View.GONE);
                    binding.tvCount.setText(getString(R.string.play_list_local_songs_count_lite, 0));
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void deleteMusic(final Music music) {
        // A null song is ignored, so neither the play service nor the repository is called.
        if (music == null) {
            return;
        }

        // The music leaves the play service before storage is updated. The list, the count and the
        // MusicEvent are handled in onCompleted(), separately from the removeDownload() call in onNext().
        if (playService != null) {
            // The song is removed from the play service first, so it is taken out there even if
            // the storage delete later fails.
            playService.removeMusic(music);
        }
        // 数据库同步
        likeRepository.deleteDownload(music).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseEventSubscriber<Music>() {
            @Override
            public void onNext(Music music) {
                super.onNext(music);
                // The song emitted by the repository is also dropped from LikeManager's downloads.
                LikeManager.getInstance().removeDownload(music);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                adapter.removeMusic(music);
                // Clearing the session drops its cached entities, so the next load reads fresh
                // rows instead of the deleted entity.
                daoSession.clear();
                adapter.notifyDataSetChanged();
                binding.tvCount.setText(getString(R.string.play_list_local_songs_count_lite, adapter.getData().size()));
                // Other screens learn about the deletion through the MusicEvent posted on the
                // shared bus.
                EventBus.getDefault().post(new MusicEvent(music));
            }
        });
    }

    private void downloadAll() {
        // An empty list makes the download-all button do nothing, including the wifi dialog.
        if (adapter.getData().size() <= 0) {
            return;
        }

        int netType = NetworkUtils.getNetworkType(getSafeContext());

        // The !isSelected check skips the dialog when the button already shows a busy state. After
        // confirming, the preference is cleared and downloadAll runs again; the dialog repeats
        // only if AppSettings still reports wifi-only.
        if (!binding.ivDownload.isSelected() && AppSettings.isWifiDownloadOnly() && netType == 4) {
            // 仅WIFI下载开启且网络类型为4时, 需用户确认后再全部下载
            DialogHelper.showWifiOnlyDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                    downloadAll();
                }
            });
            return;
        }

        if (netType == 0) {
            Toast.makeText(getSafeContext(), R.string.no_network_lite, Toast.LENGTH_SHORT).show();
        }

        // toggle is called whatever the network type, including 0 after the warning toast.
        LikeManager.getInstance().toggle();
    }

    private LikingMusicHolder findHolder(DownloadTask task) {
        if (task == null) {
            return null;
        }
        LikingMusicHolder holder = null;

        // Rows are matched through the Music stored under the download_music_id tag; indexOf
        // relies on Music.equals and yields -1 when the song is no longer listed, which finds no
        // holder.
        Object obj = task.getTag(R.id.download_music_id);
        if (obj != null && obj instanceof Music) {
            Music music = (Music) obj;
            List<Music> musics = adapter.getData();
            try {
                int position = musics.indexOf(music);
                // Only rows currently laid out have a holder, so an off-screen song gives null
                // here.
                RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null && (viewHolder instanceof LikingMusicHolder)) {
                    holder = (LikingMusicHolder) viewHolder;
                }
            } catch (Exception e) {
                // Any exception during the lookup is logged and treated as "no holder".
                Logger.e("TAG", "getCurrentHolder:" + e.toString());
            }
        }

        // Without a visible holder the whole list is redrawn so the row shows current state when
        // it is bound again.
        if (holder == null) {
            adapter.notifyDataSetChanged();
        }

        return holder;
    }

    /**
     * Linear scan comparing each listed song's download id with the task id; returns null for a
     * null task, a missing adapter or no match.
     */
    private Music findMusic(DownloadTask task) {
        if (task == null) {
            return null;
        }

        if (adapter == null) {
            return null;
        }
        List<Music> musics = adapter.getData();
        if (musics.size() > 0) {
            for (Music music : musics) {
                if (music != null) {
                    int downloadId = music.getDownloadId();
                    // A download id of 0 means the in-memory entity is not up to date, so it is
                    // re-read from the database. Example: an entity holding 0 is refreshed, now
                    // reads 42, and is returned for task 42. If refresh throws, the id stays 0 and
                    // the scan moves on.
                    if (downloadId == 0) {
                        try {
                            // downloadId为0时从数据库重新读取
                            music.refresh();
                            downloadId = music.getDownloadId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (downloadId == task.getId()) {
                        return music;
                    }
                }
            }
        }
        return null;
    }
}
