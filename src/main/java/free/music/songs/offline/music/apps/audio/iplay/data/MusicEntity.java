/*
 * Describes a playable track as the data that lists and players need: its path, cover and avatar
 * paths, title, artist, duration, view count, album id and type. It is also Parcelable, a
 * multi-item adapter entity and Selectable.
 */
package free.music.songs.offline.music.apps.audio.iplay.data;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;

public interface MusicEntity extends Parcelable, MultiItemEntity, Selectable {
    String getPath();

    String getCoverPath();

    String getAvatarPath();

    long getViewCount();

    Music.MusicType getMusicType();

    String getShowTitle();

    String getArtistName();

    long getDuration();

    long getAlbumId();
}
