/*
 * Builds a two-tab search screen whose pages share one presenter. The caller passes the presenter
 * through setSearchParams before the view is created. onViewCreated shows the root view for the
 * YouTube source, then fills a view pager with a music-results page and a playlist-results page
 * and links the tab strip to it. Without a presenter the pager is left empty.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.os.Bundle;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteSearchBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.MainPageItem;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.SearchFactory;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter.SearchPagerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.SearchContract;

import java.util.ArrayList;

public class LiteSearchFragment extends BaseFragment<LiteSearchBinding> {
    private SearchContract.Presenter searchParams;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the YouTube source forces the root view visible; for any other source, or with no
        // presenter, the visibility from the layout stays.
        if (searchParams != null && searchParams.getSearchSource() == SearchFactory.SearchSource.YOUTUBE) {
            view.setVisibility(View.VISIBLE);
        }
        setupTabs();
    }

    private void setupTabs() {
        // searchParams is read here, so setSearchParams must run before onViewCreated; otherwise
        // no adapter or tabs are set up.
        if (searchParams != null) {
            ArrayList<MainPageItem> list = new ArrayList<>();
            // Reuses whatever child findChildFragment returns, so a page the child manager already
            // holds gets the presenter instead of a second copy being created.
            SearchMusicFragment searchMusicFragment = findChildFragment(SearchMusicFragment.class);
            if (searchMusicFragment == null) {
                searchMusicFragment = new SearchMusicFragment();
            }
            searchMusicFragment.setPresenter(searchParams);
            SearchPlayListFragment searchPlayListFragment = findChildFragment(SearchPlayListFragment.class);
            if (searchPlayListFragment == null) {
                searchPlayListFragment = new SearchPlayListFragment();
            }
            searchPlayListFragment.setPresenter(searchParams);
            // The order of adding fixes the tab order: music results at position 0, playlists at
            // position 1.
            list.add(new MainPageItem(getString(R.string.play_list_tab_local_lite), searchMusicFragment));
            list.add(new MainPageItem(getString(R.string.play_list_text_lite), searchPlayListFragment));
            SearchPagerAdapter searchPagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), list);
            binding.viewPager.setAdapter(searchPagerAdapter);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        }
    }

    public void setSearchParams(SearchContract.Presenter searchParams) {
        this.searchParams = searchParams;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_search;
    }

}
