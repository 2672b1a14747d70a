/*
 * Renders the native ad cached under the key passed in its intent, and closes itself when there is
 * no key or nothing to render. While the ad is shown, back presses are ignored for the first two
 * seconds. On destroy it notifies PlayService and dismisses the ad from NativeAdsManager.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.NativeAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * inner ads native display
 *
 */
public class AdsNativeActivity extends AppCompatActivity {

    /**
     * Intent extra carrying the int ad key; a missing extra reads as 0.
     */
    public static String EXTRA_KEY="ADS_NATIVE_KEY";

    private int adType = 0;
    /**
     * Set only once rendering succeeds; while it stays 0, any back press goes through.
     */
    private long openedAt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_native);
        getWindow().setBackgroundDrawable(null);
        readAdType();
        // readAdType may already have called finish for key 0, and then rendering is skipped.
        if (!isFinishing()) {
            showNativeAd();
        }
    }

    private void readAdType() {
        Intent intent = getIntent();
        adType = intent.getIntExtra(EXTRA_KEY, 0);
        if(adType == 0){
            finish();
        }
    }

    private void showNativeAd() {
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ads_container);
        boolean isSuc = NativeAdsManager.getInstance().renderAd(adType, R.layout.native_innter_ads_layout, frameLayout);
        if (isSuc) {
            openedAt = System.currentTimeMillis();
            View closeView = findViewById(R.id.ad_close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ImageView backView = (ImageView) frameLayout.findViewById(R.id.back_view);
            ImageView adsContainer = (ImageView) frameLayout.findViewById(R.id.native_lib_ads_container);
            View contentView = frameLayout.getChildAt(0);
            if (contentView != null) {
                contentView.setBackground(null);
            }
            // Copies the ad image's drawable into back_view, with no disk caching and with
            // hardware bitmaps disallowed, but only when both views exist and the ad image is
            // visible.
            if (backView != null && adsContainer != null && adsContainer.getVisibility() == View.VISIBLE) {
                ImageLoader.with(this).load(adsContainer.getDrawable())
                        .apply(new RequestOptions().disallowHardwareConfig().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(backView);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        long current = System.currentTimeMillis();
        // With openedAt at t, a back press at t+1500 ms is ignored and one at t+2500 ms closes the
        // screen.
        if (current - openedAt > 2000) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both steps also run when the screen finished early without rendering; for key 0,
        // dismissAd finds nothing unless an ad is cached under 0.
        PlayService.sendAction(getApplicationContext(), "online.oflline.music.player.local.player.INNER_ADS_CLOSED");
        NativeAdsManager.getInstance().dismissAd(adType);
    }
}
