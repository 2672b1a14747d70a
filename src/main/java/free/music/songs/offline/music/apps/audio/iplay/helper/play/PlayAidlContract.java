package free.music.songs.offline.music.apps.audio.iplay.helper.play;

import android.content.Context;

/**
 * The application's link to the play service, set up once per process.
 */
public interface PlayAidlContract {

    void init(Context context);
}
