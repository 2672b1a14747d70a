package free.music.songs.offline.music.apps.audio.iplay.helper;

import java.util.concurrent.TimeUnit;

public class ThreadUtils {


    public static void runAsync(Runnable runnable) {
        // The empty string only serves as the single item that triggers the callback; its value is
        // not used.
        g.e_2.a("")
                .a(g.a.b.a_2.a())
                .b(g.a.b.a_2.a())
                .b(new g.k<String>() {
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
    public static g.l runDelayed(Runnable runnable, long delay) {
        // delay is in milliseconds. The returned g.l is handed back to the caller.
        return g.e_2.a("")
                .b(delay, TimeUnit.MILLISECONDS)
                .a(g.a.b.a_2.a())
                .b(g.a.b.a_2.a())
                .b(new g.k<String>() {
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
