package com.free.music.lite.player.youtube;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.free.music.lite.player.MusicPlayer;

/**
 * Embedded web player: loads the video page into a WebView and reports what the view reports.
 * Page load progress is the buffering, a finished page is prepared, a failed main page is an error.
 * The page gives no duration, so the position is the time played. Building the WebView throws a
 * RuntimeException where no WebView is installed; the service then plays without this player.
 */
public class YoutubePlayer extends MusicPlayer {

    /** Page of the embedded player; a data source that is not a URL is a video id. */
    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    private WebView webView;
    private String url;
    private boolean preparing;
    private boolean prepared;
    private boolean playing;
    private long playedMillis;
    private long startedAt;

    public YoutubePlayer(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                if (preparing) {
                    notifyInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                }
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (preparing) {
                    preparing = false;
                    prepared = true;
                    notifyInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                    notifyPrepared();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    failed(error.getErrorCode());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                failed(errorCode);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (preparing) {
                    notifyBufferingUpdate(newProgress);
                }
            }
        });
    }

    private void failed(int errorCode) {
        if (preparing || prepared) {
            preparing = false;
            prepared = false;
            playing = false;
            notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, errorCode);
        }
    }

    @Override
    public void setDataSource(String path) {
        url = path != null && !path.contains("://") ? EMBED_URL + path + "?autoplay=1" : path;
        prepared = false;
        playedMillis = 0;
    }

    @Override
    public void prepareAsync() {
        if (webView == null) {
            throw new IllegalStateException("released");
        }
        preparing = true;
        webView.loadUrl(url);
    }

    @Override
    public void start() {
        if (webView == null || !prepared) {
            return;
        }
        webView.onResume();
        if (!playing) {
            playing = true;
            startedAt = SystemClock.elapsedRealtime();
        }
        notifyStarted();
    }

    @Override
    public void pause() {
        if (playing) {
            playedMillis = getCurrentPosition();
            playing = false;
            webView.onPause();
            notifyPaused();
        }
    }

    @Override
    public void stop() {
        stopProgressTick();
        playing = false;
        preparing = false;
        prepared = false;
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }
    }

    @Override
    public void seekTo(int msec) {
        playedMillis = msec;
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (playing) {
            return (int) (playedMillis + SystemClock.elapsedRealtime() - startedAt);
        }
        return (int) playedMillis;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void reset() {
        stop();
        url = null;
        playedMillis = 0;
    }

    @Override
    public void release() {
        destroy();
    }

    public void destroy() {
        stop();
        hideView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void attachTo(ViewGroup root, boolean isCurrent) {
        if (webView == null) {
            return;
        }
        if (!isCurrent || root == null) {
            hideView();
            return;
        }
        if (webView.getParent() != root) {
            hideView();
            root.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void hideView() {
        if (webView != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }
}
