/*
 * Presenter contract for the family screen: load may be called repeatedly, and release is called
 * once when the owner goes away.
 */
package free.music.songs.offline.music.apps.audio.iplay.family;

import free.music.songs.offline.music.apps.audio.iplay.base.Callback;

public interface FamilyContract {

    interface Presenter extends Callback {

        void load();

        void release();
    }
}
