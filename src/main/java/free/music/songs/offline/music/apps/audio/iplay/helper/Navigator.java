/*
 * Routes the app's screen changes through static helpers. In-app pages get their arguments packed
 * into a Bundle. When the caller unwraps to the main activity, the page is pushed onto that
 * activity's fragment stack with start. Otherwise startFragment hosts it in a banner activity.
 * Browse methods that carry a queue first write it into the PlaylistQueue singleton and then start
 * the browse activity with no queue extras. The remaining methods open external targets with view
 * intents, such as the store, other apps, web pages and system settings, and mostly swallow launch
 * failures.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.NativeAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseActivity;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.family.LiteFamilyFragment;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LiteLikeActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteLocalDetailActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LitePlayListDetailActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.play.activity.LiteBannerActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.activity.LiteBrowseActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteOnlineMusicContentActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteOnlineSecondListActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteYoutubePlayListFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.PlaylistQueue;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment.LiteSearchActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment.PlayListActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;

import com.free.music.lite.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class Navigator {

    /**
     * NEW_TASK is set unconditionally because the context may be an application or service
     * context. The url travels under the playlist extra key.
     */
    public static void openBrowse(Context context, String url) {
        Intent intent = new Intent(context, LiteBrowseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_YOUTUBE_PLAYLIST", url);
        context.startActivity(intent);
    }

    /**
     * No NEW_TASK flag here, so the result comes back to this activity's onActivityResult with
     * requestCode.
     */
    public static void openBrowseForResult(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, LiteBrowseActivity.class);
        intent.putExtra("KEY_YOUTUBE_PLAYLIST", url);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The start index and source go into the shared PlaylistQueue before the activity starts,
     * because the intent carries no extras. NEW_TASK is added only when the context does not
     * unwrap to an activity, since starting from a non-activity context needs it.
     */
    public static void openBrowseWithSource(Context context, int songIndex, IPlayListInteractor list) {
        PlaylistQueue.getInstance().setSource(songIndex, list);
        Intent intent = new Intent(context, LiteBrowseActivity.class);
        if (UiUtils.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same flow as openBrowseWithSource, but it stores a concrete entity list and start index in
     * the queue instead of an interactor.
     */
    public static void openBrowseWithPlaylist(Context context, int songIndex, List<MusicEntity> list) {
        PlaylistQueue.getInstance().setPlaylist(songIndex, list);
        Intent intent = new Intent(context, LiteBrowseActivity.class);
        if (UiUtils.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A null context returns silently, while a null bean would throw at getTitle. The bean is
     * passed both as the title string and as the parcelable list.
     */
    public static void openSecondList(Context context, OnlineSecondType onlineMusicBean) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE_CONTENT_ACTIVITY", onlineMusicBean.getTitle());
        bundle.putParcelable("KEY_LIST_CONTENT_ACTIVITY", onlineMusicBean);
        Activity activity = UiUtils.getActivity(context);
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(LiteOnlineSecondListActivity.newInstance(bundle));
        } else {
            startFragment(context, LiteOnlineSecondListActivity.class, bundle);
        }
    }

    /**
     * Routes the same way as openSecondList, and also fixes the count under
     * KEY_SHEILD_COUNT_ACTIVITY at 0.
     */
    public static void openContent(Context context, OnlineMusicBean.OnlineTypeData onlineMusicList) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE_CONTENT_ACTIVITY", onlineMusicList.getTitle());
        bundle.putParcelable("KEY_LIST_CONTENT_ACTIVITY", onlineMusicList);
        bundle.putInt("KEY_SHEILD_COUNT_ACTIVITY", 0);
        Activity activity = UiUtils.getActivity(context);
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(LiteOnlineMusicContentActivity.newInstance(bundle));
        } else {
            startFragment(context, LiteOnlineMusicContentActivity.class, bundle);
        }
    }

    /**
     * Opens the playlist with UI type 0, then preloads ads with the application context so that
     * the ad requests do not hold the caller.
     */
    public static void openYoutubePlayListWithAds(Context context, OnlineSecondType onlineMusicBean, Integer index) {
        openYoutubePlayList(context, onlineMusicBean, index, 0);
        preloadAds(context.getApplicationContext());
    }

    /**
     * i is stored as KEY_UI_TYPE, and index as the list position, in the bundle.
     */
    public static void openYoutubePlayList(Context context, OnlineSecondType onlineMusicBean, Integer index, int i) {
        if (context == null) {
            return;
        }
        Bundle bundle = createYoutubeBundle(onlineMusicBean, index, i);
        Activity activity = UiUtils.getActivity(context);
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(LiteYoutubePlayListFragment.newInstance(bundle));
        } else {
            startFragment(context, LiteYoutubePlayListFragment.class, bundle);
        }
    }

    /**
     * index is unboxed by putInt, so a null index throws NullPointerException. The runtime class's
     * simple name is stored, so a subclass instance records its own name rather than
     * OnlineSecondType.
     */
    public static Bundle createYoutubeBundle(OnlineSecondType onlineMusicBean, Integer index, int i) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_LIST_CONTENT_ACTIVITY", onlineMusicBean);
        bundle.putInt("KEY_LIST_POSITION_ACTIVITY", index);
        bundle.putInt("KEY_UI_TYPE", i);
        String simpleName = onlineMusicBean.getClass().getSimpleName();
        bundle.putString("Second_MUSIC_Type", simpleName);
        return bundle;
    }

    /**
     * Passes each of four native-ad id arrays to NativeAdsManager.showAd, in a fixed order.
     */
    public static void preloadAds(Context context) {
        NativeAdsManager.getInstance().showAd(context, R.array.playlist_item_native_ad_ids, 1);
        NativeAdsManager.getInstance().showAd(context, R.array.playlist_second_native_ad_ids, 1);
        NativeAdsManager.getInstance().showAd(context, R.array.playlist_three_native_ad_ids, 1);
        NativeAdsManager.getInstance().showAd(context, R.array.playlist_four_native_ad_ids, 1);
    }

    /**
     * A null or empty keyword leaves the key out of the bundle entirely, rather than storing an
     * empty string.
     */
    public static void openSearch(Context context, String keyword) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(keyword)) {
            bundle.putString("KEY_YOUTUBE_TYPENAME", keyword);
        }
        Activity activity = UiUtils.getActivity(context);
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(LiteSearchActivity.newInstance(bundle));
        } else {
            startFragment(context, LiteSearchActivity.class, bundle);
        }
    }

    /**
     * If the store app has a launch entry, the market-scheme intent is aimed at its specific
     * activity. Otherwise the web details page is opened, but only when some activity resolves it.
     * Any exception, including a missing target activity, is swallowed, so the call can end up
     * doing nothing.
     */
    public static void openGooglePlay(Context context, String appName) {
        Intent intent;
        try {

            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String GooglePlayPackageName = "com.android.vending";
            if (isAppInstalled(context, GooglePlayPackageName)) {
                intent.setData(Uri.parse("market://details?id=" + appName));
                intent.setClassName(GooglePlayPackageName, "com.android.vending.AssetBrowserActivity");

                context.startActivity(intent);

            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appName));

                if (intent.resolveActivity(context.getPackageManager()) != null) {

                    context.startActivity(intent);
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * getLaunchIntentForPackage yields null for a package that is absent or has no launcher
     * activity. That null case and a not-found activity are both caught, so nothing happens for a
     * missing app.
     */
    public static void openApp(Context context, String packageName) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (ActivityNotFoundException e) {

        } catch (NullPointerException e2) {

        }
    }

    /**
     * Here "installed" means "has a launcher entry", so a package with no launchable activity
     * reports false, as does any exception.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * When the social app has a launch entry, its page deep link is tried. If no handler exists,
     * or the app is absent, the fixed web page opens through openUri instead.
     */
    public static void openFacebookPage(Context context, String pageName) {
        if (isAppInstalled(context, "com.facebook.katana")) {
            Intent intent;
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                openUri(context, Uri.parse("https://www.facebook.com/example-page"));
            }
        } else {
            openUri(context, Uri.parse("https://www.facebook.com/example-page"));
        }
    }

    /**
     * Any failure to start the viewer, including no matching app, is swallowed.
     */
    public static void openUri(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {

        }
    }


    /**
     * Both branches use request code 1009, so the caller's onActivityResult handles the app path
     * and the browse fallback alike. Without the video app, the watch page opens in the browse
     * activity.
     */
    public static void openYoutubeVideo(Activity activity, String videoId) {
        if (isAppInstalled(activity, "com.google.android.youtube")) {
            Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            activity.startActivityForResult(videoIntent, 1009);
        } else {
            openBrowseForResult(activity, "http://www.youtube.com/watch?v=" + videoId, 1009);
        }
    }

    /**
     * A local PlayList opens its detail page with no network check. Any other IPlayList needs a
     * connection, shows a toast and returns when offline, and is pushed only from a BaseActivity.
     * A non-BaseActivity caller only gets a log line.
     */
    public static void openPlayList(Activity activity, IPlayList iPlayList) {
        if (iPlayList instanceof PlayList) {
            Navigator.openPlayListDetail(activity, (PlayList) iPlayList);
        } else if (activity instanceof BaseActivity) {
            boolean isNetWorkConnect = NetworkUtils.isNetworkAvailable(LiteMusicApplication.getInstance());
            if (!isNetWorkConnect) {
                Toast.makeText(activity, activity.getResources().getText(R.string.no_network_lite), Toast.LENGTH_LONG).show();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("PLAY_LIST_DATA", iPlayList);
            ((BaseActivity) activity).start(PlayListActivity.newInstance(bundle));
        } else {
            Logger.error("TAG", "activity must instanceof BaseActivity");
        }
    }



    /**
     * The intent starts from the application instance rather than an activity, so NEW_TASK is
     * required. The package URI is fixed to the app's own id.
     */
    public static void openAppSettings() {
        final Uri uri = Uri.parse("package:free.music.songs.offline.music.apps.audio.iplay");
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LiteMusicApplication.getInstance().startActivity(intent);
    }


    /**
     * Only a BaseActivity can push the page, and any other caller is only logged. The data key is
     * shared with openPlayList and openArtistDetail.
     */
    public static void openPlayListDetail(Activity activity, PlayList playlist) {
        if (activity instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PLAY_LIST_DATA", playlist);
            ((BaseActivity) activity).start(LitePlayListDetailActivity.newInstance(bundle));
        } else {
            Logger.error("TAG", "activity must instanceof BaseActivity");
        }
    }

    /**
     * The artist goes under the same PLAY_LIST_DATA key to the local detail page, so that page
     * receives either type under one key.
     */
    public static void openArtistDetail(Activity activity, Artist artist) {
        if (activity instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PLAY_LIST_DATA", artist);
            ((BaseActivity) activity).start(LiteLocalDetailActivity.newInstance(bundle));
        } else {
            Logger.error("TAG", "activity must instanceof BaseActivity");
        }
    }


    /**
     * Inside the main activity, a fresh LiteLikeActivity is pushed with no arguments. Elsewhere it
     * is hosted by the banner activity with a null bundle.
     */
    public static void openLike(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(new LiteLikeActivity());
        } else {
            startFragment(activity, LiteLikeActivity.class, null);
        }
    }


    /**
     * Wraps the single track in a one-element list and delegates.
     */
    public static void openPlayListSelect(Activity activity, Music music) {
        ArrayList<Music> tempMusic = new ArrayList<>();
        tempMusic.add(music);
        openPlayListSelect(activity, tempMusic);
    }

    /**
     * Always goes through startFragment, so the selector is hosted by the banner activity even
     * when called from the main activity.
     */
    public static void openPlayListSelect(Activity activity, ArrayList<Music> musicArrayList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("MUSIC_KEY", musicArrayList);
        startFragment(activity, LitePlayListSelectFragment.class, bundle);
    }

    /**
     * The fragment class travels as a Serializable extra, and the bundle is added only when
     * non-null. Starting from the unwrapped activity keeps the page in the caller's task. A bare
     * context needs NEW_TASK.
     */
    public static void startFragment(Context context, Class<? extends BaseFragment> clazz, Bundle bundle) {
        Intent intent = new Intent(context, LiteBannerActivity.class);
        intent.putExtra("FRAGMENT_OPEN", clazz);
        if (bundle != null) {
            intent.putExtra("FRAGMENT_BUNDLE", bundle);
        }
        Activity activity = UiUtils.getActivity(context);
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * Uses the application's current top activity, not the passed context. If that activity is a
     * live main activity, a visible and added instance of clazz only receives the new bundle
     * through putNewBundle. A missing, detached or hidden instance is replaced by a fresh one that
     * is pushed. In every other case it falls back to startFragment with context.
     */
    public static void showFragment(Context context, Class<? extends BaseFragment> clazz, Bundle bundle) {
        Activity activity = LiteMusicApplication.getInstance().getTopActivity();
        if (activity != null && activity instanceof LiteMainActivity
                && !activity.isFinishing() && !activity.isDestroyed()) {
            BaseFragment fragment = ((LiteMainActivity) activity).findFragment(clazz);
            if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
                fragment = createFragment(clazz, bundle);
                if (fragment != null) {
                    ((LiteMainActivity) activity).start(fragment);
                }
            } else if (bundle != null) {
                fragment.putNewBundle(bundle);
            }
        } else {
            startFragment(context, clazz, bundle);
        }
    }

    /**
     * newInstance needs a public no-arg constructor. Any failure is logged and returns null, which
     * showFragment treats as nothing to push.
     */
    private static BaseFragment createFragment(Class<? extends BaseFragment> clazz, Bundle bundle) {
        try {
            BaseFragment fragment = clazz.newInstance();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            return fragment;
        } catch (Exception e) {
            Logger.error("TAG", e.toString());
            return null;
        }
    }

    /**
     * The gift entry on the main page: opens the family page (the maker's other apps).
     */
    public static void openPage(Context context) {
        showFragment(context, LiteFamilyFragment.class, null);
    }

    /**
     * Links that begin with the tracking prefix, or contain the tracking name in any case, open
     * directly as view intents, with no flags or catch. Anything else is treated as a package id
     * and handed to openGooglePlay.
     */
    public static void openLink(Context context, String link) {
        if (link.startsWith("https://app.appsflyer.com") || link.toLowerCase().contains("appsflyer")) {
            Uri uri = Uri.parse(link);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            openGooglePlay(context, link);
        }
    }

    /**
     * CLEAR_TASK combined with NEW_TASK empties the existing task, so the main activity becomes
     * its only screen.
     */
    public static void openMain(Context context) {
        Intent intent = new Intent(context, LiteMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Launches through a PendingIntent with request code 0. If that PendingIntent was canceled, it
     * falls back to a direct startActivity with the same intent.
     */
    public static void sendIntent(final Intent intent, final Context context) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            context.startActivity(intent);
        }
    }

    /**
     * NEW_TASK is added only when the application counts no activities. CLEAR_TASK takes effect
     * only alongside NEW_TASK, so the task is cleared only in that case, and SINGLE_TOP applies
     * otherwise.
     */
    public static void openMainWithAction(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LiteMainActivity.class);
        int flag = LiteMusicApplication.getInstance().getActivityCount();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (flag == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setAction("online.oflline.music.player.local.player.ACTION_OPEN_PLAY_ACTION");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sendIntent(intent, context);
    }
}
