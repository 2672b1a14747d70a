/*
 * ViewPager whose swiping can be switched off and whose touch listener is fed from onTouchEvent().
 * When paging is disabled, both touch methods return false without consulting ViewPager.
 * IllegalArgumentException and ArrayIndexOutOfBoundsException from ViewPager's touch handling are
 * printed and also yield false.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.locker.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScreenLockViewPager extends ViewPager {
	private boolean pagingEnabled = true;
	private OnTouchListener touchListener;

	public ScreenLockViewPager(Context context) {
		super(context);
	}

	public ScreenLockViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			if (touchListener != null) {
				// Called for every event before paging; its return value is ignored, so it cannot
				// consume the event.
				touchListener.onTouch(this, event);
			}

			if (pagingEnabled) {
				return super.onTouchEvent(event);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			if (pagingEnabled) {
				return super.onInterceptTouchEvent(event);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		return false;
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		// Kept here instead of being passed to View, so the listener only sees events that reach
		// onTouchEvent().
		touchListener = l;
	}
}
