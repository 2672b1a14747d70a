package free.music.songs.offline.music.apps.audio.iplay.helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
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
