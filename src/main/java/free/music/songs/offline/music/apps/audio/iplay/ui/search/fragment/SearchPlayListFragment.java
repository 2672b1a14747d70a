/*
 * Shows playlist search results inside the search screen, using an interactor and adapter built
 * for the presenter's search source, or for SoundCloud when there is no presenter. loadData runs
 * searchPlayLists and replaces the whole list at once with load-more turned off. reload runs the
 * paged interactor.search: isFirst true clears the list and starts over, and false appends a page
 * for the adapter's load-more. Each path keeps its own Subscription, and onDestroyView cancels
 * both. Tapping a row opens the playlist, and tapping its menu icon toggles it, asking for
 * confirmation first when it is already saved.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SpanTextCache;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.SearchFactory;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.PlayListSearcher;

import rx.Subscription;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchPlayListFragment extends BaseSearchFragment {

    private BaseQuickAdapter adapter;
    private TextView headerTitleView;
    private ImageView headerImageView;
    private PlayListSearcher interactor;
    /**
     * Holds the query of the last first-page reload that went ahead; reload compares it with the
     * current query to avoid repeating a search while offline.
     */
    private String lastQuery;
    /**
     * Holds the pending loadData search; it is unsubscribed before a new one starts, so a late
     * result cannot overwrite newer data.
     */
    private Subscription subscription;
    /**
     * Holds the pending paged search from reload; a first-page reload unsubscribes it before
     * starting, while a load-more call only replaces the reference.
     */
    private Subscription reloadSubscription;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // SoundCloud is the default when no presenter is attached, so interactor and adapter are
        // created in every case.
        SearchFactory.SearchSource searchSource = SearchFactory.SearchSource.SOUND_CLOUD;
        if (presenter != null)
            searchSource = presenter.getSearchSource();

        interactor = SearchFactory.createInteractor(searchSource);
        adapter = SearchFactory.createPlayListAdapter(searchSource);
        View header = null;
        // Only the SoundCloud source gets a header; for other sources headerTitleView stays null,
        // and both onFinally handlers check for that before touching it.
        if (searchSource == SearchFactory.SearchSource.SOUND_CLOUD) {
            header = View.inflate(getContext(), R.layout.header_search_sound_cloud, null);
            headerTitleView = header.findViewById(R.id.tv_header);
            headerImageView = header.findViewById(R.id.iv_header);
        }

        // Replays a search that the presenter marked as pending before this view existed, as long
        // as its query is not empty.
        if (presenter != null && presenter.isPending() && !TextUtils.isEmpty(presenter.getQuery())) {
            presenter.performSearch(presenter.isPendingLocal());
        }

        setupAdapter(adapter, header);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_menu) {
            Object playlist = adapter.getItem(position);
            if (playlist instanceof IOnlinePlayList && presenter != null) {
                final IOnlinePlayList items = (IOnlinePlayList) playlist;
                // A playlist that is already saved needs confirmation before
                // interactor.onPlayListChanged toggles it; an unsaved one is passed straight
                // through.
                if (LibraryManager.getInstance().containsOnlinePlayList(items)) {
                    // The dialog needs a live activity, so without one the tap is dropped.
                    if (!DialogHelper.isActivityAlive(getActivity())) {
                        return;
                    }
                    new android.support.v7.app.AlertDialog.Builder(getActivity())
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
                                    interactor.onPlayListChanged(items);
                                }
                            }).show();
                } else {
                    interactor.onPlayListChanged((IOnlinePlayList) playlist);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object playlist = adapter.getItem(position);
        if (playlist == null) {
            return;
        }

        // Only IPlayList rows open, and only while a presenter is attached.
        if (playlist instanceof IPlayList && presenter != null) {
            IPlayList p = (IPlayList) playlist;
            Navigator.openPlayList(getActivity(), p);
            p.isLocalPlayList();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        reload(false);
    }

    @Override
    public void setSearchActive(boolean active) {
        // Becoming active loads the one-shot list through loadData; becoming inactive starts a
        // fresh first-page paged search.
        if (active) {
            loadData();
        } else {
            reload(true);
        }
    }

    @Override
    protected void loadData() {
        if (!isAdded())
            return;

        if (adapter == null || presenter == null)
            return;

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // This search uses the presenter's current query, not the query field that reload sets.
        subscription = interactor.searchPlayLists(presenter.getQuery())
                .subscribe(new BusinessSubscriber<List<PlayList>>() {
                    @Override
                    public void onSuccess(List<PlayList> playlists) {
                        super.onSuccess(playlists);
                        // A null or empty result clears the list and sets presenter loading to
                        // true, as onError does. A non-empty result sets it to false, replaces the
                        // data and turns load-more off, so no paging follows.
                        if (playlists == null || playlists.size() <= 0) {
                            presenter.setLoading(true);
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            return;
                        }

                        presenter.setLoading(false);
                        adapter.replaceData(playlists);
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onFinally is called by hand so the progress bar is hidden and the header
                        // is switched to the local result even when the search fails.
                        onFinally();
                        presenter.setLoading(true);
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        binding.emptyView.progressBar.setVisibility(View.GONE);
                        if (headerTitleView != null) {
                            headerTitleView.setText(R.string.play_list_local_result_lite);
                            headerImageView.setImageResource(R.mipmap.ic_local_search_lite);
                        }
                    }
                });
    }

    @Override
    protected void reload(boolean isFirst) {
        if (!isAdded() || presenter == null) {
            return;
        }
        if (isFirst) {
            // if same query and network is inactive, just show error message
            if (!NetworkUtils.isNetworkAvailable(getSafeContext())
                    && TextUtils.equals(lastQuery, presenter.getQuery())) {
                binding.emptyView.progressBar.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                // The 100 ms delay keeps the progress bar on screen briefly before the error state
                // replaces it.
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

            // lastQuery is recorded only after the offline check passes. For example, an offline
            // search for "jazz" after "rock" still runs and sets lastQuery to "jazz", so a second
            // offline "jazz" search stops above.
            lastQuery = presenter.getQuery();
        }

        binding.loadingLayout.emptyLayout.setVisibility(View.GONE);
        // A first page clears the list and shows the progress bar; later pages keep the rows
        // already shown.
        if (isFirst) {
            query = presenter.getQuery();
            binding.emptyView.progressBar.setVisibility(View.VISIBLE);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        // Load-more is enabled again on every call, undoing the false that loadData sets.
        adapter.setEnableLoadMore(true);

        // Only a first page cancels the previous paged search; isFirst is also passed on to
        // interactor.search.
        if (isFirst) {
            SubscriptionUtils.unsubscribe(reloadSubscription);
        }

        reloadSubscription = interactor.search(isFirst, presenter.getQuery()).subscribe(new BusinessSubscriber<List<IPlayList>>() {
            @Override
            public void onSuccess(List<IPlayList> results) {
                // A result can arrive after the fragment is detached, and it is then dropped.
                if (!SearchPlayListFragment.this.isAdded()) return;
                // A non-empty page replaces the list on the first call and is appended otherwise,
                // then the adapter's loading state is ended if a load-more started it.
                if (results != null && results.size() > 0) {
                    if (isFirst) {
                        adapter.replaceData(results);
                    } else {
                        adapter.addData(results);
                    }

                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // An empty first page shows the empty layout with a source-specific message
                    // that contains the query. An empty later page calls loadMoreEnd, so the
                    // adapter stops asking for more.
                    if (isFirst) {
                        binding.loadingLayout.emptyLayout.setVisibility(View.VISIBLE);
                        binding.emptyView.progressBar.setVisibility(View.GONE);
                        final boolean isSoundCloud = (presenter.getSearchSource() == SearchFactory.SearchSource.SOUND_CLOUD);
                        showErrorMessage(
                                getString(isSoundCloud ?
                                        R.string.search_sound_cloud_empty_content_lite :
                                        R.string.search_youtube_empty_content_lite, presenter.getQuery()));
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!SearchPlayListFragment.this.isAdded()) return;

                // A page that failed during load-more is marked as failed on the adapter.
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                if (isFirst) {
                    binding.loadingLayout.emptyLayout.setVisibility(View.VISIBLE);
                    binding.emptyView.progressBar.setVisibility(View.GONE);
                    // On a failed first page, the empty text shows the no-network tip when
                    // downloads are allowed, and the generic error state otherwise.
                    if (AppSettings.isDownloadAllowed()) {
                        binding.loadingLayout.emptyText.setText(SpanTextCache.getInstance().getNoNetworkTip(getContext().getApplicationContext(), "R.drawable.icon_no_network_download"));
                    } else {
                        showErrorState();
                    }
                }
                adapter.notifyDataSetChanged();
                // onFinally is invoked explicitly so the header and progress bar cleanup also runs
                // after an error.
                onFinally();
            }

            @Override
            public void onFinally() {
                super.onFinally();
                binding.emptyView.progressBar.setVisibility(View.GONE);
                if (headerTitleView != null) {
                    headerTitleView.setText(R.string.play_list_soundcloud_result_lite);
                    headerImageView.setImageResource(R.mipmap.ic_soundcloud_lite);
                }

                // The Wi-Fi tips dialog appears only once, after the first completed first-page
                // search; the "first_search" preference defaults to true and is set to false right
                // after.
                if (isFirst) {
                    if (PrefsUtils.getBoolean("first_search", true)) {
                        DialogHelper.showWifiTipsDialog(getActivity());
                        PrefsUtils.putBoolean("first_search", false);
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEventSubscriber event) {
        // Only the playlist favourite event is handled, and it redraws the current rows without
        // fetching again.
        if (TextUtils.equals(event.getEventName(), "PLAY_LIST_FAVORITE_EVENT")) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onQueryCleared() {
        // adapter is null until onViewCreated, so a clear before that does nothing.
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        SubscriptionUtils.unsubscribe(subscription);
        SubscriptionUtils.unsubscribe(reloadSubscription);
        super.onDestroyView();
    }

}
