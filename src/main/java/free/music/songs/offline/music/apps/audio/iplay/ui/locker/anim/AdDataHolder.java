package free.music.songs.offline.music.apps.audio.iplay.ui.locker.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * State of an ad view on the lock screen, and the shake that draws the eye to an ad or a new item.
 */
public class AdDataHolder {

    private static final float SHAKE_ANGLE = 6f;

    /**
     * Rotates the view left and right shakes times within duration ms, then repeats repeatCount
     * times (-1 repeats for ever).
     */
    public static Animator createAnimator(View view, long duration, int shakes, int repeatCount) {
        float[] angles = new float[shakes * 2 + 2];
        for (int i = 1; i < angles.length - 1; i++) {
            angles[i] = i % 2 == 1 ? -SHAKE_ANGLE : SHAKE_ANGLE;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", angles);
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        return animator;
    }
}
