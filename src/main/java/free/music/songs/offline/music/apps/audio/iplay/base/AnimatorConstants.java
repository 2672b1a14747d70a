/*
 * Holds two shared FragmentAnimator constants: a default built from app animation resources,
 * reusing one resource for both pop transitions, and one whose four ids are all zero.
 */
package free.music.songs.offline.music.apps.audio.iplay.base;

import free.music.songs.offline.music.apps.audio.iplay.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface AnimatorConstants {

    FragmentAnimator DEFAULT_ANIMATOR = new FragmentAnimator(R.anim.anim_in_from_right, R.anim.anim_out_to_left, R.anim.anim_null_and_pending, R.anim.anim_null_and_pending);

    FragmentAnimator NO_ANIMATOR = new FragmentAnimator(0, 0, 0, 0);

}
