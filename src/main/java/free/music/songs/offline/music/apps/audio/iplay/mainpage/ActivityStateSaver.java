/*
 * Copies LiteMainActivity's refreshSent and forceUpdateShown flags into a saved-state Bundle and
 * back, so both survive activity recreation; save and restore must use the same keys.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage;

import android.os.Bundle;

public class ActivityStateSaver {
    static void saveState(LiteMainActivity activity, Bundle outState) {
        outState.putBoolean("mIsScoreShowed", activity.refreshSent);
        outState.putBoolean("mIsUpdateDialogShowed", activity.forceUpdateShown);
    }

    /**
     * getBoolean returns false for a missing key, so a bundle without these entries clears both
     * flags.
     */
    static void restoreState(LiteMainActivity activity, Bundle savedInstanceState) {
        activity.refreshSent = savedInstanceState.getBoolean("mIsScoreShowed");
        activity.forceUpdateShown = savedInstanceState.getBoolean("mIsUpdateDialogShowed");
    }
}
