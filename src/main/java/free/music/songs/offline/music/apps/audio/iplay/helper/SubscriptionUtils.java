package free.music.songs.offline.music.apps.audio.iplay.helper;

import rx.Subscription;

public class SubscriptionUtils {

    /**
     * Null and already finished subscriptions are left alone.
     */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
