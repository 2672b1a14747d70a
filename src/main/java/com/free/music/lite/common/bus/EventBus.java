package com.free.music.lite.common.bus;

/**
 * The app's event bus: greenrobot's default bus, so every @Subscribe method registered through
 * here receives what is posted here.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    /**
     * Kept by the bus and also delivered to sticky subscribers that register later.
     */
    public void postSticky(Object event) {
        bus.postSticky(event);
    }
}
