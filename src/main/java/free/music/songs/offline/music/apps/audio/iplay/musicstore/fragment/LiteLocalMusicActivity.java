/*
 * Hosts two tabs, the local songs list and the local artist list, in a ViewPager tied to a tab
 * layout under a toolbar whose back arrow pops this fragment. Both when the view is created and
 * when a new bundle arrives, it selects the tab whose index is stored under "music_store_tab_key",
 * ignoring a missing or out-of-range value.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.os.Bundle;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LocalMusicBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.MainPageItem;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.MusicStorePagerAdapter;

import java.util.ArrayList;

public class LiteLocalMusicActivity extends BaseFragment<LocalMusicBinding> {

    private MusicStorePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setThemeEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
        restoreTabSelection(getArguments());
    }

    @Override
    public void onNewBundle(Bundle arguments) {
        // Runs when this fragment is shown again with new arguments, so a requested tab is applied
        // without rebuilding the pager.
        super.onNewBundle(arguments);
        restoreTabSelection(arguments);
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_music;
    }

    public void initTabs() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        ArrayList<MainPageItem> listMainPageItems = new ArrayList<>();

        // Looks for a child of each class that already exists first, so a recreated screen reuses
        // restored pages instead of adding fresh duplicates.
        SongsFragment songsFragment = findChildFragment(SongsFragment.class);
        if (songsFragment == null) {
            songsFragment = new SongsFragment();
        }
        LiteArtistFragment artistFragment = findChildFragment(LiteArtistFragment.class);
        if (artistFragment == null) {
            artistFragment = new LiteArtistFragment();
        }

        listMainPageItems.add(new MainPageItem(getString(R.string.play_list_tab_local_lite), songsFragment));
        listMainPageItems.add(new MainPageItem(getString(R.string.play_list_tab_artist_lite), artistFragment));

        pagerAdapter = new MusicStorePagerAdapter(getChildFragmentManager(), listMainPageItems);
        // With only two pages, a limit of 2 keeps both pages created while switching tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void restoreTabSelection(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // -1 stands for no stored index; with two pages, 1 selects the artist tab, while 2 or -1
        // leave the current tab unchanged.
        int tabIndex = savedInstanceState.getInt("music_store_tab_key", -1);
        if (tabIndex >= 0 && tabIndex < pagerAdapter.getCount()) {
            binding.viewPager.setCurrentItem(tabIndex);
        }
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }
}
