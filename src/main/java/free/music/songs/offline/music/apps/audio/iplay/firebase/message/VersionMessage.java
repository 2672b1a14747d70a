package free.music.songs.offline.music.apps.audio.iplay.firebase.message;

import android.content.Context;

import java.util.Map;

/**
 * Version类型的消息
 *
 */

public class VersionMessage extends PushMessage<String> {

    public VersionMessage(String title, String content, String topic, boolean inApp) {
        super(title, content, topic, inApp);
        setTargetClass(VersionMessage.class);

    }

    /**
     * Emits the versioncode string from the map.
     */
    public g.e_2<String> loadVersion(final Context context) {
        return g.e_2.a(mMap)
                .a(new g.c.e_2<Map<String, String>, Boolean>() {
                    @Override
                    public Boolean call(Map<String, String> map) {
                        return map != null;
                    }
                })
                .c(new g.c.e_2<Map<String, String>, String>() {
                    @Override
                    public String call(Map<String, String> map) {
                        // May be null: an empty versioncode passes the factory's null check but is
                        // skipped by addParam.
                        return mMap.get("versioncode");
                    }
                });
    }
}
