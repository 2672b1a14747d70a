/*
 * Push message carrying a themename parameter from the factory; it only records ThemeMessage as
 * its target class.
 */
package free.music.songs.offline.music.apps.audio.iplay.firebase.message;

/**
 * Theme类型的消息
 *
 */

public class ThemeMessage extends PushMessage<String> {

    public ThemeMessage(String title, String content, String topic, boolean inApp) {
        super(title, content, topic, inApp);
        setTargetClass(ThemeMessage.class);
    }

}
