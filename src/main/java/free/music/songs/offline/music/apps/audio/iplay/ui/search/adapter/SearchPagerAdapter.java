/*
 * Feeds a ViewPager from a list of MainPageItem tabs, each supplying its fragment and its page
 * title.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import free.music.songs.offline.music.apps.audio.iplay.mainpage.MainPageItem;

import java.util.List;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    private List<MainPageItem> tabs;

    public SearchPagerAdapter(FragmentManager fm,  List<MainPageItem> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment instance already held by the tab, so each page reuses the same
        // object.
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null tab list yields an empty title.
        return tabs == null ? "" : tabs.get(position).title;
    }
}
