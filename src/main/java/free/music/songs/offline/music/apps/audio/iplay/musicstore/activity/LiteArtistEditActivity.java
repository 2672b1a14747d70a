/*
 * Edits an artist taken from the arguments bundle. It shows the artist's avatar and name, renames
 * it, and replaces its avatar with a cropped image. Renaming to a name another artist already has
 * moves this artist's songs to that artist and deletes this one. Any other rename or avatar change
 * just updates the row. The artist field is shared by all the methods, and every method does
 * nothing while it is null.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseDialog;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dialog.AddPlaylistDialog;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.ArtistDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview.ImageStorage;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LiteArtistEditActivity extends LiteBaseEditActivity {

    private Artist artist;

    /**
     * Stores the artist as a Parcelable under "PLAY_LIST_DATA", which loadPlayList reads back.
     */
    public static LiteArtistEditActivity newInstance(Artist playList) {
        LiteArtistEditActivity fragment = new LiteArtistEditActivity();
        Bundle args = new Bundle();
        args.putParcelable("PLAY_LIST_DATA", playList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadCover() {
        if (artist != null) {
            String url = artist.getAvatarPath();
            // An empty avatar path loads the default cover. The same image is used as the
            // placeholder and on load errors.
            ImageLoader.with(this)
                    .load(TextUtils.isEmpty(url) ? (Object) R.mipmap.ic_default_cover_lite : (Object) url)
                    .transitionOptions(new DrawableTransitionOptions().crossFade())
                    .applyOptions(new RequestOptions()
                            .error(R.mipmap.ic_default_cover_lite)
                            .placeholder(R.mipmap.ic_default_cover_lite))
                    .into(binding.coverImage);
        }
    }

    @Override
    protected void showName() {
        if (artist != null) {
            binding.nameText.setText(artist.getArtist());
        }
    }

    @Override
    protected void loadPlayList() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The artist field becomes null when the arguments bundle lacks this entry. In that
            // case the screen closes.
            artist = arguments.getParcelable("PLAY_LIST_DATA");
        }
        if (artist == null) {
            pop();
        } else {
            // Attaches the artist, recreated from the bundle, to the current DAO session. Its
            // update calls and its lazy song list need that session.
            artist.__setDaoSession(LibraryManager.getInstance().getSession());
        }
    }

    @Override
    protected void showRenameDialog() {
        if (artist == null) {
            return;
        }
        AddPlaylistDialog dialog = new AddPlaylistDialog(getActivity());
        dialog.setPlaylistName(artist.getArtist());
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onResult(Object result) {
                String name = String.valueOf(result);
                // Rejects empty and whitespace-only names with a toast.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                    // Set before the database update below is queued, so the update stores it.
                    LiteArtistEditActivity.this.artist.setArtist(name);

                    final DaoSession session = LibraryManager.getInstance().getSession();
                    final ArtistDao artistDao = session.getArtistDao();
                    final MusicDao musicDao = session.getMusicDao();
                    // Looks for another artist already stored under the new name.
                    Artist artist = artistDao.queryBuilder().
                            where(ArtistDao.Properties.Artist.eq(name)).unique();
                    // The artist being edited, found under its own name, is not merged into itself.
                    if (artist != null && !artist.getArtistId().equals(LiteArtistEditActivity.this.artist.getArtistId())) {
                        final Artist finalArtist = artist;
                        // Merge into the existing artist with this name
                        Observable.just(LiteArtistEditActivity.this.artist)
                                .map(new Func1<Artist, Void>() {
                                    @Override
                                    public Void call(Artist artist) {
                                        // Points every song of the edited artist at the existing
                                        // artist, saves them in one transaction, and then deletes
                                        // the edited artist's row.
                                        List<Music> musics = artist.getMusicList();
                                        for (Music music : musics) {
                                            music.setArtistId(finalArtist.getArtistId());
                                        }
                                        musicDao.updateInTx(musics);
                                        artistDao.delete(LiteArtistEditActivity.this.artist);
                                        return null;
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseEventSubscriber<Void>(){
                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                        // From here on, edits apply to the artist that absorbed
                                        // the songs.
                                        LiteArtistEditActivity.this.artist = finalArtist;
                                    }
                                });
                    } else {
                        // No other artist has the name, so the row is updated in place with the
                        // new name.
                        artistDao.rx().update(LiteArtistEditActivity.this.artist)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseEventSubscriber<Artist>());
                    }
                    // Runs before either database task finishes. It shows the new name at once,
                    // because setArtist has already run on the field.
                    showName();
                } else {
                    Toast.makeText(getSafeContext(), R.string.play_list_name_null_lite, Toast.LENGTH_SHORT).show();
                }
            }
        }).setCancelable(true).showIn(getActivity());
    }

    @Override
    protected void handleCropResult(Bundle bundle) {
        if (artist != null) {
            // The cropped image arrives as a Uri under "DATA". Without one, nothing changes.
            Uri uri = bundle.getParcelable("DATA");
            if (uri == null) {
                return;
            }
            // Saves the file path of the cropped image as the avatar, shows it at once, and then
            // updates the row in the background.
            String imagePath = ImageStorage.getPathFromUri(getSafeContext(), uri);
            artist.setAvatarPath(imagePath);
            loadCover();
            LibraryManager.getInstance().getSession().getArtistDao().rx().update(artist)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseEventSubscriber<Artist>());
        }
    }

}
