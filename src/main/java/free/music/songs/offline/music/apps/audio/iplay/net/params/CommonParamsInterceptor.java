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
        String appSignature = StringDigestUtil.getAppSignature(context);
        String sign = StringDigestUtil.digest(appSignature);
        String packageName = context.getPackageName();
        String appVersionCode = String.valueOf(StringDigestUtil.getVersionCode(context, packageName));
        request = request
                .newBuilder()
                .b("lang", LanguageManager.getInstance().getCurrentLanguage())
                .b("sub-id", String.valueOf(1))
                .b("sign", sign)
                .b("package-name", packageName)
                .b("app-version-code", appVersionCode)
                .b("application-name", "musicapp")
                .build();
        return chain.proceed(request);
    }
}
