/*
 * Builds, and keeps for reuse, one Retrofit-backed MusicApi for each client setup, each stored in
 * a static field and created on first request under the class lock. All clients share 15 second
 * read and connect timeouts, CommonParamsInterceptor, and a base URL derived from ApiHost. They
 * differ in logging level, converter factory, and whether the shared 10 MiB disk cache and
 * CacheInterceptor are attached. The two getters that take a Context need it on their first call,
 * since the cache directory comes from it. Once built, an instance keeps the base URL it was
 * created with for the rest of the process.
 */
package free.music.songs.offline.music.apps.audio.iplay.net;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.free.music.lite.business.net.JsonConverterFactory;

import free.music.songs.offline.music.apps.audio.iplay.config.ApiHost;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.params.CommonParamsInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ServiceFactory {
    private static MusicApi cachedApi;
    private static MusicApi plainApi;
    private static MusicApi cachedNoLogApi;
    private static MusicApi noLogApi;
    private static MusicApi secondNoLogApi;
    /**
     * A single Cache object serves both cached clients, so the same directory is never opened by
     * two Cache instances.
     */
    private static Cache requestCache;

    /**
     * Synchronized and lazy. The File child "/soundmusic/request/" resolves under the app cache
     * directory, and the size cap is 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static synchronized Cache getRequestCache(Context context) {
        if (requestCache == null) {
            requestCache = new Cache(new File(context.getCacheDir(), "/soundmusic/request/"), 10 * 1024 * 1024);
        }
        return requestCache;
    }

    /**
     * Uses the disk cache and BASIC logging but no CacheInterceptor. Whether a reply is stored
     * here therefore depends only on the headers the server sends.
     */
    public static synchronized MusicApi getCachedApi(Context context) {
        if (cachedApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .cache(getRequestCache(context))
                    .build();
            // The https URL built from ApiHost.getHost() is handed to ApiHost.getBaseUrl, and its
            // result becomes the base that every MusicApi path is resolved against.
            cachedApi = new Retrofit.Builder()
                    .addConverterFactory(JsonConverterFactory.create())
                    .baseUrl(ApiHost.getBaseUrl("https://" + ApiHost.getHost() + "/"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(MusicApi.class);
        }
        return cachedApi;
    }

    /**
     * Same as getCachedApi but with no Cache, so every call goes to the network.
     */
    public static synchronized MusicApi getPlainApi() {
        if (plainApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .build();
            plainApi = new Retrofit.Builder()
                    .addConverterFactory(JsonConverterFactory.create())
                    .baseUrl(ApiHost.getBaseUrl("https://" + ApiHost.getHost() + "/"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(MusicApi.class);
        }
        return plainApi;
    }

    /**
     * The only client using GsonConverterFactory and CacheInterceptor. The application-level copy
     * forces cache-only reads while offline, before the cache lookup. The network-level copy
     * rewrites response headers before the Cache decides whether to store them.
     */
    public static synchronized MusicApi getCachedNoLogApi(Context context) {
        if (cachedNoLogApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .addInterceptor(new CacheInterceptor(context))
                    .addNetworkInterceptor(new CacheInterceptor(context))
                    .cache(getRequestCache(context))
                    .build();
            cachedNoLogApi = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(ApiHost.getBaseUrl("https://" + ApiHost.getHost() + "/"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(MusicApi.class);
        }
        return cachedNoLogApi;
    }

    /**
     * Matches getPlainApi except that logging is set to NONE.
     */
    public static synchronized MusicApi getNoLogApi() {
        if (noLogApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .build();
            noLogApi = new Retrofit.Builder()
                    .addConverterFactory(JsonConverterFactory.create())
                    .baseUrl(ApiHost.getBaseUrl("https://" + ApiHost.getHost() + "/"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(MusicApi.class);
        }
        return noLogApi;
    }

    /**
     * Configured the same as getNoLogApi but kept as a separate client and MusicApi instance with
     * its own field.
     */
    public static synchronized MusicApi getSecondNoLogApi() {
        if (secondNoLogApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .build();
            secondNoLogApi = new Retrofit.Builder()
                    .addConverterFactory(JsonConverterFactory.create())
                    .baseUrl(ApiHost.getBaseUrl("https://" + ApiHost.getHost() + "/"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(MusicApi.class);
        }
        return secondNoLogApi;
    }

    /**
     * Keeps the Context only to ask NetworkUtils whether a connection is available on each
     * request.
     */
    private static class CacheInterceptor implements Interceptor {
        private Context context;

        public CacheInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Without a network connection the request's cache control is replaced
            if (!NetworkUtils.isNetworkAvailable(context)) {
                request = request
                        .newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                // This second rebuild replaces the FORCE_CACHE control set just above. The request
                // ends up only-if-cached with max-stale of 7 days, so a stored reply up to a week
                // past expiry is returned; with no stored reply, OkHttp answers 504 without
                // touching the network.
                CacheControl cacheControl = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(7, TimeUnit.DAYS)
                        .build();
                request = request
                        .newBuilder()
                        .cacheControl(cacheControl)
                        .build();
            }
            Response response = chain.proceed(request);
            // CacheControl.toString yields the request's directives, or an empty string when the
            // request carried none, as for endpoints without @Headers.
            String requestCacheControl = request.cacheControl().toString();
            if (TextUtils.isEmpty(requestCacheControl)) {
                return response
                        .newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + 60 * 60 * 24)
                        .build();
            }
            // Otherwise the request's directives are appended as a response Cache-Control; for
            // example, getSingerList's max-age=60 makes the reply storable for one minute.
            // addHeader keeps any server value alongside the appended one.
            return response
                    .newBuilder()
                    .addHeader("Cache-Control", requestCacheControl)
                    .removeHeader("Pragma")
                    .build();
        }

    }
}
