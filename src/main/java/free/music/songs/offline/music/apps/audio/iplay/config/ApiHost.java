package free.music.songs.offline.music.apps.audio.iplay.config;

public abstract class ApiHost {

    // host:port of a stand-in server for all the remote APIs; null keeps the placeholder hosts.
    private static String host;

    /**
     * A bare host name (host:port once setHost was called), with no scheme or path.
     */
    public static String getHost() {
        return host != null ? host : "api.service.example";
    }

    /**
     * Points every API client built afterwards at host:port (the local stand-in server); null
     * goes back to the placeholders.
     */
    public static void setHost(String hostAndPort) {
        host = hostAndPort;
    }

    /**
     * The base URL of a remote service (YouTube, SoundCloud, Last.fm): its own URL, or the root of
     * the host set above.
     */
    public static String getBaseUrl(String defaultUrl) {
        return host != null ? "http://" + host + "/" : defaultUrl;
    }

}
