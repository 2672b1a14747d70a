package free.music.songs.offline.music.apps.audio.iplay.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.admob.InterstitialAdController;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.AdsCache;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.InnerAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.NativeAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * No ad is ever served here: every request ends in "no fill". The managers must then show
 * nothing, pause nothing, and let the next request try again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdsNeverServedTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private static final int[] NATIVE_KEYS = {R.array.playlist_item_native_ad_ids, R.array.playlist_second_native_ad_ids,
            R.array.playlist_three_native_ad_ids, R.array.playlist_four_native_ad_ids};

    @After
    public void tearDown() {
        InnerAdsManager.getInstance().dismissAd(R.array.search_intervatial_ad_ids);
        for (int key : NATIVE_KEYS) {
            NativeAdsManager.getInstance().dismissAd(key);
        }
        AdManager.searchAdPending = false;
    }

    @Test
    public void searchInterstitialThatNeverLoadsShowsNothingAndCanBeAskedAgain() {
        // Show chance 0 (the default): nothing is requested.
        AdManager.searchAdPending = true;
        AdManager.getInstance().loadSearchInterstitial(context);
        assertNull(AdsCache.getInstance().getAd(R.array.search_intervatial_ad_ids));
        assertTrue(AdManager.searchAdPending);

        PrefsUtils.putFloat("search_inner_times_rate", 1f);
        AdManager.getInstance().loadSearchInterstitial(context);
        assertFalse(AdManager.searchAdPending);
        AdsBase ad = AdsCache.getInstance().getAd(R.array.search_intervatial_ad_ids);
        assertNotNull(ad);
        idle();
        assertFalse(ad.canShow());
        InnerAdsManager.getInstance().displayAd(R.array.search_intervatial_ad_ids);
        assertEquals("nothing shown, no cooldown started", 0L, InterstitialAdController.lastShownTime);
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertFalse("no player pause for an ad", PlayService.class.getName().equals(service.getComponent().getClassName()));
        }

        // After the failure the next request loads again.
        final boolean[] failed = {false};
        assertTrue(InnerAdsManager.getInstance().showAd(context, R.array.search_intervatial_ad_ids, new AdsBase.AdsListener() {
            @Override
            public void onAdFailed() {
                failed[0] = true;
            }
        }, 1));
        idle();
        assertTrue(failed[0]);
        assertTrue(InnerAdsManager.getInstance().dismissAd(R.array.search_intervatial_ad_ids));
        assertNull(AdsCache.getInstance().getAd(R.array.search_intervatial_ad_ids));
    }

    @Test
    public void playlistNativeAdsThatNeverLoadRenderNothingAndAreConsumed() {
        Navigator.preloadAds(context);
        idle();
        FrameLayout slot = new FrameLayout(context);
        for (int key : NATIVE_KEYS) {
            assertNotNull(NativeAdsManager.getInstance().getAd(key));
            assertFalse(NativeAdsManager.getInstance().renderAd(key, R.layout.playlist_item_ads_layout, slot));
        }
        assertEquals(0, slot.getChildCount());

        // Leaving a playlist consumes its ads: they leave the cache.
        assertTrue(NativeAdsManager.getInstance().consumeAd(R.array.playlist_item_native_ad_ids));
        assertNull(NativeAdsManager.getInstance().getAd(R.array.playlist_item_native_ad_ids));
        assertFalse(NativeAdsManager.getInstance().consumeAd(R.array.playlist_item_native_ad_ids));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
