/*
 * Base for data-bound fragments from the Fragmentation library. onCreate registers on the event
 * bus and onDestroy unregisters. onCreateView inflates getLayoutId() into binding and can offset
 * the root by the status-bar height, and onViewCreated sets the wallpaper background when
 * themeEnabled. A THEME_CHANGED_EVENT string on the bus sets it again. pop() and goBack() route
 * back navigation through the host activity where possible, and getSafeContext supplies an
 * application context even when the fragment is detached.
 */
package free.music.songs.offline.music.apps.audio.iplay.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.play.activity.LiteBannerActivity;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment<T extends ViewDataBinding> extends SupportFragment {
    protected T binding;
    /**
     * Off by default, unlike BaseActivity; it must be set before onViewCreated to affect the first
     * paint.
     */
    protected boolean themeEnabled = false;

    public void setThemeEnabled(boolean enabled) {
        themeEnabled = enabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
        Logger.log(getLogTag(), "LifeCycle onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Subclasses opt in by overriding isStatusBarPadded, which keeps content below the status
        // bar when the window lets the layout draw under it.
        if (isStatusBarPadded()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // setPadding replaces all four paddings from the layout, leaving only this top
                // offset.
                getRootView().setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
            }
        }
        Logger.log(getLogTag(), "LifeCycle onCreateView");
        return binding.getRoot();
    }

    protected abstract int getLayoutId();

    protected boolean isStatusBarPadded() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (themeEnabled) {
            View contentView = binding.getRoot();
            applyBackground(contentView);
        }
        Logger.log(getLogTag(), "LifeCycle onViewCreated");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(getLogTag(), "LifeCycle onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(getLogTag(), "LifeCycle onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        Logger.log(getLogTag(), "LifeCycle onDestroy");
    }

    @Subscribe
    public void onEvent(String event) {
        if ("THEME_CHANGED_EVENT".equals(event)) {
            if (themeEnabled) {
                refreshTheme();
            }
        }
    }

    /**
     * Same view as getRootView(); both throw a NullPointerException if called before onCreateView
     * assigns binding.
     */
    public View getContentView() {
        return binding.getRoot();
    }

    public void refreshTheme() {
        View view = getContentView();
        applyBackground(view);
    }

    /**
     * Returns early when detached or when the activity is finishing, since a bus event can arrive
     * at those times.
     */
    public void applyBackground(View view) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        view.setBackgroundResource(R.mipmap.img_wallpaper_lite);
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Always returns an application context, not the fragment's own, so callers can hold it after
     * the fragment is gone; when detached it falls back to the app-wide context.
     */
    public Context getSafeContext() {
        Context context = getContext();
        if (context == null) {
            context = LiteMusicApplication.getAppContext();
        } else {
            context = context.getApplicationContext();
        }

        return context;
    }

    protected View getRootView() {
        return binding.getRoot();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return AnimatorConstants.DEFAULT_ANIMATOR;
    }

    @Override
    public void pop() {
        // Inside LiteBannerActivity, the activity's back handling runs instead of super.pop().
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof LiteBannerActivity) {
            activity.onBackPressed();
        } else {
            super.pop();
        }
    }

    /**
     * When attached, whether this fragment is actually popped depends on the activity's
     * onBackPressed.
     */
    protected void goBack() {
        FragmentActivity activity = getActivity();
        // Goes through the activity's back handling and calls pop() only when detached.
        if (activity != null) {
            activity.onBackPressed();
        } else {
            pop();
        }
    }
}
