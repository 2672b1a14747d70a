/*
 * Builds and caches two Retrofit clients for the SoundCloud service interface, one for the api
 * host and one for the api-v2 host, each passed through ApiHost.getBaseUrl first. Both getters are
 * synchronized and create their client only on the first call, so every later caller shares the
 * same instance. Each client gets its own OkHttpClient with long timeouts and logging, a Gson
 * converter for JSON bodies and an RxJava call adapter so interface methods can return
 * Observables.
 */
package free.music.songs.offline.music.apps.audio.iplay.soundcloud;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import free.music.songs.offline.music.apps.audio.iplay.config.ApiHost;

import java.util.concurrent.TimeUnit;

public class SoundCloudApiFactory {
    private static SoundCloudService sApi;
    private static SoundCloudService sApiV2;

    public synchronized static SoundCloudService getApi() {
        if (sApi == null) {
            sApi = getRetrofitInstance(ApiHost.getBaseUrl("https://api.soundcloud.com"))
                    .create(SoundCloudService.class);
        }
        return sApi;
    }

    public synchronized static SoundCloudService getApiV2() {
        if (sApiV2 == null) {
            sApiV2 = getRetrofitInstance(ApiHost.getBaseUrl("https://api-v2.soundcloud.com"))
                    .create(SoundCloudService.class);
        }
        return sApiV2;
    }

    private static Retrofit getRetrofitInstance(String url) {
        return new Retrofit.Builder()
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(createClient())
                .build();
    }

    private static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder
                .readTimeout(600L, TimeUnit.SECONDS)
                .connectTimeout(600L, TimeUnit.SECONDS);
        // BASIC logging prints only the request and response lines, not headers or bodies.
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(logging);
        return builder.build();
    }
}
