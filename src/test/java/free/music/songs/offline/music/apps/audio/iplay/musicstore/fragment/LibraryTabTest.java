package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LibraryTabTest {

    @Test
    public void explore() throws Exception {
        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity activity = controller.get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        dump(activity.getSupportFragmentManager().getFragments(), "");
        controller.pause().stop().destroy();
    }

    private void dump(List<Fragment> fragments, String indent) {
        for (Fragment f : fragments) {
            System.out.println(indent + f.getClass().getName() + " added=" + f.isAdded() + " view=" + (f.getView() != null));
            if (f instanceof LitePlayListFragment && f.getView() != null) {
                RecyclerView rv = find(f.getView(), RecyclerView.class);
                BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
                for (Object o : a.getData()) System.out.println(indent + "  item " + o);
            }
            dump(f.getChildFragmentManager().getFragments(), indent + "  ");
        }
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
