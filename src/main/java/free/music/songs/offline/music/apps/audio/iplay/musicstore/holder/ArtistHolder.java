/*
 * Binds one artist row of a list: the name, a rounded avatar, a count of the artist's playable
 * local songs, an animated playing indicator, and a more button that reports to the adapter's item
 * listener. setAdapter must run before setData, because setData reads the cast ArtistAdapter for
 * the selected id and the animation state. When an artist has no stored avatar, the holder shows
 * the default cover, asks the web service for artist info, writes the chosen image URL into the
 * entity and persists it, then reloads the image if the row still shows that artist. The song
 * count is computed on an io thread and delivered on the main thread, and the holder keeps that
 * subscription so a rebind cancels the previous one.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.lastfm.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.lastfm.model.ArtistResponse;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ArtistHolderBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.ArtistAdapter;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ArtistHolder extends BaseViewHolder2<Artist, ArtistHolderBinding> {

    /**
     * Typed view of the adapter passed to setAdapter; it is null until then, and setData
     * dereferences it.
     */
    private ArtistAdapter artistAdapter;
    /**
     * Pending count job for the current binding, cancelled on each rebind.
     */
    private Subscription countSubscription;

    public ArtistHolder(ArtistHolderBinding binding) {
        super(binding);
    }

    @Override
    public void setData(final Artist artist) {
        super.setData(artist);
        String playingListId = PrefsUtils.getPlayingListId();
        String avatarPath = artist.getAvatarPath();
        // The remote lookup runs only when no avatar is stored and the name is not the literal
        // "<unknown>"; otherwise the stored path goes straight to loadImage, whose error image
        // covers a failed load.
        if (TextUtils.isEmpty(avatarPath) && !"<unknown>".equals(artist.getArtist())) {
            // Shows the default cover at once so a recycled row does not keep the previous
            // artist's picture while the lookup runs.
            loadImage(R.mipmap.ic_default_cover_lite);
            loadArtistAvatar(artist);
        } else {
            loadImage(avatarPath);
        }
        binding.nameText.setText(artist.getArtist());
        loadLocalMusicCount();
        binding.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseRecyclerAdapter.ItemListener itemListener = adapter.getItemListener();
                if (itemListener != null) {
                    itemListener.onItemSelected(binding.moreButton, getLayoutPosition());
                }
            }
        });
        // The indicator is visible only when the playing list id equals the "LOCAL_PLAY_LIST_ID"
        // constant and this artist's id equals the adapter's selected id.
        boolean isPlaying = TextUtils.equals(playingListId, "LOCAL_PLAY_LIST_ID")
                && artist.getArtistId() == artistAdapter.getSelectedId();

        binding.playingIndicator.setImageResource(R.drawable.anim_playing_lite);
        binding.playingIndicator.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) binding.playingIndicator.getDrawable();
        // Whether the animation runs follows the adapter's selectable flag, independent of whether
        // the indicator is visible.
        if (artistAdapter.isSelectable()) {
            drawable.start();
        } else {
            drawable.stop();
        }
    }

    @Override
    public void setAdapter(BaseRecyclerAdapter adapter) {
        super.setAdapter(adapter);
        artistAdapter = (ArtistAdapter) adapter;
    }

    private void loadLocalMusicCount() {
        // Cancels the count job of the previous binding so its late result cannot overwrite this
        // row's count.
        SubscriptionUtils.unsubscribe(countSubscription);
        countSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> emitter) {
                int count = 0;
                // Reads data, set by super.setData, on the io thread. For three songs where one is
                // LOCAL_MP3, one is downloaded and one is neither, the count is 2.
                for (Music music : data.getMusicList()) {
                    if (music.getMusicType() == Music.MusicType.LOCAL_MP3 || music.isDownloaded()) {
                        count++;
                    }
                }
                emitter.onNext(count);
                emitter.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        // A null value is shown as 0.
                        binding.countText.setText(context.getString(R.string.local_scan_music_count_lite, integer == null ? 0 : integer));
                    }
                });
    }

    /**
     * Asks the service for the artist's info in JSON and keeps only one image URL. The result is
     * tied to the artist object, not to the row, and saveAvatar decides whether the row still
     * shows that artist.
     */
    private void loadArtistAvatar(final Artist artist) {
        ServiceFactory.getService(context).getArtistInfo("artist.getinfo", "YOUR_LAST_FM_API_KEY", artist.getArtist(), "json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<ArtistResponse>() {
                    @Override
                    public void onNext(ArtistResponse artistResponse) {
                        super.onNext(artistResponse);
                        if (artistResponse != null) {
                            ArtistResponse.Artist2 artist2 = artistResponse.getArtist();
                            if (artist2 != null) {
                                List<ArtistResponse.Artist2.Image> image = artist2.getImage();
                                if (image != null && image.size() > 0) {
                                    // With more than three images the third is taken, else the
                                    // first: five images give index 2, three give index 0.
                                    ArtistResponse.Artist2.Image image1 = image.size() > 3 ? image.get(2) : image.get(0);
                                    // The path is written into the entity itself and then saved.
                                    artist.setAvatarPath(image1.getText());
                                    saveAvatar(artist);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Takes either a drawable resource id or a path. It crossfades the image in, rounds its
     * corners by 3dp, and shows the default cover while loading and on error.
     */
    private void loadImage(Object avatarPath) {
        ImageLoader.with(itemView).load(avatarPath)
                .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .applyOptions(new com.bumptech.glide.request.RequestOptions().transform(new RoundedCorners(ScreenUtils.dpToPx(3.0F))).placeholder(R.mipmap.ic_default_cover_lite)
                        .error(R.mipmap.ic_default_cover_lite))
                .into(binding.avatar);
    }

    /**
     * Updates the artist row in the database on the io thread, then refreshes the avatar on the
     * main thread.
     */
    private void saveAvatar(final Artist artist) {
        LibraryManager.getInstance().getSession().getArtistDao().rx()
                .update(artist)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<Artist>() {
                    @Override
                    public void onNext(Artist artist) {
                        super.onNext(artist);
                        // Reloads only when the saved entity is the very object still bound to
                        // this holder, so a row rebound to another artist during the request keeps
                        // its own image.
                        if (data == artist) {
                            loadImage(artist.getAvatarPath());
                        }
                    }
                });
    }
}
