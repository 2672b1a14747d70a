/*
 * Generic reply wrapper whose payload under the data key must be Serializable; getCustomCategory
 * and getCustomSongs read it.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

import java.io.Serializable;

public class DataResponse<T extends Serializable> implements Serializable {
    private int code;

    private T data;

    public T getData() {
        return data;
    }
}
