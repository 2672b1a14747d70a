/*
 * Runs the import of a user's YouTube playlists. It checks Google Play services, asks for an
 * account, fetches that account's playlists, shows a selection dialog, saves the chosen lists and
 * opens the first one. Account choice and auth recovery go through GooglePlayHelper, and their
 * results come back through onActivityResult, which reruns startImport. The singleton keeps two
 * flags across these steps: authorized, set once an account is chosen, and importing, which this
 * class only clears on failure, cancel and finish paths.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;

import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.config.ApiHost;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.event.LogoutEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.GooglePlayHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * process youtube list import
 * 1. get youtube permission
 * 2. show import list dialog
 * 3. save to db
 * 4. update ui
 */

public class YouTubeImporter {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile YouTubeImporter instance;

    /**
     * The application context, so the singleton holds no Activity.
     */
    private Context context;

    private YouTubeDataSource dataSource;

    private ImportListener listener;

    /**
     * Read through isImporting; this class only ever sets it to false, so marking an import as
     * running is left to callers.
     */
    private boolean importing;

    /**
     * Becomes true only after an account name comes back for request 1000, and reset clears it;
     * while it is false, startImport asks for an account instead of fetching.
     */
    private boolean authorized;

    private com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential;

    /**
     * Client signed with credential and used only for fetchPlaylists; dataSource keeps its own
     * client, without a user credential, for video queries.
     */
    private YouTube youTube;

    private String playListName;

    private static final String[] SCOPES = {
            "https://www.googleapis.com/auth/youtube.readonly",
            "https://www.googleapis.com/auth/youtube"
    };

    public YouTubeImporter() {
        this.context = AppContextHolder.getAppContext();
        initServices();
    }

    public static YouTubeImporter getInstance() {
        if (instance == null) {
            synchronized (YouTubeImporter.class) {
                if (instance == null) {
                    instance = new YouTubeImporter();
                }
            }
        }
        return instance;
    }

    /**
     * The credential gets both scopes and exponential back-off, and the YouTube client takes it as
     * its request initializer, so playlist requests run as the account that onActivityResult later
     * selects.
     */
    private void initServices() {
        credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential.usingOAuth2(context.getApplicationContext(), Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());

        HttpTransport transport = com.google.api.client.extensions.android.http.AndroidHttp.newCompatibleTransport();
        com.google.api.client.json.jackson2.JacksonFactory jsonFactory = com.google.api.client.json.jackson2.JacksonFactory.getDefaultInstance();
        youTube = (new YouTube.Builder(transport, jsonFactory, credential)).setRootUrl(ApiHost.getBaseUrl(YouTube.DEFAULT_ROOT_URL)).setApplicationName(context.getResources().getString(R.string.app_name)).build();
        dataSource = new YouTubeDataSource();
    }

    /**
     * Returns silently for a null or detached fragment. Without Play services it shows the
     * helper's check and clears importing. Without an account it starts the chooser and stops, to
     * be called again from onActivityResult.
     */
    public void startImport(final Fragment fragment) {
        if (fragment == null || fragment.isDetached()) {
            return;
        }
        if (!GooglePlayHelper.isPlayServicesAvailable(fragment)) {
            GooglePlayHelper.checkPlayServices(fragment.getActivity());
            setImporting(false);
            return;
        }
        if (!authorized) {
            requestAuth(fragment);
            return;
        }
        // The fetch runs on the io scheduler, and its single item arrives on the main thread.
        dataSource.fetchPlaylists(youTube)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    // IOExceptions arrive through onNext, so only other failures land here.
                    @Override
                    public void onError(Throwable e) {
                        setImporting(false);
                        Toast.makeText(LiteMusicApplication.getInstance(),
                                LiteMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed_lite), Toast.LENGTH_SHORT).show();
                    }

                    // fetchPlaylists emits only the playlist list or an IOException. The UserRecoverableAuthIOException check
                    // must therefore stay ahead of the Exception branch, or those items would end
                    // in the failure toast instead of a resolution. The ArrayList check matches
                    // the list type fetchPlaylists builds.
                    @Override
                    public void onNext(Object o) {
                        if (o instanceof com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException) {
                            GooglePlayHelper.startAuthRecovery(fragment, (com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException) o);
                        } else if (o instanceof Exception) {
                            setImporting(false);
                            Toast.makeText(LiteMusicApplication.getInstance(),
                                    LiteMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed_lite), Toast.LENGTH_SHORT).show();
                        } else if (o instanceof ArrayList) {
                            List<OnlinePlayList> onlinePlayLists = (List<OnlinePlayList>) o;
                            // An account with no playlists ends the import with a notice instead
                            // of an empty dialog.
                            if (onlinePlayLists.isEmpty()) {
                                setImporting(false);
                                Toast.makeText(context, R.string.dialog_youtube_import_empty_lite, Toast.LENGTH_LONG).show();
                            } else {
                                // importing keeps its value while the dialog is open.
                                showImportDialog(fragment.getActivity(), onlinePlayLists);
                            }
                        }
                    }
                });
    }

    private void showImportDialog(final Activity activity, final List<OnlinePlayList> playLists) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The confirm handler starts the save and, without waiting for it, sets the import flag in
        // preferences, posts LogoutEvent and notifies the listener. These steps run even when
        // nothing was selected or the save later fails. The cancel handler only clears importing.
        DialogHelper.showYoutubeImportDialog(activity, playLists, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importPlayLists(activity, filterSelected(playLists));
                PrefsUtils.putBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", true);
                EventBus.getInstance().post(new LogoutEvent());
                // complete
                if (listener != null) {
                    listener.onFinished();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImporting(false);
            }
        });
    }

    /**
     * Keeps entries that are checked and not flagged isAll; given A checked, B unchecked and a
     * checked isAll entry, only A is returned.
     */
    private List<OnlinePlayList> filterSelected(List<OnlinePlayList> playLists) {
        List<OnlinePlayList> results = new ArrayList<>();
        for (OnlinePlayList playList : playLists) {
            if (playList.checked && !playList.isAll) {
                results.add(playList);
            }
        }
        return results;
    }

    private void importPlayLists(final Activity activity, final List<OnlinePlayList> playLists) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An empty selection returns before subscribing, so none of the callbacks below run and
        // importing keeps its value.
        if (playLists.isEmpty()) {
            return;
        }
        dataSource.savePlaylists(playLists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<List<OnlinePlayList>>() {
                    @Override
                    public void onNext(List<OnlinePlayList> onlinePlayLists) {
                        super.onNext(onlinePlayLists);
                        // The emitted list is the same list passed in, now holding the ids
                        // savePlaylists assigned, and it is handed to LibraryManager.
                        LibraryManager.getInstance().addAllOnlinePlayLists(onlinePlayLists);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The guard above makes playLists non-empty here, and its first entry
                        // already holds its database id, so the detail screen opens that list.
                        playListName = playLists.get(0).getPlayListName();
                        showSuccess(activity, playLists.get(0));
                        Toast.makeText(context, R.string.dialog_youtube_import_success_lite, Toast.LENGTH_LONG).show();
                        setImporting(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setImporting(false);
                        Toast.makeText(LiteMusicApplication.getInstance(),
                                LiteMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed_lite), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Code 1000 brings back the account chooser. With an account name the credential is bound,
     * authorized is set and the import restarts. A cancelled result or missing data clears
     * importing, while a successful result whose extras lack the name changes nothing. Codes 1001
     * and 1002 behave alike, rerunning startImport on success and clearing importing otherwise;
     * other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Fragment fragment) {
        switch (requestCode) {
            case 1000:
                // select account
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        credential.setSelectedAccountName(accountName);
                        setAuthorized(true);
                        startImport(fragment);
                    }
                } else {
                    setImporting(false);
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    startImport(fragment);
                } else {
                    setImporting(false);
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    startImport(fragment);
                } else {
                    setImporting(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clearing authorized makes the next startImport ask for an account again; the credential
     * keeps its last selected name until a new one is chosen.
     */
    public void reset() {
        setImporting(false);
        setAuthorized(false);
    }

    private void showSuccess(final Activity activity, OnlinePlayList playList) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // open detail ui with the list.
        Navigator.openPlayList(activity, playList);
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public void setImporting(boolean importing) {
        this.importing = importing;
    }

    public boolean isImporting() {
        return importing;
    }

    /**
     * Launches the account chooser through GooglePlayHelper with this credential; the chosen
     * account is applied in onActivityResult.
     */
    private void requestAuth(Fragment fragment) {
        GooglePlayHelper.startAccountChooser(fragment, credential);
    }

    /**
     * Called when the user confirms the import dialog, before the save has finished.
     */
    public interface ImportListener {
        void onFinished();
    }


}
