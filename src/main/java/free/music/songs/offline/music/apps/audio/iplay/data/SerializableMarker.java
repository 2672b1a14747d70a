package free.music.songs.offline.music.apps.audio.iplay.data;

import java.io.Serializable;

/**
 * A response whose body is not read.
 */
public class SerializableMarker implements Serializable {
}
