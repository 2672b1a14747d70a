/*
 * Mutable holder for one Intent; getIntent returns null until setIntent has been called.
 */
package free.music.songs.offline.music.apps.audio.iplay.event;

import android.content.Intent;

public class IntentHolder {

    private Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

}
