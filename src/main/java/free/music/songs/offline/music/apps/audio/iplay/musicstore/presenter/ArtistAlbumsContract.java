/*
 * Declares the view callbacks for showing an artist's albums, errors and progress, and a presenter
 * type that adds nothing beyond Callback.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter;

import free.music.songs.offline.music.apps.audio.iplay.base.Callback;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtistAlbum;

import java.util.List;

public interface ArtistAlbumsContract {

    interface View2 {

        void showAlbums(List<OnlineArtistAlbum> models);

        void showError();

        void hideProgress();
    }

    interface Presenter extends Callback {
    }
}
