/*
 * Turns an incoming push payload into a typed PushMessage. One overload reads the extras from an
 * Android Bundle and the other from a string Map, and both follow the same rules. The part of the
 * type before its first dash picks the subclass, and the matching extra is copied into the
 * message's parameter map through addParam. A video prefix yields null. Any other unmatched
 * prefix, including none, falls back to a VersionMessage when a versioncode extra is present, and
 * to null otherwise, so callers must check the result.
 */
package free.music.songs.offline.music.apps.audio.iplay.firebase.message;

import android.os.Bundle;

import java.util.Map;

/**
 * 消息创建工厂
 *
 */
public class MessageFactory {

    /**
     * Bundle form: values are read with bundle.get and cast to String. A null bundle still builds
     * the prefixed message types, only without their parameter.
     */
    public static PushMessage create(String type, String title,
                                     String content, final Bundle bundle, boolean inApp) {
        String type_prefix = null;
        type_prefix = getTypePrefix(type, type_prefix);

        if ("sound".equals(type_prefix)) {
            PushMessage soundMessage = new SoundMessage(title, content, type, inApp);
            soundMessage.addParam("videoid", bundle != null ? (String) bundle.get("videoid") : null);
            return soundMessage;
        } else if ("playlist".equals(type_prefix)) {
            PushMessage playlistMessage = new PlaylistMessage(title, content, type, inApp);
            playlistMessage.addParam("playlistid", bundle != null ? (String) bundle.get("playlistid") : null);
            return playlistMessage;
        } else if ("video".equals(type_prefix)) {// video 类型返回 null

        } else if ("theme".equals(type_prefix)) {
            PushMessage themeMessage = new ThemeMessage(title, content, type, inApp);
            themeMessage.addParam("themename", bundle != null ? (String) bundle.get("themename") : null);
            return themeMessage;
        } else if ("rate".equals(type_prefix)) {
            return new RateMessage(title, content, type, inApp);
        } else if (bundle != null && bundle.get("versioncode") != null) {
            PushMessage versionMessage = new VersionMessage(title, content, type, inApp);
            // An empty versioncode passes the check above, but addParam drops it, so the message
            // then holds no such key.
            versionMessage.addParam("versioncode", bundle != null ? (String) bundle.get("versioncode") : null);
            return versionMessage;
        }
        return null;
    }

    /**
     * Map form, with the same branch order as the Bundle overload; values come straight from
     * map.get.
     */
    public static PushMessage create(String type, String title,
                                     String content, final Map<String, String> map, boolean inApp) {
        String type_prefix = null;
        type_prefix = getTypePrefix(type, type_prefix);

        if ("sound".equals(type_prefix)) {
            PushMessage soundMessage = new SoundMessage(title, content, type, inApp);
            soundMessage.addParam("videoid", map != null ? map.get("videoid") : null);
            return soundMessage;
        } else if ("playlist".equals(type_prefix)) {
            PushMessage playlistMessage = new PlaylistMessage(title, content, type, inApp);
            playlistMessage.addParam("playlistid", map != null ? map.get("playlistid") : null);
            return playlistMessage;
        } else if ("video".equals(type_prefix)) {// video 类型返回 null

        } else if ("theme".equals(type_prefix)) {
            PushMessage themeMessage = new ThemeMessage(title, content, type, inApp);
            themeMessage.addParam("themename", map != null ? map.get("themename") : null);
            return themeMessage;
        } else if ("rate".equals(type_prefix)) {
            return new RateMessage(title, content, type, inApp);
        } else if (map != null && map.get("versioncode") != null) {
            PushMessage versionMessage = new VersionMessage(title, content, type, inApp);
            versionMessage.addParam("versioncode", map != null ? map.get("versioncode") : null);
            return versionMessage;
        }
        return null;
    }

    /**
     * Returns the text before the first dash only when splitting on "-" gives at least two pieces;
     * otherwise it returns the fallback argument, as it also does for a null type. For example,
     * "sound-42" gives "sound". "sound" and "sound-" give the fallback, because String.split drops
     * trailing empty pieces. "-x" gives the empty string.
     */
    public static String getTypePrefix(String type, String type_prefix) {
        if (type != null) {
            String[] temp = type.split("-");
            if (temp.length > 1) {
                type_prefix = temp[0];
            }
        }
        return type_prefix;
    }
}
