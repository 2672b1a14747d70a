/*
 * Gson model for a Last.fm artist info response, nested as artist, then stats, similar artists,
 * tags, bio and a list of images. Only the artist and its image list, with each image's text, have
 * getters; the other fields are mapped but not readable from outside.
 */
package free.music.songs.offline.music.apps.audio.iplay.lastfm.model;

import java.io.Serializable;
import java.util.List;

public class ArtistResponse implements Serializable {

    private Artist2 artist;

    public Artist2 getArtist() {
        return artist;
    }

    public static class Artist2 implements Serializable {

        private String name;
        private String mbid;
        private String url;
        private String streamable;
        private String ontour;
        private Stats stats;
        private Similar similar;
        private Tags tags;
        private Bio bio;
        private List<Image> image;

        public List<Image> getImage() {
            return image;
        }

        public static class Stats implements Serializable {

            private String listeners;
            private String playcount;
        }

        public static class Similar implements Serializable {
            private List<?> artist;
        }

        public static class Tags implements Serializable {
            private List<Object> tag;
        }

        public static class Bio implements Serializable {

            private String published;
            private String summary;
            private String content;
            private Links links;

            public static class Links implements Serializable {

                private Link link;

                public static class Link {}
            }
        }

        public static class Image implements Serializable {

            /**
             * The JSON key "#text" is not a legal Java identifier, so the annotation maps it onto
             * this field, which getText returns.
             */
            @com.google.gson.annotations.SerializedName(value = "#text")
            private String _$Text250;
            private String size;

            public String getText() {
                return _$Text250;
            }
        }
    }
}
