/*
 * Shows the launch screen and decides how the app leaves it: either a first-run consent panel with
 * a privacy link and a start button, or a timed jump to LiteMainActivity. A Handler holding a weak
 * reference carries two messages. Message 1 is posted on every resume; it applies the locale,
 * starts PreloadService and may show an interstitial. Message 2 is posted 4000 ms after creation,
 * or at once on back press; it opens the main page and finishes. A loaded interstitial cancels
 * message 2 and opens the main page itself, and launches carrying a push bundle are handed to
 * PushManager before the activity finishes.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.splash;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.InnerAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SplashActivityBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseActivity;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.ConsentUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.service.PreloadService;
import free.music.songs.offline.music.apps.audio.iplay.firebase.PushManager;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LanguageManager;
import com.free.music.lite.common.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class LiteSplashActivity extends BaseActivity<SplashActivityBinding> implements View.OnClickListener {

    private final String tag = "LiteSplashActivity";
    /**
     * Set to null in onDestroy; every later use checks for null, so callbacks that arrive late do
     * nothing.
     */
    private Handler handler = new SplashHandler(this);
    /**
     * Set once in onCreate. When true, no timed or back-press message 2 is posted and no
     * interstitial is tried, so the start button is the way onward.
     */
    private boolean showConsent;

    // what 1: init work after resume, what 2: open the main page
    static class SplashHandler extends Handler {
        /**
         * Weak, so delayed messages still queued do not keep a destroyed activity alive;
         * handleMessage drops the message once the activity has been collected.
         */
        WeakReference<LiteSplashActivity> activityRef;

        SplashHandler(LiteSplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiteSplashActivity ref = activityRef.get();
            if (ref == null) {
                return;
            }

            switch (msg.what) {
                case 1: {
                    Logger.d("splashhahaha", Thread.currentThread().getName());
                    LanguageManager.getInstance().applyLocale(ref.getApplicationContext());
                    PreloadService.start(ref, "INIT_SPLASH");
                    // While the consent panel is up no ad is tried; the key picks the stored show
                    // rate, and the ad-id array depends on whether downloads are allowed.
                    if (!ref.showConsent)
                        ref.showInterstitialAd("splash_inner_times_rate", AppSettings.isDownloadAllowed()
                                ? R.array.splash_intervatial_like_ad_ids : R.array.splash_intervatial_nonlike_ad_ids);
                    break;
                }
                case 2: {
                    ref.startMainActivity();
                    ref.finish();
                    Logger.log("LiteSplashActivity", "Start MainActivity");
                    break;
                }

            }
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(LiteSplashActivity.this, LiteMainActivity.class);
        // SINGLE_TOP reuses a LiteMainActivity already at the top of the task instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        themeEnabled = false;
        super.onCreate(savedInstanceState);

        // Runs before the consent check; a push launch calls finish inside it, yet onCreate still
        // goes on to the lines below.
        handleIntentExtras(getIntent());

        showConsent = ConsentUtils.shouldShowConsent(this);
        if (showConsent) {
            binding.adsLayout.setVisibility(View.GONE);
            binding.skipButton.setVisibility(View.GONE);
            binding.splashFirst.splashPrivateTxt.setOnClickListener(this);
            binding.splashFirst.splashStartBtn.setOnClickListener(this);
            binding.splashFirst.splashFirstContainer.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag, so anti-aliasing has to be switched back on by
            // the next line.
            binding.splashFirst.splashPrivateTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.splashFirst.splashPrivateTxt.getPaint().setAntiAlias(true);
        } else {
            // Fallback exit: after 4 seconds message 2 opens the main page, unless an ad load or a
            // back press has already handled it.
            handler.sendEmptyMessageDelayed(2, 4000);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Removing any pending message 1 first keeps rapid resumes from queueing the init work
        // twice.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.skipButton.setOnClickListener(null);
        if (handler != null) {
            // Drops pending messages 1 and 2 so no main page is opened from a splash that is
            // already destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.splash_private_txt) {
            Navigator.openUri(this, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/privacy%20police.txt?alt=media&token=YOUR_STORAGE_TOKEN"));
        } else if(v.getId() == R.id.splash_start_btn) {
            PrefsUtils.putBoolean("PREFS_KEY_FIRST_START", false);
            startMainActivity();
            finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Sends message 2 at once, replacing the pending delayed one, so back opens the main page
        // without waiting; while the consent panel shows, nothing is posted.
        if (handler != null && !showConsent) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        }

        super.onBackPressedSupport();
    }

    private void handleIntentExtras(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        final Bundle extras = intent.getExtras();

        // Any extra with the key "from" marks a push launch, and the loop stops at the first
        // match.
        Iterator iterator = extras.keySet().iterator();
        boolean isIntentFromPush = false;
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if ("from".equals(key)) {
                isIntentFromPush = true;
                break;
            }
        }

        if (isIntentFromPush) {
            PushManager.getInstance().handleBundle(getApplicationContext(), extras);
            // In this case the splash finishes without starting the main page itself; the bundle
            // goes to PushManager instead.
            finish();
        }
    }

    private void showInterstitialAd(final String key, final int placement) {
        // The rate acts as a probability. The default 0 never shows an ad. A rate of 0.3 shows one
        // when Math.random(), which lies in [0,1), is below 0.3, so about 3 runs in 10. A rate of
        // 1 or more always shows one.
        double rate = PrefsUtils.getFloat(key, 0f);
        double randomNumber = Math.random();

        boolean show = randomNumber < rate;

        if (show) {
            InnerAdsManager.getInstance().showAd(AppContextHolder.getAppContext(),
                    placement, new AdsBase.AdsListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Cancels the timed message 2 so the main page is not started a second
                            // time.
                            if (handler != null) {
                                handler.removeMessages(2);
                            }

                            Intent intent = new Intent(LiteSplashActivity.this, LiteMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                            // Turns off the exit and enter animations for this switch.
                            overridePendingTransition(0, 0);

                            // displayAd runs only after the main page has been started and this
                            // activity has been told to finish.
                            InnerAdsManager.getInstance().displayAd(placement);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }
                    }, 1);
        }
    }
}
