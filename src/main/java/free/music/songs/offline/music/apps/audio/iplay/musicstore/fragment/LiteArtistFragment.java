/*
 * Shows the local library's artists that have at least one local MP3 or downloaded song,
 * highlights the artist of the current track and offers per-artist actions. loadArtists reads
 * every artist row and filters it on the IO scheduler, then hands the result to the adapter on the
 * main thread. Player service callbacks only change the adapter's selected artist id and
 * selectable flag. Event-bus library events reload at once when the page is visible; otherwise
 * they set needsReload, which onStart or setUserVisibleHint acts on later. Deleting an artist
 * removes each of its songs from the player, the library and storage before the artist row itself
 * is deleted.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LoadingRecyclerBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.ArtistDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteArtistEditActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.ArtistAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.LiteLocalFragment;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LiteArtistFragment extends BasePlayerFragment<LoadingRecyclerBinding> implements
        BaseRecyclerAdapter.ItemListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Set in onViewCreated and read only by deleteArtist to reach the artist table; loadArtists
     * asks LibraryManager for the session itself.
     */
    private DaoSession daoSession;

    private ArtistAdapter adapter;

    /**
     * Set when a library event arrives while the page is hidden, cleared at the start of every
     * loadArtists, and checked in onStart and setUserVisibleHint so a deferred reload runs once
     * the page is seen.
     */
    private boolean needsReload = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_artist;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ArtistAdapter();
        adapter.setItemListener(this);
        adapter.setOnItemClickListener(this);

        binding.emptyView.emptyContainer.setPadding(ScreenUtils.dpToPx(32.0F), 0, ScreenUtils.dpToPx(32.0F), ScreenUtils.dpToPx(20.0F));
        binding.emptyView.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state button asks the parent fragment to open the local scan screen,
                // the same path openLocalFragment uses elsewhere.
                openLocalFragment();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), 1));
        binding.recyclerView.setAdapter(adapter);

        // Must be assigned here, before any menu action can reach deleteArtist, which dereferences
        // it without a null check.
        daoSession = LibraryManager.getInstance().getSession();
        loadArtists();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Catches events that were deferred while the fragment was stopped.
        if (needsReload) {
            loadArtists();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a ViewPager this fires when the user swipes to this page, so a reload deferred while
        // another tab was showing runs now.
        if (isVisibleToUser && needsReload) {
            loadArtists();
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        // Syncs the highlight once the service binds; onMusicChanged returns early when there is
        // no current track.
        onMusicChanged(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(final Music music) {
        if (playService == null || music == null) {
            return;
        }
        // Rows are selectable only while a track is playing or paused, and the selected id is the
        // artist id of the track, so the adapter can mark the row whose artist matches.
        adapter.setSelectable(playService.isPlaying() || playService.isPaused());
        adapter.setSelectedId(music.getArtistId());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPrepareStart() {
        if (playService != null) {
            onMusicChanged(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlaybackStarted() {
        if (playService != null) {
            onMusicChanged(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayListChanged() {
        if (playService != null) {
            adapter.setSelectable(playService.isPlaying() || playService.isPaused());
            // The playlist changed without a new track yet, so the highlight is cleared with
            // Long.MIN_VALUE instead of a real artist id until the next track callback supplies
            // one.
            adapter.setSelectedId(Long.MIN_VALUE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelected(View view, int pos) {
        // Returns without a menu when the adapter yields no artist for this position.
        final Artist artist = adapter.getItem(pos);
        if (artist == null) {
            return;
        }
        final BottomMenuDialog bottomMenuDialog = new BottomMenuDialog();
        // Each entry pairs a label and icon resource with the action it runs when chosen; entries
        // appear in the order they are added.
        ArrayList<IndexedRunnable> itemList = new ArrayList<>();
        itemList.add(new IndexedRunnable(R.string.common_play_lite, R.mipmap.ic_dialog_play_lite) {
            @Override
            public void run() {
                if (playService != null) {
                    // Replaces the queue with all of this artist's songs; nothing happens if the
                    // service is not bound.
                    playService.playList(artist.getMusicList());
                }
            }
        });
        itemList.add(new IndexedRunnable(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
            @Override
            public void run() {
                if (playService != null) {
                    // Inserts the artist's songs after the current track instead of replacing the
                    // queue.
                    playService.addAllNext((Collection<Music>) artist.getMusicList());
                }
            }
        });

        itemList.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                // This page lives inside a parent fragment, so navigation goes through the
                // parent's start; if the parent is not a SupportFragment the tap does nothing.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof SupportFragment) {
                    ((SupportFragment) parentFragment).start(LitePlayListSelectFragment.createWithMusicList((ArrayList<Music>) artist.getMusicList()));
                }
            }
        });

        itemList.add(new IndexedRunnable(R.string.common_edit_lite, R.mipmap.ic_dialog_edit_lite) {
            @Override
            public void run() {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof SupportFragment) {
                    ((SupportFragment) parentFragment).start(LiteArtistEditActivity.newInstance(artist));
                }
            }
        });

        itemList.add(new IndexedRunnable(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
            @Override
            public void run() {
                // Skips the confirmation dialog when the hosting activity is no longer alive,
                // since showing it would need a live window.
                if (!DialogHelper.isActivityAlive(getActivity())) {
                    return;
                }

                new AlertDialog.Builder(getActivity()).setTitle(R.string.play_music_delete_title_lite)
                        .setMessage(R.string.play_music_delete_content_lite)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Files are removed only after the user confirms with the delete button;
                        // cancel just dismisses.
                        deleteArtist(artist);
                    }
                }).show();
            }
        });
        // The sheet title is formatted with the artist's name.
        bottomMenuDialog.showWithItems(getString(R.string.bottom_sheet_artist_title_lite, artist.getArtist()), itemList, getFragmentManager());
    }

    @Override
    public void onItemClick(View view, int pos) {
        Navigator.openArtistDetail(getActivity(), adapter.getItem(pos));
    }

    @Subscribe
    public void onEvent(BaseEventSubscriber event) {
        // Reload now only if the user can see this page; otherwise defer through needsReload.
        if (getUserVisibleHint()) {
            loadArtists();
        } else {
            needsReload = true;
        }
    }

    private void loadArtists() {
        // Cleared first so that an event arriving while this load runs sets it again and is not
        // lost.
        needsReload = false;

        // Shown here and hidden only in onCompleted, which onError also calls, so the bar goes
        // away on success and failure alike.
        binding.loadingBar.setVisibility(View.VISIBLE);
        // The greenDAO rx list query emits the whole artist table as one list, so the flatMap
        // below runs once per load.
        LibraryManager.getInstance().getSession().getArtistDao().queryBuilder().rx().list()
                // keep only artists that have at least one local or downloaded song
                .flatMap(new Func1<List<Artist>, Observable<List<Artist>>>() {
                    @Override
                    public Observable<List<Artist>> call(List<Artist> artistList) {
                        List<Artist> filterEmptyArtists = new ArrayList<>();
                        for (Artist artist : artistList) {
                            List<Music> musicList = artist.getMusicList();
                            if (musicList != null) {
                                for (int i = 0; i < musicList.size(); i++) {
                                    Music music = musicList.get(i);
                                    // One qualifying song is enough and break stops the scan, so
                                    // each artist is added at most once; an artist whose songs are
                                    // [not downloaded, downloaded] is kept at the second song.
                                    if (music.getMusicType() == Music.MusicType.LOCAL_MP3 || music.isDownloaded()) {
                                        filterEmptyArtists.add(artist);
                                        break;
                                    }
                                }
                            }
                        }
                        // emit the whole filtered list as a single item
                        return Observable.<List<Artist>>just(filterEmptyArtists);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<Artist>>() {
                    @Override
                    public void onNext(List<Artist> artists) {
                        super.onNext(artists);
                        // A non-empty result replaces the adapter's items and hides the empty
                        // view.
                        if (artists != null && artists.size() > 0) {
                            binding.emptyView.emptyContainer.setVisibility(View.GONE);
                            adapter.setItems(artists);
                            adapter.notifyDataSetChanged();
                        } else {
                            binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
                            // An empty result shows the empty view and clears the adapter's
                            // current list in place, so rows from an earlier load disappear; the
                            // redraw is skipped when the list was already empty.
                            List<Artist> artistList = adapter.getItems();
                            if (artistList != null && artistList.size() > 0) {
                                artistList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Routes failure to onCompleted so the loading bar is hidden on errors as
                        // well.
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        binding.loadingBar.setVisibility(View.GONE);
                    }
                });
    }

    private void deleteArtist(final Artist artist) {
        if (artist == null) {
            return;
        }
        // Fetched before the async chain starts; the delete itself runs in onCompleted on the main
        // thread.
        final ArtistDao artistDao = daoSession.getArtistDao();
        // distinct drops repeated Music entries by equals, so each song is removed from the player
        // and deleted only once.
        Observable.from(artist.getMusicList())
                .distinct()
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        // Per song, on the IO scheduler: take it out of the player's queue, then
                        // remove it through MusicUtils.deleteMusic, then delete its file in the
                        // next step.
                        if (playService != null) {
                            playService.removeMusic(music);
                        }
                        MusicUtils.deleteMusic(music);
                        return music;
                    }
                })
                .map(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music song) {
                        // The boolean result of each file deletion is emitted but never inspected;
                        // the subscriber acts only on completion.
                        return MusicUtils.deleteMusicFile(getSafeContext(), song);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Rx calls onCompleted only when the chain finished without error, so the
                        // artist row and its adapter entry are removed only after every song was
                        // processed.
                        artistDao.delete(artist);
                        adapter.removeArtist(artist);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void openLocalFragment() {
        // Same parent-driven navigation as the menu actions: the local screen opens only when the
        // parent is a SupportFragment.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SupportFragment) {
            ((SupportFragment) parentFragment).start(new LiteLocalFragment());
        }
    }
}
