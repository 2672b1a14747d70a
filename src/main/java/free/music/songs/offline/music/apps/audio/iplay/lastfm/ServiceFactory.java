package free.music.songs.offline.music.apps.audio.iplay.lastfm;

import android.content.Context;

import c.x;

import f.a.a.i;
import f.n;

import java.util.concurrent.TimeUnit;

public class ServiceFactory {

    private static LastFmService service;

    /**
     * Builds the service once and gives every caller the same instance; synchronized so
     * simultaneous first calls cannot build two.
     */
    public static synchronized LastFmService getService(Context context) {
        if (service == null) {
            x client = new x.a_2()
                    .b(600L, TimeUnit.SECONDS)
                    .a(600L, TimeUnit.SECONDS)
                    .a(new c.b.a_2().a(c.b.a_2.a_3.BASIC))
                    .a();
            service = new n.a_2()
                    .a(f.b.a.a_2.a())
                    .a("http://ws.audioscrobbler.com/")
                    .a(i.a())
                    .a(client)
                    .a()
                    .a(LastFmService.class);
        }
        return service;
    }
}
