/*
 * Stand-in data: the small catalog StandInServer answers from, in place of the data behind the
 * app's backend, the YouTube Data API, SoundCloud and Last.fm. Made-up artists and songs; every
 * song is both a YouTube video (11-character id) and a SoundCloud track (numeric id).
 */
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class Catalog {

    static final class Artist {
        final int id;
        final String name;
        final String channelId;
        final String mbid;
        final String bio;
        final long listeners;

        Artist(int id, String name, String mbid, long listeners, String bio) {
            this.id = id;
            this.name = name;
            this.channelId = "UCstandin" + id + "channel00000";
            this.mbid = mbid;
            this.listeners = listeners;
            this.bio = bio;
        }
    }

    static final class Song {
        final String videoId;
        final long trackId;
        final String title;
        final Artist artist;
        final String genre;
        final int seconds;
        final long views;
        final String published;

        Song(String videoId, long trackId, String title, Artist artist, String genre, int seconds,
             long views, String published) {
            this.videoId = videoId;
            this.trackId = trackId;
            this.title = title;
            this.artist = artist;
            this.genre = genre;
            this.seconds = seconds;
            this.views = views;
            this.published = published;
        }

        String description() {
            return title + " by " + artist.name + " (" + genre + ")";
        }
    }

    /** A playlist on YouTube (ytId) and SoundCloud (scId); mine = the signed-in user's own. */
    static final class Playlist {
        final String ytId;
        final long scId;
        final String title;
        final Artist owner;
        final boolean mine;
        final List<Song> songs;
        final String published;
        final int likes;

        Playlist(String ytId, long scId, String title, Artist owner, boolean mine, String published,
                 int likes, List<Song> songs) {
            this.ytId = ytId;
            this.scId = scId;
            this.title = title;
            this.owner = owner;
            this.mine = mine;
            this.published = published;
            this.likes = likes;
            this.songs = songs;
        }

        String channelTitle() {
            return owner != null ? owner.name : "Stand-in Listener";
        }

        String channelId() {
            return owner != null ? owner.channelId : "UCstandinlistener000000";
        }
    }

    /** A backend song list (music_id), shown in the feed as a PlayListData. */
    static final class SongList {
        final long id;
        final String title;
        final List<Song> songs;

        SongList(long id, String title, List<Song> songs) {
            this.id = id;
            this.title = title;
            this.songs = songs;
        }
    }

    static final class SecondType {
        final String name;
        final List<SongList> lists;

        SecondType(String name, SongList... lists) {
            this.name = name;
            this.lists = Arrays.asList(lists);
        }
    }

    /** A top-level feed category (music/musiclist). */
    static final class Category {
        final int typeId;
        final String name;
        final int style;
        final List<SecondType> secondTypes;

        Category(int typeId, String name, int style, SecondType... secondTypes) {
            this.typeId = typeId;
            this.name = name;
            this.style = style;
            this.secondTypes = Arrays.asList(secondTypes);
        }
    }

    /** A customized-music class (music/custom_category, music/custom_song). */
    static final class CustomCategory {
        final long classId;
        final String title;
        final List<Song> songs;

        CustomCategory(long classId, String title, List<Song> songs) {
            this.classId = classId;
            this.title = title;
            this.songs = songs;
        }
    }

    /** One of the maker's other apps on the family page (family/music); appId is its package. */
    static final class FamilyApp {
        final int id;
        final String appId;
        final String title;
        final String subTitle;
        final String description;

        FamilyApp(int id, String appId, String title, String subTitle, String description) {
            this.id = id;
            this.appId = appId;
            this.title = title;
            this.subTitle = subTitle;
            this.description = description;
        }
    }

    final List<Artist> artists = new ArrayList<>();
    final List<Song> songs = new ArrayList<>();
    final List<Playlist> playlists = new ArrayList<>();
    final List<SongList> songLists = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    final List<CustomCategory> customCategories = new ArrayList<>();

    // The region the backend places every caller in (country/code/info, isInIplibMusic).
    final String countryCode = "US";
    final String country = "United States";
    final String subName = "Oregon";
    final String cityName = "Portland";
    final boolean inIpLib = false;

    // Versions: the newest published, the oldest still allowed to run without a forced update,
    // and the oldest allowed to run at all (older ones leave when they decline the update).
    final int latestVersion = 53;
    final int minVersion = 40;
    final int exitVersion = 30;
    final String packageName = "free.music.songs.offline.music.apps.audio.iplay";
    final List<String> otherApps = Arrays.asList("radio.player.example", "video.player.example");
    final List<FamilyApp> familyApps = Arrays.asList(
            new FamilyApp(1, "radio.player.example", "Radio Player", "Free", "Live radio stations from every country."),
            new FamilyApp(2, "video.player.example", "Video Player", "New", "Plays the videos on your phone in any format."),
            new FamilyApp(3, "ringtone.maker.example", "Ringtone Maker", "Hot", "Cuts a song into a ringtone or an alarm."));

    // The rating prompt (ratings/music) and the ad rates (control/music): ads are never served
    // here, so every rate is zero.
    final boolean scoreSwitch = true;
    final boolean scoreNotShow = false;
    final float adRate = 0;
    final List<String> adRateNames = Arrays.asList("screenlock_inner_native_times_rate", "closefloat_inner_times_rate",
            "play_banner_rate", "reward_one_rate", "reward_mutiple_rate", "pause_inner_times_rate",
            "screenlock_inner_times_rate", "list_back_inner_times_rate", "float_native_rate_of_day",
            "play_native_rate", "play_inner_native_back_times_rate", "search_inner_rate",
            "splash_inner_times_rate", "play_inner_rate", "like_center_banner", "like_ups_video_editor", "play_pause");

    // Shield / download config (sheild/music, sm/likeMusic): versions the download feature is open for.
    final int shieldCid = 7;
    final List<String> channels = Arrays.asList("organic", "Facebook Ads", "googleadwords_int");
    final int[] openCodes = {53};
    final int[] organicCodes = {53};
    final int[] nonOrganicCodes = {53};
    final boolean downloadSwitch = true;

    Catalog() {
        Artist nora = artist(1, "Nora Vale", "0a1b2c3d-0001-4000-8000-000000000001", 182000,
                "Nora Vale is a singer-songwriter whose bright pop songs start at sunrise.");
        Artist lantern = artist(2, "The Lantern Keys", "0a1b2c3d-0002-4000-8000-000000000002", 96000,
                "The Lantern Keys are a four-piece rock band that plays harbour towns.");
        Artist kestrel = artist(3, "DJ Kestrel", "0a1b2c3d-0003-4000-8000-000000000003", 240000,
                "DJ Kestrel makes long electronic sets for club nights.");
        Artist amaro = artist(4, "Amaro Quartet", "0a1b2c3d-0004-4000-8000-000000000004", 41000,
                "The Amaro Quartet plays small-room jazz, mostly waltzes.");

        Song sunrise = song("NoraSunrise", 1001, "Sunrise Avenue", nora, "Pop", 201, 1520033, "2018-04-02T09:00:00.000Z");
        Song paper = song("NoraPaperBt", 1002, "Paper Boats", nora, "Pop", 178, 880412, "2018-06-11T09:00:00.000Z");
        Song night = song("NoraNightRn", 1003, "Night Run", nora, "Pop", 245, 640230, "2019-01-20T09:00:00.000Z");
        Song acoustic = song("NoraAcoustc", 1004, "Sunrise Avenue (Acoustic)", nora, "Acoustic", 210, 210877, "2019-03-08T09:00:00.000Z");
        Song ember = song("LantrnEmber", 1005, "Ember Road", lantern, "Rock", 227, 1210003, "2017-09-15T12:00:00.000Z");
        Song storm = song("LantrnStorm", 1006, "Storm Harbour", lantern, "Rock", 302, 530118, "2018-02-23T12:00:00.000Z");
        Song emberLive = song("LantrnLive1", 1007, "Ember Road (Live)", lantern, "Rock", 265, 190554, "2019-05-30T12:00:00.000Z");
        Song pulse = song("KestrelPuls", 1008, "Pulse Garden", kestrel, "Electronic", 370, 2300981, "2018-07-04T20:00:00.000Z");
        Song neon = song("KestrelNeon", 1009, "Neon Tide", kestrel, "Electronic", 273, 1750442, "2018-11-29T20:00:00.000Z");
        Song rainy = song("MixRainyDay", 1010, "Rainy Day Mix", kestrel, "Electronic", 540, 402116, "2019-02-14T20:00:00.000Z");
        Song blueHour = song("AmaroBlueHr", 1011, "Blue Hour Waltz", amaro, "Jazz", 340, 98104, "2017-12-01T18:00:00.000Z");
        Song cafe = song("AmaroCafeLt", 1012, "Cafe Lights", amaro, "Jazz", 192, 120771, "2018-08-19T18:00:00.000Z");

        playlists.add(new Playlist("PLstandinNoraValeBest", 2001, "Nora Vale Best Of", nora, false,
                "2019-03-10T10:00:00.000Z", 812, Arrays.asList(sunrise, paper, night, acoustic)));
        playlists.add(new Playlist("PLstandinLanternLive01", 2002, "The Lantern Keys Live", lantern, false,
                "2019-06-01T10:00:00.000Z", 305, Arrays.asList(ember, storm, emberLive)));
        playlists.add(new Playlist("PLstandinKestrelClub01", 2003, "Kestrel Club Night", kestrel, false,
                "2019-02-20T10:00:00.000Z", 1290, Arrays.asList(pulse, neon, rainy)));
        playlists.add(new Playlist("PLstandinAmaroSession", 2004, "Amaro Quartet Sessions", amaro, false,
                "2018-12-05T10:00:00.000Z", 97, Arrays.asList(blueHour, cafe)));
        playlists.add(new Playlist("PLstandinMineRoadTrip", 2005, "Road Trip", null, true,
                "2019-04-12T10:00:00.000Z", 3, Arrays.asList(ember, sunrise, pulse, blueHour)));
        playlists.add(new Playlist("PLstandinMineChillEve", 2006, "Chill Evenings", null, true,
                "2019-04-20T10:00:00.000Z", 1, Arrays.asList(cafe, paper, neon)));

        SongList hot = songList(31, "Hot Songs", pulse, neon, sunrise, ember, paper, blueHour);
        SongList latest = songList(32, "Latest", emberLive, acoustic, night, rainy);
        SongList daily = songList(341, "Daily Picks", night, storm, cafe, paper, pulse);
        SongList pop = songList(351, "Pop", sunrise, paper, night);
        SongList rock = songList(352, "Rock", ember, storm, emberLive);
        SongList electronic = songList(353, "Electronic", pulse, neon, rainy);
        SongList jazz = songList(354, "Jazz", blueHour, cafe, acoustic);
        SongList noraList = songList(401, "Nora Vale", sunrise, paper, night, acoustic);
        SongList lanternList = songList(402, "The Lantern Keys", ember, storm, emberLive);
        SongList kestrelList = songList(403, "DJ Kestrel", pulse, neon, rainy);
        SongList amaroList = songList(404, "Amaro Quartet", blueHour, cafe);

        categories.add(new Category(1, "Recommendation", 1,
                new SecondType("Top Picks", hot, daily), new SecondType("New This Week", latest)));
        categories.add(new Category(2, "Artists", 2,
                new SecondType("Nora Vale", noraList), new SecondType("The Lantern Keys", lanternList),
                new SecondType("DJ Kestrel", kestrelList), new SecondType("Amaro Quartet", amaroList)));
        categories.add(new Category(3, "Charts", 2,
                new SecondType("Hot Songs", hot), new SecondType("Latest", latest)));
        categories.add(new Category(4, "Genres", 1,
                new SecondType("Pop", pop), new SecondType("Rock", rock),
                new SecondType("Electronic", electronic), new SecondType("Jazz", jazz)));
        categories.add(new Category(5, "Mixed Choices", 3,
                new SecondType("Daily Picks", daily), new SecondType("Rainy Day", electronic, jazz)));

        customCategories.add(new CustomCategory(11, "Pop", Arrays.asList(sunrise, paper, night)));
        customCategories.add(new CustomCategory(12, "Rock", Arrays.asList(ember, storm, emberLive)));
        customCategories.add(new CustomCategory(13, "Electronic", Arrays.asList(pulse, neon, rainy)));
        customCategories.add(new CustomCategory(14, "Jazz", Arrays.asList(blueHour, cafe)));
        customCategories.add(new CustomCategory(15, "Acoustic", Arrays.asList(acoustic, cafe, paper)));
    }

    private Artist artist(int id, String name, String mbid, long listeners, String bio) {
        Artist artist = new Artist(id, name, mbid, listeners, bio);
        artists.add(artist);
        return artist;
    }

    private Song song(String videoId, long trackId, String title, Artist artist, String genre, int seconds,
                      long views, String published) {
        Song song = new Song(videoId, trackId, title, artist, genre, seconds, views, published);
        songs.add(song);
        return song;
    }

    private SongList songList(long id, String title, Song... list) {
        SongList songList = new SongList(id, title, Collections.unmodifiableList(Arrays.asList(list)));
        songLists.add(songList);
        return songList;
    }

    Song videoById(String videoId) {
        for (Song song : songs) {
            if (song.videoId.equals(videoId)) {
                return song;
            }
        }
        return null;
    }

    Song trackById(long trackId) {
        for (Song song : songs) {
            if (song.trackId == trackId) {
                return song;
            }
        }
        return null;
    }

    Playlist playlistByYtId(String ytId) {
        for (Playlist playlist : playlists) {
            if (playlist.ytId.equals(ytId)) {
                return playlist;
            }
        }
        return null;
    }

    Playlist playlistByScId(long scId) {
        for (Playlist playlist : playlists) {
            if (playlist.scId == scId) {
                return playlist;
            }
        }
        return null;
    }

    SongList songList(long id) {
        for (SongList list : songLists) {
            if (list.id == id) {
                return list;
            }
        }
        return null;
    }

    Artist artistById(int id) {
        for (Artist artist : artists) {
            if (artist.id == id) {
                return artist;
            }
        }
        return null;
    }

    Artist artistByName(String name) {
        for (Artist artist : artists) {
            if (artist.name.equalsIgnoreCase(name.trim())) {
                return artist;
            }
        }
        return null;
    }

    CustomCategory customCategory(long classId) {
        for (CustomCategory category : customCategories) {
            if (category.classId == classId) {
                return category;
            }
        }
        return null;
    }

    List<Song> songsBy(Artist artist) {
        List<Song> list = new ArrayList<>();
        for (Song song : songs) {
            if (song.artist == artist) {
                list.add(song);
            }
        }
        return list;
    }

    List<Playlist> albumsBy(Artist artist) {
        List<Playlist> list = new ArrayList<>();
        for (Playlist playlist : playlists) {
            if (playlist.owner == artist) {
                list.add(playlist);
            }
        }
        return list;
    }
}
