/*
 * Hosts the main screen: a two-tab ViewPager of online and local music, a side drawer whose menu
 * rows are runnables, a search button and a conditionally shown gift button. onViewCreated builds
 * the drawer items before the menu adapter that shows them, then listeners and tabs, and finally
 * applies the launch intent's tab index, which needs tabAdapter to exist. Event-bus callbacks
 * switch tabs, refresh the menu or re-evaluate the gift button. The account-permission flow runs
 * through AccountPermissionHelper and comes back into startYoutubeImport or one of the two
 * dialogs.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MainDrawerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MainHeaderBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.data.AppConfig;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.event.FlagHolder;
import free.music.songs.offline.music.apps.audio.iplay.event.LoginEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.NamedValue;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.EmailHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.listener.ToggleListener;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.MusicMenuAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.equalizer.LiteEqualizerActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteCustomizedMusicFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteOnlineMusicFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter.OnlineTypePresenter;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeImporter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment.LiteSearchActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LiteSettingFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.LiteAboutFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class LiteMainFragment extends BaseFragment<MainDrawerBinding> implements ViewPager.OnPageChangeListener, BaseQuickAdapter.OnItemClickListener, ToggleListener {

    /**
     * Created in setupTabs and null until then; onEvent(NamedValue) checks for that.
     */
    private MainTabAdapter tabAdapter;
    private MusicMenuAdapter menuAdapter;
    /**
     * Rows of the drawer menu; onItemClick runs the chosen entry, and setupDrawerItems must fill
     * this list before setupMenuAdapter hands it to the adapter.
     */
    private ArrayList<IndexedRunnable> drawerItems;

    /**
     * Set by requestCloseDrawer so the drawer closes on the next onResume rather than at once,
     * then cleared so it happens only once.
     */
    private boolean pendingCloseDrawer = false;

    private LitePlayListFragment playListFragment;

    private MainHeaderBinding headerBinding;

    /**
     * Pushes the content aside as the drawer opens instead of overlaying it, and draws its own
     * dimming because setupListeners makes the drawer scrim transparent.
     */
    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            View scrollView = binding.drawerLayout.getChildAt(0);
            View drawerMenu = binding.navView;
            // offset is 1 - slideOffset, so (1 - offset) equals slideOffset and the content moves
            // by the menu width times the open fraction. For example, a 300px menu at slideOffset
            // 0.5 shifts the content 150px: to the right in left-to-right layouts, and to the left
            // otherwise.
            float offset = 1 - slideOffset;
            final int side = binding.drawerLayout.getLayoutDirection();
            if (side == View.LAYOUT_DIRECTION_LTR) {
                scrollView.setTranslationX(drawerMenu.getMeasuredWidth() * (1 - offset));
            } else {
                scrollView.setTranslationX(-drawerMenu.getMeasuredWidth() * (1 - offset));
            }
            // Dimming grows linearly to about 20 percent black: alpha is (int)(0.2 * 1 * 255) = 51
            // when fully open, and 25 when half open.
            scrollView.setBackgroundColor(Color.argb((int) (0.2 * slideOffset * 255.0), 0, 0, 0));
        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {

        }

        @Override
        public void onDrawerStateChanged(int drawerState) {

        }
    };

    /**
     * Stores the launch intent in the arguments so onViewCreated can pass them to onNewBundle,
     * which selects the requested tab.
     */
    public static LiteMainFragment newInstance(Intent intent) {
        LiteMainFragment fragment = new LiteMainFragment();
        Bundle args = new Bundle();
        args.putParcelable("FRAGMENT_INTENT", intent);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only raises a flag; the drawer is actually closed in onResume.
     */
    public void requestCloseDrawer() {
        pendingCloseDrawer = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDrawerItems();
        setupMenuAdapter();
        setupListeners();
        setupTabs();
        onNewBundle(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingCloseDrawer) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            pendingCloseDrawer = false;
        }

        // Until the search button has been tapped once, which stores MAIN_PAGE_SEARCH_USED, the
        // search icon animation keeps repeating; onPause stops it.
        if (!PrefsUtils.getBoolean("MAIN_PAGE_SEARCH_USED", false)) {
            binding.ivSearchContainer.setRepeatCount(Integer.MAX_VALUE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible and AppConfig asks for the score dialog, a
        // LoginEvent is posted.
        if (!hidden && AppConfig.shouldShowScoreDialog()) {
            EventBus.getInstance().post(new LoginEvent());
        }
        // Passes the visibility change on to the current tab's fragment; this needs tabAdapter, so
        // it holds only after setupTabs has run.
        tabAdapter.getItem(binding.viewPager.getCurrentItem()).setUserVisibleHint(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.ivSearchContainer.stopAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the page and drawer listeners registered in setupTabs and setupListeners.
        binding.viewPager.clearOnPageChangeListeners();
        binding.drawerLayout.removeDrawerListener(drawerListener);
    }

    @Override
    public boolean onBackPressedSupport() {
        // An open drawer takes the back press and closes; only with the drawer shut does the base
        // class handle it.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        // Null arguments are skipped; a fragment built by newInstance always has them.
        if (args != null) {
            Intent intent = args.getParcelable("FRAGMENT_INTENT");
            handleMainTabIntent(intent);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        postSwipeTipsUpdate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_main;
    }

    /*Event Callback*/

    @Subscribe
    public void onEvent(NamedValue namedValue) {
        // A custom-music change selects tab 0 when there are two tabs and tab 1 when there are
        // three; any other count leaves the pager alone. setupTabs builds two tabs, so here the
        // result is tab 0.
        if (TextUtils.equals(namedValue.label, "CUSTOM_MUSIC_CHANGED") && tabAdapter != null) {
            if (tabAdapter.getCount() == 2) {
                binding.viewPager.setCurrentItem(0);
            } else if (tabAdapter.getCount() == 3) {
                binding.viewPager.setCurrentItem(1);
            }
        }
    }

    @Subscribe
    public void onEvent(FlagHolder flag) {
        // A null or disabled flag re-evaluates the gift button, posted to the root view's queue so
        // it runs later on the main thread; detached fragments skip it.
        if (flag == null || !flag.getEnabled()) {
            if (!isDetached()) {
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        updateSwipeTipsVisibility();
                    }
                });
            }
        }
    }

    @Override
    @Subscribe
    public void onEvent(String event) {
        // Only this string event redraws the menu; every other string is ignored.
        if ("EVENT_UPDATE_MENU_FLAG".equals(event)) {
            refreshMenu();
        }
    }

    /*ViewPager Change Listener*/

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The gift button can only appear when downloads are allowed, so page changes skip the
        // update otherwise.
        if (!AppConfig.isDownloadAllowed()) {
            return;
        }
        postSwipeTipsUpdate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onToggled(boolean checked) {
        if (!AppConfig.isDownloadAllowed()) {
            return;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each drawer action lives in its IndexedRunnable, so a click just looks up the entry in
        // the adapter data and runs it.
        IndexedRunnable runnable = menuAdapter.getData().get(position);
        runnable.run();
    }

    private void handleMainTabIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra gives -1, which fails the range check, as does any index at or above the
        // tab count. For example, with two tabs 0 and 1 select a tab and 2 does nothing.
        int mainTabIndex = intent.getIntExtra("main_tab_key", -1);
        if (mainTabIndex >= 0 && mainTabIndex < tabAdapter.getCount()) {
            binding.viewPager.setCurrentItem(mainTabIndex);
        }
    }

    private void setupTabs() {
        ArrayList<MainPageItem> mainPageItems = new ArrayList<>();

        // An instance returned by findChildFragment is reused. Its callback and presenter are set again
        // either way.
        LiteOnlineMusicFragment onlineMusicFragment = findChildFragment(LiteOnlineMusicFragment.class);
        if (onlineMusicFragment == null) {
            onlineMusicFragment = LiteOnlineMusicFragment.newInstance();
        }
        onlineMusicFragment.setMainPageCallback(this);
        // Each call makes a new OnlineTypePresenter, so a reused fragment gets a fresh one.
        onlineMusicFragment.setPlaylistCallback(new OnlineTypePresenter(getSafeContext(), onlineMusicFragment));

        // Reuses a LitePlayListFragment that the child fragment manager already holds, so a second
        // copy is not created.
        playListFragment = findChildFragment(LitePlayListFragment.class);
        if (playListFragment == null) {
            playListFragment = new LitePlayListFragment();
        }

        mainPageItems.add(new MainPageItem(getString(R.string.title_online_music_lite), R.drawable.ic_online_tab_selector_lite, onlineMusicFragment));
        mainPageItems.add(new MainPageItem(getString(R.string.title_music_store_lite), R.drawable.ic_local_tab_selector_lite, playListFragment));

        tabAdapter = new MainTabAdapter(getChildFragmentManager(), mainPageItems);
        // A limit of 2 covers both tabs, so neither page's fragment view is torn down when
        // switching.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(tabAdapter);
        binding.viewPager.addOnPageChangeListener(this);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.viewPager.addOnPageChangeListener(this);

        // Tabs created by setupWithViewPager follow the adapter order, so tab i takes the icon of
        // mainPageItems[i].
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setIcon(mainPageItems.get(i).iconRes);
            }
        }
    }

    /**
     * Resets the importer singleton and rebuilds the list in place; clearing first keeps repeated
     * calls from piling up duplicate rows.
     */
    private void setupDrawerItems() {
        YouTubeImporter.getInstance().reset();

        if (drawerItems == null) {
            drawerItems = new ArrayList<>();
        }
        drawerItems.clear();

        drawerItems.add(new IndexedRunnable(R.string.drawer_liked_music_lite, R.drawable.ic_sidebar_taste) {
            @Override
            public void run() {
                start(LiteCustomizedMusicFragment.newInstance(1));
                // The first two entries clear Equalizer_NOTICE under opposite states of
                // customized_saved, then call refreshMenu so the rows are redrawn with the new
                // preference.
                if (!PrefsUtils.getBoolean("customized_saved", false)) {
                    PrefsUtils.putBoolean("Equalizer_NOTICE", false);
                }
                refreshMenu();
            }
        });
        drawerItems.add(new IndexedRunnable(R.string.balance_area_lite, R.drawable.ic_sidebar_balance) {
            @Override
            public void run() {
                start(new LiteEqualizerActivity());
                if (PrefsUtils.getBoolean("customized_saved", false)) {
                    PrefsUtils.putBoolean("Equalizer_NOTICE", false);
                }
                refreshMenu();
            }
        });
        drawerItems.add(new IndexedRunnable(R.string.settings_import_playlist, R.drawable.ic_sidebar_import) {
            @Override
            public void run() {
                // May start the import at once or show the system permission prompt; the drawer
                // closes in either case.
                AccountPermissionHelper.requestAccountPermission(LiteMainFragment.this);
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            }
        });
        drawerItems.add(new IndexedRunnable(R.string.settings, R.drawable.ic_sidebar_settings) {
            @Override
            public void run() {
                start(new LiteSettingFragment());
            }
        });
        drawerItems.add(new IndexedRunnable(R.string.feedback, R.drawable.ic_sidebar_feedback) {
            @Override
            public void run() {
                EmailHelper.sendEmail(getActivity(), "feedback@mail.example");
            }
        });
        drawerItems.add(new IndexedRunnable(R.string.about_us_lite, R.drawable.ic_sidebar_about) {
            @Override
            public void run() {
                start(new LiteAboutFragment());
            }
        });
    }

    private void setupListeners() {
        // tool bar
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        binding.searchItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsUtils.putBoolean("MAIN_PAGE_SEARCH_USED", true);
                binding.ivSearchContainer.stopAnimation();
                start(new LiteSearchActivity());
            }
        });

        // Sets the gift button's first state before any page change or event arrives.
        updateSwipeTipsVisibility();

        binding.drawerLayout.setScrimColor(Color.TRANSPARENT);
        // The drawer is 29/36 of the screen width. On a 1080px screen that is 1080 * 29 / 36 =
        // 870px; the multiply comes first, so only the final division truncates.
        binding.navView.getLayoutParams().width = ScreenUtils.getScreenWidth() * 29 / 36;
        binding.drawerLayout.addDrawerListener(drawerListener);
    }

    private void setupMenuAdapter() {
        // Inflated without a parent so the adapter can attach it as its header.
        headerBinding = MainHeaderBinding.inflate(getLayoutInflater(), null, false);

        binding.rvMenu.setLayoutManager(new LinearLayoutManager(getSafeContext(), LinearLayoutManager.VERTICAL, false));
        menuAdapter = new MusicMenuAdapter(null);
        menuAdapter.addHeaderView(headerBinding.getRoot());

        binding.rvMenu.setAdapter(menuAdapter);
        // Relies on setupDrawerItems having run first in onViewCreated; otherwise the list would
        // be null.
        menuAdapter.replaceData(drawerItems);
        menuAdapter.notifyDataSetChanged();
        menuAdapter.setOnItemClickListener(this);
    }

    private void updateSwipeTipsVisibility() {
        // A posted update can run after the fragment lost its context; it does nothing then.
        if (getContext() == null) {
            return;
        }
        if (AppConfig.isDownloadAllowed() &&
                binding.viewPager.getCurrentItem() == 0) {
            binding.giftItemBtn.setVisibility(View.VISIBLE);
        } else {
            binding.giftItemBtn.setVisibility(View.GONE);
        }
        // A new listener is set on every update. The click checks isDownloadAllowed again because
        // the setting may change after the button was shown.
        binding.giftItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppConfig.isDownloadAllowed()) {
                    return;
                }
                Navigator.openPage(getActivity());
            }
        });

    }

    private void postSwipeTipsUpdate() {
        if (!isDetached()) {
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    updateSwipeTipsVisibility();
                }
            });
        }
    }

    public void refreshMenu() {
        // menuAdapter is null until setupMenuAdapter runs, and this public method can be reached
        // from events or drawer actions.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    public void startYoutubeImport() {
        // The importing flag stops a second import from starting while one runs. It is set, and
        // authorization reset to false, before startImport.
        if (!YouTubeImporter.getInstance().isImporting()) {
            YouTubeImporter.getInstance().setImporting(true);
            YouTubeImporter.getInstance().setAuthorized(false);
            YouTubeImporter.getInstance().startImport(this);
        }
    }

    /**
     * The click listener reports false to the base activity. The callback retries through
     * runWithPermission with a runnable that calls requestAccountPermission again, and reports its
     * boolean result.
     */
    public void showAccountPermissionRationale() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object result) {
                boolean requested = PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        AccountPermissionHelper.requestAccountPermission(LiteMainFragment.this);
                    }
                }, Manifest.permission.GET_ACCOUNTS);
                PermissionUtils.notifyBaseActivity(getActivity(), requested);
            }
        }, R.string.permission_dialog_account_lite);
    }

    /**
     * Reached when the system no longer offers a rationale. Both handlers report false; the
     * callback also opens the app's settings screen, the remaining place to grant the permission.
     */
    public void showAccountPermissionDenied() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object result) {
                PermissionUtils.notifyBaseActivity(getActivity(), false);
                Navigator.openAppSettings();
            }
        }, R.string.permission_dialog_account_lite);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded; the helper acts only on request code 7.
        AccountPermissionHelper.handleAccountPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The importer started its flow with this fragment, so activity results are handed back to
        // it together with this fragment.
        YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }
}
