/*
 * Lists the songs of the "LOCAL_PLAY_LIST_ID" playlist under a header that shows the song count.
 * The header also has buttons that open a local scan screen or the list manager in the parent
 * fragment. loadSongs gathers the results into songList and shows them only when the load
 * completes. Events that arrive while the page is hidden set pendingRefresh, and
 * setUserVisibleHint or onStart runs the reload later. Callbacks from the playback service move
 * the highlight to the song now playing. Tapping a row records its position and goes through a
 * storage-permission step, and playSongs plays the list from that row. A per-row menu offers play
 * next, add to playlist, share and delete.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.file.downloader.util.DownloadPathUtils;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.RecyclerViewBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ShareHelper;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteMusicListManagerActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.SongsAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.LiteLocalFragment;

import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import rx.functions.Func1;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class SongsFragment extends BasePlayerFragment<RecyclerViewBinding> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created once per fragment instance in onViewCreated. Its data is what the click handlers and
     * playSongs index into.
     */
    private SongsAdapter adapter;
    private View headerView;
    private TextView countText;
    /**
     * Built up by loadSongs and handed to the adapter in onCompleted. It is cleared at the start
     * of each load.
     */
    private ArrayList<Music> songList;
    /**
     * Kept so unsubscribe() can be called on the previous load before a new one starts, and again in
     * onDestroy.
     */
    private Subscription loadSubscription;
    /**
     * The row tapped last. It is held until playSongs runs after the permission step.
     */
    private int clickedPosition;

    /**
     * Reloads at once when the page is visible. Otherwise it marks a refresh so that
     * setUserVisibleHint or onStart can run it later.
     */
    @Subscribe
    public void onEvent(BaseEventSubscriber event) {
        if (getUserVisibleHint()) {
            loadSongs();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * Set by onEvent while hidden, and cleared by loadSongs as soon as a load starts.
     */
    private boolean pendingRefresh = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when a refresh was deferred while the page was hidden.
        if (isVisibleToUser && pendingRefresh) {
            loadSongs();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingRefresh) {
            loadSongs();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Adapter, header, empty view and listeners are set up only once per instance. A later
        // call to onViewCreated just reloads the songs.
        if (adapter == null) {
            adapter = new SongsAdapter(R.layout.holder_playlist_detail, null);
            headerView = View.inflate(getContext(), R.layout.header_songs, null);
            adapter.setHeaderView(headerView);
            this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            this.binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
            this.binding.recyclerView.setAdapter(adapter);
            adapter.bindToRecyclerView(this.binding.recyclerView);
            ViewGroup emptyView = (ViewGroup) getLayoutInflater().inflate(R.layout.empty_view, null);
            // 32dp of padding on the left and right and 20dp at the bottom, with no top padding.
            emptyView.setPadding(ScreenUtils.dpToPx(32.0F), 0, ScreenUtils.dpToPx(32.0F), ScreenUtils.dpToPx(20.0F));
            emptyView.setVisibility(View.VISIBLE);
            adapter.setEmptyView(emptyView);
            // The empty view stays off until the first load completes, so it does not show before
            // any data arrive. onCompleted turns it on.
            adapter.isUseEmpty(false);
            emptyView.findViewById(R.id.scan_audio_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLocalFragment();
                }
            });
            headerView.findViewById(R.id.local_scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLocalFragment();
                }
            });
            headerView.findViewById(R.id.iv_manager).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the list manager inside the parent fragment, but only when the parent
                    // is a SupportFragment; otherwise the tap does nothing.
                    Fragment parent = getParentFragment();
                    if (parent instanceof SupportFragment) {
                        ((SupportFragment) parent).start(LiteMusicListManagerActivity.newInstance(-1L));
                    }
                }
            });

            countText = headerView.findViewById(R.id.tv_count);
            countText.setText(getString(R.string.play_list_local_songs_count_lite, 0));

            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
        }

        loadSongs();
    }

    /**
     * Removes the song from the play queue on the calling thread first. Then, on an io thread, it
     * deletes the database record followed by the file. The result of deleteMusicFile chooses the
     * toast, and the list reloads whether it succeeded or failed.
     */
    private void deleteSong(Music music) {
        if (music == null) {
            return;
        }

        if (playService != null) {
            playService.removeMusic(music);
        }
        Observable
                .just(music)
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        MusicUtils.deleteMusic(music);
                        return music;
                    }
                })
                .map(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        return MusicUtils.deleteMusicFile(getSafeContext(), music);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);

                        if (success) {
                            Toast.makeText(getSafeContext(), R.string.success, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getSafeContext(), R.string.failed, Toast.LENGTH_SHORT).show();
                        }
                        // update UI
                        loadSongs();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        // Brings the highlight up to date as soon as the service is bound, since songs may already
        // be playing.
        updateItemState(playService.getCurrentMusic());
    }

    private void loadSongs() {
        // The same list object is reused and cleared, so the adapter data that was replaced last
        // time is emptied too until the new load completes.
        if (songList == null) {
            songList = new ArrayList<>();
        } else {
            songList.clear();
        }

        // The previous load gets unsubscribe() first so two loads do not append into the same songList.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = MusicUtils
                .loadPlayListMusicCopy("LOCAL_PLAY_LIST_ID")
                .subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        super.onNext(musicList);
                        // Null or empty results add nothing. The count and adapter update happen
                        // in onCompleted().
                        if (musicList != null && musicList.size() > 0) {
                            songList.addAll(musicList);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        // The count covers every emission of this load. For example, two emissions
                        // of 3 and 5 songs show 8.
                        countText.setText(getString(R.string.play_list_local_songs_count_lite, songList.size()));
                        adapter.replaceData(songList);
                        adapter.isUseEmpty(true);
                    }
                });

        // Cleared as soon as the load starts, not when it finishes, so an event arriving mid-load
        // while hidden sets it again.
        pendingRefresh = false;
    }

    private void openLocalFragment() {
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            ((SupportFragment) parent).start(new LiteLocalFragment());
        }
    }

    @Override
    public void onMusicChanged(Music music) {
        updateItemState(music);
    }

    @Override
    public void onPrepareStart() {
        if (playService != null) {
            updateItemState(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlaybackStarted() {
        if (playService != null) {
            updateItemState(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayListChanged() {
        // -1L with both flags false clears the playing highlight.
        adapter.setPlayingState(-1L, false, false);
        adapter.notifyDataSetChanged();
    }

    private void updateItemState(Music music) {
        if (playService == null || music == null) {
            return;
        }
        // Songs with no database id get a key from the hash of their formatted file path, widened
        // to long, so they can still be highlighted.
        Long id = music.getMusicId();
        if (id == null) {
            id = (long) DownloadPathUtils.formatPath(music.getPath()).hashCode();
        }
        // 设置播放状态
        adapter.setPlayingState(
                id,
                TextUtils.equals(music.playListId, "LOCAL_PLAY_LIST_ID"),
                playService.isPlaying() || playService.isPreparing());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (position < 0 || position > adapter.getData().size()) {
            return;
        }
        // The song is captured once here, so every menu action works on the row as it was when the
        // menu opened.
        final Music music = (Music) adapter.getData().get(position);
        final BottomMenuDialog dialog = new BottomMenuDialog();
        ArrayList<IndexedRunnable> items = new ArrayList<>();

        items.add(new IndexedRunnable(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
            @Override
            public void run() {
                if (playService != null) {
                    // Uses the song captured when the menu opened, like the other entries.
                    playService.addNext(music);
                }
            }
        });

        items.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                // Opens the playlist picker for this one song inside the parent fragment, but only
                // when the parent is a SupportFragment.
                Fragment parent = getParentFragment();
                if (parent instanceof SupportFragment) {
                    ((SupportFragment) parent).start(LitePlayListSelectFragment.createWithMusic(music));
                }
            }
        });

        items.add(new IndexedRunnable(R.string.share, R.mipmap.ic_dialog_share_lite) {
            @Override
            public void run() {
                // Shares a fixed promotional text, not the song itself.
                ShareHelper.shareText(getActivity(), getString(R.string.share_list_video_content_lite, "https://link.example/app"));
            }
        });

        items.add(new IndexedRunnable(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
            @Override
            public void run() {
                // The confirm dialog needs a live activity; if it is gone, the delete entry does
                // nothing.
                if (!DialogHelper.isActivityAlive(getActivity())) {
                    return;
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_music_delete_title_lite)
                        .setMessage(R.string.play_music_delete_content_lite)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteSong(music);
                            }
                        })
                        .show();
            }
        });

        dialog.showWithItems(getString(R.string.bottom_sheet_song_title_lite, music.getShowTitle()), items, getFragmentManager());

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored because playback waits until the permission request resolves.
        clickedPosition = position;
        StoragePermissionHelper.request(this);
    }

    /**
     * Posts an IntentHolder event and then plays the whole adapter list starting at the stored
     * position. Nothing happens while the service is unbound.
     */
    public void playSongs() {
        if (playService != null) {
            EventBus.getInstance().post(new IntentHolder());
            playService.playList(adapter.getData(), clickedPosition);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result on to the helper so that it can choose the next step.
        StoragePermissionHelper.handleResult(this, requestCode, grantResults);
    }

    /**
     * Explains the need for storage access in a confirm dialog. Cancelling reports false to the
     * base activity. Confirming asks for READ_EXTERNAL_STORAGE through runWithPermission, whose
     * callback goes through the storage-permission request again, and its boolean result is
     * reported to the base activity.
     */
    public void requestStoragePermission() {
        DialogHelper.showConfirmDialog(
                getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.notifyBaseActivity(getActivity(), false);
                    }
                },
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onResult(Object data) {
                        boolean start = PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                StoragePermissionHelper.request(SongsFragment.this);
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionUtils.notifyBaseActivity(getActivity(), start);
                    }
                },
                R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Both buttons report false to the base activity. Confirming also opens the app's system
     * settings so the user can grant the permission there.
     */
    public void handlePermissionDenied() {
        DialogHelper.showConfirmDialog(
                getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.notifyBaseActivity(getActivity(), false);
                    }
                },
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onResult(Object data) {
                        PermissionUtils.notifyBaseActivity(getActivity(), false);
                        Navigator.openAppSettings();
                    }
                },
                R.string.permission_dialog_storage_content_lite);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_songs;
    }
}
