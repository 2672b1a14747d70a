package free.music.songs.offline.music.apps.audio.iplay.helper;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;

public class MusicCoverHelper {
    public static Object getCoverImage(MusicEntity music) {
        if (music == null)
            return R.mipmap.ic_default_video_small_lite;
        if (music.getMusicType() == Music.MusicType.LOCAL_MP3) {
            return MusicUtils.albumArtUri(music.getAlbumId());
        } else if (music.getMusicType() == Music.MusicType.LOCAL_MP4) {
            String showTitle = music.getShowTitle();
            if (music instanceof Music) {
                Music localMusic = (Music) music;
                showTitle = localMusic.getSimpleTitle();
            }
            showTitle = FileUtils.getSafeName(showTitle);
            showTitle += ".mp4";
            String filePath = FileUtils.getDownloadDir() + showTitle.trim();
            return filePath;
        }
        return music.getCoverPath();
    }
}
