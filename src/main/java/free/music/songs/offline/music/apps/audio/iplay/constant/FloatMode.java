/*
 * Two display modes for a floating view: floating, or not shown.
 */
package free.music.songs.offline.music.apps.audio.iplay.constant;

public enum FloatMode {
  /**
   * 悬浮
   */
  FLOAT,
  /**
   * 不显示
   */
  NONE

}
