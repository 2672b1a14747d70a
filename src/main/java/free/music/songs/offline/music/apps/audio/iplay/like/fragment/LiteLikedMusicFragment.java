/*
 * Shows the songs in the local music table whose downloaded flag is set, and lets the user play,
 * share, add to a playlist or delete each one, while showing the download queue and which song is
 * playing. LikedMusicRepository loads the list on an io thread into LikeMusicAdapter, and each new
 * load cancels the one before it. Event-bus notices reload the list at once when the page is
 * visible; otherwise they set needsRefresh, and onStart or the next visibility change does the
 * reload. Play and import taps are handed to LiteLikedMusicPermissions along with this fragment,
 * and permission results are forwarded there as well; the public methods below carry out playback,
 * YouTube import and the permission explanation or rejection dialogs. The fragment registers with
 * LikeManager in onCreate and unregisters in onDestroy, and the queue callbacks refresh the queue
 * banner and its looping arrow animation.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.file.downloader.util.DownloadPathUtils;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.databinding.DownloadQueueBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.EmptyLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.event.LogoutEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.MusicEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ShareHelper;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LiteLikeActivity;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LiteLikeManagerActivity;
import free.music.songs.offline.music.apps.audio.iplay.like.adapter.LikeMusicAdapter;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadedMusicRepository;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.like.listener.LikeChangeListener;
import free.music.songs.offline.music.apps.audio.iplay.like.repository.LikedMusicRepository;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.ListDividerDecoration;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.CustomizedSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeImporter;

import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiteLikedMusicFragment extends BasePlayerFragment<DownloadQueueBinding> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, LikeChangeListener {

    /**
     * Created in onCreate and used both to load the list and to delete single songs.
     */
    private LikedMusicRepository likeRepository;
    private LikeMusicAdapter likeAdapter;
    private EmptyLikeBinding emptyBinding;
    private OnlineSecondType hotSongType;
    private OnlineSecondType newSongType;
    private OnlineSecondType popSongType;
    /**
     * Holds only the current list load, so that a new load or onDestroy can cancel it.
     */
    private Subscription subscription;
    /**
     * Set when an event arrives while the page is hidden, read by onStart and setUserVisibleHint,
     * and cleared by loadLikedMusics.
     */
    private boolean needsRefresh = false;
    /**
     * Start index for playLikedSongs: 0 for the play-all button, or the tapped row for an item
     * click.
     */
    private int clickedPosition;
    private ObjectAnimator spinAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        likeRepository = new LikedMusicRepository();
        // Paired with removeStateListener in onDestroy; from here on the queue callbacks below
        // keep the banner current.
        LikeManager.getInstance().addStateListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Starts with no data; loadLikedMusics fills it through replaceData.
        likeAdapter = new LikeMusicAdapter(R.layout.holder_playlist_detail, null);
        // Inflated with no parent because it becomes the adapter's empty view; its import cards
        // and queue link get click listeners below.
        emptyBinding = EmptyLikeBinding.inflate(getLayoutInflater(), null, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), 1));
        likeAdapter.bindToRecyclerView(binding.recyclerView);
        likeAdapter.setEmptyView(emptyBinding.getRoot());
        likeAdapter.setOnItemClickListener(this);
        likeAdapter.setOnItemChildClickListener(this);

        // Shows a count of 0 with play-all disabled until the first load result arrives.
        binding.tvCount.setText(getString(R.string.play_all_lite, 0));
        binding.ivPlayAll.setEnabled(false);
        binding.ivPlayAll.setOnClickListener(this);
        binding.ivManager.setOnClickListener(this);
        binding.downloadQueue.setOnClickListener(this);

        loadLikedMusics();

        YouTubeImporter.getInstance().reset();
        // Must run before the check below, because it sets the hot and new types that the check
        // reads; popSongType is always set, so it plays no part in the check.
        loadOnlineTypes();
        // The import cards appear only when the saved online types held both a hot and a new song
        // type.
        if (newSongType != null && hotSongType != null) {
            emptyBinding.importCards.cardLayout.setVisibility(View.VISIBLE);
        } else {
            emptyBinding.importCards.cardLayout.setVisibility(View.GONE);
        }
        emptyBinding.importCards.importPlaylistView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // loadLikedMusics checks the same two flags before it shows the banner again, so either
        // flag keeps it hidden.
        if (PrefsUtils.getBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", false) || PrefsUtils.getBoolean("IMPROT_YOUTUBE_LIKE_CLOSE", false)) {
            binding.holderImportYoutube.getRoot().setVisibility(View.GONE);
        }
        binding.holderImportYoutube.closeIcon.setOnClickListener(this);
        binding.holderImportYoutube.getRoot().setOnClickListener(this);
        emptyBinding.downloadQueueView.setOnClickListener(this);
        emptyBinding.importCards.importYoutubeView.setOnClickListener(this);
        emptyBinding.importCards.hotSongCard.setOnClickListener(this);
        emptyBinding.importCards.newSongCard.setOnClickListener(this);
        emptyBinding.importCards.popSongCard.setOnClickListener(this);
        emptyBinding.importCards.importPlaylistView.setOnClickListener(this);

        // The animator must exist before refreshQueueInfo, which calls start or cancel on it.
        setupSpinAnimator();
        refreshQueueInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when an event was deferred while hidden; otherwise the list from the last
        // load stays.
        if (needsRefresh) {
            loadLikedMusics();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needsRefresh) {
            loadLikedMusics();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling fires the cancel listener, which puts the arrow back at translationY 0.
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        super.onDestroy();
        LikeManager.getInstance().removeStateListener(this);
        if (subscription != null) {
            // Stops a list load still in flight, so its onNext cannot touch the binding after
            // destroy.
            subscription.unsubscribe();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_liked_music;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result, with this fragment, to the importer singleton that was reset in
        // onViewCreated.
        YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the same helper that made the requests.
        LiteLikedMusicPermissions.onPermissionsResult(LiteLikedMusicFragment.this,
                requestCode, grantResults);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                // This only hides the empty view's import cards; nothing is persisted, so they
                // return on the next onViewCreated.
                emptyBinding.importCards.cardLayout.setVisibility(View.GONE);
                break;
            case R.id.download_queue:
                addToParentFragment(new LiteLikingMusicFragment());
                break;
            // Playback waits on the storage permission; see playLikedSongs.
            case R.id.iv_play_all:
                clickedPosition = 0;
                LiteLikedMusicPermissions.requestStoragePermission(LiteLikedMusicFragment.this);
                break;
            case R.id.iv_manager:
                addToParentFragment(LiteLikeManagerActivity.newInstance(true, 0));
                break;
            case R.id.find_more: {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                Intent intent = new Intent(activity, LiteMainActivity.class);
                // Asks the main activity for tab 0; SINGLE_TOP reuses an instance already on top
                // instead of stacking a new one.
                intent.putExtra("main_tab_key", 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);

                Fragment parentFragment = getParentFragment();
                // instanceof is already false for null, so the pop happens only when the parent is
                // a LiteLikeActivity.
                if (parentFragment != null && parentFragment instanceof LiteLikeActivity) {
                    ((LiteLikeActivity) parentFragment).pop();
                }
                break;
            }
            case R.id.hot_song_card:
                // The card does nothing when no matching type was found in the saved online types.
                if (hotSongType != null) {
                    Navigator.openYoutubePlayListWithAds(getActivity(), hotSongType, 0);
                }
                break;
            case R.id.new_song_card:
                if (newSongType != null) {
                    Navigator.openYoutubePlayListWithAds(getActivity(), newSongType, 0);
                }
                break;
            case R.id.pop_song_card:
                if (popSongType != null) {
                    // popSongType is never null once loadOnlineTypes has run, so this branch
                    // always opens.
                    Navigator.openYoutubePlayList(getActivity(), popSongType, 0, 2);
                }
                break;
            case R.id.import_youtube:
            case R.id.import_youtube_playlist: {
                // runWithPermission is given GET_ACCOUNTS and a runnable that hands off to the
                // account request, and its boolean goes on to notifyBaseActivity.
                boolean isGranted = PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        LiteLikedMusicPermissions.requestAccountPermission(LiteLikedMusicFragment.this);
                    }

                }, Manifest.permission.GET_ACCOUNTS);
                PermissionUtils.notifyBaseActivity(getActivity(), isGranted);
                break;
            }
            case R.id.youtube_import_close:
                binding.holderImportYoutube.getRoot().setVisibility(View.GONE);
                // Persisting the flag keeps the banner hidden on later loads, because both
                // onViewCreated and loadLikedMusics check it.
                PrefsUtils.setBoolean("IMPROT_YOUTUBE_LIKE_CLOSE", true);
                break;
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        // Syncs the row highlight with whatever the service is already playing when this page
        // connects.
        updatePlayingState(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music currentMusic) {
        updatePlayingState(currentMusic);
    }

    @Override
    public void onPrepareFinished() {
        if (playService != null) {
            updatePlayingState(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPrepareStart() {
        if (playService != null) {
            updatePlayingState(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlaybackStopped() {
        // Passes -1 as the playing id and false for both flags, then redraws all rows.
        likeAdapter.setPlayState(-1, false, false);
        likeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The delete action uses this captured object, while add-to-playlist reads the item at
        // position again when it is tapped.
        final Music music = (Music) adapter.getData().get(position);
        BottomMenuDialog dialog = new BottomMenuDialog();
        ArrayList<IndexedRunnable> menuList = new ArrayList<>();
        menuList.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof SupportFragment) {
                    ((SupportFragment) parentFragment).start(LitePlayListSelectFragment.createWithMusic(likeAdapter.getItem(position)));
                }
            }
        });

        menuList.add(new IndexedRunnable(R.string.share, R.mipmap.ic_dialog_share_lite) {
            @Override
            public void run() {
                ShareHelper.shareText(getActivity(), getString(R.string.share_content_lite, "https://download.example/app"));
            }
        });

        menuList.add(new IndexedRunnable(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
            @Override
            public void run() {
                // When the activity is gone, the tap shows no confirmation and deletes nothing.
                if (!DialogHelper.isActivityAlive(getActivity())) {
                    return;
                }

                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_music_delete_title_lite)
                        .setMessage(R.string.play_music_delete_content_lite)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion runs only from the positive button; cancel just
                                // dismisses the dialog.
                                deleteMusic(music);
                            }
                        }).show();

            }
        });

        dialog.showWithItems(getString(R.string.bottom_sheet_song_title_lite, music.getShowTitle()), menuList, getFragmentManager());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Remembered for playLikedSongs, which starts playback from this index.
        clickedPosition = position;
        LiteLikedMusicPermissions.requestStoragePermission(LiteLikedMusicFragment.this);
    }

    @Override
    public void onQueueChanged() {
        refreshQueueInfo();
    }

    @Override
    public void onMusicAdded(DownloadItem music) {
        refreshQueueInfo();
    }

    @Override
    public void onMusicRemoved(DownloadItem music) {
        refreshQueueInfo();
    }

    @Override
    public void onQueueStopped() {

    }

    @Override
    public void onQueueStarted() {

    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        binding.holderImportYoutube.getRoot().setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(BaseEventSubscriber event) {
        // Reloads now when visible; otherwise it defers to onStart or setUserVisibleHint through
        // needsRefresh.
        if (getUserVisibleHint()) {
            loadLikedMusics();
        } else {
            needsRefresh = true;
        }
    }

    /**
     * Does nothing while the service is disconnected or the list is empty. For example, tapping
     * row 3 sets clickedPosition to 3, so playList receives the whole list and starts at index 3.
     * IntentHolder is posted before playback starts.
     */
    public void playLikedSongs() {
        if (playService != null) {
            List<Music> songs = likeAdapter.getData();
            if (songs.size() <= 0) {
                return;
            }
            EventBus.getDefault().post(new IntentHolder());
            playService.playList(songs, clickedPosition);
        }
    }

    /**
     * Explains why storage access is needed. Cancel reports false to the base activity; confirm
     * tries READ_EXTERNAL_STORAGE again and reports whether it was granted.
     */
    public void checkStoragePermission() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object result) {
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        LiteLikedMusicPermissions.requestStoragePermission(LiteLikedMusicFragment.this);
                    }

                }, Manifest.permission.READ_EXTERNAL_STORAGE));
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Both buttons report false; confirm also opens the app settings screen, where the user can
     * grant the permission by hand.
     */
    public void onStoragePermissionRejected() {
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

        }, R.string.permission_dialog_storage_content_lite);
    }

    public void startYoutubeImport() {
        // While an import is running, repeated calls do nothing; a new run first resets the
        // authorized flag to false.
        if (!YouTubeImporter.getInstance().isImporting()) {
            YouTubeImporter.getInstance().setImporting(true);
            YouTubeImporter.getInstance().setAuthorized(false);
            YouTubeImporter.getInstance().startImport(LiteLikedMusicFragment.this);
        }
    }

    /**
     * The same pattern as checkStoragePermission, but for GET_ACCOUNTS with the account message.
     */
    public void checkAccountPermission() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object result) {
                boolean permission = PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        LiteLikedMusicPermissions.requestAccountPermission(LiteLikedMusicFragment.this);
                    }
                }, Manifest.permission.GET_ACCOUNTS);
                PermissionUtils.notifyBaseActivity(getActivity(), permission);
            }
        }, R.string.permission_dialog_account_lite);
    }

    /**
     * Both buttons report false, and only confirm opens app settings.
     */
    public void onAccountPermissionRejected() {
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

    private void setupSpinAnimator() {
        // The four keyframes are spread evenly over 1500 ms, so each leg takes 500 ms: the arrow
        // falls 72 px into place, rests, then falls 72 px below. RESTART with infinite repeat
        // makes it jump back to the top every cycle.
        spinAnimator = ObjectAnimator.ofFloat(binding.ivDownloadAnim, "translationY", -72f, 0f, 0f, +72f);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Puts the arrow back in place so a stopped queue does not leave it off-center.
                binding.ivDownloadAnim.setTranslationY(0f);
            }
        });
        spinAnimator.setDuration(1500);
    }

    private void loadOnlineTypes() {
        // Each break leaves the inner loop at the first matching playlist, so a second type
        // holding both ids is recorded only for whichever comes first. Later second types
        // overwrite earlier ones: if two contain "31", hotSongType ends as the later one.
        List<OnlineMusicBean.OnlineTypeData> types = PrefsUtils.getOnlineTypes();
        if (types != null) {
            for (OnlineMusicBean.OnlineTypeData typeData : types) {
                if (typeData != null && typeData.getSecondTypes() != null) {
                    for (OnlineSecondType secondTypes : typeData.getSecondTypes()) {
                        if (secondTypes != null && secondTypes.getPlayLists() != null) {
                            // playlist ids "31" and "32" mark the hot and new song types
                            for (PlayListData playListData : secondTypes.getPlayLists()) {
                                if (playListData != null) {
                                    String id = playListData.getId();
                                    if (TextUtils.equals(id, "31")) {
                                        hotSongType = secondTypes;
                                        break;
                                    }
                                    if (TextUtils.equals(id, "32")) {
                                        newSongType = secondTypes;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Replaced with a fresh instance on every call, whatever the prefs hold.
        popSongType = new CustomizedSecondType();
    }

    private void addToParentFragment(SupportFragment fragment) {
        // When the parent is not a SupportFragment, the new page is silently not opened.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SupportFragment) {
            ((SupportFragment) parentFragment).start(fragment);
        }

    }

    private void deleteMusic(final Music music) {
        if (music == null) {
            return;
        }

        // The song is removed from the play service before its file is deleted.
        if (playService != null) {
            playService.removeMusic(music);
        }

        // File removal runs on an io thread; on the main thread the result drops the song from
        // LikeManager, reloads the list and posts a MusicEvent for other screens.
        likeRepository.deleteDownload(music).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<Music>() {
                    @Override
                    public void onNext(Music music) {
                        super.onNext(music);
                        LikeManager.getInstance().removeDownload(music);
                        loadLikedMusics();
                        EventBus.getDefault().post(new MusicEvent(music));
                    }
                });
    }

    private void loadLikedMusics() {
        binding.commonLoading.loadingView.setVisibility(View.VISIBLE);
        // Cancelling the earlier load ensures only the latest result fills the list.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = likeRepository.loadMusics(true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> list) {
                        super.onNext(list);
                        // The count and play-all state follow the list size; for example, 0 songs
                        // gives a count of 0, disables play-all, and hides both the header and the
                        // import banner.
                        binding.tvCount.setText(getString(R.string.play_all_lite, list.size()));
                        binding.ivPlayAll.setEnabled(!list.isEmpty());
                        if (list.size() > 0) {
                            binding.headerMenu.setVisibility(View.VISIBLE);
                            // The banner comes back only when neither hiding flag has been saved.
                            if (!PrefsUtils.getBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", false) && !PrefsUtils.getBoolean("IMPROT_YOUTUBE_LIKE_CLOSE", false)) {
                                binding.holderImportYoutube.getRoot().setVisibility(View.VISIBLE);
                            }

                        } else {
                            binding.headerMenu.setVisibility(View.GONE);
                            binding.holderImportYoutube.getRoot().setVisibility(View.GONE);
                        }
                        likeAdapter.replaceData(list);
                        binding.commonLoading.loadingView.setVisibility(View.GONE);
                    }
                });
        // Cleared as soon as the load is subscribed, not when its data arrives.
        needsRefresh = false;

    }

    private void updatePlayingState(Music music) {
        // Without a service or a song there is nothing to highlight, so the rows are left as they
        // are.
        if (playService == null || music == null) {
            return;
        }

        Long musicId = music.getMusicId();
        long playingId;
        // songs without an id are keyed by the hash of their path id
        if (musicId == null) {
            String pathId = DownloadPathUtils.formatPath(music.getPath());
            // The int hash is widened to long to match the id type used for songs that have one.
            playingId = pathId.hashCode();
        } else {
            playingId = musicId;
        }
        // The second argument is true only when the song's playListId matches
        // DownloadedMusicRepository.playingListId; the third is true while the service is playing
        // or preparing.
        likeAdapter.setPlayState(playingId, TextUtils.equals(music.playListId, DownloadedMusicRepository.playingListId), playService.isPlaying() || playService.isPreparing());
        likeAdapter.notifyDataSetChanged();
    }

    private void refreshQueueInfo() {
        // Visibility depends only on the pending count, while the text and animation depend on
        // isBusy. For example, 3 pending while busy shows the downloading text with 3 and runs the
        // arrow; with 0 pending the banner is gone but its text is still updated.
        Set<Music> pendingSet = LikeManager.getInstance().getPendingSongs();
        int pendingCount = pendingSet.size();
        if (pendingCount == 0) {
            binding.downloadQueue.setVisibility(View.GONE);
        } else {
            binding.downloadQueue.setVisibility(View.VISIBLE);
        }

        if (LikeManager.getInstance().isBusy()) {
            binding.tvDownloadCount.setText(getString(R.string.downloading_music_queue_count_lite, pendingCount));
            spinAnimator.start();
        } else {
            binding.tvDownloadCount.setText(getString(R.string.pause_music_queue_count_lite, pendingCount));
            spinAnimator.cancel();
        }
    }

}
