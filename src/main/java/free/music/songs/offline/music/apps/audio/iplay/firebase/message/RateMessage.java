/*
 * Parameterless push message; it only records RateMessage as its target class for receivers to
 * branch on.
 */
package free.music.songs.offline.music.apps.audio.iplay.firebase.message;

/**
 * Rate类型的消息
 *
 */

public class RateMessage extends PushMessage {

    public RateMessage(String title, String content, String topic, boolean inApp) {
        super(title, content, topic, inApp);
        setTargetClass(RateMessage.class);
    }

}
