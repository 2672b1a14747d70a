/*
 * Lets the user pick songs from a source playlist and adds the picked ones to a target playlist.
 * Both playlist ids come from the arguments bundle. loadSelectableItems loads the target playlist
 * into the playList field and fills the list off the main thread. Clicks on rows and on select-all
 * update each Music.isSelected flag, the toolbar count and the checkbox. The add button filters
 * out songs already in the target, writes link rows in batches and then pops the screen.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.OnlinePlayListAdapter2;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Acts as both the click listener for its buttons and the item-click listener for the adapter.
 */
public class LiteAddSelectedMusicActivity extends LiteBaseSelectedMusicActivity<Music> implements View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener {

    private PlayList playList;
    private OnlinePlayListAdapter2 adapter;

    /**
     * Stores the target id under "playListId" and the source id under "selectPlayListId". The
     * source id -1 means no source playlist.
     */
    public static LiteAddSelectedMusicActivity newInstance(long playListId, long selectPlayListId) {
        LiteAddSelectedMusicActivity fragment = new LiteAddSelectedMusicActivity();
        Bundle args = new Bundle();
        args.putLong("playListId", playListId);
        args.putLong("selectPlayListId", selectPlayListId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadSelectableItems() {
        Bundle args = getArguments();
        if (args == null) {
            // Without arguments neither playlist is known, so the screen closes.
            pop();
            return;
        }

        final long playListId = args.getLong("playListId", 0);
        long selectPlayListId = args.getLong("selectPlayListId", -1);
        // A missing source id reads as -1, the same value as no source playlist. In that case the
        // local library is offered.
        final boolean noSelectPlayList = selectPlayListId == -1;

        // Cleared first so that running loadSelectableItems again does not duplicate the rows.
        selectedItems.clear();
        final PlayListDao playListDao = LibraryManager.getInstance().getSession().getPlayListDao();
        playListDao.queryBuilder().where(PlayListDao.Properties.PlayListId.eq(selectPlayListId))
                .rx().unique()
                .map(new Func1<PlayList, PlayList>() {
                    @Override
                    public PlayList call(PlayList playList) {
                        // Loads the target playlist into the field on the io thread as a side
                        // effect. The source playlist passes through unchanged.
                        LiteAddSelectedMusicActivity.this.playList = playListDao.queryBuilder().
                                where(PlayListDao.Properties.PlayListId.eq(playListId)).unique();
                        return playList;
                    }
                })
                .flatMap(new Func1<PlayList, Observable<List<Music>>>() {
                    @Override
                    public Observable<List<Music>> call(PlayList playList) {
                        // Three sources: the local library when no source was given, the recently
                        // added list for a RECENT_ADD source, or the source playlist's own songs
                        // otherwise.
                        if (noSelectPlayList) {
                            return MusicUtils.loadPlayListMusic("LOCAL_PLAY_LIST_ID");
                        } else {
                            if (playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
                                return MusicUtils.loadPlayListMusic("RECENT_PLAY_LIST_ID");
                            } else {
                                return Observable.<List<Music>>just(playList.getMusics());
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> list) {
                        super.onNext(list);
                        selectedItems.addAll(list);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // An empty result leaves the adapter as it was.
                        if (selectedItems.size() > 0) {
                            adapter.setItems(selectedItems);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // An error still publishes whatever rows were gathered before the failure.
                        onCompleted();
                    }
                });
    }

    @Override
    public void setupList() {
        adapter = new OnlinePlayListAdapter2();
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext(),
                LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        binding.selectAllLayout.setOnClickListener(this);
        // The toolbar starts at zero selected. The row click and select-all handlers keep it
        // current after that.
        setToolbarTitle(getString(R.string.play_list_song_selected_lite, 0));
        binding.addButtonLayout.setVisibility(View.VISIBLE);
        binding.addButton.setOnClickListener(this);
        binding.addButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_add_to_play_list_wrapper_lite, 0, 0);
        binding.addButton.setText(R.string.common_add_lite);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The add button performs the add.
        if (i == R.id.add_playlist_btn) {
            addSelectedSongsToPlayList();

        } else if (i == R.id.select_all) {
            // check is the state before this click. If 8 songs are listed and the box is
            // unchecked, all 8 are selected, the title shows 8 and the box becomes checked. A
            // second click clears all of them and shows 0.
            boolean check = binding.selectAllCheckBox.isChecked();
            List<Music> musics = adapter.getItems();
            // With no rows, the checkbox and title are left as they were.
            if (musics != null && musics.size() > 0) {

                for (Music music : musics) {
                    music.isSelected = !check;
                }
                adapter.notifyDataSetChanged();

                setToolbarTitle(getString(R.string.play_list_song_selected_lite, check ? 0 : musics.size()));
                binding.selectAllCheckBox.setChecked(!check);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Flips the clicked row, then recounts every row's flag instead of keeping a running
        // total. The box is checked only when every row is selected, for example 5 of 5.
        adapter.getItem(position).isSelected = !adapter.getItem(position).isSelected;
        adapter.notifyItemChanged(position);

        int sum = 0;
        for (Music music : adapter.getItems()) {
            if (music.isSelected) {
                sum ++;
            }
        }
        adapter.notifyDataSetChanged();

        setToolbarTitle(getString(R.string.play_list_song_selected_lite, sum));
        binding.selectAllCheckBox.setChecked(sum == adapter.getItemCount());
    }

    private void addSelectedSongsToPlayList() {
        // Collects the songs flagged isSelected, in adapter order.
        final List<Music> list = new ArrayList<>();
        List<Music> musics = adapter.getItems();
        if (musics != null && musics.size() > 0) {
            for (Music music : musics) {
                if (music.isSelected) {
                    list.add(music);
                }
            }
        }

        final PlayMusicTableDao playMusicTableDao = LibraryManager.getInstance().getSession().getPlayMusicTableDao();

        // The target playlist must already be loaded by loadSelectableItems, because every step
        // reads the playList field.
        Observable.from(list).distinct()
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        List<PlayMusicTable> tables = playMusicTableDao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .list();
                        // Keeps a song only when no PlayMusicTable row already links it to the
                        // target playlist.
                        return tables == null || tables.size() <= 0;
                    }
                }).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music music) {
                // A CUSTOM or YOUTUBE playlist without a picture takes the cover of a song that
                // has one. After that the picture path is no longer empty, so later songs leave it
                // alone. refresh reloads the entity before the change is saved with update.
                if ((playList.getPlayListType() == PlayList.PlayListType.CUSTOM
                        || playList.getPlayListType() == PlayList.PlayListType.YOUTUBE)
                        && TextUtils.isEmpty(playList.getPicPath())) {
                    String coverPath = MusicUtils.getMusicCoverPath(getSafeContext(), music);
                    if (!TextUtils.isEmpty(coverPath)) {
                        playList.refresh();
                        playList.setPicPath(coverPath);
                        playList.update();
                    }
                }
                return music;
            }
        }).flatMap(new Func1<Music, Observable<PlayMusicTable>>() {
            @Override
            public Observable<PlayMusicTable> call(Music music) {
                // Builds a new link row for the target playlist with a null key and the current
                // time.
                return Observable.just(new PlayMusicTable(null, playList.getPlayListId(),
                        0, System.currentTimeMillis(),
                        music.getMusicId(), 0, 0));
            }
        }).buffer(100).map(new Func1<List<PlayMusicTable>, Void>() {
            @Override
            public Void call(List<PlayMusicTable> tables) {
                if (tables != null && tables.size() > 0) {
                    LibraryManager.getInstance().getSession().getPlayMusicTableDao().insertInTx(tables);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<Void>("ADD_MUSIC_EVENT") {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The toast only appears when at least one song was picked. Picked songs that were
                // all already in the playlist still produce it.
                if (list.size() > 0) {
                    Toast.makeText(getSafeContext(), R.string.add_songs_success_lite , Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Closes right away; the insert keeps running in the background.
        pop();
    }

}
