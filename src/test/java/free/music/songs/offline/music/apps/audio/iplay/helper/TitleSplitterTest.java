package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleSplitterTest {

    @Test
    public void splitsArtistAndSongOnTheFirstSeparatorFound() {
        assertEquals("Artist", TitleSplitter.splitTitle("Artist - Song - Live", 0));
        assertEquals("Song - Live", TitleSplitter.splitTitle("Artist - Song - Live", 1));
        // "|" titles put the song first, so the index is swapped
        assertEquals("Artist", TitleSplitter.splitTitle("Song | Artist", 0));
        assertEquals("", TitleSplitter.splitTitle("NoSeparator", 0));
    }
}
