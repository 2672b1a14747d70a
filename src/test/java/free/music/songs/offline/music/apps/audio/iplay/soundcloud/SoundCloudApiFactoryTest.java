package free.music.songs.offline.music.apps.audio.iplay.soundcloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.model.TrackPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app's SoundCloud clients: track search pages (api-v2) and a playlist's tracks (api).
 */
@RunWith(RobolectricTestRunner.class)
public class SoundCloudApiFactoryTest {

    @Test
    public void searchPagesTracksAndPlaylistListsItsTracks() {
        StandInApis.use();
        TrackPage first = SoundCloudApiFactory.getApiV2().searchTracks(1, "ember", 1, 0).toBlocking().single();
        assertEquals(1, first.collection.size());
        assertTrue(first.collection.get(0).getShowTitle().startsWith("Ember Road"));
        assertTrue("a second match follows", first.hasNextPage());
        TrackPage second = SoundCloudApiFactory.getApiV2().searchTracks(1, "ember", 1, 1).toBlocking().single();
        assertFalse(second.hasNextPage());
        assertFalse(first.collection.get(0).getShowTitle().equals(second.collection.get(0).getShowTitle()));

        TrackPage live = SoundCloudApiFactory.getApi().getPlaylistTracks("2002", 1, 10, 0).toBlocking().single();
        assertEquals(3, live.collection.size());
        assertEquals("Ember Road", live.collection.get(0).getShowTitle());
    }
}
