/*
 * Shows one Artist's songs as a detail screen whose Artist comes from the argument bundle under
 * "PLAY_LIST_DATA". setupPresenter must run first: it reads that Artist, pops the screen if there
 * is none, and builds the loader that reloadData later uses. setupHeader draws the cover and name
 * from the same Artist. reloadData fills the inherited adapter from the loader. Each song gets a
 * bottom menu of four actions, one of which deletes the song's record and file on an io thread.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.os.Bundle;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.event.MusicEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ShareHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.transform.CornerTransformation;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.AbstractMusicAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.StoreMusicAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LiteLocalDetailActivity extends LiteBaseDetailActivity {
    private IPlayListInteractor<Music> musicLoader;
    private Artist artist;

    /**
     * Builds the screen around the given bundle; setupPresenter expects it to hold a parcelable
     * Artist under "PLAY_LIST_DATA".
     */
    public static LiteLocalDetailActivity newInstance(Bundle bundle) {
        LiteLocalDetailActivity fragment = new LiteLocalDetailActivity();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        // With no arguments or no Artist, the screen pops itself and musicLoader stays null, so
        // reloadData then returns without loading anything.
        Bundle bundle = getArguments();
        if (bundle != null) {
            artist = bundle.getParcelable("PLAY_LIST_DATA");
        }
        if (artist == null) {
            pop();
            return;
        }
        musicLoader = artist.getMusicLoader(getSafeContext());

    }

    @Override
    protected void setupHeader() {
        if (artist != null) {
            // A null cover makes both image loads below use the black_10p_color resource instead,
            // which is also their placeholder and error image.
            Object cover = artist.getDisplayCover();
            // The background copy of the cover gets a CornerTransformation built with 50 and 4 and
            // fades in.
            ImageLoader.with(this)
                    .load(cover == null ? R.color.black_10p_color : cover)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().transform(new CornerTransformation(getSafeContext(), 50, 4))
                            .error(R.color.black_10p_color)
                            .placeholder(R.color.black_10p_color))
                    .into(binding.ivHeaderBackground);

            // The small header cover uses the same source as the background but skips the
            // transformation.
            ImageLoader.with(this)
                    .load(cover == null ? R.color.black_10p_color : cover)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().error(R.color.black_10p_color)
                            .placeholder(R.color.black_10p_color))
                    .into(binding.headerView.ivCover);

            String title = artist.getDisplayName();
            binding.headerView.tvName.setText(title);
            setToolbarTitle(title);
        }
    }

    @Override
    protected void reloadData() {
        if (musicLoader == null) {
            return;
        }

        // loadItems is subscribed on each reload, and the list it delivers replaces the adapter's
        // items wholesale.
        musicLoader.loadItems().subscribe(new BusinessSubscriber<List<Music>>() {
            @Override
            public void onNext(final List<Music> musics) {
                super.onNext(musics);
                // A null list counts as zero songs. For example, null gives size 0, so the empty
                // state shows and the count text is formatted with 0; a list of 12 hides the empty
                // state and shows 12.
                int size = musics == null ? 0 : musics.size();
                showEmptyState(size <= 0);
                binding.headerView.tvCount.setText(getString(R.string.play_list_count_lite, size));
                adapter.setItems(musics);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void showMusicMenu(final Music music) {
        // The entries are added in this order: play next, add to playlist, share, and delete. Each
        // IndexedRunnable pairs a label string and an icon with its action.
        List<IndexedRunnable> list = new ArrayList<>();
        list.add(new IndexedRunnable(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
            @Override
            public void run() {
                // When no playService is bound, "play next" does nothing.
                if (playService != null) {
                    playService.addNext(music);
                }
            }
        });


        list.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                LitePlayListSelectFragment fragment = LitePlayListSelectFragment.createWithMusic(music);
                start(fragment);
            }
        });
        list.add(new IndexedRunnable(R.string.share, R.mipmap.ic_dialog_share_lite) {
            @Override
            public void run() {
                // The shared text is share_content_lite formatted with this fixed link.
                String url = "https://share.example/app";
                ShareHelper.shareText(getActivity(), getString(R.string.share_content_lite, url));
            }
        });


        list.add(new IndexedRunnable(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
            @Override
            public void run() {

                // The row leaves the adapter at once, before any deletion runs. Both map steps run
                // on the io scheduler: the first deletes the song's record and the second deletes
                // its file. The resulting Boolean arrives on the main thread.
                adapter.removeMusic(music);
                Observable.just(music).map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music1) {
                        MusicUtils.deleteMusic(music1);
                        return music1;
                    }
                }).map(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music1) {
                        return MusicUtils.deleteMusicFile(getSafeContext(), music1);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseEventSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (playService != null) {
                            playService.removeMusic(music);
                        }
                        EventBus.getInstance().post(new MusicEvent(music));
                    }
                });

            }
        });
        // The sheet title is bottom_sheet_song_title_lite formatted with the song's display title.
        showBottomMenu(getString(R.string.bottom_sheet_song_title_lite, music.getShowTitle()), list);
    }

    @Override
    protected AbstractMusicAdapter createAdapter() {
        return new StoreMusicAdapter();
    }

    @Override
    protected String getPlayListKey() {
        // This reads artist directly, so it relies on setupPresenter having set it.
        return artist.getPlayingListId();
    }

    @Override
    protected long getPlayListId() {
        // This screen returns a fixed -1 instead of a stored playlist id.
        return -1L;
    }
}
