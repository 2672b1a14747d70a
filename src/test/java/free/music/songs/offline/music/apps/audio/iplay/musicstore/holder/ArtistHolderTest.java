package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Arrays;

import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.ArtistDao;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.ArtistAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An artist row without a picture asks Last.fm (artist.getinfo) and stores the large image as the
 * artist's avatar; an "<unknown>" artist is never looked up.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ArtistHolderTest {

    @Test
    public void artistWithoutPictureGetsTheLastFmImage() throws Exception {
        StandInApis.use();
        ArtistDao dao = LibraryManager.getInstance().getSession().getArtistDao();
        Artist nora = new Artist(null, "Nora Vale", null);
        Artist unknown = new Artist(null, "<unknown>", null);
        dao.insert(nora);
        dao.insert(unknown);
        ArtistAdapter adapter = new ArtistAdapter();
        adapter.setItems(Arrays.asList(nora, unknown));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int position = 0; position < 2; position++) {
            ArtistHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, position);
        }
        String avatar = null;
        for (int i = 0; i < 150 && avatar == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            dao.detachAll();
            avatar = dao.load(nora.getArtistId()).getAvatarPath();
        }
        // Five sizes come back; the third ("large", 174 px) is kept.
        assertTrue(String.valueOf(avatar), avatar != null && avatar.contains("artist1") && avatar.contains("174"));
        dao.detachAll();
        assertNull(dao.load(unknown.getArtistId()).getAvatarPath());
    }
}
