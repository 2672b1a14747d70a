package com.free.music.lite.player.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.free.music.lite.player.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The web player loads the video page into its view and reports what the view reports: a finished
 * page is prepared (without starting), a failed page is an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE, sdk = 35)
public class YoutubePlayerTest {

    private final List<String> events = new ArrayList<>();
    private YoutubePlayer player;
    private WebView webView;

    @Before
    public void setUp() {
        player = new YoutubePlayer(RuntimeEnvironment.getApplication());
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        player.attachTo(container, true);
        webView = (WebView) container.getChildAt(0);
        player.setOnPreparedListener(new MusicPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MusicPlayer p) {
                events.add("prepared");
            }
        });
        player.setOnStartListener(new MusicPlayer.OnStartListener() {
            @Override
            public void onStarted() {
                events.add("started");
            }
        });
        player.setOnErrorListener(new MusicPlayer.OnErrorListener() {
            @Override
            public boolean onError(MusicPlayer p, int what, int extra) {
                events.add("error " + what);
                return true;
            }
        });
    }

    @Test
    public void videoIdLoadsTheEmbeddedPageAndFinishedPageIsPrepared() {
        player.setDataSource("abc123");
        player.prepareAsync();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/embed/abc123?autoplay=1"));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals("prepared", events.get(events.size() - 1));
        assertFalse(player.isPlaying());
        player.start();
        assertTrue(player.isPlaying());
        assertTrue(events.contains("started"));
    }

    @Test
    public void failedPageIsAnError() {
        player.setDataSource("https://video.example/page");
        player.prepareAsync();
        assertEquals("https://video.example/page", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", "https://video.example/page");
        assertTrue(events.contains("error " + MediaPlayer.MEDIA_ERROR_UNKNOWN));
        assertFalse(events.contains("prepared"));
    }
}
