/*
 * Abstract View base for the lock-screen views; the one- and two-argument constructors chain to
 * the three-argument one with null attributes and default style 0.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.locker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class LockViewBase extends View {

	public LockViewBase(Context context) {
		this(context, null);
	}

	public LockViewBase(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LockViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
