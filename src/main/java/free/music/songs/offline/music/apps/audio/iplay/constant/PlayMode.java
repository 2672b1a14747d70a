/*
 * Playback order modes, each holding a string resource id for its title, with lookup by ordinal
 * index.
 */
package free.music.songs.offline.music.apps.audio.iplay.constant;

import free.music.songs.offline.music.apps.audio.iplay.R;

public enum PlayMode {

  LOOP(R.string.mode_loop_lite),

  SHUFFLE(R.string.mode_shuffle_lite),

  SINGLE(R.string.mode_one_lite);

  public int titleResId;

  PlayMode(int titleResId) {
    this.titleResId = titleResId;
  }

  public static PlayMode fromIndex(int index) {
    PlayMode[] playModes = PlayMode.values();
    // Any index outside 0 to 2 falls back to LOOP, so -1 and 3 both give LOOP.
    return index > playModes.length - 1 || index < 0 ? LOOP : playModes[index];
  }

}
