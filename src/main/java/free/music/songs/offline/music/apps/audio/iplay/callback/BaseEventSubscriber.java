package free.music.songs.offline.music.apps.audio.iplay.callback;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

/**
 * 带事件触发类型的订阅器
 */

public class BaseEventSubscriber<T> extends BusinessSubscriber<T> {

    /**
     * Default used unless the constructor or setter supplies another name.
     */
    private String eventName = "DB_CHANGED_EVENT";

    public BaseEventSubscriber() {
    }

    public BaseEventSubscriber(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Runs the superclass handling first, then passes this subscriber to b_2's c method.
     */
    @Override
    public void r_() {
        super.r_();
        com.free.music.lite.a.a.b_2.a().c(this);
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
