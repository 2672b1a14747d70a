/*
 * Lets an adapter ask its host whether playlist selection is active and in which mode.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.model2;

import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.PlayListAdapter;

public interface PlayListSelectionHost {
    public boolean isSelectable();

    public PlayListAdapter.PlayListMode getSelectionAdapter();
}
