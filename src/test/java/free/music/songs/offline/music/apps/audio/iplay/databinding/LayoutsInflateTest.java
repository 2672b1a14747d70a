package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;

import static org.junit.Assert.assertEquals;

/**
 * Every layout of the app inflates; where a binding class is mapped to it, DataBindingUtil gives
 * that binding with every view, include and stub it declares, by inflate and by bind alike.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflatesWithItsBinding() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> failures = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout", layout.getName() + ".xml").exists()) {
                continue; // the support libraries' own layouts
            }
            try {
                int id = layout.getInt(null);
                FrameLayout parent = new FrameLayout(context);
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, parent, false);
                if (binding != null) {
                    checkFields(binding);
                    View view = LayoutInflater.from(context).inflate(id, parent, false);
                    ViewDataBinding bound = DataBindingUtil.bind(view);
                    if (bound == null || bound.getClass() != binding.getClass()) {
                        throw new AssertionError("bind() gave " + bound);
                    }
                    binding.executePendingBindings();
                } else {
                    LayoutInflater.from(context).inflate(id, parent, false);
                }
            } catch (Throwable t) {
                failures.add(layout.getName() + ": " + t);
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }

    private static void checkFields(Object binding) throws Exception {
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getType() == long.class) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(binding);
            if (value == null) {
                throw new AssertionError(binding.getClass().getSimpleName() + "." + field.getName() + " is null");
            }
            if (value instanceof ViewDataBinding) {
                checkFields(value);
            } else if (value instanceof ViewStubProxy) {
                ViewStubProxy stub = (ViewStubProxy) value;
                stub.getViewStub().inflate();
                if (stub.getBinding() == null) {
                    throw new AssertionError(field.getName() + " stub gave no binding");
                }
                checkFields(stub.getBinding());
            }
        }
    }
}
