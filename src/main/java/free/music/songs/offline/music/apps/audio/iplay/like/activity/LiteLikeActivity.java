/*
 * Shows the liked-music list inside a page with a toolbar. Once the view exists, the list page is
 * loaded into the content container, the toolbar's back arrow pops this page, and the search
 * button opens the music search page. The search page is opened through a generic helper that
 * reuses an existing instance and does nothing when one is already added.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.activity;

import android.os.Bundle;
import android.view.View;

import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ToolbarSearchBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.like.fragment.LiteLikedMusicFragment;
import free.music.songs.offline.music.apps.audio.iplay.like.fragment.LiteMusicSearchActivity;

import me.yokeyword.fragmentation.SupportFragment;

public class LiteLikeActivity extends BaseFragment<ToolbarSearchBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_like;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews reads fields of the binding, so it runs after the base onViewCreated has
        // finished.
        initViews();
    }

    @Override
    protected View getRootView() {
        return binding.toolbarLayout;
    }

    private void initViews() {
        binding.searchItemBtn.setOnClickListener(this);
        // Reuses the child page restored with this page; only a null result builds a new one.
        LiteLikedMusicFragment likeMusicFragment = findChildFragment(LiteLikedMusicFragment.class);
        if (likeMusicFragment == null) {
            likeMusicFragment = new LiteLikedMusicFragment();
        }
        loadRootFragment(R.id.like_content_layout, likeMusicFragment);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.search_item_btn) {
            openSearch();
        }
    }

    private void openSearch() {
        startFragmentOfClass(LiteMusicSearchActivity.class);
    }

    /**
     * Opens a page of class c at most once. A null class does nothing, and an instance that is
     * already added returns early. A found instance that is not added is started again; otherwise
     * a new one is built through its no-argument constructor. Any failure, such as a class that is
     * not a SupportFragment or has no accessible no-argument constructor, is only logged.
     */
    private void startFragmentOfClass(Class c) {
        if (c == null) {
            return;
        }
        try {
            SupportFragment fragment = (SupportFragment) findFragment(c);
            if (fragment != null && fragment.isAdded()) {
                return;
            }
            if (fragment == null) {
                fragment = (SupportFragment) c.newInstance();
            }
            start(fragment, 1);
        } catch (Exception e) {
            Logger.log("TAG", e.toString());
        }
    }
}
