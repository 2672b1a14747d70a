/*
 * Shows one playlist, local or online, as a fragment: a collapsing header with cover, name, count
 * and favorites toggle above a paged song list. onViewCreated runs initData, setupListeners,
 * setupRecyclerView, setupEmptyView, bindHeader and loadSongs in that order, because later steps
 * read the playList, presenter and adapter that earlier ones set. Pages of songs come from a
 * MusicSearchPresenter built around the playlist, and onMusicLoaded hands resolved songs to the
 * bound play service. Bus events reload the list or rebind the header for local playlists.
 * Downloads store the chosen song in pendingEntity before the storage-permission request, so a
 * later callback can still reach it.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseActivity;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.CustomLoadMoreView;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.event.LoadEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.MusicEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ShareHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.UiUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LitePlayListLikeAllActivity;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.ListDividerDecoration;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter.SearchAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter.YouTubeSearchMusicAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.MusicSearchContract;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.MusicSearchPresenter;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.helper.transform.CornerTransformation;

import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import static free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder.getAppContext;

public class PlayListActivity extends BasePlayerFragment<PlayListBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        MusicSearchContract.View {
    /**
     * Created in setupRecyclerView, with a concrete type that depends on the playlist type; every
     * click and playback position indexes into its data.
     */
    protected BaseQuickAdapter<MusicEntity, BaseViewHolder> adapter;
    private IOnlinePlayList playList;

    /**
     * Song picked for download, saved before the permission request so likeCurrentSong can still
     * reach it once permission handling calls back.
     */
    private MusicEntity pendingEntity;
    private MusicSearchContract.Presenter presenter;
    /**
     * Set by bindHeader when the playlist has no usable cover; the next full load (showLoading
     * true) binds the header again and clears it.
     */
    private boolean coverMissing;

    /**
     * The bundle must carry the playlist as a Parcelable under "PLAY_LIST_DATA", which initData
     * reads.
     */
    public static PlayListActivity newInstance(Bundle bundle) {
        PlayListActivity playListActivity = new PlayListActivity();
        playListActivity.setArguments(bundle);
        return playListActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        setupListeners();
        setupRecyclerView();
        setupEmptyView();
        bindHeader();
        // Runs last because it needs the adapter and the loading and empty views prepared by the
        // calls before it.
        loadSongs(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floating_bar:
                // Starts from the first row; playAt does nothing when no service is bound or the
                // list is empty, since the adapter's getItem gives null outside its data.
                playAt(0);
                break;
            case R.id.floating_download:
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(),
                        new Runnable() {
                            @Override
                            public void run() {
                                PlayListPermissions.requestStoragePermission(PlayListActivity.this);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                break;
            case R.id.iv_favorites:
                // Selected means LibraryManager already holds this playlist (see bindHeader).
                // Removing asks for confirmation first, while adding happens at once. Both paths
                // call presenter.addToPlaylist and flip the selected state locally instead of
                // reading LibraryManager again.
                if (binding.ivFavorites.isSelected()) {
                    // No dialog is built for an activity that is no longer alive, since showing a
                    // window on a finishing activity can fail.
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
                            })
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.addToPlaylist(playList);
                                    binding.ivFavorites.setSelected(!binding.ivFavorites.isSelected());
                                }
                            }).show();

                } else {
                    presenter.addToPlaylist(playList);
                    binding.ivFavorites.setSelected(!binding.ivFavorites.isSelected());
                }
                break;
            case R.id.scan_audio_btn:
                // The empty-view button reads "add music" for local playlists and "retry" for
                // online ones, but both just run a new load with the spinner.
                loadSongs(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field rather than the parameter; they are the same adapter, because this
        // fragment registers itself on it in setupRecyclerView.
        final MusicEntity entity = this.adapter.getItem(position);
        if (entity == null) {
            return;
        }
        // Playable songs start playback at their row; any other song opens the browse screen with
        // its position and the presenter's interactor.
        if (MusicUtils.isPlayable(entity)) {
            playAt(position);
        } else {
            Navigator.openBrowseWithSource(getActivity(), position, presenter.getInteractor());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rejects negative positions such as RecyclerView's NO_POSITION, which a row being removed
        // can report.
        if (position < 0)
            return;

        final MusicEntity entity = this.adapter.getItem(position);
        if (entity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivMenu:
            case R.id.yt_item_menu: {
                final BottomMenuDialog dialog = new BottomMenuDialog();
                ArrayList<IndexedRunnable> items = new ArrayList<>();
                // Play-next is offered only when downloads are allowed or the song is playable.
                // Download is offered only when downloads are allowed, the song is not a local MP3
                // and it is not downloaded yet. Add-to-playlist and share are always shown.
                if (AppSettings.isDownloadAllowed() || MusicUtils.isPlayable(entity)) {
                    items.add(new IndexedRunnable(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
                        @Override
                        public void run() {
                            playNext(entity);
                        }
                    });
                }
                items.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
                    @Override
                    public void run() {
                        addToPlayList(entity);
                    }
                });
                if (AppSettings.isDownloadAllowed() && entity.getMusicType() != Music.MusicType.LOCAL_MP3
                        && !DownloadUtils.isDownloaded(entity)) {
                    items.add(new IndexedRunnable(R.string.common_download_lite, R.mipmap.ic_dialog_download_lite) {
                        @Override
                        public void run() {
                            downloadWithPermission(entity);
                        }
                    });
                }
                items.add(new IndexedRunnable(R.string.share, R.mipmap.ic_dialog_share_lite) {
                    @Override
                    public void run() {
                        ShareHelper.shareText(getActivity(), getString(R.string.share_content_lite, "https://share.example/app"));
                    }
                });
                dialog.showWithItems(getString(R.string.bottom_sheet_song_title_lite, entity.getShowTitle()), items, getFragmentManager());
                break;
            }
            // The row's animated icon and the YouTube row's download button both skip the menu and
            // start the download path directly.
            case R.id.iv_anim:
            case R.id.yt_item_download:
                downloadWithPermission(entity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends the next page without showing the full-screen spinner.
        loadSongs(false);
    }

    @Override
    public void onMusicLoaded(final int index, final List<Music> musics) {
        // An empty list means nothing to play, so neither playback nor the IntentHolder post
        // happens.
        if (musics.size() == 0) {
            return;
        }
        // Playback waits 300 ms on the root view; the runnable checks the service and presenter
        // again, because the service connection may be gone by the time it runs.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playService == null || presenter == null) {
                    return;
                }
                playService.playListFrom(presenter.getInteractor(), musics, index);
            }
        }, 300);
        // Posted straight away, before the delayed playback starts.
        EventBus.getDefault().post(new IntentHolder());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadEvent(LoadEvent event) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkShareDialog();
        }
    }

    /**
     * Only local playlists react. The four song-list events reload the list with the spinner,
     * while any other named event only rebinds the header (cover, name, favorite state, count).
     */
    @Subscribe
    public void onBaseEvent(BaseEventSubscriber event) {
        if (playList == null) {
            return;
        }

        if (!playList.isLocalPlayList()) {
            return;
        }

        String eventName = event.getEventName();
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        switch (eventName) {
            case "DELETE_MUSIC_EVENT":
            case "ADD_MUSIC_EVENT":
            case "RECENT_PLAY_UPDATE_EVENT":
            case "RECENT_PLAY_ADD_EVENT":
                loadSongs(true);
                break;
            default:
                bindHeader();
                break;
        }
    }

    @Subscribe
    public void onMusicEvent(MusicEvent musicEvent) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the activity's permission flag, then resolves pendingEntity into a full Music through
     * the presenter and hands it to LikeManager for download. Does nothing when no song has been
     * picked.
     */
    public void likeCurrentSong() {
        PermissionUtils.notifyBaseActivity(getActivity(), false);

        if (pendingEntity == null) {
            return;
        }
        presenter.loadMusic(pendingEntity, new BaseEventSubscriber<Music>() {
            @Override
            public void onSuccess(Music music) {
                super.onSuccess(music);
                LikeManager.getInstance()
                        .download(getActivity(), music);
            }
        });
    }

    /**
     * Clears the permission flag and opens the like-all screen with the whole current list. The
     * cast requires getData to be an ArrayList, or Java throws ClassCastException. Nothing opens
     * while the list is empty.
     */
    public void openLikeAll() {
        PermissionUtils.notifyBaseActivity(getActivity(), false);
        if (adapter != null) {
            List<MusicEntity> data = adapter.getData();
            if (data.size() > 0) {
                start(LitePlayListLikeAllActivity.newInstance((ArrayList) data));
            }
        }
    }

    /**
     * Explains the storage need. Cancel only clears the permission flag; confirm retries the
     * write-permission request through runWithPermission.
     */
    public void requestStoragePermissionForDownload() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object json) {
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        PlayListPermissions.requestWritePermission(PlayListActivity.this);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Uses the same text as requestStoragePermissionForDownload, but confirming opens the app's
     * system settings page instead of asking again.
     */
    public void showStorageSettingsDialog() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object json) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
                Navigator.openAppSettings();
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and results to PlayListPermissions together with this
        // fragment.
        PlayListPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onPlayServiceConnected() {

    }

    /**
     * The empty container starts hidden, and loadSongs's onFinish decides later whether it shows.
     * This needs playList to be set, because it is read at the end.
     */
    protected void setupEmptyView() {
        binding.emptyView.scanAudioBtn.setText(R.string.play_list_add_music_lite);
        binding.emptyView.scanAudioBtn.setOnClickListener(this);
        binding.emptyView.emptyContainer.setVisibility(View.GONE);
        binding.emptyView.ivEmpty.setBackground(null);
        binding.emptyView.ivEmpty.setImageResource(R.mipmap.img_playlist_empty_lite);
        ((LinearLayout.LayoutParams) binding.emptyView.tvEmptyMessage.getLayoutParams()).setMargins(0, 0, 0, 0);
        binding.emptyView.tvEmptyMessage.setText(R.string.play_list_is_empty_lite);
        binding.emptyView.tvEmptyTip.setVisibility(View.GONE);
        if (!playList.isLocalPlayList()) {
            binding.emptyView.scanAudioBtn.setText(R.string.retry);
        }
    }

    protected void setEmptyViewVisible(boolean show) {
        binding.emptyView.emptyContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the playlist from the arguments and calls goBack when it is absent. It then builds the
     * presenter around the playlist and attaches this view so the presenter's callbacks reach this
     * fragment.
     */
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            playList = (IOnlinePlayList) arguments.getParcelable("PLAY_LIST_DATA");
        }

        if (playList == null) {
            goBack();
        }

        presenter = new MusicSearchPresenter(playList);
        presenter.attachView(this);
    }

    protected void bindHeader() {
        if (playList != null) {
            Object cover = playList.getDisPlayCover();
            // A null cover or an empty-string cover counts as missing. The flag is only set here
            // and is cleared in loadSongs's onFinish.
            if (cover == null || (cover instanceof String) && TextUtils.isEmpty((CharSequence) cover)) {
                coverMissing = true;
            }
            // The background image falls back to the black_10p_color resource for a null cover and
            // for load errors.
            ImageLoader.with(this)
                    .load(cover == null ? R.color.black_10p_color : cover)
                    .applyOptions(new RequestOptions()
                            .placeholder(R.color.black_10p_color)
                            .error(R.color.black_10p_color)
                            .transform(new CornerTransformation(getAppContext(), 50, 4)))
                    .transitionOptions(new DrawableTransitionOptions().crossFade()).into(binding.ivHeaderBackground);

            ImageLoader.with(this)
                    .load(playList.getDisPlayCover())
                    .applyOptions(new RequestOptions().error(R.color.black_10p_color)
                            .placeholder(R.color.black_10p_color)
                            .placeholder(R.mipmap.img_secound_default_img_lite))
                    .transitionOptions(new DrawableTransitionOptions().crossFade()).into(binding.headerView.ivCover);
            binding.headerView.tvName.setText(playList.getDisPlayName());
            setToolbarTitle(playList.getDisPlayName());

            binding.ivFavorites.setVisibility(View.VISIBLE);
            // The favorite state is read from LibraryManager again on every bind, so a rebind
            // undoes any local toggle that was not saved.
            boolean isFavorite = LibraryManager.getInstance().containsOnlinePlayList(playList);
            binding.ivFavorites.setSelected(isFavorite);
            binding.ivFavorites.setOnClickListener(this);

            updateCountText();
        }

        boolean externalPlayback = MusicUtils.isExternalPlayback();
        binding.favoritesContainer.setVisibility(externalPlayback ? View.GONE : View.VISIBLE);
        // For external playback the favorites container is hidden and the button moves into the
        // collapsing toolbar, pinned to the bottom end with margins from common_size_8dp on the
        // sides and bottom. It is removed from both possible parents first because addView throws
        // when a view already has a parent, which also keeps a repeated bindHeader from failing.
        if (externalPlayback) {
            // Move the favorites button into the collapsing toolbar's bottom end corner
            binding.favoritesContainer.removeView(binding.ivFavorites);
            binding.collapsingToolbar.removeView(binding.ivFavorites);
            CollapsingToolbarLayout.LayoutParams favoritesLayoutParam = new CollapsingToolbarLayout.LayoutParams(
                    CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT,
                    CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
            int padding = (int) getContext().getResources().getDimension(R.dimen.common_size_8dp);
            favoritesLayoutParam.setMargins(padding, 0, padding, padding);
            binding.ivFavorites.setLayoutParams(favoritesLayoutParam);
            binding.collapsingToolbar.addView(binding.ivFavorites);
        }
    }

    protected void loadSongs(final boolean showLoading) {
        if (playList == null) {
            return;
        }

        // With no more pages, paging stops, and the end footer is hidden when there are 5 rows or
        // fewer: 3 rows gives loadMoreEnd(true), while 12 rows shows the footer.
        if (!presenter.hasMoreResults()) {
            adapter.loadMoreEnd(adapter.getItemCount() <= 5);
            return;
        }

        // Only full loads swap the empty view for the spinner; load-more pages rely on the
        // adapter's footer.
        if (showLoading) {
            binding.loadingView.progressContainer.setVisibility(View.VISIBLE);
            binding.emptyView.emptyContainer.setVisibility(View.GONE);
        }

        presenter.getSearchResults().subscribe(new BusinessSubscriber<List<MusicEntity>>() {
            @Override
            public void onSuccess(List<MusicEntity> entities) {
                super.onSuccess(entities);
                // A non-empty page is appended and the pending load-more is completed, while an
                // empty page ends paging.
                if (entities != null && entities.size() > 0) {
                    adapter.addData(entities);
                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Marks the pending load-more as failed so its footer can retry, redraws, then
                // runs onFinish to hide the spinner and refresh the empty view.
                super.onError(throwable);
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                adapter.notifyDataSetChanged();
                onFinish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops once the fragment is detached, since getString in updateCountText needs an
                // attached fragment.
                if (!isAdded()) {
                    return;
                }
                setEmptyViewVisible(adapter.getItemCount() <= 0);
                binding.loadingView.progressContainer.setVisibility(View.GONE);
                updateCountText();

                // Binds the header a second time only once, after a full load, when the first bind
                // found no cover.
                if (coverMissing && showLoading) {
                    bindHeader();
                    coverMissing = false;
                }
            }
        });
    }

    protected void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }

    /**
     * A Music opens the playlist picker directly; any other entity is first resolved into a Music
     * through the presenter.
     */
    private void addToPlayList(MusicEntity entity) {
        if (entity instanceof Music) {
            start(LitePlayListSelectFragment.createWithMusic((Music) entity));
        } else {
            presenter.loadMusic(entity, new BaseEventSubscriber<Music>() {
                @Override
                public void onSuccess(Music music) {
                    super.onSuccess(music);
                    start(LitePlayListSelectFragment.createWithMusic(music));
                }
            });
        }
    }

    /**
     * SoundCloud playlists get SearchAdapter with the holder_search_item layout, and every other
     * type gets the YouTube adapter. Both start with no data, and a null playlist throws.
     */
    private BaseQuickAdapter<MusicEntity, BaseViewHolder> createAdapter(IOnlinePlayList playList) {
        if (playList == null) {
            throw new IllegalStateException("playlist can't null");
        } else if (playList.getPlayListType() == OnlinePlayList.OnlinePlayListType.SOUND_CLOUD) {
            return new SearchAdapter(R.layout.holder_search_item, null);
        } else {
            return new YouTubeSearchMusicAdapter(null);
        }
    }

    /**
     * -1 means the count is unknown and leaves the text unchanged; a count of 24 is formatted
     * through play_list_count_lite.
     */
    private void updateCountText() {
        int playListCount = playList.getMusicCount();
        if (playListCount != -1) {
            binding.headerView.tvCount.setText(getString(R.string.play_list_count_lite, playListCount));
        }
    }

    private void setupListeners() {
        ((ConstraintLayout.LayoutParams) binding.headerView.tvCount.getLayoutParams()).topToBottom = binding.headerView.tvName.getId();
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title fades in as the header fades out. At offset 0 the title alpha is 0 and
                // the header is opaque; at offset -150 with a scroll range of 300 both are 0.5;
                // fully collapsed, the title is opaque and the header is transparent.
                binding.toolbar.setTitleTextColor(UiUtils.adjustAlpha(Color.WHITE, Math.abs(1f * verticalOffset) / appBarLayout.getTotalScrollRange()));
                float alpha = 1 - Math.abs(1f * verticalOffset) / appBarLayout.getTotalScrollRange();
                binding.ivHeaderBackground.setAlpha(alpha);
                binding.headerView.headerInfo.setAlpha(alpha);
            }
        });

        binding.floatingBar.setOnClickListener(this);

        // The download button is only shown and wired when downloads are allowed.
        if (AppSettings.isDownloadAllowed()) {
            binding.floatingDownload.setVisibility(View.VISIBLE);
            binding.floatingDownload.setOnClickListener(this);
        }
    }

    private void setupRecyclerView() {
        adapter = createAdapter(playList);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Load-more is switched on only for non-local playlists; local lists change only through
        // loadSongs(true) calls.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(),
                LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(!playList.isLocalPlayList());
    }

    /**
     * Needs a bound service and a row at this position. It passes the whole adapter list and the
     * start position to the presenter's loadMusicList.
     */
    private void playAt(int position) {
        if (playService != null) {
            MusicEntity entity = adapter.getItem(position);
            if (entity == null) {
                return;
            }
            presenter.loadMusicList(position, adapter.getData());
        }
    }

    /**
     * Remembers the song first, then runs the write-permission request through runWithPermission
     * and passes its result to the hosting activity.
     */
    private void downloadWithPermission(final MusicEntity entity) {
        pendingEntity = entity;
        PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
            @Override
            public void run() {
                PlayListPermissions.requestWritePermission(PlayListActivity.this);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * Without a bound service nothing happens. A Music is queued at once, while other entities are
     * queued only after the presenter resolves them.
     */
    private void playNext(final MusicEntity entity) {
        if (playService != null) {
            if (entity instanceof Music) {
                playService.addNext((Music) entity);
            } else {
                presenter.loadMusic(entity, new BaseEventSubscriber<Music>() {
                    @Override
                    public void onSuccess(Music music) {
                        super.onSuccess(music);
                        playService.addNext(music);
                    }
                });
            }
        }
    }
}
