/*
 * Settings screen that binds rows and switches to stored preferences. Switch changes write
 * booleans through PrefsUtils. The fragment listens to those preferences to keep the two Wi-Fi
 * switches in sync, and listens to the separate LitePreferences store to refresh the video
 * resolution label. Both listeners are registered in onCreate and removed in onDestroy, so the
 * pairs must stay matched. Rows push sub-screens with start. The cache row opens a confirm dialog
 * that clears the video cache and then recomputes the displayed size.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SettingsBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.ChangeLanguageFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.LikeQualityFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.LiteLocalFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview.ImageStorage;
import com.free.music.lite.business.prefs.LitePreferences;
import com.free.music.lite.business.video.VideoQuality;

import java.io.IOException;
import java.text.DecimalFormat;

public class LiteSettingFragment extends BaseFragment<SettingsBinding> implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PrefsUtils.getPreferences().registerOnSharedPreferenceChangeListener(this);
        // A second listener object is needed because LitePreferences is a separate store with its
        // own keys.
        LitePreferences.getPreferences().registerOnSharedPreferenceChangeListener(resolutionPrefListener);
        themeEnabled = true;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindSettings();

        updateCacheSize();

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrefsUtils.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        LitePreferences.getPreferences().unregisterOnSharedPreferenceChangeListener(resolutionPrefListener);
    }

    /**
     * Reacts only to the video resolution key and ignores all other LitePreferences changes.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener resolutionPrefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

            switch (key) {
                case "DEFAULT_VIDEO_RES_ID":
                    updateVideoResolution();
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_like_quality:
                start(new LikeQualityFragment());
                break;
            case R.id.setting_cache:
                // No dialog is built once the hosting activity is gone.
                if (!DialogHelper.isActivityAlive(getActivity())) return;
                final Dialog dialog = new Dialog(getActivity());
                // Inflated without a parent, so its layout params are set explicitly after show
                // below.
                ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.activity_wifi_tips, null);
                TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
                tv_des.setText(getResources().getString(R.string.clear_cache_lite));
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The size is recomputed only after a successful clear. On an
                            // IOException the old size stays shown, but the dialog still closes.
                            ImageStorage.clearVideoCache(getSafeContext());
                            updateCacheSize();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                dialog.setCancelable(true);
                dialog.show();
                // 72% of the screen width, truncated by the int cast. For example, 1080 px gives
                // 777.6, which becomes 777 px. Height wraps the content.
                int width = (int) (ScreenUtils.getScreenWidth() * 0.72);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                break;
            case R.id.setting_rescan:
                start(new LiteLocalFragment());
                break;
            case R.id.setting_language:
                start(new ChangeLanguageFragment());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes its own key. That write fires onSharedPreferenceChanged, whose
        // setChecked with an unchanged value does not notify this listener again.
        switch (buttonView.getId()) {
            case R.id.sc_wifi_download:
                PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", isChecked);
                break;
            case R.id.sc_wifi_only:
                PrefsUtils.putBoolean("VIDEO_WIFI_ONLY", isChecked);
                break;
            case R.id.sc_music_lock:
                PrefsUtils.putBoolean("settings_safe_lock_key", isChecked);
                break;
            case R.id.sc_headset:
                PrefsUtils.putBoolean("settings_headset_key", isChecked);
                break;
            case R.id.sc_float_window:
                PrefsUtils.putBoolean("settings_float_window_key", isChecked);
                break;
        }
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "WIFI_DOWNLOAD_ONLY":
                boolean isWifiDownloadEnabled = AppSettings.isWifiDownloadOnly();
                binding.scWifiDownload.setChecked(isWifiDownloadEnabled);
                // Turning Wi-Fi-only downloads on also asks LikeManager to act on the current
                // network state. Turning it off only updates the switch.
                if (isWifiDownloadEnabled)
                    LikeManager.getInstance().stopIfNoWifi(false);
                break;
            case "VIDEO_WIFI_ONLY":
                binding.scWifiOnly.setChecked(AppSettings.isVideoWifiOnly());
                break;
        }
    }


    private void updateCacheSize() {
        // Folder size in bytes divided twice by 1024 gives megabytes. For example, 5,242,880 bytes
        // gives 5.0, shown as "5.00M". The "0.00" pattern keeps a leading zero, so 0.5 becomes
        // "0.50M".
        float mCacheSize = ImageStorage.getFolderSize(ImageStorage.getVideoCacheDir(getSafeContext())) / 1024.0f / 1024.0f;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        binding.tvCacheSize.setText(decimalFormat.format(mCacheSize) + "M");
    }

    private void bindSettings() {

        binding.settingRescan.setOnClickListener(this);
        binding.settingLanguage.setOnClickListener(this);
        binding.settingCache.setOnClickListener(this);
        binding.settingLikeQuality.setOnClickListener(this);
        // The checked state is set before the listener is attached so that this initial value is
        // not written back.
        binding.scWifiOnly.setChecked(AppSettings.isVideoWifiOnly());
        binding.scWifiOnly.setOnCheckedChangeListener(this);

        // These listeners are attached before setChecked further down, so a stored value that
        // differs from the layout's default fires onCheckedChanged and rewrites that same value.
        binding.scMusicLock.setOnCheckedChangeListener(this);
        binding.scHeadset.setOnCheckedChangeListener(this);
        binding.scFloatWindow.setOnCheckedChangeListener(this);

        // The download rows and the scWifiDownload listener are set up only when downloads are
        // allowed. Otherwise those views keep whatever visibility the layout gives them.
        if (AppSettings.isDownloadAllowed()) {
            binding.tvPlayTitle.setText(R.string.settings_play_and_like_lite);
            binding.wifiDownloadLayout.setVisibility(View.VISIBLE);
            binding.settingLikeQuality.setVisibility(View.VISIBLE);
            binding.scWifiDownload.setChecked(AppSettings.isWifiDownloadOnly());
            binding.scWifiDownload.setOnCheckedChangeListener(this);

        } else {
            binding.tvPlayTitle.setText(R.string.common_play_lite);
        }
        // The local settings section is always hidden here.
        binding.localSetting.setVisibility(View.GONE);

        binding.scMusicLock.setChecked(AppSettings.isLockScreenEnabled());
        binding.scHeadset.setChecked(AppSettings.isHeadsetEnabled());
        binding.scFloatWindow.setChecked(AppSettings.isFloatWindowEnabled());
        updateVideoResolution();
    }


    private void updateVideoResolution() {
        // The stored int is used directly as an index into VideoQuality.values(), so it must be a
        // valid ordinal. The STANDARD ordinal is used when nothing is stored.
        int resIndex = LitePreferences.getInt("DEFAULT_VIDEO_RES_ID", VideoQuality.STANDARD.ordinal());
        VideoQuality videoQuality = VideoQuality.values()[resIndex];
        binding.tvVideoResolution.setText(videoQuality.title);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

}
