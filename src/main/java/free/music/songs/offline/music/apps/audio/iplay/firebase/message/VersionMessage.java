/*
 * Push message whose loadVersion emits the versioncode parameter as a string, synchronously on the
 * subscribing thread; the context argument is unused.
 */
package free.music.songs.offline.music.apps.audio.iplay.firebase.message;

import android.content.Context;

import java.util.Map;
import rx.functions.Func1;
import rx.Observable;

/**
 * Version类型的消息
 *
 */

public class VersionMessage extends PushMessage<String> {

    public VersionMessage(String title, String content, String topic, boolean inApp) {
        super(title, content, topic, inApp);
        setTargetClass(VersionMessage.class);

    }

    public Observable<String> loadVersion(final Context context) {
        return Observable.just(mMap)
                .filter(new Func1<Map<String, String>, Boolean>() {
                    @Override
                    public Boolean call(Map<String, String> map) {
                        return map != null;
                    }
                })
                .map(new Func1<Map<String, String>, String>() {
                    @Override
                    public String call(Map<String, String> map) {
                        // Emits null when the key is absent, for example when the payload's
                        // versioncode was an empty string that addParam skipped.
                        return mMap.get("versioncode");
                    }
                });
    }
}
