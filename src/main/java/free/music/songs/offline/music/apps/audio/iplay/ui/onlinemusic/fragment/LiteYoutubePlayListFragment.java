/*
 * Shows one online playlist of YouTube videos, or the locally customized music list, under a
 * collapsing header, and lets the user play, queue, add, download, share and favorite its entries.
 * onViewCreated reads the arguments, builds the views and one of two header stubs, creates the
 * presenter, and then calls loadVideos, which asks the presenter for the list after a delay when
 * the device is not on Wi-Fi. The presenter answers through the VideosView callbacks. These fill
 * the adapter, load the cover art and hand music to playService after a 300 ms post. Row taps and
 * menu entries reach the presenter through handleVideoAction, except downloads, which first store
 * pendingVideo and go through a storage permission request; downloadPendingVideo is the entry
 * point that finishes them. The adapter's rows may include YouTubeVideoAd entries, so positions
 * are mapped with getVideoIndex and getPlayableVideos strips the ads.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.NativeAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteYoutubeFragmentBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlaylistHeaderBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CoverItemBinding2;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseActivity;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.event.LoadEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.MusicEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.NamedValue;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ShareHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.SpanTextCache;
import free.music.songs.offline.music.apps.audio.iplay.helper.UiUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.transform.CornerTransformation;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LitePlayListLikeAllActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.ListDividerDecoration;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideoAd;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.CustomizedSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter.YouTubeVideoAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter.OnlinePlayListPresenter;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter.OnlineVideosPresenter;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base.OnlineVideosContract;

import rx.Subscription;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's VideosView and as the adapter's item, child-click and load-more
 * listener, and it is the single click listener for every header and floating button.
 */
public class LiteYoutubePlayListFragment extends BasePlayerFragment<LiteYoutubeFragmentBinding> implements
    View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    OnlineVideosContract.VideosView {
    /**
     * setupViews picks the mode from the kind of header it inflates, and loadVideos switches on it
     * to call either showPlaylist or startPlaylist.
     */
    public enum PlayMode {
        MODE_VIDEO_ID,
        MODE_CUSTOMIZED_MUSIC
    }

    /**
     * Created in setupViews. Its rows can include ad entries, so an adapter position is not the
     * same as a video index.
     */
    private YouTubeVideoAdapter adapter;
    /**
     * Holds the delayed load. loadVideos checks it so two loads are not stacked, and onDestroy
     * unsubscribes it.
     */
    private Subscription loadSubscription;
    /**
     * Stays null until the end of setupViews, which is why most callers check it first.
     */
    private OnlineVideosContract.PlayerView presenter;
    /**
     * Only the starting list given to the adapter. The current rows are read through
     * adapter.getData().
     */
    private List<YouTubeVideo> videos = new ArrayList<>();

    /**
     * Set by handleVideoAction before the storage permission is requested, so a later
     * downloadPendingVideo knows what to download. Only the most recent request is kept.
     */
    private YouTubeVideo pendingVideo;

    /**
     * Comes from the secondType's playlists at the given index, or is built locally for the
     * customized type. It can stay null when the index is missing or out of range.
     */
    private PlayListData playList;
    /**
     * Parcelable argument. The number of playlists it holds decides the title, the cover source
     * and the retitled copy in refreshPlaylistInfo.
     */
    private OnlineSecondType secondType;
    private String playListTitle;
    private PlayMode playMode = PlayMode.MODE_VIDEO_ID;
    /**
     * Read from KEY_UI_TYPE with a default of 0. A value of 0 turns on the presenter's boolean
     * flag, and 1 shows the day-of-month badge in the cover header.
     */
    private int uiType;

    private String musicType;
    /**
     * Only one of the two headers is inflated in setupViews and the other stays null. Methods try
     * coverItemHeader first.
     */
    private PlaylistHeaderBinding playlistHeader;
    private CoverItemBinding2 coverItemHeader;
    /**
     * Set by loadCover. refreshPlaylistInfo uses it in preference to the secondType's cover.
     */
    private String coverPath;

    /**
     * The bundle should carry the keys that readArguments reads. Without a bundle the fragment
     * just calls goBack.
     */
    public static LiteYoutubePlayListFragment newInstance(Bundle bundle) {
        LiteYoutubePlayListFragment fragment = new LiteYoutubePlayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
        HashMap<String, String> paramsMap = new HashMap<>();
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // The order matters. setupViews needs playList, musicType and the title from
        // readArguments, and loadVideos returns early unless setupViews has already created the
        // presenter.
        readArguments();
        setupErrorView();
        setupViews();
        loadVideos();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_youtube_video_list;
    }

    @Override
    protected void onPlayServiceConnected() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes the delayed runnables posted by showMusic and showMusicItem
        // find null and skip playback if they still run.
        if (playService != null) {
            playService = null;
        }
        if (presenter != null) {
            // Undoes the listenForAdLoaded call that showVideos makes when a list arrives.
            presenter.clearAdLoadedListener();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a load that is still waiting, so onCompleted never calls the presenter after
        // destruction.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        // Calls consumeAd on NativeAdsManager for each of the four playlist native ad id arrays
        // when the fragment is destroyed.
        NativeAdsManager.getInstance().consumeAd(R.array.playlist_item_native_ad_ids);
        NativeAdsManager.getInstance().consumeAd(R.array.playlist_second_native_ad_ids);
        NativeAdsManager.getInstance().consumeAd(R.array.playlist_three_native_ad_ids);
        NativeAdsManager.getInstance().consumeAd(R.array.playlist_four_native_ad_ids);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to FragmentPermissions together with this fragment, so it can
        // call back into the public permission methods below.
        FragmentPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_favorite:
                // Unfavoriting asks for confirmation first. The dialog needs a live activity, so
                // without one the click is dropped.
                if (binding.headerActions.favoriteButton.isSelected()) {
                    if (!DialogHelper.isActivityAlive(getActivity())) {
                        return;
                    }
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.cancel_favorite_list_title_lite)
                            .setMessage(R.string.cancel_favorite_list_des_lite)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both favorite buttons are kept in the same state, and
                            // refreshPlaylistInfo then passes the updated playlist to
                            // presenter.showSecondType.
                            binding.headerActions.favoriteButton.setSelected(false);
                            binding.floatingFavorite.setSelected(false);
                            refreshPlaylistInfo();
                        }
                    }).show();
                    return;
                }
                // Favoriting needs no confirmation. It selects both buttons and refreshes at once.
                binding.headerActions.favoriteButton.setSelected(true);
                binding.floatingFavorite.setSelected(true);
                refreshPlaylistInfo();
                break;
            case R.id.drawer_liked_music_tv:
            case R.id.drawer_liked_music_btn:
                // Opens the customized-music screen with argument 1.
                start(LiteCustomizedMusicFragment.newInstance(1));
                break;
            case R.id.floating_download:
                // The storage permission request runs through runWithPermission, and its boolean
                // result is reported to the hosting activity.
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getContext(),
                    new Runnable() {
                        @Override
                        public void run() {
                            FragmentPermissions.requestPlayListPermission(LiteYoutubePlayListFragment.this);
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                break;
            case R.id.floating_bar:
            case R.id.shuffle_text:
                // Plays from adapter position 0, which is passed unchanged to the presenter
                // together with the full adapter data.
                playFromPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showVideos(List<YouTubeVideo> videos) {
        // A null list leaves the rows, loading view and error view untouched, and only the control
        // state below is re-evaluated.
        if (videos != null) {
            if (adapter != null) {
                adapter.replaceData(videos);
                adapter.notifyDataSetChanged();
            }
            // For an empty list no cover is loaded and no ad listener is registered, and the error
            // view is shown below.
            if (!videos.isEmpty()) {
                // The first video's art is used only when secondType holds more than one playlist
                // (see loadCover).
                loadCover(videos.get(0));
                if (presenter != null) {
                    presenter.listenForAdLoaded();
                }
            }
            binding.loadingLayout.loadingView.setVisibility(View.GONE);
            // Five videos hide the error view and show the actions. Zero videos show the error
            // view and hide the actions.
            setErrorVisible(videos.size() <= 0);
            // Relies on playList being non-null by the time a list arrives.
            playList.setMusicCount(videos.size());
        }
        // Uses the adapter's current rows, so the buttons stay disabled whenever the list is
        // empty, including after a null result.
        setControlsDisabled(adapter != null && adapter.getData().size() <= 0);
    }

    @Override
    public void showLoadFailed() {
        // Same end state as an empty list in showVideos: no spinner, the error view shown, and
        // controls disabled if nothing is loaded.
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        setErrorVisible(true);
        setControlsDisabled(adapter != null && adapter.getData().size() <= 0);
    }

    @Override
    public void showMusic(final int startIndex, final List<Music> musics) {
        // An empty music list is ignored, so no event is posted and nothing plays.
        if (musics.size() == 0) {
            return;
        }
        // Playback starts 300 ms later. The runnable checks playService and presenter again
        // because either may be cleared in the meantime.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playService != null && presenter != null) {
                    playService.playListFrom(presenter.getSearchInteractor(), musics, startIndex);
                }
            }
        }, 300L);
        if (getActivity() != null) {
            // Posted right away, before the delayed playback, and only while the fragment is
            // attached.
            EventBus.getInstance().post(new IntentHolder());
        }
    }

    @Override
    public void showMusicItem(final Music music, int handleType) {
        // handleType 0 plays, 1 queues next, 3 opens the add-to-playlist screen and 4 downloads.
        // Any other value is ignored.
        switch (handleType) {
            case 0:
                // A playable item is added and played after 300 ms. Otherwise the item's path is
                // appended to the mobile YouTube watch address and opened in the browser.
                if (MusicUtils.isPlayable(music)) {
                    if (getActivity() != null) {
                        EventBus.getInstance().post(new IntentHolder());
                    }

                    binding.getRoot().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (playService != null) {
                                playService.addAndPlay(music);
                            }
                        }
                    }, 300L);
                    break;
                }
                Navigator.openBrowse(getContext(), "https://m.youtube.com/watch?v=" + music.getPath());
                break;
            case 1:
                // Queuing is skipped silently when the player service is not bound.
                if (playService != null) {
                    playService.addNext(music);
                }
                break;
            case 3:
                start(LitePlayListSelectFragment.createWithMusic(music));
                break;
            case 4:
                // The download goes through LikeManager with the current activity.
                // handleVideoAction reaches this only after its permission step.
                LikeManager.getInstance().download(getActivity(), music);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMusicCount(int count) {
        // Writes to whichever header was inflated. If neither was, the count is not shown.
        if (coverItemHeader != null) {
            coverItemHeader.songsCount.setText(getString(R.string.play_list_count_lite, count));
        } else if (playlistHeader != null) {
            playlistHeader.songsCount.setText(getString(R.string.play_list_count_lite, count));
        }
    }

    @Override
    public void hideLoading() {
        // Only refreshes the rows. The loading view is hidden by showVideos and showLoadFailed
        // instead.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Taps are ignored until the player service is bound.
        if (playService == null) {
            return;
        }

        YouTubeVideo video = this.adapter.getItem(position);

        // A position with no item returns null and the tap does nothing.
        if (video == null)return;

        // A playable video plays from its video index. For an unplayable one, the customized type
        // opens the browser with an ad-free copy of the rows, and other types pass the presenter's
        // search interactor instead.
        if (MusicUtils.isPlayable(video)) {
            playFromPosition(this.adapter.getVideoIndex(position));
        } else {
            if (OnlinePlayListPresenter.isCustomizedType(musicType)) {
                Navigator.openBrowseWithPlaylist(getActivity(),
                    this.adapter.getVideoIndex(position), new ArrayList<>(getPlayableVideos()));

            } else {
                Navigator.openBrowseWithSource(getActivity(),
                    this.adapter.getVideoIndex(position), presenter.getSearchInteractor());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A negative position, for a row no longer in the adapter, is ignored.
        if (position < 0) {
            return;
        }
        final YouTubeVideo video = this.adapter.getItem(position);
        if (view.getId() == R.id.yt_item_menu) {
            BottomMenuDialog bottomMenuDialog = new BottomMenuDialog();
            ArrayList<IndexedRunnable> itemList = new ArrayList<>();
            // The menu holds two to four entries. Play-next needs downloads allowed or a playable
            // video, download needs downloads allowed, and add-to-playlist and share always
            // appear.
            if (AppSettings.isDownloadAllowed() || MusicUtils.isPlayable(video)) {
                itemList.add(new IndexedRunnable(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
                    @Override
                    public void run() {
                        if (playService != null) {
                            handleVideoAction(video, 1);
                        }
                    }
                });
            }
            itemList.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
                @Override
                public void run() {
                    handleVideoAction(video, 3);
                }
            });
            if (AppSettings.isDownloadAllowed()) {
                itemList.add(new IndexedRunnable(R.string.common_download_lite, R.mipmap.ic_dialog_download_lite) {
                    @Override
                    public void run() {
                        handleVideoAction(video, 4);
                    }
                });
            }
            itemList.add(new IndexedRunnable(R.string.share, R.mipmap.ic_dialog_share_lite) {
                @Override
                public void run() {
                    // Shares a fixed text resource that has a link filled in. The video itself is
                    // not part of the shared text.
                    ShareHelper.shareText(getActivity(), getString(R.string.share_content_lite,
                        "https://goo.gl/dDpHqT"));
                }
            });
            bottomMenuDialog.showWithItems(
                getString(R.string.bottom_sheet_song_title_lite, video.getShowTitle()),
                itemList, getFragmentManager());
            return;
        }
        // The row's download icon takes the same permission-gated path as the menu's download
        // entry.
        if (view.getId() == R.id.yt_item_download) {
            handleVideoAction(video, 4);
        }
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadEvent event) {
        // Only a BaseActivity host is asked to check its share dialog. Other hosts ignore the
        // event.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkShareDialog();
        }
    }

    @Subscribe
    public void onEvent(MusicEvent event) {
        // Runs on the posting thread because no thread mode is set, and it redraws every row so
        // playing state changes show up.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(NamedValue event) {
        // Only the CUSTOM_MUSIC_CHANGED label reloads the list. The reload passes false, where the
        // first load from loadVideos passes true.
        if (TextUtils.equals(event.label, "CUSTOM_MUSIC_CHANGED")
            && presenter != null) {
            presenter.startPlaylist(getSafeContext(), playList, false);
        }
    }

    public void openLikedSongs() {
        // The activity is told false before anything opens. The liked-songs screen then gets the
        // ad-free rows, and nothing opens when there are none.
        PermissionUtils.notifyBaseActivity(getActivity(), false);
        if (presenter != null) {
            ArrayList<YouTubeVideo> videos = getPlayableVideos();
            if (videos.size() > 0) {
                start(LitePlayListLikeAllActivity.newInstance(videos));
            }
        }
    }

    public void downloadPendingVideo() {
        PermissionUtils.notifyBaseActivity(getActivity(), false);
        // Passes type 4 straight to the presenter, skipping the permission step in
        // handleVideoAction. pendingVideo is not cleared, so a second call repeats the same
        // download.
        if (presenter != null && pendingVideo != null) {
            presenter.showVideo(pendingVideo, 4);
        }
    }

    /**
     * Confirming re-runs the storage permission request for liked songs (code 13) or the download
     * (code 14). Dismissing only notifies the activity with false.
     */
    public void requestStoragePermissionAgain(final boolean playList) {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object result) {
                // The boolean the dialog was opened with decides which request runs. The
                // runWithPermission result is reported back to the activity.
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(),
                    new Runnable() {
                        @Override
                        public void run() {
                            if (playList) {
                                FragmentPermissions.requestPlayListPermission(LiteYoutubePlayListFragment.this);
                            } else {
                                FragmentPermissions.requestDownloadPermission(LiteYoutubePlayListFragment.this);
                            }
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    public void showPermissionRationale() {
        // Both buttons report false to the activity. Confirming also leaves for the main screen.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object result) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
                Navigator.openMain(getActivity());
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    private void readArguments() {
        Bundle bundle = getArguments();

        // Without arguments the fragment goes back and every field keeps its default. setupViews
        // still runs afterwards with those defaults.
        if (bundle == null) {
            goBack();
            return;
        }

        secondType = bundle.getParcelable("KEY_LIST_CONTENT_ACTIVITY");
        // An index of -1 means no playlist was chosen, so playList stays unset for non-customized
        // types.
        int index = bundle.getInt("KEY_LIST_POSITION_ACTIVITY", -1);
        uiType = bundle.getInt("KEY_UI_TYPE", 0);
        musicType = bundle.getString("Second_MUSIC_Type");

        // The customized type gets a fixed title and a local playlist with the custom-service id.
        // The playlist is built only once, so a recreated view keeps the same object.
        if (OnlinePlayListPresenter.isCustomizedType(musicType)) {
            playListTitle = getResources().getString(R.string.customized_music_playlist_des_lite);
            if (playList == null) {
                // init local music playlist
                playList = new PlayListData(playListTitle, null, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID);
            }
            if (secondType != null) {
                // The secondType's cover is replaced with the bundled customized image, which
                // refreshPlaylistInfo may later use as the display cover.
                secondType.setCover("file:///android_asset/img_custom_music.png");
            }

        } else {
            // For example, a single playlist at index 0 takes the secondType's title, while three
            // playlists at index 2 take the third playlist's own title. An out-of-range index
            // leaves playList and the title unset.
            ArrayList<PlayListData> list = secondType.getPlayLists();

            if (list != null && index != -1 && index < list.size()) {
                if (list.size() == 1) {

                    playList = list.get(index);
                    playListTitle = secondType.getTitle();
                }
                else if (list.size() > 0) {
                    playList = list.get(index);
                    playListTitle = playList.getTitle();
                }


            }
        }
    }

    private void updateHeaderDescription() {
        if (playList != null) {
            // The description is chosen by a fixed playlist id first and by the customized type
            // last. Any other list keeps the layout's default text. The caller makes sure
            // playlistHeader exists.
            if ("31".equals(playList.getId())) {
                playlistHeader.listTitleDescription.setText(getResources()
                    .getString(R.string.hotsong_title_description_lite));
            } else if ("32".equals(playList.getId())) {
                playlistHeader.listTitleDescription.setText(getResources()
                    .getString(R.string.lastsong_title_description_lite));
            } else if ("341".equals(playList.getId())) {
                playlistHeader.listTitleDescription.setText(getResources()
                    .getString(R.string.daliy_title_description_lite));
            } else if (OnlinePlayListPresenter.isCustomizedType(musicType)) {
                playlistHeader.listTitleDescription.setText(getResources()
                    .getString(R.string.customized_title_description_lite));
            }
        }
    }

    private void refreshPlaylistInfo() {
        if (presenter != null) {
            // The cover from loadCover wins. The secondType's cover is the fallback, and
            // this.playList is modified in place.
            if (!TextUtils.isEmpty(coverPath)) {
                playList.setDisPlayCover(coverPath);
            } else if (secondType != null) {
                playList.setDisPlayCover(secondType.getCover());
            }
            // When a non-customized secondType holds exactly one playlist, a copy is given the
            // secondType's title for the presenter, so the field's own title is left unchanged.
            PlayListData playList = this.playList;
            // second type contains only one play list
            if (secondType != null && !(secondType instanceof CustomizedSecondType)) {
                ArrayList<PlayListData> playlists = secondType.getPlayLists();
                if (playlists != null && playlists.size() == 1) {
                    playList = this.playList.copy();
                    playList.setTitle(secondType.getTitle());
                }
            }
            presenter.showSecondType(secondType, playList);
        }
    }

    private void setupViews() {
        // Falls back to "YouTube" when readArguments found no title.
        String title = TextUtils.isEmpty(playListTitle) ? "YouTube" : playListTitle;
        binding.toolbar.setTitle(title);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // inflate header view
        if (OnlinePlayListPresenter.isFeaturedOrCustomized(playList, musicType)) {
            // The listener is set before inflate so the binding is captured synchronously.
            // playlistHeader is therefore set by the null check below unless binding failed.
            binding.playlistHeaderStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    playlistHeader = (PlaylistHeaderBinding) DataBindingUtil.bind(inflated);
                }
            });
            binding.playlistHeaderStub.getViewStub().inflate();
            if (playlistHeader != null) {
                if (OnlinePlayListPresenter.isCustomizedType(musicType)) {
                    playlistHeader.drawerLikedMusicBtn.setVisibility(View.VISIBLE);
                    playlistHeader.drawerLikedMusicTv.setVisibility(View.VISIBLE);
                    playlistHeader.drawerLikedMusicBtn.setOnClickListener(this);
                    playlistHeader.drawerLikedMusicTv.setOnClickListener(this);
                    // Only the customized type shows the liked-music shortcuts and switches
                    // loading to startPlaylist.
                    playMode = PlayMode.MODE_CUSTOMIZED_MUSIC;
                }  else {
                    playMode = PlayMode.MODE_VIDEO_ID;
                    // Non-customized featured lists get a fresh app bar size of full width and
                    // wrapped height.
                    CoordinatorLayout.LayoutParams params =
                        new CoordinatorLayout.LayoutParams(
                            CoordinatorLayout.LayoutParams.MATCH_PARENT,
                            CoordinatorLayout.LayoutParams.WRAP_CONTENT);
                    binding.appBar.setLayoutParams(params);
                }

                playlistHeader.title.setText(title);
                updateHeaderDescription();
            }
        } else {
            // Same listener-before-inflate pattern as above, this time for the cover header used
            // by every other kind of list.
            binding.coverHeaderStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    coverItemHeader = (CoverItemBinding2) DataBindingUtil.bind(inflated);
                }
            });
            binding.coverHeaderStub.getViewStub().inflate();
            if (coverItemHeader != null) {
                coverItemHeader.title.setText(title);
            }

            CoordinatorLayout.LayoutParams params =
                new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            binding.appBar.setLayoutParams(params);

            playMode = PlayMode.MODE_VIDEO_ID;
        }

        OnlineVideosPresenter videosPresenter = new OnlineVideosPresenter(getSafeContext());
        // The presenter is created after the header is chosen. Its flag is true only for uiType 0.
        presenter = new OnlinePlayListPresenter(this,
            videosPresenter, uiType == 0);
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // With a scroll range of 300 and an offset of -150, the title alpha is 0.5 and the
                // cover and header alpha is 0.5. At offset 0 the title is fully transparent and
                // the cover fully visible.
                binding.toolbar.setTitleTextColor(UiUtils.adjustAlpha(Color.WHITE, Math.abs(verticalOffset * 1.0f)
                    / appBarLayout.getTotalScrollRange()));
                float alpha = 1.0f - Math.abs(verticalOffset * 1.0f)
                    / appBarLayout.getTotalScrollRange();
                binding.coverBackground.setAlpha(alpha);

                if (coverItemHeader != null) {
                    coverItemHeader.rootView.setAlpha(alpha);
                } else if (playlistHeader != null) {
                    playlistHeader.rootView.setAlpha(alpha);
                }
            }
        });
        // The download button appears only when downloads are allowed. The favorite button always
        // appears, selected when LibraryManager already holds the playlist.
        binding.headerActions.downloadButton.setVisibility(AppSettings.isDownloadAllowed() ? View.VISIBLE : View.GONE);
        binding.headerActions.favoriteButton.setVisibility(View.VISIBLE);
        binding.headerActions.favoriteButton.setSelected(LibraryManager.getInstance().containsOnlinePlayList(playList));
        binding.floatingFavorite.setSelected(LibraryManager.getInstance().containsOnlinePlayList(playList));
        binding.headerActions.playAllButton.setOnClickListener(this);
        binding.headerActions.shuffleButton.setOnClickListener(this);
        binding.headerActions.downloadButton.setOnClickListener(this);
        binding.headerActions.favoriteButton.setOnClickListener(this);
        binding.floatingFavorite.setOnClickListener(this);
        // Exactly one of the action row and the floating favorite is shown, depending on external
        // playback.
        binding.headerActions.actionsContainer.setVisibility(!MusicUtils.isExternalPlayback() ? View.VISIBLE : View.GONE);
        binding.floatingFavorite.setVisibility(MusicUtils.isExternalPlayback() ? View.VISIBLE : View.GONE);
        // The adapter gets the listeners and is bound to the RecyclerView before the layout
        // manager and divider are set.
        adapter = new YouTubeVideoAdapter(videos, uiType);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayout.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupErrorView() {
        binding.errorLayout.reloadButton.setText(R.string.common_reload);
        binding.errorLayout.errorImage.setBackground(null);
        binding.errorLayout.errorImage.setImageResource(R.mipmap.img_network_error_lite);
        binding.errorLayout.errorText.setText(R.string.load_error_try_later_lite);
        binding.errorLayout.errorHint.setVisibility(View.GONE);
        // The reload button runs the same loadVideos used on first display, which shows the
        // spinner again.
        binding.errorLayout.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos();
            }
        });
        // The no-network tip is shown only when downloads are allowed, and is otherwise left in
        // its layout state.
        if (AppSettings.isDownloadAllowed()) {
            binding.errorLayout.noNetworkTip.setText(SpanTextCache.getInstance().getNoNetworkTip(getSafeContext(),
                "R.drawable.icon_no_network_download"));
            binding.errorLayout.noNetworkTip.setVisibility(View.VISIBLE);
        }
    }

    private void setErrorVisible(boolean isVisible) {
        binding.errorLayout.errorContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The action row is hidden while the error view shows, and also during external playback.
        binding.headerActions.actionsContainer.setVisibility(!isVisible && !MusicUtils.isExternalPlayback() ? View.VISIBLE : View.GONE);
    }

    /**
     * true disables both buttons.
     */
    private void setControlsDisabled(boolean disabled) {
        // Both buttons follow the same flag. Shuffle and favorite are not affected.
        binding.headerActions.playAllButton.setEnabled(!disabled);
        binding.headerActions.downloadButton.setEnabled(!disabled);
    }

    private void loadCover(YouTubeVideo video) {
        // Nothing loads without a secondType. With several playlists, the header image uses the
        // video's cover path and the background uses its thumbnail. The customized type uses the
        // bundled image for both, and other types use the secondType's cover for both.
        if (secondType != null) {
            String coverUrl;
            ArrayList<PlayListData> playLists = secondType.getPlayLists();
            if (playLists != null && playLists.size() > 1) {
                coverUrl = video.getCoverPath();
                coverPath = video.getThumbnailUrl();
            } else if (OnlinePlayListPresenter.isCustomizedType(musicType)) {
                coverUrl = "file:///android_asset/img_custom_music.png";
                coverPath = "file:///android_asset/img_custom_music.png";
            } else {
                coverUrl = secondType.getCover();
                coverPath = coverUrl;
            }
            com.bumptech.glide.request.RequestOptions requestOptions = null;
            com.bumptech.glide.RequestBuilder glideRequest = ImageLoader.with(binding.coverBackground).load(coverPath)
                    .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade());
            // Both branches apply the same RGB_565 format and CornerTransformation and differ only
            // in priority. The customized type and one fixed playlist id load at normal priority,
            // and the rest load at low priority.
            if (OnlinePlayListPresenter.isCustomizedType(musicType) || "341".equals(playList.getId())) {
                requestOptions = new com.bumptech.glide.request.RequestOptions().priority(com.bumptech.glide.Priority.NORMAL)
                        .onlyRetrieveFromCache(false).format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                        .transform(new CornerTransformation(getSafeContext(), 50, 4));
                glideRequest
                        .apply(requestOptions).into(binding.coverBackground);
            } else {
                requestOptions = new com.bumptech.glide.request.RequestOptions().priority(com.bumptech.glide.Priority.LOW)
                        .onlyRetrieveFromCache(false).format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                        .transform(new CornerTransformation(getSafeContext(), 50, 4));
                glideRequest
                        .apply(requestOptions).into(binding.coverBackground);
            }
            // The cover header image shows a placeholder until it loads.
            if (coverItemHeader != null) {
                ImageLoader.with(coverItemHeader.coverImg).load((Object) coverUrl)
                        .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                        .applyOptions(new com.bumptech.glide.request.RequestOptions().priority(com.bumptech.glide.Priority.LOW)
                                .onlyRetrieveFromCache(false).format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                                .placeholder(R.mipmap.img_secound_default_img_lite))
                        .into(coverItemHeader.coverImg);

                // uiType 1 shows today's day of the month as a badge, for example "7" on the 7th.
                // Other values hide the badge.
                if (uiType == 1) {
                    coverItemHeader.stubNum.setVisibility(View.VISIBLE);
                    coverItemHeader.stubNum.setText(String.format(Locale.getDefault(), "%d",
                            Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
                } else {
                    coverItemHeader.stubNum.setVisibility(View.GONE);
                }

            }

        }
    }

    public void playFromPosition(int position) {
        // The whole adapter list, ads included, is passed with the position, and playService is
        // passed even when it is null.
        List<YouTubeVideo> videos = adapter.getData();
        if (presenter != null) {
            presenter.playVideos(playService, position, videos);
        }
        // The preference is written only on the first play, when it turns from true to false.
        if (PrefsUtils.getBoolean("QUIT_RECOMMEND_ONLINE_MUSIC", true)) {
            PrefsUtils.putBoolean("QUIT_RECOMMEND_ONLINE_MUSIC", false);
        }
    }

    public void loadVideos() {
        if (presenter == null) {
            return;
        }

        // The spinner shows and the error view hides even when a load is already running.
        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        binding.errorLayout.errorContainer.setVisibility(View.GONE);

        // A new load starts only when there is no subscription yet or isUnsubscribed() reports true. Otherwise
        // the call just shows the loading view again.
        if (loadSubscription == null || loadSubscription.isUnsubscribed()) {
            // delay the load when not on Wi-Fi
            loadSubscription = Observable.just("")
                .delay(NetworkUtils.isWifiConnected(getSafeContext()) ? 0L : 2000L,
                    TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<String>() {
                    // Observable.just emits one value, so the work runs on completion on the main
                    // thread after the optional delay. In RxJava 1, subscribe then marks the
                    // subscription unsubscribed, which lets a later reload start a new load.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The mode comes from setupViews. The customized type asks startPlaylist
                        // with true, and every other type asks showPlaylist.
                        switch (playMode) {
                            case MODE_VIDEO_ID:
                                presenter.showPlaylist(playList);
                                break;
                            case MODE_CUSTOMIZED_MUSIC:
                                presenter.startPlaylist(getSafeContext(), playList, true);
                                break;
                            default:
                        }
                    }
                });
        }
    }

    private void handleVideoAction(YouTubeVideo video, int handleType) {
        // A download is not sent to the presenter here. The video is stored and the storage
        // permission flow runs first.
        if (handleType == 4) {
            pendingVideo = video;
            PermissionUtils.notifyBaseActivity(getActivity(),
                PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        FragmentPermissions.requestDownloadPermission(LiteYoutubePlayListFragment.this);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            return;
        }
        // Every other type goes straight to the presenter, which reports back through
        // showMusicItem.
        if (presenter != null) {
            presenter.showVideo(video, handleType);
        }
    }

    private ArrayList<YouTubeVideo> getPlayableVideos() {
        // Ad rows are dropped and order is kept, so [v1, ad, v2] becomes [v1, v2]. The result is a
        // new list that callers may hand on.
        List<YouTubeVideo> items = adapter.getData();
        ArrayList<YouTubeVideo> videos = new ArrayList<>();
        for (YouTubeVideo item : items) {
            if (item instanceof YouTubeVideoAd) {
                continue;
            }
            videos.add(item);
        }
        return videos;
    }
}
