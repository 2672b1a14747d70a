package free.music.songs.offline.music.apps.audio.iplay.config;

public abstract class ApiHost {

    /**
     * A bare host name, with no scheme, port or path.
     */
    public static String getHost() {
        return "api.service.example";
    }

}
