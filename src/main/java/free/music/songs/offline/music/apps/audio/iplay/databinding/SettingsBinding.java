package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for activity_setting. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class SettingsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.setting_list, 3);
        sViewsWithIds.put(R.id.tv_play_title, 4);
        sViewsWithIds.put(R.id.sc_wifi_only, 5);
        sViewsWithIds.put(R.id.tv_video_resolution, 6);
        sViewsWithIds.put(R.id.wifi_download_layout, 7);
        sViewsWithIds.put(R.id.sc_wifi_download, 8);
        sViewsWithIds.put(R.id.sc_music_lock, 9);
        sViewsWithIds.put(R.id.sc_headset, 10);
        sViewsWithIds.put(R.id.sc_float_window, 11);
        sViewsWithIds.put(R.id.setting_cache, 12);
        sViewsWithIds.put(R.id.tv_cache_size, 13);
        sViewsWithIds.put(R.id.local_setting, 14);
        sViewsWithIds.put(R.id.setting_rescan, 15);
        sViewsWithIds.put(R.id.setting_language, 16);
        sViewsWithIds.put(R.id.setting_like_quality, 17);
    }

    public final LinearLayout localSetting;
    public final SwitchCompat scFloatWindow;
    public final SwitchCompat scHeadset;
    public final SwitchCompat scMusicLock;
    public final SwitchCompat scWifiDownload;
    public final SwitchCompat scWifiOnly;
    public final ScrollView scroll;
    public final LinearLayout settingCache;
    public final TextView settingLanguage;
    public final TextView settingLikeQuality;
    public final LinearLayout settingList;
    public final TextView settingRescan;
    public final Toolbar toolbar;
    public final TextView tvCacheSize;
    public final TextView tvPlayTitle;
    public final TextView tvVideoResolution;
    public final LinearLayout wifiDownloadLayout;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.scroll = (ScrollView) bindings[2];
        this.settingList = (LinearLayout) bindings[3];
        this.tvPlayTitle = (TextView) bindings[4];
        this.scWifiOnly = (SwitchCompat) bindings[5];
        this.tvVideoResolution = (TextView) bindings[6];
        this.wifiDownloadLayout = (LinearLayout) bindings[7];
        this.scWifiDownload = (SwitchCompat) bindings[8];
        this.scMusicLock = (SwitchCompat) bindings[9];
        this.scHeadset = (SwitchCompat) bindings[10];
        this.scFloatWindow = (SwitchCompat) bindings[11];
        this.settingCache = (LinearLayout) bindings[12];
        this.tvCacheSize = (TextView) bindings[13];
        this.localSetting = (LinearLayout) bindings[14];
        this.settingRescan = (TextView) bindings[15];
        this.settingLanguage = (TextView) bindings[16];
        this.settingLikeQuality = (TextView) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SettingsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    public static SettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_setting carries this tag.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    // No observable fields are bound, so no change needs a rebind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
