/*
 * A FrameLayout that, while disabled, returns false from dispatchTouchEvent without passing the
 * event to itself or its children. Disabling it blocks touches to its whole subtree and leaves the
 * event unconsumed, so it goes back to the parent.
 */
package free.music.songs.offline.music.apps.audio.iplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ClickView extends FrameLayout {

    public ClickView(Context context) {
        super(context);
    }

    public ClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

}
