package free.music.songs.offline.music.apps.audio.iplay.net;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.VideoListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import free.music.songs.offline.music.apps.audio.iplay.config.ApiHost;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.net.model.ChannelConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The served YouTube client and a plain OkHttp call, pointed through ApiHost at the local
 * stand-in server, the way the app's clients are.
 */
public class RemoteApiClientsTest {

    private StandInServer server;
    private YouTube youTube;
    private final OkHttpClient http = new OkHttpClient();
    private final Gson gson = new Gson();

    @Before
    public void setUp() {
        server = StandInServer.start();
        ApiHost.setHost(server.hostAndPort());
        // As YouTubeHelper.createYouTubeService builds it, minus the Android headers.
        youTube = new YouTube.Builder(new NetHttpTransport(), JacksonFactory.getDefaultInstance(), null)
                .setRootUrl(ApiHost.getBaseUrl(YouTube.DEFAULT_ROOT_URL)).setApplicationName("Lite Music").build();
    }

    @After
    public void tearDown() {
        ApiHost.setHost(null);
        server.stop();
    }

    @Test
    public void youTubeSearchFiltersAndPages_videosResolveIds() throws IOException {
        YouTube.Search.List search = youTube.search().list("id,snippet").setType("video").setQ("nora").setMaxResults(3L);
        SearchListResponse first = search.execute();
        assertEquals(3, first.getItems().size());
        assertEquals(4, first.getPageInfo().getTotalResults().intValue());
        assertNotNull(first.getNextPageToken());
        SearchListResponse second = search.setPageToken(first.getNextPageToken()).execute();
        assertEquals(1, second.getItems().size());
        assertNull(second.getNextPageToken());
        Set<String> ids = new HashSet<>();
        for (SearchResult result : first.getItems()) {
            assertEquals("Nora Vale", result.getSnippet().getChannelTitle());
            ids.add(result.getId().getVideoId());
        }
        ids.add(second.getItems().get(0).getId().getVideoId());
        assertEquals(4, ids.size());

        VideoListResponse videos = youTube.videos().list("snippet,contentDetails").setId("NoraSunrise,noSuchVideo").execute();
        assertEquals(1, videos.getItems().size());
        assertEquals("Sunrise Avenue", videos.getItems().get(0).getSnippet().getTitle());
        assertEquals("PT3M21S", videos.getItems().get(0).getContentDetails().getDuration());
        assertTrue(youTube.videos().list("snippet").setId("noSuchVideo").execute().getItems().isEmpty());

        try {
            youTube.playlistItems().list("snippet").setPlaylistId("PLnoSuchList").execute();
            fail("an unknown playlist must fail");
        } catch (GoogleJsonResponseException e) {
            assertEquals(404, e.getStatusCode());
            assertEquals("playlistNotFound", e.getDetails().getErrors().get(0).getReason());
        }
    }

    @Test
    public void backendAnswersInTheModelsShapes() throws IOException {
        JsonObject page = get("http://" + ApiHost.getHost() + "/music/singer/singer_list?page=2&page_size=3");
        assertEquals(200, page.get("code").getAsInt());
        OnlineArtist[] artists = gson.fromJson(page.get("data"), OnlineArtist[].class);
        assertEquals(1, artists.length);
        assertEquals("Amaro Quartet", artists[0].getName());
        assertEquals(4, artists[0].getArtistId());

        ChannelConfig config = gson.fromJson(get("http://" + ApiHost.getHost() + "/sheild/music").get("data"), ChannelConfig.class);
        assertEquals(53, config.getCodes()[0]);

        assertEquals(404, get("http://" + ApiHost.getHost() + "/sm/singer/song_list?at_id=99&page=1&page_size=20").get("code").getAsInt());
    }

    @Test
    public void soundCloudTrackStreamsTheTone() throws IOException {
        JsonObject found = get(ApiHost.getBaseUrl("https://api.soundcloud.com") + "search/tracks?q=ember&linked_partitioning=1&limit=1&offset=0");
        assertFalse(found.get("next_href").getAsString().isEmpty());
        String stream = found.getAsJsonArray("collection").get(0).getAsJsonObject().get("stream_url").getAsString();
        try (Response response = http.newCall(new Request.Builder().url(stream).build()).execute()) {
            byte[] wav = response.body().bytes();
            assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
            assertEquals(44 + 22050 * 2, wav.length);
        }
    }

    private JsonObject get(String url) throws IOException {
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            return gson.fromJson(response.body().string(), JsonObject.class);
        }
    }
}
