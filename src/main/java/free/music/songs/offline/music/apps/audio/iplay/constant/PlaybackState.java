/*
 * Four player states: idle, preparing, playing and paused.
 */
package free.music.songs.offline.music.apps.audio.iplay.constant;

public enum PlaybackState {
  /**
   * 闲置
   */
  STATE_IDLE,
  /**
   * 准备
   */
  STATE_PREPARING,
  /**
   * 播放
   */
  STATE_PLAYING,
  /**
   * 暂停
   */
  STATE_PAUSE
}
