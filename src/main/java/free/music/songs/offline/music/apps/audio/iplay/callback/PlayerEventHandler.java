/*
 * Subscriber that passes every item to the superclass first and then inspects it. Only an
 * ApiResponse with code 103 leads to a sticky SignatureFailureEvent on the shared bus; any other
 * item gets only the superclass handling.
 */
package free.music.songs.offline.music.apps.audio.iplay.callback;

import com.free.music.lite.business.event.SignatureFailureEvent;
import com.free.music.lite.business.net.model.ApiResponse;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

/**
 * 服务异常处理类
 *
 */

public class PlayerEventHandler<T> extends BusinessSubscriber<T> {
    @Override
    public void onNext(T t) {
        super.onNext(t);
        if (t instanceof ApiResponse) {
            // Code 103 posts a sticky SignatureFailureEvent on the same bus.
            if (((ApiResponse) t).getCode() == 103) {
                com.free.music.lite.common.bus.EventBus.getDefault().postSticky(new SignatureFailureEvent());
            }
        }
    }
}
