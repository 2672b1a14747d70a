/*
 * Shows the user's playlists and related entries in a RecyclerView and routes taps on them to
 * playback, dialogs, account permission flows, a YouTube import and other pages. Items come from a
 * StoreDataSource that is loaded on an io thread and delivered on the main thread into a
 * PlayListAdapter, and the subscription field lets only one load run at a time. Preference
 * changes, EventBus events and playback callbacks either redraw rows in place or ask for a reload.
 * A reload asked for while the fragment is not both resumed and visible is recorded in
 * pendingRefresh and run on the next onResume or visibility change. Pages are opened by asking the
 * parent SupportFragment to start them.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseDialog;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LitePlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.dialog.AddPlaylistDialog;
import free.music.songs.offline.music.apps.audio.iplay.event.LogoutEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.ToggleEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ToastUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model.ExpandableHeaderItem;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteAddSelectedMusicActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteEditPlayListActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LitePlayListManagerActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LitePlayListSortActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.PlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.MusicStoreLoader;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.StoreDataSource;
import free.music.songs.offline.music.apps.audio.iplay.net.model.QuickSurvey;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeImporter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.PlayListInteractorFactory;

import rx.Subscriber;
import rx.Subscription;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Registers itself in onCreate as the shared-preferences listener and removes itself in onDestroy,
 * so the two must stay paired. It also acts as the adapter's item and child click listener.
 */
public class LitePlayListFragment extends BasePlayerFragment<LitePlayListBinding> implements SharedPreferences.OnSharedPreferenceChangeListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created once in initAdapter and kept across view re-creation. Callbacks that can arrive
     * before the view exists check it for null.
     */
    private PlayListAdapter adapter;
    /**
     * Holds the most recent load. reloadPlayLists treats a subscription that is still subscribed
     * as a load in progress, and onDestroy unsubscribes it.
     */
    private Subscription subscription;
    /**
     * Source of the list items. Its setEnabled(false) is called when the quick survey entry is
     * opened or closed.
     */
    private StoreDataSource playListRepository;
    /**
     * Set by refreshIfVisible when a reload cannot run yet. onResume and setUserVisibleHint(true)
     * check it, and reloadPlayLists clears it once a new load has been subscribed.
     */
    private boolean pendingRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lite_play_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be unregistered in onDestroy. Without that the preferences would keep a reference
        // to a destroyed fragment and keep calling onSharedPreferenceChanged on it.
        PrefsUtils.getPreferences().registerOnSharedPreferenceChangeListener(this);
        playListRepository = new MusicStoreLoader();
        // The importer comes from getInstance and is shared across fragment instances. It is reset
        // before this fragment can call startYoutubeImport, whose first step is the isImporting
        // check.
        YouTubeImporter.getInstance().reset();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs a deferred reload as soon as the fragment becomes visible to the user, for example
        // after swiping to its page.
        if (isVisibleToUser && pendingRefresh) {
            reloadPlayLists();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be attached before the first load, because the load's onNext writes
        // into it.
        initAdapter();
        reloadPlayLists();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a reload that refreshIfVisible deferred while the fragment was paused or
        // hidden.
        if (pendingRefresh) {
            reloadPlayLists();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrefsUtils.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        // Stops an in-flight load so its onNext does not touch the adapter after the fragment is
        // gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The importer is handed this fragment along with the result, so it can continue the
        // import flow from here.
        YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // The liking-tips flag only changes how one row looks, so position 1 is redrawn with
        // payload 0 instead of reloading everything. When adapter is still null, this key falls
        // through to the DOWN_ENABLE test, which does not match, so nothing happens.
        if (adapter != null && TextUtils.equals(key, "PREFS_KEY_LIKING_TIPS")) {
            adapter.notifyItemChanged(1, 0);
        } else if ("DOWN_ENABLE".equals(key)) {
            // A change to DOWN_ENABLE can change which items the data source returns, so the whole
            // list is reloaded.
            reloadPlayLists();
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        // Reloads once the playback service is bound, so that rows depending on playService are
        // built with it available.
        reloadPlayLists();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a position that no longer exists, for example after the survey item was
        // removed and the list was redrawn.
        if (this.adapter.getData().size() <= position) return;
        MultiItemEntity item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Special entries are recognised by their negative item type before the instanceof checks.
        // Types -1, -3, -4 and -5 are the add, account, local music and quick survey entries.
        if (item.getItemType() == -1) {
            // "add play list" entry
            showCreatePlayListDialog();

        } else if (item.getItemType() == -3) {
            // account entry, needs the accounts permission
            PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                @Override
                public void run() {
                    StorageHelper.requestAccounts(LitePlayListFragment.this);
                }
            }, "android.permission.GET_ACCOUNTS"));

        } else if (item.getItemType() == -4) {
            // local music entry
            openPage(new LiteLocalMusicActivity());

        } else if (item.getItemType() == -5) {
            // quick survey entry
            QuickSurvey quickSurvey = (QuickSurvey) item;
            // A survey with an empty URL is ignored. Otherwise the show flag is stored as false,
            // the data source is disabled, and the item is removed from the current list at once,
            // without a reload.
            if (!TextUtils.isEmpty(quickSurvey.getQuickSurveyUrl())) {
                PrefsUtils.putBoolean("PREFS_KEY_QUICK_SURVEY_SHOW", false);
                Navigator.openUri(getActivity(), Uri.parse(quickSurvey.getQuickSurveyUrl()));
                playListRepository.setEnabled(false);
                // remove item
                if (this.adapter.getData().contains(item)) {
                    this.adapter.getData().remove(item);
                    this.adapter.notifyDataSetChanged();
                }
            }

        } else if (item instanceof PlayList) {
            PlayList list = (PlayList) item;
            // The DOWNLOAD type opens the like page instead of a playlist view. The liking-tips
            // flag is cleared, and this row is redrawn at its position with payload 0.
            if (list.getPlayListType() == PlayList.PlayListType.DOWNLOAD) {
                Navigator.openLike(getActivity());
                PrefsUtils.putBoolean("PREFS_KEY_LIKING_TIPS", false);
                this.adapter.notifyItemChanged(position, 0);
            } else {
                Navigator.openPlayList((Activity) getActivity(), (IPlayList) list);
            }
            if (list.getPlayListType() == null) {
                return;
            }

        } else if (item instanceof OnlinePlayList) {
            OnlinePlayList list = (OnlinePlayList) item;
            Navigator.openPlayList(getActivity(), list);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on which child view inside the row was tapped.
        switch (view.getId()) {
            case R.id.add_playlist_btn:
                showCreatePlayListDialog();
                break;
            case R.id.iv_play_list_menu:
                MultiItemEntity item = this.adapter.getItem(position);
                // Only PlayList and OnlinePlayList rows get a menu. Any other item at this
                // position is ignored.
                if (item instanceof PlayList) {
                    PlayList list = (PlayList) item;
                    showPlayListMenu(list);
                } else if (item instanceof OnlinePlayList) {
                    OnlinePlayList list = (OnlinePlayList) item;
                    showOnlinePlayListMenu(list);
                }
                break;

            case R.id.playlist_sort_btn:
                // Reads through the adapter passed to the callback. openSortPage acts only when
                // the object is an ExpandableHeaderItem.
                Object object = adapter.getItem(position);
                openSortPage(object);
                break;

            case R.id.quick_survey_close:
                // The position is checked against the current data before anything is stored, so a
                // stale tap changes no preference.
                if (this.adapter.getData().size() <= position) return;
                PrefsUtils.putBoolean("PREFS_KEY_QUICK_SURVEY_SHOW", false);
                playListRepository.setEnabled(false);
                MultiItemEntity closeSurvey = this.adapter.getItem(
                        position);
                if (this.adapter.getData().contains(closeSurvey)) {
                    this.adapter.getData().remove(closeSurvey);
                    this.adapter.notifyDataSetChanged();
                }
                break;

            case R.id.youtube_import_close:
                ToastUtils.showToast(R.string.library_youtube_import_close_toast);
                // The closed flag is stored before reloading, so the data source can drop the
                // import entry from the items it returns.
                PrefsUtils.putBoolean("PREFS_KEY_YOUTUBE_IMPORT_CLOSE", true);
                reloadPlayLists();
                break;
        }
    }

    @Override
    public void onMusicChanged(Music playItem) {
        if (playService == null || adapter == null) return;
        // Select mode stays on while a track is paused as well as while it is playing, so the
        // current-track marker does not vanish on pause.
        adapter.setSelectMode(playService.isPlaying() || playService.isPaused());
        adapter.refreshPlayingState();
    }

    @Override
    public void onPlaybackStarted() {
        if (adapter == null) return;
        // Each playback callback sets select mode and then has the adapter redraw its playing
        // state. onPrepareFinished below turns the mode off and redraws every row instead.
        adapter.setSelectMode(true);
        adapter.refreshPlayingState();
    }

    @Override
    public void onPlaybackStopped() {
        if (adapter == null) return;
        adapter.setSelectMode(false);
        adapter.refreshPlayingState();
    }

    @Override
    public void onPrepareFinished() {
        if (adapter == null) return;
        adapter.setSelectMode(false);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(ToggleEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(BaseEventSubscriber event) {
        // Any event except RECENT_PLAY_UPDATE_EVENT may change the listed playlists, so it leads
        // to a reload or a deferred one.
        if (!TextUtils.equals(event.getEventName(), "RECENT_PLAY_UPDATE_EVENT")) {
            refreshIfVisible();
        }
    }

    private void refreshIfVisible() {
        // Only a fragment that is both resumed and visible reloads at once. In any other state the
        // request is kept in pendingRefresh.
        if (isResumed() && getUserVisibleHint()) {
            reloadPlayLists();
        } else {
            pendingRefresh = true;
        }
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        refreshIfVisible();
    }

    public void startYoutubeImport() {
        // A second call while an import is running is ignored. Otherwise the state is set to
        // importing and unauthorized before startImport runs, so the importer starts its flow from
        // that state.
        if (YouTubeImporter.getInstance().isImporting()) return;

        YouTubeImporter.getInstance().setImporting(true);
        YouTubeImporter.getInstance().setAuthorized(false);
        YouTubeImporter.getInstance().startImport(LitePlayListFragment.this);
    }

    public void showAccountPermissionDialog() {
        // The first listener handles refusal and tells the base activity false. The callback
        // handles acceptance and requests the GET_ACCOUNTS permission, then fetches accounts
        // through StorageHelper once it is granted.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object value) {
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        StorageHelper.requestAccounts(LitePlayListFragment.this);
                    }
                }, "android.permission.GET_ACCOUNTS"));
            }
        }, R.string.permission_dialog_account_lite);
    }

    public void showAccountLoginDialog() {
        // Uses the same message as the permission dialog. On acceptance it reports false to the
        // base activity and sends the user to the app settings screen, where a denied permission
        // can be granted.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object value) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
                Navigator.openAppSettings();
            }
        }, R.string.permission_dialog_account_lite);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so StorageHelper can finish the account request started
        // through runWithPermission.
        StorageHelper.onPermissionResult(this, requestCode, grantResults);
    }

    private void initAdapter() {
        // The adapter is created and given its listeners only once per fragment instance, and
        // attached to each new view.
        if (adapter == null) {
            adapter = new PlayListAdapter(PlayListAdapter.PlayListMode.LIST);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
        }
        // The adapter and a new layout manager are set on every call, because each onViewCreated
        // gives a new binding and RecyclerView.
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void reloadPlayLists() {
        // When a previous subscription exists and its isUnsubscribed() is false, this returns before reaching
        // the pendingRefresh reset below. A deferred refresh therefore stays pending and is
        // retried on the next resume or visibility change.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        // The source is read inside OnSubscribe, so loadItems runs on the io scheduler and the
        // result is delivered on the main thread.
        subscription = Observable.create(new Observable.OnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void call(Subscriber<? super List<MultiItemEntity>> subscriber) {
                subscriber.onNext(playListRepository.loadItems());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> list) {
                        super.onNext(list);
                        // A null or empty result is ignored, so the adapter keeps showing the
                        // previous items instead of going blank. expandAll opens the groups of
                        // each expandable header after the data is replaced.
                        if (list != null && list.size() > 0) {
                            adapter.replaceData(list);
                            adapter.expandAll();
                        }
                    }
                });
        // This is cleared once the new load has been subscribed, not when it completes. A later
        // request that arrives while the load is still running hits the guard above instead.
        pendingRefresh = false;
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    public void showCreatePlayListDialog() {
        Activity activity = getActivity();
        // No dialog is shown when the activity is gone or finishing, because showIn needs a live
        // activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AddPlaylistDialog(getActivity())
                .setListener(new BaseDialog.DialogListener() {
                    @Override
                    public void onResult(Object value) {
                        // The text is converted with String.valueOf. A name that is empty or only
                        // whitespace is rejected with a toast before the database is queried.
                        String playlistName = String.valueOf(value);
                        if (TextUtils.isEmpty(playlistName) || TextUtils.isEmpty(playlistName.trim())) {
                            Toast.makeText(getSafeContext(),
                                    R.string.play_list_name_null_lite, Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }

                        // Checks for an existing CUSTOM or FAVORITE playlist whose name matches
                        // the text exactly as typed, untrimmed. For example, with "Road" already
                        // saved, entering "Road" shows the already-existed toast, while " Road" is
                        // taken as a new name.
                        PlayList list = LibraryManager.getInstance().getSession()
                                .getPlayListDao()
                                .queryBuilder()
                                .whereOr(PlayListDao.Properties.PlayListType.eq(
                                        PlayList.PlayListType.CUSTOM.ordinal()),
                                        PlayListDao.Properties.PlayListType.eq(
                                                PlayList.PlayListType.FAVORITE.ordinal()))
                                .where(PlayListDao.Properties.PlayListName.eq(playlistName)).unique();

                        if (list != null) {
                            Toast.makeText(getSafeContext(), getString(
                                    R.string.play_list_already_existed_lite, playlistName),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // The id is null so the database assigns it on insert. The new list is
                            // CUSTOM, stamped with the current time, and has an empty string and
                            // two 0L values for its remaining fields.
                            PlayList newPlayList = new PlayList(null, playlistName,
                                    System.currentTimeMillis(),
                                    "",
                                    PlayList.PlayListType.CUSTOM,
                                    0L, 0L);
                            Toast.makeText(getSafeContext(), playlistName,
                                    Toast.LENGTH_SHORT).show();
                            long rowId = LibraryManager.getInstance().getSession().getPlayListDao()
                                    .insert(newPlayList);
                            // The row id returned by insert becomes the playlist id. It is the id
                            // passed to the add-music page, so the user can fill the new list at
                            // once.
                            newPlayList.setPlayListId(rowId);
                            reloadPlayLists();
                            openAddMusic(rowId);
                        }
                    }
                }).setCancelable(true).showIn(getActivity());
    }

    public void openAddMusic(long placeListId) {
        // Opens the music picker for the given playlist, passing -1L as the second argument.
        openPage(LiteAddSelectedMusicActivity.newInstance(placeListId, -1L));
    }

    public void openSortPage(Object object) {
        if (object instanceof ExpandableHeaderItem) {
            // The sort page gets true only when the header's titleRes is the custom-playlist
            // title. Any other header opens it with false.
            openPage(LitePlayListSortActivity.newInstance(
                    ((ExpandableHeaderItem) object).titleRes == R.string.play_list_custom_title_lite));
        }
    }

    private void showPlayListMenu(final PlayList playList) {
        if (playList == null) {
            return;
        }

        ArrayList<IndexedRunnable> menus = new ArrayList<>();
        // The play action is offered only when playback is not external. The remaining actions
        // appear in a fixed order: add to playlist, add music, edit order, then delete and edit
        // info for non-favorite lists.
        if (!MusicUtils.isExternalPlayback()) {
            menus.add(new IndexedRunnable(R.string.common_play_lite, R.mipmap.ic_dialog_play_lite) {
                @Override
                public void run() {
                    // Load the musics off the UI thread
                    Observable.just(playList)
                            .map(new Func1<PlayList, List<Music>>() {
                                @Override
                                public List<Music> call(PlayList playList) {
                                    // Each track is tagged with the list's playing-list id before
                                    // playback, so the player can relate the tracks to this
                                    // playlist.
                                    List<Music> musics = playList.getMusics();
                                    if (musics != null && musics.size() > 0) {
                                        for (Music info : musics) {
                                            info.playListId = playList.getPlayingListId();
                                        }
                                    }
                                    return musics;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BusinessSubscriber<List<Music>>() {
                                @Override
                                public void onNext(List<Music> list) {
                                    super.onNext(list);
                                    // An empty or null track list shows the no-music toast instead
                                    // of playing. Nothing is played when the service is not bound.
                                    if (list != null && list.size() > 0) {
                                        if (playService != null) {
                                            playService.playList(playList.getMusics());
                                        }
                                    } else {
                                        Toast.makeText(getSafeContext(),
                                                R.string.no_local_music_lite,
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            });
                }
            });
        }
        menus.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                // Casts the playlist's tracks to ArrayList to hand them to the playlist selection
                // page.
                openPage(LitePlayListSelectFragment.createWithMusicList(
                        (ArrayList<Music>) playList.getMusics()));
            }
        });
        menus.add(new IndexedRunnable(R.string.play_list_add_music_lite,
                R.mipmap.ic_dialog_add_music_lite) {
            @Override
            public void run() {
                openPage(LiteAddSelectedMusicActivity.newInstance(playList.getPlayListId(), -1L));
            }
        });
        menus.add(new IndexedRunnable(R.string.play_list_edit_order_lite,
                R.mipmap.ic_dialog_change_order_lite) {
            @Override
            public void run() {
                openPage(LitePlayListManagerActivity.newInstance(playList));
            }
        });

        // A FAVORITE list offers neither delete nor edit info. Among other lists, edit info opens
        // the editor only for CUSTOM and YOUTUBE lists.
        if (playList.getPlayListType() != PlayList.PlayListType.FAVORITE) {
            menus.add(new IndexedRunnable(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
                @Override
                public void run() {
                    FragmentActivity activity = getActivity();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.play_list_delete_title_lite)
                            .setMessage(R.string.playlist_delete_content_lite)
                            .setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .setPositiveButton(R.string.delete,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // The deletion runs on an io thread. onError first
                                            // runs the base error handling and then calls
                                            // onCompleted, so an error reaches the same completion
                                            // path as a success.
                                            MusicUtils.deletePlayLists(new PlayList[]{playList})
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new BaseEventSubscriber<Void>() {
                                                        @Override
                                                        public void onError(Throwable e) {
                                                            super.onError(e);
                                                            onCompleted();
                                                        }
                                                    });
                                        }
                                    }).show();
                }
            });
            menus.add(new IndexedRunnable(R.string.play_list_edit_info_lite, R.mipmap.ic_dialog_edit_lite) {
                @Override
                public void run() {
                    if (playList.getPlayListType() == PlayList.PlayListType.CUSTOM ||
                            playList.getPlayListType() == PlayList.PlayListType.YOUTUBE) {
                        openPage(LiteEditPlayListActivity.newInstance(playList));
                    }
                }
            });
        }
        // The dialog title is the string resource formatted with the playlist's display name.
        String title = getString(R.string.play_list_dialog_title_lite,
                playList.getDisPlayName(getSafeContext()));
        showMenu(title, menus);
    }

    private void showMenu(String title, List<IndexedRunnable> menus) {
        BottomMenuDialog dialog = new BottomMenuDialog();
        dialog.showWithItems(title, menus, getFragmentManager());
    }

    private void showOnlinePlayListMenu(final OnlinePlayList onlinePlayList) {
        if (onlinePlayList == null) {
            return;
        }

        ArrayList<IndexedRunnable> menus = new ArrayList<>();
        if (!MusicUtils.isExternalPlayback()) {
            menus.add(new IndexedRunnable(R.string.common_play_lite, R.mipmap.ic_dialog_play_lite) {
                @Override
                public void run() {
                    if (playService != null) {
                        // Playback starts at index 0 of an interactor built from the online
                        // playlist, with null as the second argument.
                        playService.playListFrom(
                                PlayListInteractorFactory.create(onlinePlayList), null, 0);
                    }
                }
            });
        }
        menus.add(new IndexedRunnable(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_list_delete_title_lite)
                        .setMessage(R.string.playlist_delete_content_lite)
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton(R.string.delete,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        // Same confirm-and-delete flow as for local playlists, but
                                        // through deleteOnlinePlayLists with an OnlinePlayList
                                        // subscriber.
                                        MusicUtils.deleteOnlinePlayLists(new OnlinePlayList[]{onlinePlayList})
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new BaseEventSubscriber<OnlinePlayList>() {
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        onCompleted();
                                                    }
                                                });
                                    }
                                }).show();
            }
        });
        String title = getString(R.string.play_list_dialog_title_lite,
                onlinePlayList.getDisPlayName());
        showMenu(title, menus);
    }

    private void openPage(SupportFragment page) {
        // The page is started by the parent fragment. When there is no parent or the parent is not
        // a SupportFragment, the call does nothing.
        Fragment f = getParentFragment();
        if (f instanceof SupportFragment) {
            ((SupportFragment) f).start(page);
        }
    }
}
