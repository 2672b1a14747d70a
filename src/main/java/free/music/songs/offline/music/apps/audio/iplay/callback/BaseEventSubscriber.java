/*
 * Subscriber that, once its stream completes, publishes itself on the shared event bus so bus
 * listeners can read the event name it carries.
 */
package free.music.songs.offline.music.apps.audio.iplay.callback;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

/**
 * 带事件触发类型的订阅器
 */

public class BaseEventSubscriber<T> extends BusinessSubscriber<T> {

    /**
     * Read by bus listeners through getEventName; the no-argument constructor keeps this default.
     */
    private String eventName = "DB_CHANGED_EVENT";

    public BaseEventSubscriber() {
    }

    public BaseEventSubscriber(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Runs the superclass handling first, then posts this subscriber on the event bus.
     */
    @Override
    public void onCompleted() {
        super.onCompleted();
        com.free.music.lite.common.bus.EventBus.getDefault().post(this);
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
