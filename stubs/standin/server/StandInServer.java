/*
 * Stand-in for the remote services the app talks to, none of which can be reached here:
 *  - the app's own backend (net/MusicApi: feed, artists, song lists, customized classes, country,
 *    shield / download and rate configs, version checks),
 *  - the YouTube Data API v3 (search, videos, playlists, playlistItems under /youtube/v3/, in the
 *    JSON the google-api-services-youtube client parses),
 *  - SoundCloud (soundcloud/SoundCloudService: track and playlist search, playlists, and the stream
 *    URLs the player and the downloader fetch),
 *  - Last.fm (artist.getinfo under /2.0).
 * One small HTTP server (JDK com.sun.net.httpserver) bound to the loopback interface only, on a
 * free port. It answers from the data in Catalog: searches filter by the query, pages page,
 * ids resolve and unknown ids get each API's own error. Media: a one-second tone (WAV) it builds
 * at start stands behind every stream / download URL, and plain colour squares (PNG) behind the
 * cover URLs. The app is pointed at it with config.ApiHost.setHost(server.hostAndPort()).
 */
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInServer {

    private static final String JSON = "application/json; charset=UTF-8";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Catalog catalog = new Catalog();
    private final Gson gson = new Gson();
    private final byte[] tone = buildTone();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Binds the loopback interface on a free port and starts answering. */
    public static StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind", e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** host:port, the value config.ApiHost.setHost takes. */
    public String hostAndPort() {
        InetSocketAddress address = http.getAddress();
        return address.getHostString() + ":" + address.getPort();
    }

    /** http://host:port/ */
    public String baseUrl() {
        return "http://" + hostAndPort() + "/";
    }

    // ---------------------------------------------------------------- dispatch

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> q = parseForm(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if ("POST".equals(method)) {
                q.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/youtube/v3/")) {
                reply = youTube(path.substring("/youtube/v3/".length()), q, exchange);
            } else if (path.equals("/2.0") || path.equals("/2.0/")) {
                reply = lastFm(q);
            } else if (path.startsWith("/search/") || path.startsWith("/playlists/") || path.startsWith("/tracks/")) {
                reply = soundCloud(path, q, exchange);
            } else if (path.startsWith("/img/")) {
                reply = image(path.substring("/img/".length()));
            } else {
                reply = backend(method, path.substring(1), q, exchange);
            }
        } catch (RuntimeException e) {
            reply = json(500, map("code", 500, "msg", String.valueOf(e)));
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head ? -1 : (reply.body.length == 0 ? -1 : reply.body.length));
        if (!head && reply.body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
            out.close();
        }
        exchange.close();
    }

    // ---------------------------------------------------------------- the app's backend

    private Reply backend(String method, String path, Map<String, String> q, HttpExchange exchange) {
        boolean post = "POST".equals(method);
        switch (path) {
            case "apps/music":
                return ok(new ArrayList<>(catalog.otherApps));
            case "family/music": {
                List<Object> apps = new ArrayList<>();
                for (Catalog.FamilyApp app : catalog.familyApps) {
                    apps.add(map("id", app.id, "title", app.title, "sub_title", app.subTitle, "description", app.description,
                            "app_id", app.appId, "icon_url", img("icon " + app.appId, 96, 96),
                            "cover_image_url", img("cover " + app.appId, 640, 280), "sub_icon_url", img("flag " + app.subTitle, 32, 32)));
                }
                return ok(apps);
            }
            case "update/music": {
                int version = intParam(q, "version", 0);
                return ok(map("version_code", catalog.latestVersion, "package_name", catalog.packageName,
                        "force_update", version < catalog.minVersion, "force_exit", version < catalog.exitVersion));
            }
            case "music/singer/singer_list": {
                List<Object> artists = new ArrayList<>();
                for (Catalog.Artist artist : pageOf(catalog.artists, q)) {
                    artists.add(map("at_id", artist.id, "name", artist.name, "cover_url", img("artist" + artist.id, 300, 300)));
                }
                return ok(artists);
            }
            case "sm/likeMusic": {
                // Open when the caller's channel id is the shield's and its version is open for its kind of install.
                int version = intParam(q, "version", 0);
                boolean organic = intParam(q, "organic", 0) == 1;
                boolean open = intParam(q, "cid", -1) == catalog.shieldCid
                        && contains(organic ? catalog.organicCodes : catalog.nonOrganicCodes, version)
                        && catalog.downloadSwitch;
                return ok(open);
            }
            case "music/musiclist":
                return json(200, map("code", 200, "data", feed()));
            case "music/on_song_local_list": {
                Catalog.SongList list = catalog.songList(longParam(q, "music_id", Long.MIN_VALUE));
                if (list == null) {
                    return backendError(404, "music list not found");
                }
                Map<String, Object> answer = map("code", 200, "msg", "success", "count", list.songs.size(), "page_count", 1);
                if (post) {
                    answer.put("data", map());
                } else {
                    answer.put("data", videoIds(list.songs));
                }
                return json(200, answer);
            }
            case "ratings/music":
                return ok(map("score_switch", catalog.scoreSwitch, "score_not_show", catalog.scoreNotShow));
            case "music/custom_category": {
                List<Object> classes = new ArrayList<>();
                for (Catalog.CustomCategory category : catalog.customCategories) {
                    classes.add(map("class_id", category.classId, "title", category.title,
                            "image", img("class" + category.classId, 200, 200)));
                }
                return json(200, map("code", 200, "data", classes));
            }
            case "spread/seat/musicapp/new":
                // No ad units are handed out.
                return json(200, map("code", 200, "datas", new ArrayList<>()));
            case "sm/music_quota_ding":
                if (!post) {
                    return backendError(405, "POST only");
                }
                if (q.get("key") == null || q.get("key").isEmpty()) {
                    return backendError(400, "key missing");
                }
                return json(200, map());
            case "isInIplibMusic":
                return json(200, map("result", catalog.inIpLib ? 1 : 0));
            case "control/music": {
                Map<String, Object> rates = map();
                for (String name : catalog.adRateNames) {
                    rates.put(name, catalog.adRate);
                }
                Map<String, Object> answer = map("code", 200, "msg", "success", "data", rates);
                answer.put("down_data", rates);
                return json(200, answer);
            }
            case "sm/singer/song_list": {
                Catalog.Artist artist = catalog.artistById(intParam(q, "at_id", -1));
                if (artist == null) {
                    return backendError(404, "singer not found");
                }
                return ok(videoIds(pageOf(catalog.songsBy(artist), q)));
            }
            case "music/custom_song": {
                // classes is a JSON array of class ids ("[11,13]"); unknown ids are left out.
                List<Object> lists = new ArrayList<>();
                String classes = q.get("classes") == null ? "" : q.get("classes").replace("[", "").replace("]", "");
                for (String id : classes.split(",")) {
                    Catalog.CustomCategory category = id.trim().isEmpty() ? null : catalog.customCategory(parseLong(id.trim(), -1));
                    if (category == null) {
                        continue;
                    }
                    List<Object> videos = new ArrayList<>();
                    for (Catalog.Song song : category.songs) {
                        videos.add(map("title", song.title, "class_id", category.classId, "music_id", song.videoId));
                    }
                    lists.add(map("class_id", category.classId, "title", category.title, "music_list", videos));
                }
                return json(200, map("code", 200, "data", lists));
            }
            case "sheild/music":
                return ok(map("cid", catalog.shieldCid, "channels", catalog.channels, "codes", catalog.openCodes,
                        "organic_codes", catalog.organicCodes, "non_organic_codes", catalog.nonOrganicCodes,
                        "download_switch", catalog.downloadSwitch));
            case "sm/play_jump_shield":
                return ok(intParam(q, "protect", 0) == 1);
            case "music/singer/record_list": {
                Catalog.Artist artist = catalog.artistById(intParam(q, "at_id", -1));
                if (artist == null) {
                    return backendError(404, "singer not found");
                }
                List<Object> albums = new ArrayList<>();
                for (Catalog.Playlist album : pageOf(catalog.albumsBy(artist), q)) {
                    albums.add(map("playlist_id", album.ytId, "music_count", album.songs.size(),
                            "pub_datetime", album.published.substring(0, 10), "name", album.title,
                            "cover_url", img(album.ytId, 300, 300)));
                }
                return ok(albums);
            }
            case "freeze/music":
                return ok(map("unlock_freeze_time", 0, "all_inner_freeze_time", 0));
            case "country/code/info":
                return json(200, map("result", map("country_code", catalog.countryCode, "sub_name", catalog.subName,
                        "country", catalog.country, "city_name", catalog.cityName, "user_id", userId(exchange))));
            default:
                return json(404, map("code", 404, "msg", "no such api: " + path));
        }
    }

    private List<Object> feed() {
        List<Object> types = new ArrayList<>();
        for (Catalog.Category category : catalog.categories) {
            List<Object> seconds = new ArrayList<>();
            for (Catalog.SecondType second : category.secondTypes) {
                List<Object> lists = new ArrayList<>();
                for (Catalog.SongList list : second.lists) {
                    lists.add(map("id", String.valueOf(list.id), "title", list.title, "cover", img("list" + list.id, 300, 300),
                            "video_ids", join(videoIds(list.songs)), "music_count", list.songs.size()));
                }
                seconds.add(map("name", second.name, "image_url", img(second.name, 300, 300), "play_lists", lists));
            }
            types.add(map("type_id", category.typeId, "type_name", category.name, "style", category.style,
                    "second_types", seconds));
        }
        return types;
    }

    /** A caller's user id, from the package-name and sign headers the app sends: the same app gets the same id. */
    private static String userId(HttpExchange exchange) {
        String caller = exchange.getRequestHeaders().getFirst("package-name") + "/" + exchange.getRequestHeaders().getFirst("sign");
        return String.valueOf(10000 + Math.abs(caller.hashCode() % 90000));
    }

    private Reply ok(Object data) {
        return json(200, map("code", 200, "msg", "success", "data", data));
    }

    private Reply backendError(int code, String msg) {
        return json(200, map("code", code, "msg", msg));
    }

    // ---------------------------------------------------------------- YouTube Data API v3

    private Reply youTube(String resource, Map<String, String> q, HttpExchange exchange) {
        String part = q.get("part");
        if (part == null || part.isEmpty()) {
            return youTubeError(400, "global", "required", "Required parameter: part", "part");
        }
        List<String> parts = Arrays.asList(part.replace(" ", "").split(","));
        int max = intParam(q, "maxResults", 5);
        int offset = tokenOffset(q.get("pageToken"));
        if (offset < 0) {
            return youTubeError(400, "youtube.parameter", "invalidPageToken",
                    "The request specifies an invalid page token.", "pageToken");
        }
        switch (resource) {
            case "search": {
                String type = q.get("type") == null ? "video,playlist" : q.get("type");
                List<Object> matches = new ArrayList<>();
                if (type.contains("video")) {
                    for (Catalog.Song song : catalog.songs) {
                        if (matches(q.get("q"), song.title, song.artist.name, song.description())) {
                            matches.add(song);
                        }
                    }
                }
                if (type.contains("playlist")) {
                    for (Catalog.Playlist playlist : catalog.playlists) {
                        if (!playlist.mine && matches(q.get("q"), playlist.title, playlist.channelTitle())) {
                            matches.add(playlist);
                        }
                    }
                }
                List<Object> items = new ArrayList<>();
                for (Object match : slice(matches, offset, max)) {
                    items.add(searchResult(match));
                }
                return json(200, listResponse("youtube#searchListResponse", items, matches.size(), offset, max));
            }
            case "videos": {
                if (q.get("id") == null) {
                    return youTubeError(400, "youtube.parameter", "missingRequiredParameter",
                            "No filter selected. Expected one of: chart, id, myRating", "parameters");
                }
                // Unknown ids are left out, as the API does.
                List<Object> items = new ArrayList<>();
                for (String id : q.get("id").split(",")) {
                    Catalog.Song song = catalog.videoById(id);
                    if (song != null) {
                        items.add(video(song, parts));
                    }
                }
                return json(200, listResponse("youtube#videoListResponse", items, items.size(), 0, items.size()));
            }
            case "playlists": {
                List<Catalog.Playlist> found = new ArrayList<>();
                if (q.get("id") != null) {
                    for (String id : q.get("id").split(",")) {
                        Catalog.Playlist playlist = catalog.playlistByYtId(id);
                        if (playlist != null) {
                            found.add(playlist);
                        }
                    }
                } else if ("true".equals(q.get("mine"))) {
                    if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                        return youTubeError(401, "global", "required", "Login Required", "Authorization");
                    }
                    for (Catalog.Playlist playlist : catalog.playlists) {
                        if (playlist.mine) {
                            found.add(playlist);
                        }
                    }
                } else if (q.get("channelId") != null) {
                    for (Catalog.Playlist playlist : catalog.playlists) {
                        if (q.get("channelId").equals(playlist.channelId())) {
                            found.add(playlist);
                        }
                    }
                } else {
                    return youTubeError(400, "youtube.parameter", "missingRequiredParameter",
                            "No filter selected. Expected one of: channelId, id, mine", "parameters");
                }
                List<Object> items = new ArrayList<>();
                for (Catalog.Playlist playlist : slice(found, offset, max)) {
                    items.add(playlist(playlist, parts));
                }
                return json(200, listResponse("youtube#playlistListResponse", items, found.size(), offset, max));
            }
            case "playlistItems": {
                if (q.get("playlistId") == null) {
                    return youTubeError(400, "youtube.parameter", "missingRequiredParameter",
                            "No filter selected. Expected one of: id, playlistId", "parameters");
                }
                Catalog.Playlist playlist = catalog.playlistByYtId(q.get("playlistId"));
                if (playlist == null) {
                    return youTubeError(404, "youtube.playlistItem", "playlistNotFound",
                            "The playlist identified with the request's <code>playlistId</code> parameter cannot be found.",
                            "playlistId");
                }
                List<Object> items = new ArrayList<>();
                List<Catalog.Song> page = slice(playlist.songs, offset, max);
                for (int i = 0; i < page.size(); i++) {
                    items.add(playlistItem(playlist, page.get(i), offset + i, parts));
                }
                return json(200, listResponse("youtube#playlistItemListResponse", items, playlist.songs.size(), offset, max));
            }
            default:
                return youTubeError(404, "global", "notFound", "Not Found", "path");
        }
    }

    private Map<String, Object> listResponse(String kind, List<Object> items, int total, int offset, int max) {
        Map<String, Object> answer = map("kind", kind, "etag", etag(kind + offset + "/" + total));
        if (offset + max < total) {
            answer.put("nextPageToken", token(offset + max));
        }
        if (offset > 0) {
            answer.put("prevPageToken", token(Math.max(0, offset - max)));
        }
        answer.put("pageInfo", map("totalResults", total, "resultsPerPage", max));
        answer.put("items", items);
        return answer;
    }

    private Map<String, Object> searchResult(Object match) {
        if (match instanceof Catalog.Song) {
            Catalog.Song song = (Catalog.Song) match;
            return map("kind", "youtube#searchResult", "etag", etag("s" + song.videoId),
                    "id", map("kind", "youtube#video", "videoId", song.videoId),
                    "snippet", map("publishedAt", song.published, "channelId", song.artist.channelId, "title", song.title,
                            "description", song.description(), "thumbnails", thumbnails(song.videoId),
                            "channelTitle", song.artist.name, "liveBroadcastContent", "none"));
        }
        Catalog.Playlist playlist = (Catalog.Playlist) match;
        return map("kind", "youtube#searchResult", "etag", etag("s" + playlist.ytId),
                "id", map("kind", "youtube#playlist", "playlistId", playlist.ytId),
                "snippet", map("publishedAt", playlist.published, "channelId", playlist.channelId(), "title", playlist.title,
                        "description", playlist.title, "thumbnails", thumbnails(playlist.songs.get(0).videoId),
                        "channelTitle", playlist.channelTitle(), "liveBroadcastContent", "none"));
    }

    private Map<String, Object> video(Catalog.Song song, List<String> parts) {
        Map<String, Object> video = map("kind", "youtube#video", "etag", etag("v" + song.videoId), "id", song.videoId);
        if (parts.contains("snippet")) {
            video.put("snippet", map("publishedAt", song.published, "channelId", song.artist.channelId, "title", song.title,
                    "description", song.description(), "thumbnails", thumbnails(song.videoId),
                    "channelTitle", song.artist.name, "tags", Arrays.asList(song.genre, song.artist.name),
                    "categoryId", "10", "liveBroadcastContent", "none"));
        }
        if (parts.contains("contentDetails")) {
            video.put("contentDetails", map("duration", isoDuration(song.seconds), "dimension", "2d", "definition", "hd",
                    "caption", "false", "licensedContent", true, "projection", "rectangular"));
        }
        if (parts.contains("statistics")) {
            // uint64 counts travel as strings in the Data API's JSON.
            video.put("statistics", map("viewCount", String.valueOf(song.views), "likeCount", String.valueOf(song.views / 40),
                    "favoriteCount", "0", "commentCount", String.valueOf(song.views / 900)));
        }
        return video;
    }

    private Map<String, Object> playlist(Catalog.Playlist playlist, List<String> parts) {
        Map<String, Object> answer = map("kind", "youtube#playlist", "etag", etag("p" + playlist.ytId), "id", playlist.ytId);
        if (parts.contains("snippet")) {
            answer.put("snippet", map("publishedAt", playlist.published, "channelId", playlist.channelId(),
                    "title", playlist.title, "description", playlist.title,
                    "thumbnails", thumbnails(playlist.songs.get(0).videoId), "channelTitle", playlist.channelTitle()));
        }
        if (parts.contains("contentDetails")) {
            answer.put("contentDetails", map("itemCount", playlist.songs.size()));
        }
        return answer;
    }

    private Map<String, Object> playlistItem(Catalog.Playlist playlist, Catalog.Song song, int position, List<String> parts) {
        Map<String, Object> item = map("kind", "youtube#playlistItem", "etag", etag("i" + playlist.ytId + position),
                "id", playlist.ytId + "." + song.videoId);
        if (parts.contains("snippet")) {
            item.put("snippet", map("publishedAt", playlist.published, "channelId", playlist.channelId(), "title", song.title,
                    "description", song.description(), "thumbnails", thumbnails(song.videoId),
                    "channelTitle", playlist.channelTitle(), "playlistId", playlist.ytId, "position", position,
                    "resourceId", map("kind", "youtube#video", "videoId", song.videoId)));
        }
        if (parts.contains("contentDetails")) {
            item.put("contentDetails", map("videoId", song.videoId, "videoPublishedAt", song.published));
        }
        return item;
    }

    private Map<String, Object> thumbnails(String key) {
        return map("default", thumb(key, 120, 90), "medium", thumb(key, 320, 180), "high", thumb(key, 480, 360),
                "standard", thumb(key, 640, 480), "maxres", thumb(key, 1280, 720));
    }

    private Map<String, Object> thumb(String key, int width, int height) {
        return map("url", img(key, width, height), "width", width, "height", height);
    }

    private Reply youTubeError(int status, String domain, String reason, String message, String location) {
        Map<String, Object> error = map("domain", domain, "reason", reason, "message", message,
                "locationType", "Authorization".equals(location) ? "header" : "parameter", "location", location);
        return json(status, map("error", map("errors", Collections.singletonList(error), "code", status, "message", message)));
    }

    /** Page tokens are opaque to the client: here the offset of the page, encoded. */
    private static String token(int offset) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(("CAo" + offset).getBytes(StandardCharsets.UTF_8));
    }

    private static int tokenOffset(String token) {
        if (token == null || token.isEmpty()) {
            return 0;
        }
        try {
            String decoded = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
            return decoded.startsWith("CAo") ? Integer.parseInt(decoded.substring(3)) : -1;
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    private static String etag(String seed) {
        return "\"standin-" + Integer.toHexString(seed.hashCode()) + "\"";
    }

    private static String isoDuration(int seconds) {
        return "PT" + (seconds >= 60 ? seconds / 60 + "M" : "") + (seconds % 60 > 0 || seconds < 60 ? seconds % 60 + "S" : "");
    }

    // ---------------------------------------------------------------- SoundCloud

    private Reply soundCloud(String path, Map<String, String> q, HttpExchange exchange) {
        String[] segments = path.substring(1).split("/");
        int limit = intParam(q, "limit", 10);
        int offset = intParam(q, "offset", 0);
        if (path.equals("/search/tracks")) {
            List<Catalog.Song> found = new ArrayList<>();
            for (Catalog.Song song : catalog.songs) {
                if (matches(q.get("q"), song.title, song.artist.name, song.genre)) {
                    found.add(song);
                }
            }
            return soundCloudPage(path, q, tracks(slice(found, offset, limit)), found.size(), offset, limit);
        }
        if (path.equals("/search/playlists")) {
            List<Object> found = new ArrayList<>();
            int total = 0;
            for (Catalog.Playlist playlist : catalog.playlists) {
                if (!playlist.mine && matches(q.get("q"), playlist.title, playlist.channelTitle())) {
                    if (total >= offset && found.size() < limit) {
                        found.add(soundCloudPlaylist(playlist));
                    }
                    total++;
                }
            }
            return soundCloudPage(path, q, found, total, offset, limit);
        }
        if (segments[0].equals("playlists") && segments.length >= 2) {
            Catalog.Playlist playlist = catalog.playlistByScId(parseLong(segments[1], -1));
            if (playlist == null) {
                return soundCloudNotFound();
            }
            if (segments.length == 2) {
                return json(200, soundCloudPlaylist(playlist));
            }
            if (segments.length == 3 && segments[2].equals("tracks")) {
                return soundCloudPage(path, q, tracks(slice(playlist.songs, offset, limit)), playlist.songs.size(), offset, limit);
            }
        }
        if (segments[0].equals("tracks") && segments.length == 3
                && (segments[2].equals("stream") || segments[2].equals("download"))) {
            if (catalog.trackById(parseLong(segments[1], -1)) == null) {
                return soundCloudNotFound();
            }
            return media(exchange.getRequestHeaders().getFirst("Range"));
        }
        return soundCloudNotFound();
    }

    /** With linked_partitioning the API wraps a page with the link to the next one; without, a bare array. */
    private Reply soundCloudPage(String path, Map<String, String> q, List<Object> collection, int total, int offset, int limit) {
        if (!"1".equals(q.get("linked_partitioning")) && !"true".equals(q.get("linked_partitioning"))) {
            return json(200, collection);
        }
        Map<String, Object> page = map("collection", collection, "total_results", total);
        if (offset + limit < total) {
            Map<String, String> next = new LinkedHashMap<>(q);
            next.put("offset", String.valueOf(offset + limit));
            page.put("next_href", baseUrl() + path.substring(1) + "?" + formOf(next));
        }
        return json(200, page);
    }

    private List<Object> tracks(List<Catalog.Song> songs) {
        List<Object> tracks = new ArrayList<>();
        for (Catalog.Song song : songs) {
            tracks.add(map("kind", "track", "id", song.trackId, "title", song.title, "duration", song.seconds * 1000,
                    "genre", song.genre, "stream_url", baseUrl() + "tracks/" + song.trackId + "/stream",
                    "artwork_url", img("sc" + song.trackId, 100, 100).replace("100x100", "large"),
                    "playback_count", song.views,
                    "user", map("id", song.artist.id, "username", song.artist.name,
                            "avatar_url", img("artist" + song.artist.id, 100, 100).replace("100x100", "large"))));
        }
        return tracks;
    }

    private Map<String, Object> soundCloudPlaylist(Catalog.Playlist playlist) {
        return map("kind", "playlist", "id", playlist.scId, "title", playlist.title, "track_count", playlist.songs.size(),
                "likes_count", playlist.likes, "artwork_url", img("scp" + playlist.scId, 100, 100).replace("100x100", "large"),
                "tracks", tracks(playlist.songs),
                "user", map("username", playlist.channelTitle(), "avatar_url", img(playlist.channelId(), 100, 100)));
    }

    private Reply soundCloudNotFound() {
        return json(404, map("errors", Collections.singletonList(map("error_message", "404 - Not Found"))));
    }

    // ---------------------------------------------------------------- Last.fm

    private Reply lastFm(Map<String, String> q) {
        if (!"artist.getinfo".equalsIgnoreCase(q.get("method"))) {
            return json(200, map("error", 3, "message", "Invalid Method - No method with that name in this package",
                    "links", new ArrayList<>()));
        }
        Catalog.Artist artist = q.get("artist") == null ? null : catalog.artistByName(q.get("artist"));
        if (artist == null) {
            return json(200, map("error", 6, "message", "The artist you supplied could not be found",
                    "links", new ArrayList<>()));
        }
        String url = "https://last.fm.example/music/" + encode(artist.name);
        List<Object> images = new ArrayList<>();
        String[] sizes = {"small", "medium", "large", "extralarge", "mega"};
        int[] pixels = {34, 64, 174, 300, 500};
        for (int i = 0; i < sizes.length; i++) {
            images.add(map("#text", img("artist" + artist.id, pixels[i], pixels[i]), "size", sizes[i]));
        }
        List<Object> similar = new ArrayList<>();
        for (Catalog.Artist other : catalog.artists) {
            if (other != artist) {
                similar.add(map("name", other.name, "url", "https://last.fm.example/music/" + encode(other.name)));
            }
        }
        List<Object> tags = new ArrayList<>();
        for (Catalog.Song song : catalog.songsBy(artist)) {
            Map<String, Object> tag = map("name", song.genre.toLowerCase(Locale.ROOT), "url", "https://last.fm.example/tag/" + encode(song.genre));
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        long plays = 0;
        for (Catalog.Song song : catalog.songsBy(artist)) {
            plays += song.views;
        }
        return json(200, map("artist", map("name", artist.name, "mbid", artist.mbid, "url", url, "image", images,
                "streamable", "0", "ontour", "0",
                "stats", map("listeners", String.valueOf(artist.listeners), "playcount", String.valueOf(plays)),
                "similar", map("artist", similar), "tags", map("tag", tags),
                "bio", map("links", map("link", map("#text", "", "rel", "original", "href", url + "/+wiki")),
                        "published", "01 Jan 2019, 10:00", "summary", artist.bio, "content", artist.bio))));
    }

    // ---------------------------------------------------------------- media

    /** The tone behind every stream / download URL; a "bytes=a-b" Range gives that part (206). */
    private Reply media(String range) {
        int start = 0;
        int end = tone.length - 1;
        boolean partial = range != null && range.startsWith("bytes=");
        if (partial) {
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            start = bounds[0].isEmpty() ? Math.max(0, tone.length - Integer.parseInt(bounds[1])) : Integer.parseInt(bounds[0]);
            if (!bounds[0].isEmpty() && !bounds[1].isEmpty()) {
                end = Math.min(end, Integer.parseInt(bounds[1]));
            }
            if (start >= tone.length || start > end) {
                Reply reply = new Reply(416, "audio/wav", new byte[0]);
                reply.headers.put("Content-Range", "bytes */" + tone.length);
                return reply;
            }
        }
        Reply reply = new Reply(partial ? 206 : 200, "audio/wav", Arrays.copyOfRange(tone, start, end + 1));
        reply.headers.put("Accept-Ranges", "bytes");
        if (partial) {
            reply.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + tone.length);
        }
        return reply;
    }

    /** One second of a 440 Hz sine, 16-bit mono PCM at 22050 Hz, as a WAV file. */
    private static byte[] buildTone() {
        int rate = 22050;
        int samples = rate;
        int dataSize = samples * 2;
        byte[] wav = new byte[44 + dataSize];
        putAscii(wav, 0, "RIFF");
        putLe(wav, 4, 36 + dataSize, 4);
        putAscii(wav, 8, "WAVE");
        putAscii(wav, 12, "fmt ");
        putLe(wav, 16, 16, 4);
        putLe(wav, 20, 1, 2);
        putLe(wav, 22, 1, 2);
        putLe(wav, 24, rate, 4);
        putLe(wav, 28, rate * 2, 4);
        putLe(wav, 32, 2, 2);
        putLe(wav, 34, 16, 2);
        putAscii(wav, 36, "data");
        putLe(wav, 40, dataSize, 4);
        for (int i = 0; i < samples; i++) {
            int value = (int) Math.round(Math.sin(2 * Math.PI * 440 * i / rate) * 0.5 * Short.MAX_VALUE);
            putLe(wav, 44 + i * 2, value, 2);
        }
        return wav;
    }

    private static void putAscii(byte[] to, int at, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, to, at, bytes.length);
    }

    private static void putLe(byte[] to, int at, int value, int size) {
        for (int i = 0; i < size; i++) {
            to[at + i] = (byte) (value >> (8 * i));
        }
    }

    private String img(String key, int width, int height) {
        return baseUrl() + "img/" + encode(key.replace(' ', '_')) + "-" + width + "x" + height + ".png";
    }

    /** /img/{key}-{w}x{h}.png (or a SoundCloud size word such as -large, -t500x500): a square of the key's colour. */
    private Reply image(String name) {
        int dash = name.lastIndexOf('-');
        if (dash < 0 || !name.endsWith(".png")) {
            return json(404, map("error", "not found"));
        }
        String size = name.substring(dash + 1, name.length() - 4).replaceAll("^[a-z]+(?=\\d)", "");
        int width = 100;
        int height = 100;
        if (size.matches("\\d+x\\d+")) {
            width = Math.min(1280, Integer.parseInt(size.substring(0, size.indexOf('x'))));
            height = Math.min(1280, Integer.parseInt(size.substring(size.indexOf('x') + 1)));
        }
        int rgb = name.substring(0, dash).hashCode() & 0xffffff;
        return new Reply(200, "image/png", png(width, height, rgb));
    }

    private static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0; y < height; y++) {
            int row = y * (1 + width * 3);
            for (int x = 0; x < width; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            deflated.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        byte[] header = new byte[13];
        putBe(header, 0, width);
        putBe(header, 4, height);
        header[8] = 8;  // bit depth
        header[9] = 2;  // truecolour RGB
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = new byte[8];
        putBe(head, 0, data.length);
        putAscii(head, 4, type);
        CRC32 crc = new CRC32();
        crc.update(head, 4, 4);
        crc.update(data, 0, data.length);
        byte[] tail = new byte[4];
        putBe(tail, 0, (int) crc.getValue());
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(tail, 0, 4);
    }

    private static void putBe(byte[] to, int at, int value) {
        for (int i = 0; i < 4; i++) {
            to[at + i] = (byte) (value >> (24 - 8 * i));
        }
    }

    // ---------------------------------------------------------------- helpers

    private Reply json(int status, Object body) {
        return new Reply(status, JSON, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Every word of the query (case ignored) must appear in one of the fields; no query matches all. */
    private static boolean matches(String query, String... fields) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        String text = String.join(" ", fields).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The backend's page (1-based) / page_size. */
    private static <T> List<T> pageOf(List<T> all, Map<String, String> q) {
        int size = intParam(q, "page_size", 20);
        int page = Math.max(1, intParam(q, "page", 1));
        return slice(all, (page - 1) * size, size);
    }

    private static <T> List<T> slice(List<T> all, int offset, int count) {
        if (offset >= all.size() || count <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + count)));
    }

    private static List<String> videoIds(List<Catalog.Song> songs) {
        List<String> ids = new ArrayList<>();
        for (Catalog.Song song : songs) {
            ids.add(song.videoId);
        }
        return ids;
    }

    private static String join(List<String> values) {
        return String.join(",", values);
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        return (int) parseLong(q.get(name), fallback);
    }

    private static long longParam(Map<String, String> q, String name, long fallback) {
        return parseLong(q.get(name), fallback);
    }

    private static long parseLong(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> values = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return values;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!values.containsKey(name)) {
                values.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return values;
    }

    private static String formOf(Map<String, String> values) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return form.toString();
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
