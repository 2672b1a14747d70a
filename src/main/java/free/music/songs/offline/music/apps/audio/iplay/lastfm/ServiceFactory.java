/*
 * Builds and caches one LastFmService through Retrofit, using a Gson converter, an RxJava call
 * adapter and an OkHttp client with basic logging and 600-second read and connect timeouts. The
 * method is synchronized, so concurrent first calls build the service only once. The base URL
 * comes from ApiHost.getBaseUrl given the Last.fm host.
 */
package free.music.songs.offline.music.apps.audio.iplay.lastfm;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import free.music.songs.offline.music.apps.audio.iplay.config.ApiHost;

import java.util.concurrent.TimeUnit;

public class ServiceFactory {

    private static LastFmService service;

    public static synchronized LastFmService getService(Context context) {
        if (service == null) {
            // Both read and connect timeouts are 600 seconds, so a stalled request can hold its
            // Observable open for up to ten minutes.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(600L, TimeUnit.SECONDS)
                    .connectTimeout(600L, TimeUnit.SECONDS)
                    .addInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC))
                    .build();
            service = new Retrofit.Builder()
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .baseUrl(ApiHost.getBaseUrl("https://ws.audioscrobbler.com/"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(LastFmService.class);
        }
        return service;
    }
}
