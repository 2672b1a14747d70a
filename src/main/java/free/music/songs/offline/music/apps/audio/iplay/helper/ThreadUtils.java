/*
 * Runs a Runnable on the Android main thread through RxJava, either right away or after a delay.
 * An exception thrown by the runnable reaches onError and is printed instead of propagating.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ThreadUtils {


    /**
     * Both subscribeOn and observeOn target the main thread, so the runnable runs there rather
     * than on a background thread. Nothing is returned, so the call cannot be cancelled.
     */
    public static void runAsync(Runnable runnable) {
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        runnable.run();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onCompleted() {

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
        return Observable.just("")
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        // delay waits on RxJava's computation scheduler by default, then observeOn
                        // hands the item back to the main thread. Unsubscribing the returned
                        // Subscription first means this never runs.
                        runnable.run();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

}
