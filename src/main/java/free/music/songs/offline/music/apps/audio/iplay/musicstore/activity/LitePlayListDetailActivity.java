/*
 * Shows one playlist's songs and the actions on them, and is built from the PlayList parcel in its
 * arguments. setupPresenter reads that playlist, attaches it to the DAO session and gets its music
 * loader. reloadData subscribes to the loader to fill the adapter and the header count, and
 * setupHeader draws the cover and name. showMusicMenu builds a per-song bottom menu whose entries
 * depend on settings, song state and playlist type. Event bus handlers reload or redraw the list,
 * and downloads go through the storage permission helpers, with selectedMusic holding the target
 * song in between.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseActivity;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.event.LoadEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.MusicEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.ToggleEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ShareHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.transform.CornerTransformation;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LitePlayListLikeAllActivity;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.AbstractMusicAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.SongAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LitePlayListDetailActivity extends LiteBaseDetailActivity {

    /**
     * Read from the "PLAY_LIST_DATA" argument in setupPresenter; if it is still null there, setup
     * stops at pop().
     */
    private PlayList playList;
    /**
     * Created from playList in setupPresenter; while it is null, reloadData does nothing.
     */
    private IPlayListInteractor<Music> musicLoader;
    /**
     * The song whose menu was last opened, or whose download was last requested;
     * downloadSelectedMusic reads it once the permission flow has finished.
     */
    private Music selectedMusic;

    /**
     * The caller must put a PlayList parcelable under "PLAY_LIST_DATA", or setupPresenter will pop
     * this screen.
     */
    public static LitePlayListDetailActivity newInstance(Bundle arguments) {
        LitePlayListDetailActivity activity = new LitePlayListDetailActivity();
        activity.setArguments(arguments);
        return activity;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupEditAndFavoriteButtons();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 1002 is the request code openPlayListEditor passes to startForResult, so this only runs
        // after returning from the playlist editor; refreshing playList first lets setupHeader
        // show the edited name and cover.
        if (requestCode == 1002) {
            if (playList != null) {
                playList.refresh();
            }
            setupHeader();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floating_download:
                // The floating download button starts the write-storage request here; every other
                // view falls through to the base handler.
                WriteStoragePermissionHelper.requestWriteStorage(this);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected String getPlayListKey() {
        return playList.getPlayingListId();
    }

    @Override
    public void onItemSelected(View v, int position) {
        // Only the row's download icon is handled here, by downloading that row's song; any other
        // click inside the row goes to the base class.
        if (v.getId() == R.id.iv_download) {
            downloadWithPermission(adapter.getItem(position));
        } else {
            super.onItemSelected(v, position);
        }
    }

    @Override
    protected void setupPresenter() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            playList = arguments.getParcelable("PLAY_LIST_DATA");
        }
        if (playList == null) {
            pop();
            return;
        } else {
            // Binds the unparcelled entity to the library's DAO session so later database calls on
            // it, such as refresh() in onFragmentResult, can reach the store.
            playList.__setDaoSession(LibraryManager.getInstance().getSession());
        }
        musicLoader = playList.getMusicLoader(getSafeContext());
        // RECENT_ADD lists never show the download button and hide the manager icon. RECENT_PLAY
        // lists may show the download button but also hide the manager icon. Every other type
        // keeps the manager icon and shows the download button only when downloads are allowed.
        if (playList.getPlayListType() != PlayList.PlayListType.RECENT_ADD) {
            if (AppSettings.isDownloadAllowed()) {
                binding.floatingDownload.setVisibility(View.VISIBLE);
                binding.floatingDownload.setOnClickListener(this);
            }
            if (playList.getPlayListType() == PlayList.PlayListType.RECENT_PLAY) {
                binding.ivManager.setVisibility(View.GONE);
            }
        } else {
            binding.ivManager.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupHeader() {
        if (playList != null) {
            String path = playList.getPicPath();
            // The background uses picPath when it is non-empty. Otherwise it uses the playlist's
            // default picture, except when that picture is ic_default_cover_lite, which is swapped
            // for a flat black_10p_color fill. For example, an empty path with that generic cover
            // gives the plain colour, rounded by CornerTransformation.
            ImageLoader.with(this)
                    .load(TextUtils.isEmpty(path)
                            ? (playList.getDefaultPic() == R.mipmap.ic_default_cover_lite)
                            ? R.color.black_10p_color : playList.getDefaultPic() : path)
                    .applyOptions(new RequestOptions().placeholder(R.color.black_10p_color)
                            .error(R.color.black_10p_color)
                            .transform(new CornerTransformation(getSafeContext(), 50, 4)))
                    .transitionOptions(new DrawableTransitionOptions().crossFade()).into(binding.ivHeaderBackground);
            // The small cover passes picPath as given, with the default picture as both
            // placeholder and error image.
            ImageLoader.with(this).load(playList.getPicPath())
                    .applyOptions(new RequestOptions().error(playList.getDefaultPic()).placeholder(playList.getDefaultPic()))
                    .transitionOptions(new DrawableTransitionOptions().crossFade()).into(binding.headerView.ivCover);
            binding.headerView.tvName.setText(playList.getDisPlayName(getSafeContext()));
            setToolbarTitle(playList.getDisPlayName(getSafeContext()));
        }
    }

    @Override
    protected void reloadData() {
        if (musicLoader == null) {
            return;
        }
        // No schedulers are set here, so the loader's own Observable decides which thread onNext
        // runs on.
        musicLoader.loadItems().subscribe(new BusinessSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> musicList) {
                super.onNext(musicList);
                // A null result counts as an empty list, so the empty state shows and the count
                // reads 0.
                int size = musicList == null ? 0 : musicList.size();
                showEmptyState(size <= 0);
                binding.headerView.tvCount.setText(getString(R.string.play_list_count_lite, size));
                if (size > 0) {
                    adapter.setItems(musicList);
                    adapter.notifyDataSetChanged();
                } else {
                    // When the result is empty, the adapter's current list is cleared in place so
                    // stale rows disappear; if the adapter has no list yet, there is nothing to
                    // redraw.
                    List<Music> items = adapter.getItems();
                    if (items != null) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void showMusicMenu(final Music music) {
        // Kept so that a download started from this menu, which may wait for a permission result,
        // still knows its song.
        selectedMusic = music;
        List<IndexedRunnable> menu = new ArrayList<>();
        // "Play next" is left out only when external playback mode is on and this song is not
        // playable.
        if (!MusicUtils.isExternalPlayback() || MusicUtils.isPlayable(music)) {
            menu.add(new IndexedRunnable(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
                @Override
                public void run() {
                    if (playService != null) {
                        playService.addNext(music);
                    }
                }
            });
        }
        menu.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                LitePlayListSelectFragment playListSelectFragment = LitePlayListSelectFragment.createWithMusic(music);
                LitePlayListDetailActivity.this.start(playListSelectFragment);
            }
        });
        // Download is offered only when downloads are allowed, the song is not a LOCAL_MP3 and it
        // is not downloaded yet.
        if (AppSettings.isDownloadAllowed() && music.getMusicType() != Music.MusicType.LOCAL_MP3 && !music.isDownloaded()) {
            menu.add(new IndexedRunnable(R.string.common_download_lite, R.mipmap.ic_dialog_download_lite) {
                @Override
                public void run() {
                    downloadWithPermission(music);
                }
            });
        }
        menu.add(new IndexedRunnable(R.string.share, R.mipmap.ic_dialog_share_lite) {
            @Override
            public void run() {
                ShareHelper.shareText(getActivity(), getString(R.string.share_content_lite, "https://share.example/app"));
            }
        });
        // Recently-added lists offer a confirmed Delete, which removes the song's record and file
        // through deleteMusic. Every other list offers Remove, which only takes the song out of
        // this playlist.
        if (playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
            menu.add(new IndexedRunnable(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
                @Override
                public void run() {
                    // The dialog is built only while the host activity is alive, so a tap that
                    // lands after teardown does nothing.
                    if (DialogHelper.isActivityAlive(getActivity())) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.play_music_delete_title_lite)
                                .setMessage(R.string.play_music_delete_content_lite)
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        deleteMusic(music);
                                    }
                                })
                                .show();
                    }
                }
            });
        } else {
            menu.add(new IndexedRunnable(R.string.remove, R.mipmap.ic_dialog_delete_lite) {
                @Override
                public void run() {
                    // The adapter and count update at once, and then MusicUtils stores the removal
                    // for this playlist.
                    adapter.removeMusic(music);
                    showEmptyState(adapter.getItemCount() <= 0);
                    binding.headerView.tvCount.setText(getString(R.string.play_list_count_lite, adapter.getItemCount()));
                    MusicUtils.removeMusicFromPlayList(playList, music, getSafeContext());
                }
            });
        }
        // The sheet title is formatted with the song's display title.
        showBottomMenu(getString(R.string.bottom_sheet_song_title_lite, music.getShowTitle()), menu);
    }

    @Override
    protected long getPlayListId() {
        // Returns -1 when no playlist was supplied.
        return playList == null ? -1 : playList.getPlayListId();
    }

    @Override
    protected AbstractMusicAdapter createAdapter() {
        return new SongAdapter();
    }

    /**
     * Runs on the main thread, and calls checkShareDialog only when the host is a BaseActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadEvent loadEvent) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkShareDialog();
        }
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread; it only redraws
     * rows, for example to update a toggled state.
     */
    @Subscribe
    public void onEvent(ToggleEvent toggleEvent) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty or null event name is ignored. The four library-change names reload the whole list
     * from musicLoader, and any other name is ignored.
     */
    @Subscribe
    @Override
    public void onEvent(BaseEventSubscriber event) {
        String eventName = event.getEventName();
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        switch (eventName) {
            case "DELETE_MUSIC_EVENT":
            case "ADD_MUSIC_EVENT":
            case "RECENT_PLAY_UPDATE_EVENT":
            case "RECENT_PLAY_ADD_EVENT":
                reloadData();
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the rows without reloading, so per-song display state can follow the player.
     */
    @Subscribe
    public void onEvent(MusicEvent musicEvent) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the host's permission flag first. The like-all screen opens only when the adapter has
     * at least one song.
     */
    public void openLikeAll() {
        PermissionUtils.notifyBaseActivity(getActivity(), false);
        if (adapter != null) {
            List<Music> musicList = adapter.getItems();
            if (musicList != null && musicList.size() > 0) {
                start(LitePlayListLikeAllActivity.newInstance((ArrayList<Music>) musicList));
            }
        }
    }

    /**
     * Clears the host's permission flag, then downloads the stored selectedMusic; nothing happens
     * if no song was selected.
     */
    public void downloadSelectedMusic() {
        PermissionUtils.notifyBaseActivity(getActivity(), false);
        if (selectedMusic == null) {
            return;
        }
        LikeManager.getInstance().download(getActivity(), selectedMusic);
    }

    /**
     * Cancel clears the host's permission flag. Confirm runs the secondary write-storage request
     * under WRITE_EXTERNAL_STORAGE and hands runWithPermission's result to notifyBaseActivity.
     */
    @Override
    public void requestStoragePermissionToPlay() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object o) {
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(),
                        new Runnable() {
                            @Override
                            public void run() {
                                WriteStoragePermissionHelper.requestWriteStorageSecondary(LitePlayListDetailActivity.this);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Unlike requestStoragePermissionToPlay, confirming here only clears the flag and opens the
     * main screen.
     */
    @Override
    public void requestStoragePermissionAndRefresh() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object o) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
                Navigator.openMain(getActivity());
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to WriteStoragePermissionHelper along with this screen, so it
        // can finish the request started from the download button.
        WriteStoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Stores the song before asking for permission, so downloadSelectedMusic can still find it
     * once permission is granted.
     */
    private void downloadWithPermission(Music music) {
        selectedMusic = music;
        PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(),
                new Runnable() {
                    @Override
                    public void run() {
                        WriteStoragePermissionHelper.requestWriteStorageSecondary(LitePlayListDetailActivity.this);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * Tapping the header background opens the editor (CUSTOM lists only). In external playback
     * mode the favorites row is hidden and ivFavorites is moved to the collapsing toolbar's
     * bottom-end corner.
     */
    private void setupEditAndFavoriteButtons() {
        binding.ivHeaderBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayListEditor();
            }
        });
        boolean isExternalPlayback = MusicUtils.isExternalPlayback();
        binding.favoritesContainer.setVisibility(isExternalPlayback ? View.GONE : View.VISIBLE);
        if (isExternalPlayback) {
            // A view can have only one parent, so it is detached from both possible parents before
            // addView, or Android would throw.
            binding.favoritesContainer.removeView(binding.ivFavorites);
            binding.collapsingToolbar.removeView(binding.ivFavorites);
            CollapsingToolbarLayout.LayoutParams lp = new CollapsingToolbarLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            // With margin m from common_size_8dp, the icon gets left m, top 0, right 2m and bottom
            // m pixels.
            int margin = (int) getContext().getResources().getDimension(R.dimen.common_size_8dp);
            lp.setMargins(margin, 0, margin * 2, margin);
            binding.ivFavorites.setLayoutParams(lp);
            binding.collapsingToolbar.addView(binding.ivFavorites);
        }
    }

    private void openPlayListEditor() {
        // Only CUSTOM playlists can be edited; its result comes back to onFragmentResult under
        // 1002.
        if (playList.getPlayListType() == PlayList.PlayListType.CUSTOM) {
            startForResult(LiteEditPlayListActivity.newInstance(playList), 1002);
        }
    }

    /**
     * Takes the song out of the play service queue first. It then deletes the database record and
     * the file on an IO thread, and updates the adapter and count on the main thread.
     */
    private void deleteMusic(final Music music) {
        if (music == null) {
            return;
        }
        if (playService != null) {
            playService.removeMusic(music);
        }
        Observable.just(music).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music music) {
                MusicUtils.deleteMusic(music);
                return music;
            }
        }).map(new Func1<Music, Boolean>() {
            @Override
            public Boolean call(Music music) {
                return MusicUtils.deleteMusicFile(getSafeContext(), music);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseEventSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                // The list is updated whatever deleteMusicFile returned, so a failed file delete
                // still removes the row.
                super.onNext(success);
                adapter.removeMusic(music);
                showEmptyState(adapter.getItemCount() <= 0);
                binding.headerView.tvCount.setText(getString(R.string.play_list_count_lite, adapter.getItemCount()));
            }
        });
    }
}
