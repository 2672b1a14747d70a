/*
 * Shows a web page for a playlist URL in a WebView, with the app's own player held paused while
 * the page is in front. onCreate picks the URL from the shared PlaylistQueue or the launching
 * intent, starts play tracking, and rolls once for an interstitial ad. setupWebView then
 * configures the page and loads it. Swipe-to-refresh, the next button and the list sheet's
 * onUrlSelected all change or reuse playlistUrl and funnel into onRefresh and loadPlaylistUrl.
 * Back and toolbar navigation show the interstitial when chosen and end tracking, and onDestroy
 * finishes the tracker and resets the queue source.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.AdsManager;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.InnerAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.databinding.WebViewFragmentBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerActivity;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.tracker.PlayerTracker;
import free.music.songs.offline.music.apps.audio.iplay.helper.tracker.PlayerTrackerProvider;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteOnlineBottomFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.PlaylistQueue;
import free.music.songs.offline.music.apps.audio.iplay.widget.LiteCompatWebView;

import java.io.File;

public class LiteBrowseActivity extends BasePlayerActivity<WebViewFragmentBinding> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LiteOnlineBottomFragment.OnUrlSelectListener {
    /**
     * URL the WebView loads; set by initPlaylist, replaced by the next button and by
     * onUrlSelected, and read only by loadPlaylistUrl.
     */
    private String playlistUrl;
    /**
     * Rolled once in decideInterstitial during onCreate and never changed after, so every later
     * back press or toolbar close uses the same outcome.
     */
    private boolean showInterstitial;
    private PlayerTracker tracker;
    private Music music;
    /**
     * Result of tracker.isEnabled at creation; gates setStartTime, track(music) and track(null),
     * and is cleared in onDestroy.
     */
    private boolean trackerActive = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_browse;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        themeEnabled = false;
        super.onCreate(savedInstanceState);
        // initPlaylist must run first, because setupWebView ends with loadPlaylistUrl, which needs
        // playlistUrl.
        initPlaylist();
        setupWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.appsWebView.onResume();

        // playService may not be connected yet on the first resume; onPlayServiceConnected pauses
        // it in that case.
        if (playService != null) {
            playService.pauseOrStop();
        }


        // Restarts the tracked start time on each return to the foreground, so time spent in the
        // background is not counted.
        if (trackerActive && tracker != null) {
            tracker.setStartTime(System.currentTimeMillis());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.appsWebView.onPause();
    }

    @Override
    public void onDestroy() {
        if (tracker != null) {
            // Cleared before finish so that a later stopTracking call finds tracking off.
            trackerActive = false;
            tracker.finish();
            tracker = null;
        }
        AdsManager.getInstance().closeAd(R.array.play_banner_ad_ids);
        super.onDestroy();
        // The WebView is destroyed after the base class has torn down.
        binding.appsWebView.destroy();
        // PlaylistQueue is a shared singleton that initPlaylist and the next button read; its
        // source is reset when this screen goes away.
        PlaylistQueue.getInstance().setSource(0, null);
    }

    @Override
    public void onBackPressedSupport() {
        // Runs on every back press when showInterstitial is set, including presses that only step
        // back through the page history.
        if (showInterstitial) {
            InnerAdsManager.getInstance().displayAd(R.array.play_back_intervatial_ad_ids);
        }


        // Back walks the WebView history first; the activity closes and tracking stops only when
        // there is no page left to go back to.
        if (binding.appsWebView.canGoBack()) {
            binding.appsWebView.goBack();
        } else {
            super.onBackPressedSupport();
            stopTracking();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next:
                // A null next URL means the queue has nothing further, and a toast is shown
                // instead of a reload.
                String url = PlaylistQueue.getInstance().getNextUrl();
                if (url != null) {
                    playlistUrl = url;
                    onRefresh();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.play_list_is_empty_lite, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_list:
                // The chosen URL comes back through onUrlSelected, which this activity registers
                // as the listener.
                LiteOnlineBottomFragment fragment = LiteOnlineBottomFragment.newInstance();
                fragment.setUrlSelectListener(this);
                fragment.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        playService.pauseOrStop();
    }

    @Override
    public void onPlaybackStarted() {
        super.onPlaybackStarted();
        // WebView.onPause suspends the page's processing and onResume restarts it, so the page is
        // cycled each time the app's own playback starts.
        binding.appsWebView.onPause();
        binding.appsWebView.onResume();
    }

    @Override
    public void onRefresh() {
        // Reloads at once; the spinner is cleared 500 ms later whether or not the page has
        // finished, and also when offline.
        loadPlaylistUrl();

        binding.appsWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.container.setRefreshing(false);
            }
        }, 500L);
    }

    @Override
    public void onUrlSelected(String url) {
        playlistUrl = url;

        onRefresh();
    }


    private void decideInterstitial() {
        // Math.random() returns a value in [0, 1). With the default rate of 1 the ad is always
        // chosen, with 0.3 about three launches in ten, and with 0 or less never.
        double times = PrefsUtils.getFloat("play_inner_times_rate", 1f);
        showInterstitial = (Math.random() < times);

        if (showInterstitial) {
            showInterstitialAd();
        }
    }

    private void showInterstitialAd() {
        InnerAdsManager.getInstance().showInnerAd(getApplicationContext(), R.array.play_back_intervatial_ad_ids, 1);
    }

    private void stopTracking() {
        // Tracking null ends the current tracked item; it is skipped when the tracker was disabled
        // at creation.
        if (music != null && trackerActive && tracker != null) {
            // clears the tracked music
            tracker.track(null, getApplicationContext());
        }
    }

    private void initPlaylist() {
        Intent intent = getIntent();
        // A current URL in the shared queue wins over the intent's KEY_YOUTUBE_PLAYLIST extra.
        String url = PlaylistQueue.getInstance().getCurrentUrl();
        if (url != null) {
            playlistUrl = url;
        } else {
            playlistUrl = intent.getStringExtra("KEY_YOUTUBE_PLAYLIST");
        }

        initTracker();

        decideInterstitial();
    }

    private void initTracker() {

        // The tracker receives a Music whose only set field is a duration of 4 × 60 × 1000 =
        // 240,000 ms.
        music = new Music();
        music.setDuration(4 * 60 * 1000);

        tracker = PlayerTrackerProvider.getYouTubeTracker();
        // When isEnabled returns false, the start-time and track calls are skipped, but onDestroy
        // still calls finish on the tracker.
        trackerActive = tracker.isEnabled(getApplicationContext());

        if (music != null && trackerActive && tracker != null) {
            tracker.track(music, getApplicationContext());
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back press, the toolbar's navigation leaves at once without stepping
                // back through the page history.
                stopTracking();

                if (showInterstitial) {
                    InnerAdsManager.getInstance().displayAd(R.array.play_back_intervatial_ad_ids);
                }
                finish();
            }
        });

        binding.appsWebView.setOnScrollChangedCallback(new LiteCompatWebView.OnScrollChangedCallback() {
            @Override
            public void onScrollChanged(int l, int t) {
                // Pull-to-refresh is allowed only when the page is scrolled to the very top (t ==
                // 0). Lower down, a downward drag scrolls the page instead of refreshing.
                if (t == 0) {
                    binding.container.setEnabled(true);
                } else {
                    binding.container.setEnabled(false);
                }
            }
        });


        WebSettings settings = binding.appsWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(false);

        File cacheDir = getCacheDir();
        // The app cache path and flag are set only when a cache directory is available.
        if (cacheDir != null) {
            settings.setAppCachePath(cacheDir.getAbsolutePath());
            settings.setAppCacheEnabled(true);
        }
        // set enable store and manipulate storage
        settings.setDomStorageEnabled(true);
        // hide the on-screen zoom controls
        settings.setDisplayZoomControls(false);
        // enable access file from file://
        settings.setAllowFileAccess(true);
        // enable built-in zoom
        settings.setBuiltInZoomControls(true);
        // enable zoom feature
        settings.setSupportZoom(true);
        // do not load content:// URLs
        settings.setAllowContentAccess(false);

        WebChromeClient browserChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the bar at 100; every lower value updates it and makes it visible again if
                // a previous load had hidden it.
                if (newProgress > 99) {
                    binding.progress.setVisibility(View.INVISIBLE);
                } else {
                    binding.progress.setProgress(newProgress);
                    if (binding.progress.getVisibility() == View.INVISIBLE) {
                        binding.progress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null page title falls back to "YouTube".
                binding.toolbar.setTitle(title == null ? "YouTube" : title);
            }
        };

        // Giving the WebView a plain WebViewClient keeps link navigation inside this WebView
        // instead of handing URLs to other apps.
        WebViewClient webViewClient = new WebViewClient();


        binding.appsWebView.setWebViewClient(webViewClient);
        binding.appsWebView.setWebChromeClient(browserChromeClient);

        loadPlaylistUrl();

        binding.container.setOnRefreshListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.ivList.setOnClickListener(this);

        // With no queue data there is nothing for next or the list sheet to offer, so both buttons
        // are hidden.
        if (!PlaylistQueue.getInstance().hasData()) {
            binding.ivNext.setVisibility(View.GONE);
            binding.ivList.setVisibility(View.GONE);
        }
    }

    private void loadPlaylistUrl() {
        // Offline, the unload layout is shown and the WebView keeps its current page, with no load
        // attempted.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            binding.unloadLayout.setVisibility(View.GONE);
            if (binding.appsWebView != null) {
                binding.appsWebView.loadUrl(playlistUrl);
            }
        } else {
            binding.unloadLayout.setVisibility(View.VISIBLE);
        }
    }

}
