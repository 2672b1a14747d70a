package free.music.songs.offline.music.apps.audio.iplay.soundcloud;

import c.x;

import f.a.a.i;
import f.n;

import java.util.concurrent.TimeUnit;

public class SoundCloudApiFactory {
    private static SoundCloudService sApi;
    private static SoundCloudService sApiV2;

    /**
     * Lazily creates the service for the first host once; synchronized so that concurrent first
     * calls share one instance.
     */
    public synchronized static SoundCloudService getApi() {
        if (sApi == null) {
            sApi = getRetrofitInstance("http://api.soundcloud.com")
                    .a(SoundCloudService.class);
        }
        return sApi;
    }

    public synchronized static SoundCloudService getApiV2() {
        if (sApiV2 == null) {
            sApiV2 = getRetrofitInstance("https://api-v2.soundcloud.com")
                    .a(SoundCloudService.class);
        }
        return sApiV2;
    }

    /**
     * Called once per host, so the two services each get their own client from createClient.
     */
    private static n getRetrofitInstance(String url) {
        return new n.a_2()
                .a(f.b.a.a_2.a())
                .a(url)
                .a(i.a())
                .a(createClient())
                .a();
    }

    private static x createClient() {
        x.a_2 builder = new x.a_2();

        builder
                .b(600L, TimeUnit.SECONDS)
                .a(600L, TimeUnit.SECONDS);
        c.b.a_2 logging = new c.b.a_2();
        logging.a(c.b.a_2.a_3.BASIC);
        builder.a(logging);
        return builder.a();
    }
}
