package free.music.songs.offline.music.apps.audio.iplay.helper;

import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ThreadUtils {


    public static void runAsync(Runnable runnable) {
        // The empty string only serves as the single item that triggers the callback; its value is
        // not used.
        Observable.a("")
                .a(AndroidSchedulers.a())
                .b(AndroidSchedulers.a())
                .b(new Subscriber<String>() {
                    @Override
                    public void a(String o) {
                        runnable.run();
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void r_() {

                    }
                });
    }

    /**
     * 延时操作
     * @param runnable
     * @param delay
     * @return
     */
    public static Subscription runDelayed(Runnable runnable, long delay) {
        // delay is in milliseconds. The returned Subscription is handed back to the caller.
        return Observable.a("")
                .b(delay, TimeUnit.MILLISECONDS)
                .a(AndroidSchedulers.a())
                .b(AndroidSchedulers.a())
                .b(new Subscriber<String>() {
                    @Override
                    public void a(String o) {
                        runnable.run();
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void r_() {

                    }
                });
    }

}
