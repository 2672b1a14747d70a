/*
 * Base for search result pages that share one search presenter with their host and show their
 * results in a paged list. The presenter is handed in through setPresenter. When the page becomes
 * visible it attaches itself as the presenter's view, so later searches reach the visible page,
 * and it searches again if its own query differs from the presenter's. The loading layout is set
 * up as a network error panel whose reload button calls the subclass's reload(true), and
 * subclasses build their list through setupAdapter.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.LoadMoreView;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ListLoadingBinding;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.ListDividerDecoration;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.SearchContract;

public abstract class BaseSearchFragment extends BasePlayerFragment<ListLoadingBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SearchContract.View {

    /**
     * Compared with the presenter's query when the page becomes visible. TextUtils.equals treats
     * two nulls as equal, so null against a non-null query starts a new search.
     */
    protected String query;
    protected SearchContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.loadingLayout.scanAudioBtn.setOnClickListener(this);
        binding.loadingLayout.scanAudioBtn.setText(R.string.common_reload);
        binding.loadingLayout.emptyImage.setBackground(null);
        binding.loadingLayout.emptyImage.setImageResource(R.mipmap.img_network_error_lite);
        binding.loadingLayout.messageText.setText(R.string.load_error_try_later_lite);
        binding.loadingLayout.tipView.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the page is shown before setPresenter runs, nothing is attached and no search starts.
        if (isVisibleToUser && presenter != null) {
            presenter.attachView(this);
            // isAdded blocks a search before the fragment is attached. Because this page is now
            // the attached view, performSearch(false) reaches it as setSearchActive(false).
            if (isAdded() && !TextUtils.equals(query, presenter.getQuery())) {
                presenter.performSearch(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_audio_btn) {
            reload(true);
        }
    }

    public void setPresenter(SearchContract.Presenter p) {
        presenter = p;
    }

    protected void setupAdapter(BaseQuickAdapter adapter, View header) {
        if (header != null) {
            adapter.setHeaderView(header);
        }
        // disableLoadMoreIfNotFullPage reads the adapter's bound recycler view, so binding has to
        // come first.
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), 1));
        binding.recyclerView.setAdapter(adapter);
    }

    protected abstract void reload(boolean refreshEnabled);

    protected abstract void loadData();

    /**
     * Shows a custom message without the reload button. showErrorState brings the button back with
     * the default text.
     */
    protected void showErrorMessage(String message) {
        binding.loadingLayout.scanAudioBtn.setVisibility(View.GONE);
        binding.loadingLayout.messageText.setText(message);
    }

    protected void showErrorState() {
        binding.loadingLayout.scanAudioBtn.setVisibility(View.VISIBLE);
        binding.loadingLayout.messageText.setText(R.string.load_error_try_later_lite);
    }

    @Override
    protected void onPlayServiceConnected() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_search;
    }
}
