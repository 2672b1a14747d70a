package free.music.songs.offline.music.apps.audio.iplay.helper;

import java.util.List;

public class CollectionUtils {


    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
