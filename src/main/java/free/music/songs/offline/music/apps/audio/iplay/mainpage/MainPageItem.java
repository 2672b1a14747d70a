/*
 * Holds the data for one main page entry: a title, an icon resource and the fragment shown for it.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage;

import android.support.v4.app.Fragment;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class MainPageItem {
    public String title;
    public int iconRes = R.mipmap.ic_app_logo_lite;
    public Fragment fragment;

    public MainPageItem(String title, int iconRes, Fragment fragment) {
        this.title = title;
        this.iconRes = iconRes;
        this.fragment = fragment;
    }

    /**
     * Keeps the field's default icon, the app logo, because iconRes is not assigned here.
     */
    public MainPageItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
