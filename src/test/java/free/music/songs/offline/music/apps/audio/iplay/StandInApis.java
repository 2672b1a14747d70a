package free.music.songs.offline.music.apps.audio.iplay;

import android.app.Application;
import android.content.pm.Signature;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import free.music.songs.offline.music.apps.audio.iplay.config.ApiHost;
import free.music.songs.offline.music.apps.audio.iplay.service.PreloadService;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * One stand-in server for all the tests that reach the remote APIs: the app's API clients are
 * built once and kept in static fields, so they must all see the same host.
 */
public final class StandInApis {

    private static StandInServer server;

    private StandInApis() {
    }

    /**
     * Starts the server once and points ApiHost at it; returns its base URL. The package gets the
     * empty signatures array an unsigned install has (Robolectric leaves it null), as AppStart does.
     */
    public static synchronized String use() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[0];
        if (server == null) {
            server = StandInServer.start();
        }
        ApiHost.setHost(server.hostAndPort());
        return server.baseUrl();
    }

    /**
     * A start of an install of the given version code: the work the application handed to
     * PreloadService at its start (the first service it started) runs against the server.
     */
    public static void startUp(int versionCode) {
        use();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
        Robolectric.buildIntentService(PreloadService.class, shadowOf(app).peekNextStartedService()).handleIntent();
    }
}
