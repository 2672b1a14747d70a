/*
 * Image size names whose toString gives the lower-case constant name, so T67X67 prints as
 * "t67x67".
 */
package free.music.songs.offline.music.apps.audio.iplay.constant;

import java.util.Locale;

public enum ImageSize {

  T500X500,
  CROP,
  T300X300,
  LARGE,
  T67X67,
  BADGE,
  SMALL,
  TINY,
  MINI;

  @Override
  public String toString() {
    return name().toLowerCase(Locale.ROOT);
  }
}
