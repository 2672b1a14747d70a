/*
 * Stamps each outgoing request with headers that identify the app: current language, a fixed
 * sub-id of 1, a digest of the app signature, package name, version code, and a fixed application
 * name. It takes the Context from AppContextHolder on every call, so that holder must be set
 * before any request runs.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.params;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.free.music.lite.business.util.StringDigestUtil;

import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LanguageManager;

import java.io.IOException;

// Adds the common app headers to every request
public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Context context = AppContextHolder.getAppContext();
        // The signature, its digest and the version code are recomputed for every request; nothing
        // is kept between calls.
        String appSignature = StringDigestUtil.getAppSignature(context);
        String sign = StringDigestUtil.digest(appSignature);
        String packageName = context.getPackageName();
        String appVersionCode = String.valueOf(StringDigestUtil.getVersionCode(context, packageName));
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names would send both values.
        request = request
                .newBuilder()
                .addHeader("lang", LanguageManager.getInstance().getCurrentLanguage().getLanguage())
                .addHeader("sub-id", String.valueOf(1))
                .addHeader("sign", sign)
                .addHeader("package-name", packageName)
                .addHeader("app-version-code", appVersionCode)
                .addHeader("application-name", "musicapp")
                .build();
        return chain.proceed(request);
    }
}
