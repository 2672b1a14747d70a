package free.music.songs.offline.music.apps.audio.iplay;

import free.music.songs.offline.music.apps.audio.iplay.config.ApiHost;
import standin.server.StandInServer;

/**
 * One stand-in server for all the tests that reach the remote APIs: the app's API clients are
 * built once and kept in static fields, so they must all see the same host.
 */
public final class StandInApis {

    private static StandInServer server;

    private StandInApis() {
    }

    /** Starts the server once and points ApiHost at it; returns its base URL. */
    public static synchronized String use() {
        if (server == null) {
            server = StandInServer.start();
        }
        ApiHost.setHost(server.hostAndPort());
        return server.baseUrl();
    }
}
