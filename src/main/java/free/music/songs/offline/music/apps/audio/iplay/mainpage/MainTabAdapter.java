/*
 * Gives a ViewPager pre-built fragments from a list of MainPageItem entries. getItem returns the
 * stored instance rather than creating one, and a null list yields zero pages.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter {

    private List<MainPageItem> tabs;

    public MainTabAdapter(FragmentManager fm, List<MainPageItem> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment object is returned every time for a given position.
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }
}
