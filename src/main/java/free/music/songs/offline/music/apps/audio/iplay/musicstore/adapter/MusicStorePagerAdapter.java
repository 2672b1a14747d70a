/*
 * Feeds a view pager from a list of MainPageItem entries, taking each page's fragment and tab
 * title from the entry at the same index.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import free.music.songs.offline.music.apps.audio.iplay.mainpage.MainPageItem;

import java.util.List;

public class MusicStorePagerAdapter extends FragmentStatePagerAdapter {

    private List<MainPageItem> pages;

    public MusicStorePagerAdapter(FragmentManager fm, List<MainPageItem> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment the entry already holds instead of creating one, so list order is
        // tab order.
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        // A null page list gives an empty pager.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
