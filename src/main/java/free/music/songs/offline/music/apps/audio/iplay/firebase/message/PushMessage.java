/*
 * Base for push notification messages. It holds the title, content, topic and in-app flag fixed at
 * construction, plus a string parameter map that the factory fills. It also records the concrete
 * class each subclass sets for getTargetClass. The type parameter names what a subclass loads from
 * its parameters.
 */
package free.music.songs.offline.music.apps.audio.iplay.firebase.message;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用消息业务
 *
 */

public abstract class PushMessage<T> implements Serializable {
    private String mTitle;
    private String mContent;
    protected Map<String, String> mMap;// 参数，键值对
    private Class mClass;
    //topic主题
    private String mTopic;
    private boolean mInApp;

    public PushMessage(String title, String content, String topic, boolean inApp) {
        mTitle = title;
        mContent = content;
        mTopic = topic;
        mInApp = inApp;
        mMap = new HashMap<>();
    }

    public void addParam(String key, String value) {
        if(mMap == null) {
            mMap = new HashMap<>();
        }
        // Null or empty keys and values are skipped, so a missing extra leaves no entry and later
        // lookups return null.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value) ) return;
        mMap.put(key,value);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public Class getTargetClass() {
        return mClass;
    }

    public void setTargetClass(Class clazz) {
        mClass = clazz;
    }


    public boolean isInApp() {
        return mInApp;
    }
}
