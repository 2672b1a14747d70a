/*
 * Runs music searches and shows the results in a list whose adapter and interactor are picked in
 * onViewCreated from the presenter's search source. Online searches go through reload, which
 * either refreshes the list or appends a further page, while loadData runs a single local search;
 * each keeps its own Rx subscription, and onDestroyView releases both. Item clicks play a result,
 * or first resolve a non-Music entity into a Music through the interactor, and the row menu offers
 * play-next and add-to-playlist. A download click stores the row position and starts a
 * storage-permission request, while downloadSelectedItem later reads that stored position.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.event.MusicEvent;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.SearchFactory;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.ISearchInteractor;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SpanTextCache;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchMusicFragment extends BaseSearchFragment {
    /**
     * Built once per view from the chosen source; used both to search and to turn a MusicEntity
     * into a playable Music through resolveMusic.
     */
    private ISearchInteractor searchInteractor;
    private BaseQuickAdapter searchAdapter;
    /**
     * Handle for the local search started by loadData, cancelled before each new local search.
     */
    private Subscription subscription;
    /**
     * Handle for the online, paged search started by reload.
     */
    private Subscription reloadSubscription;
    /**
     * Header views exist only for the SoundCloud source; for any other source they stay null,
     * which is why both onCompleted callbacks check headerTitle first.
     */
    private TextView headerTitle;
    private ImageView headerIcon;
    /**
     * Query of the last refresh that passed the offline check in reload, used to spot a repeat of
     * the same search while offline.
     */
    private String lastSearchQuery;
    /**
     * Row position of the last download click; downloadSelectedItem reads it later instead of
     * receiving a position.
     */
    private int pendingPosition;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to SoundCloud when no presenter is attached, so the interactor and adapter
        // are always created.
        SearchFactory.SearchSource currentSource = SearchFactory.SearchSource.SOUND_CLOUD;
        if (presenter != null) {
            currentSource = presenter.getSearchSource();
        }
        searchInteractor = SearchFactory.createSuggestInteractor(currentSource);
        searchAdapter = SearchFactory.createMusicAdapter(currentSource);
        View view1 = null;
        // Only the SoundCloud source gets a header view; otherwise view1 stays null and
        // setupAdapter receives no header.
        if (currentSource == SearchFactory.SearchSource.SOUND_CLOUD) {
            view1 = View.inflate(getContext(), R.layout.header_search_sound_cloud, null);
            headerTitle = view1.findViewById(R.id.tv_header);
            headerIcon = view1.findViewById(R.id.iv_header);
            // A search the presenter marked as pending with a non-empty query is run now that the
            // list exists, using the presenter's pending-local flag; other sources start a fresh
            // online search straight away.
            if (presenter != null && presenter.isPending()
                    && !TextUtils.isEmpty(presenter.getQuery())) {
                presenter.performSearch(presenter.isPendingLocal());
            }
        } else {
            reload(true);
        }
        setupAdapter(searchAdapter, view1);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each action has two view ids that lead to the same handling.
        switch (view.getId()) {
            case R.id.yt_item_menu:
            case R.id.ivMenu:
                showItemMenu(adapter, position);
                break;
            case R.id.yt_item_download:
            case R.id.iv_anim:
                this.pendingPosition = position;
                // The result of runWithPermission is passed to notifyBaseActivity; the runnable
                // asks for write access to storage through SearchMusicPermissions.
                PermissionUtils.notifyBaseActivity(getActivity(),
                        PermissionUtils.runWithPermission(getContext(), new Runnable() {
                            @Override
                            public void run() {
                                SearchMusicPermissions.requestStoragePermission(SearchMusicFragment.this);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are ignored until the playback service is available, since every branch below
        // needs it.
        if (null == playService) {
            return;
        }
        Object adapterItem = adapter.getItem(position);
        if (!(adapterItem instanceof MusicEntity)) {
            return;
        }
        final MusicEntity entity = (MusicEntity) adapterItem;
        // A Music item plays at once if playable; otherwise the browser opens a watch page built
        // from the item's path.
        if (entity instanceof Music) {
            final Music music = (Music) entity;
            if (MusicUtils.isPlayable(entity)) {
                EventBus.getInstance().post(new IntentHolder());
                playService.addAndPlay(music);
            } else {
                Navigator.openBrowse(getContext(), "https://m.youtube.com/watch?v=" + music.getPath());
            }
        } else {
            // Other entities are resolved asynchronously; if the resolved track is already in the
            // playlist, playback jumps to its index instead of adding it again.
            searchInteractor.resolveMusic(entity, new BaseEventSubscriber<Music>() {
                @Override
                public void onNext(Music data) {
                    super.onNext(data);
                    List<Music> musicList = playService.getPlaylist();
                    if (null != musicList && musicList.size() > 0 && musicList.contains(data)) {
                        int index = playService.indexOfMusic(musicList, data);
                        playService.playIndex(index);
                        EventBus.getInstance().post(new IntentHolder());
                    } else {
                        if (MusicUtils.isPlayable(data)) {
                            playService.addAndPlay(data);
                            EventBus.getInstance().post(new IntentHolder());
                        } else {
                            Navigator.openBrowse(getContext(), "https://m.youtube.com/watch?v=" + data.getPath());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        reload(false);
    }

    @Override
    protected void reload(final boolean refresh) {
        // Guards against callbacks arriving while the fragment is detached or has no presenter,
        // since everything below touches views and the presenter.
        if (!isAdded()) {
            return;
        }
        if (null == presenter) {
            return;
        }
        // Example: after "abc" was searched online, going offline and searching "abc" again shows
        // the progress bar for 100 ms and then the error state without calling the interactor;
        // searching "xyz" offline proceeds and sets lastSearchQuery to "xyz".
        if (refresh) {
            // Offline with the same keyword: briefly show the loading view, then the error state
            if (!NetworkUtils.isNetworkAvailable(getSafeContext())
                    && TextUtils.equals(lastSearchQuery, presenter.getQuery())) {
                binding.emptyView.progressBar.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyView.progressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.emptyView.progressBar.setVisibility(View.GONE);
                        showErrorState();
                    }
                }, 100);
                return;
            }
            // Updated only when the refresh goes ahead, so an offline repeat keeps matching.
            lastSearchQuery = presenter.getQuery();
        }
        // Cleared for both a refresh and a further page, so a previous empty or error message does
        // not linger.
        binding.loadingLayout.emptyLayout.setVisibility(View.GONE);
        if (refresh) {
            // The inherited query field follows the presenter only on refresh, and the old rows
            // are cleared before new results arrive.
            query = presenter.getQuery();
            binding.emptyView.progressBar.setVisibility(View.VISIBLE);
            searchAdapter.getData().clear();
            searchAdapter.notifyDataSetChanged();
        }
        // Re-enabled every time because loadData turns load-more off for local results.
        searchAdapter.setEnableLoadMore(true);
        if (refresh) {
            // On refresh the earlier online search is cancelled so its late results cannot mix
            // into the new list; a load-more call only replaces the handle.
            SubscriptionUtils.unsubscribe(reloadSubscription);
        }
        // The refresh flag is handed to the interactor together with the presenter's current
        // query.
        reloadSubscription = searchInteractor.search(refresh, presenter.getQuery())
                .subscribe(new BusinessSubscriber<List<MusicEntity>>() {
                    @Override
                    public void onNext(List<MusicEntity> data) {
                        if (!SearchMusicFragment.this.isAdded()) return;
                        // A non-empty batch replaces the rows on refresh and is appended on
                        // load-more; loadMoreComplete is called only if a load-more is in
                        // progress.
                        if (null != data && data.size() > 0) {
                            if (refresh) {
                                searchAdapter.replaceData(data);
                            } else {
                                searchAdapter.addData(data);
                            }
                            if (searchAdapter.isLoading()) {
                                searchAdapter.loadMoreComplete();
                            }
                        } else {
                            // An empty refresh shows a source-specific no-result message formatted
                            // with the query, while an empty further page calls loadMoreEnd to
                            // stop paging.
                            if (refresh) {
                                binding.loadingLayout.emptyLayout.setVisibility(View.VISIBLE);
                                binding.emptyView.progressBar.setVisibility(View.GONE);
                                boolean sound = presenter.getSearchSource() == SearchFactory.SearchSource.SOUND_CLOUD;
                                String noResultTip = getString(sound ? R.string.search_sound_cloud_empty_content_lite : R.string.search_youtube_empty_content_lite,
                                        presenter.getQuery());
                                showErrorMessage(noResultTip);
                                searchAdapter.getData().clear();
                                searchAdapter.notifyDataSetChanged();
                            } else {
                                searchAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Hides the progress bar and labels the header as SoundCloud results;
                        // onError also ends up here.
                        binding.emptyView.progressBar.setVisibility(View.GONE);
                        if (headerTitle != null) {
                            headerTitle.setText(R.string.play_list_soundcloud_result_lite);
                            headerIcon.setImageResource(R.mipmap.ic_soundcloud_lite);
                        }
                        if (refresh) {
                            // The "first_search" preference defaults to true, so the Wi-Fi tip
                            // dialog appears after the first refresh ever and never again once the
                            // flag is stored as false.
                            if (PrefsUtils.getBoolean("first_search", true)) {
                                DialogHelper.showWifiTipsDialog(getActivity());
                                PrefsUtils.putBoolean("first_search", false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isAdded()) {
                            return;
                        }
                        // A failed page resets the load-more footer so the user can retry.
                        if (searchAdapter.isLoading()) {
                            searchAdapter.loadMoreFail();
                        }
                        if (refresh) {
                            binding.loadingLayout.emptyLayout.setVisibility(View.VISIBLE);
                            binding.emptyView.progressBar.setVisibility(View.GONE);
                            // On a failed refresh the message depends on
                            // AppSettings.isDownloadAllowed: the no-network tip from
                            // SpanTextCache, or the generic error state.
                            if (AppSettings.isDownloadAllowed()) {
                                binding.loadingLayout.messageText
                                        .setText(SpanTextCache.getInstance().getNoNetworkTip(getContext().getApplicationContext(), "R.drawable.icon_no_network_download"));
                            } else {
                                showErrorState();
                            }
                        }
                        searchAdapter.notifyDataSetChanged();
                        // Calls onCompleted itself so the progress bar and header are handled the
                        // same way as on success; on a refresh this can also show the first-search
                        // tip.
                        onCompleted();
                    }
                });
    }

    @Override
    public void setSearchActive(boolean isSong) {
        // true runs the local search through loadData; false starts a fresh online search.
        if (isSong) {
            loadData();
        } else {
            reload(true);
        }
    }

    @Override
    public void onQueryCleared() {
        // May run before onViewCreated has built the adapter, hence the null check.
        if (null != searchAdapter) {
            searchAdapter.getData().clear();
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {
        // Returns early when detached, before the view has built the adapter, or without a
        // presenter.
        if (!isAdded()) {
            return;
        }
        if (null == searchAdapter) {
            return;
        }
        if (null == presenter) {
            return;
        }
        // Local searches are kept in subscription; online searches started by reload are kept in
        // reloadSubscription.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        subscription = searchInteractor.search(presenter.getQuery())
                .subscribe(new BusinessSubscriber<List<MusicEntity>>() {
                    @Override
                    public void onNext(List<MusicEntity> data) {
                        super.onNext(data);
                        // Local results arrive as a single batch, so load-more is switched off and
                        // the presenter's loading flag is cleared.
                        if (null != data && data.size() > 0) {
                            binding.loadingLayout.emptyLayout.setVisibility(View.GONE);
                            presenter.setLoading(false);
                            searchAdapter.replaceData(data);
                            searchAdapter.setEnableLoadMore(false);
                        } else {
                            // With no local results the presenter's loading flag is set to true
                            // and the list is emptied.
                            presenter.setLoading(true);
                            searchAdapter.getData().clear();
                            searchAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Error cleanup reuses onCompleted, then marks the presenter as loading as
                        // in the empty case.
                        onCompleted();
                        presenter.setLoading(true);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Labels the header as local results, unlike the online path.
                        binding.emptyView.progressBar.setVisibility(View.GONE);
                        if (headerTitle != null) {
                            headerTitle.setText(R.string.play_list_local_result_lite);
                            headerIcon.setImageResource(R.mipmap.ic_local_search_lite);
                        }
                    }
                });
    }

    @Subscribe
    public void onEvent(MusicEvent event) {
        // Any MusicEvent redraws all rows; the event's contents are not read.
        if (null != searchAdapter) {
            searchAdapter.notifyDataSetChanged();
        }
    }

    public void downloadSelectedItem() {
        // The base activity is told false before the download is attempted.
        PermissionUtils.notifyBaseActivity(getActivity(), false);
        // The list may have changed since the click, so a stale position is dropped; for example,
        // a click at 5 followed by a refresh down to 3 rows downloads nothing.
        if (pendingPosition >= 0 && pendingPosition < searchAdapter.getData().size()) {
            Object adapterItem = searchAdapter.getItem(pendingPosition);
            if (adapterItem instanceof MusicEntity) {
                final MusicEntity entity = (MusicEntity) adapterItem;
                // Already downloaded items are skipped; others are resolved into a Music before
                // LikeManager starts the download.
                if (!DownloadUtils.isDownloaded(entity)) {
                    searchInteractor.resolveMusic(entity, new BaseEventSubscriber<Music>() {
                        @Override
                        public void onNext(Music data) {
                            super.onNext(data);
                            LikeManager.getInstance()
                                    .download(getActivity(), data);
                        }
                    });
                }
            }
        }
    }

    public void showStoragePermissionRationale() {
        // Cancelling only tells the base activity false; confirming repeats the same permission
        // request as the download click.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.notifyBaseActivity(getActivity(), false);
                    }
                },
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onResult(Object object) {
                        PermissionUtils.notifyBaseActivity(getActivity(),
                                PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                                    @Override
                                    public void run() {
                                        SearchMusicPermissions.requestStoragePermission(SearchMusicFragment.this);
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                    }
                },
                R.string.permission_dialog_storage_content_lite);
    }

    public void onStoragePermissionNeverAskAgain() {
        // Both buttons tell the base activity false; confirming also opens the app settings
        // screen.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.notifyBaseActivity(getActivity(), false);
                    }
                },
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onResult(Object object) {
                        PermissionUtils.notifyBaseActivity(getActivity(), false);
                        Navigator.openAppSettings();
                    }
                },
                R.string.permission_dialog_storage_content_lite);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed to SearchMusicPermissions after the base class has seen them.
        SearchMusicPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    private void showItemMenu(BaseQuickAdapter adapter, int position) {
        Object item = adapter.getItem(position);
        // Rows that are not MusicEntity get no menu.
        if (item instanceof MusicEntity) {
            final MusicEntity entity = (MusicEntity) item;
            BottomMenuDialog dialog = new BottomMenuDialog();
            ArrayList<IndexedRunnable> entries = new ArrayList<>();
            // "Play next" appears only when downloads are allowed or the entity is playable, and
            // does nothing without a playback service.
            if (AppSettings.isDownloadAllowed() || MusicUtils.isPlayable(entity)) {
                entries.add(new IndexedRunnable(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
                    @Override
                    public void run() {
                        if (null == playService) {
                            return;
                        }
                        // A Music is queued at once; any other entity is resolved first, so it is
                        // queued only if resolution succeeds.
                        if (entity instanceof Music) {
                            playService.addNext((Music) entity);
                        } else {
                            searchInteractor.resolveMusic(entity, new BaseEventSubscriber<Music>() {
                                @Override
                                public void onNext(Music data) {
                                    super.onNext(data);
                                    playService.addNext(data);
                                }
                            });
                        }
                    }
                });
            }
            // "Add to playlist" is always offered; the playlist picker opens only when the host
            // activity is LiteMainActivity.
            entries.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
                @Override
                public void run() {
                    if (entity instanceof Music) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof LiteMainActivity) {
                            ((LiteMainActivity) activity).start(LitePlayListSelectFragment.createWithMusic((Music) entity));
                        }
                    } else {
                        searchInteractor.resolveMusic(entity, new BaseEventSubscriber<Music>() {
                            @Override
                            public void onNext(Music data) {
                                super.onNext(data);
                                FragmentActivity activity = getActivity();
                                if (activity instanceof LiteMainActivity) {
                                    ((LiteMainActivity) activity).start(LitePlayListSelectFragment.createWithMusic(data));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                    }
                }
            });
            // The sheet title is formatted with the entity's display title.
            dialog.showWithItems(getString(R.string.bottom_sheet_song_title_lite, entity.getShowTitle()),
                    entries, getFragmentManager());
        }
    }

    @Override
    public void onDestroyView() {
        // Both searches are cancelled before the view goes away so no callback touches views that
        // no longer exist.
        SubscriptionUtils.unsubscribe(subscription);
        SubscriptionUtils.unsubscribe(reloadSubscription);
        super.onDestroyView();
    }
}
