package free.music.songs.offline.music.apps.audio.iplay.data;

/**
 * A width (x) and height (y) in pixels.
 */
public class FloatPoint {

    public float x;

    public float y;
}
