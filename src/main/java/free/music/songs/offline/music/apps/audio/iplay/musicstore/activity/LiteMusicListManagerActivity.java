/*
 * Lets the user pick songs from a playlist and then either delete them or add them to another
 * playlist. The playlist is chosen by a "playListId" argument, and -1 means the local list.
 * loadSelectableItems queries that row and loads its songs on an io thread, collecting them into
 * selectedItems before handing them to the adapter. Each song's own isSelected flag tracks the
 * selection, and item taps, select-all and the toolbar count all read or change it. The
 * isLocalList and playList fields are set during loading and later decide whether delete removes
 * files or only playlist entries.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.OnlinePlayListAdapter2;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LiteMusicListManagerActivity extends LiteBaseSelectedMusicActivity<Music> implements BaseRecyclerAdapter.OnItemClickListener {
    private OnlinePlayListAdapter2 adapter;
    private PlayList playList;
    private boolean isLocalList;

    /**
     * Stores the id under "playListId", where loadSelectableItems reads it back; passing -1 opens
     * the local music list.
     */
    public static LiteMusicListManagerActivity newInstance(long playListId) {
        LiteMusicListManagerActivity fragment = new LiteMusicListManagerActivity();
        Bundle args = new Bundle();
        args.putLong("playListId", playListId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadSelectableItems() {
        Bundle args = getArguments();
        if (args == null) {
            pop();
            return;
        }
        // If the key is absent the id defaults to 0, which matches neither the local list nor any
        // known row.
        final long playListId = args.getLong("playListId", 0L);
        // -1 stands for the local music list
        isLocalList = playListId == -1L;
        // Clearing first means a second load starts fresh instead of appending the same songs
        // again.
        selectedItems.clear();

        final PlayListDao playListDao = LibraryManager.getInstance().getSession().getPlayListDao();
        // greenDAO's rx().unique() emits the single row whose PlayListId matches. subscribeOn
        // below moves this query and the follow-up steps onto the io scheduler.
        playListDao.queryBuilder()
                .where(PlayListDao.Properties.PlayListId.eq(playListId))
                .rx()
                .unique()
                .map(new Func1<PlayList, PlayList>() {
                    @Override
                    public PlayList call(PlayList up) {
                        // Re-queries the row and keeps it in the playList field, which
                        // deleteSelectedSongs later uses to choose between deleting files and
                        // removing from the list. The emitted value passes on unchanged.
                        playList = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListId.eq(playListId)).unique();
                        return up;
                    }
                })
                .flatMap(new Func1<PlayList, Observable<List<Music>>>() {
                    @Override
                    public Observable<List<Music>> call(PlayList playList) {
                        // The song source is chosen in this order: the local list loads by the
                        // "LOCAL_PLAY_LIST_ID" key, a RECENT_ADD playlist loads by
                        // "RECENT_PLAY_LIST_ID", and any other playlist uses the row's own musics.
                        // The local branch returns before it reads the emitted row.
                        if (isLocalList)
                            return MusicUtils.loadPlayListMusic("LOCAL_PLAY_LIST_ID");
                        if (playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
                            return MusicUtils.loadPlayListMusic("RECENT_PLAY_LIST_ID");
                        }
                        //默认播放列表
                        // the explicit type emits the whole list as one item
                        return Observable.<List<Music>>just(playList.getMusics());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        // Each emitted list is appended, so the adapter is only filled once in
                        // onCompleted.
                        selectedItems.addAll(musics);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // When nothing was loaded the adapter is left as it was.
                        if (selectedItems.size() > 0) {
                            adapter.setItems(selectedItems);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are routed into onCompleted, so any songs collected before the
                        // failure still appear.
                        super.onError(e);
                        onCompleted();
                    }
                });
    }

    @Override
    protected void setupList() {
        adapter = new OnlinePlayListAdapter2();
        // All clicks on the list, the select-all row, the delete control and the add button come
        // back to this object. onClick tells them apart by view id.
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        binding.selectAllLayout.setOnClickListener(this);
        binding.deleteSelected.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.addButtonLayout.setVisibility(View.VISIBLE);
        // The title starts at zero because no song is selected yet.
        setToolbarTitle(getString(R.string.play_list_song_selected_lite, 0));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_playlist_btn) {
            addSelectedToPlayList();
        } else if (id == R.id.delete_selected) {
            // Only the local list asks for confirmation. Every other list goes straight to
            // deleteSelectedSongs, which performs the deletion.
            if (isLocalList) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_music_delete_title_lite)
                        .setMessage(R.string.play_music_delete_content_lite)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteSelectedSongs();
                            }
                        }).show();
            } else {
                deleteSelectedSongs();
            }
        } else if (id == R.id.select_all) {
            // The new state is the inverse of the checkbox. For example, with 8 songs and the box
            // unchecked, all 8 become selected, the title shows 8 and the box turns checked;
            // pressing again clears all of them and the title shows 0.
            boolean isChecked = binding.selectAllCheckBox.isChecked();
            List<Music> musics = adapter.getItems();
            if (musics != null && musics.size() > 0) {
                for (Music music : musics) {
                    music.isSelected = !isChecked;
                }
                adapter.notifyDataSetChanged();
                setToolbarTitle(getString(R.string.play_list_song_selected_lite, isChecked ? 0 : musics.size()));
                binding.selectAllCheckBox.setChecked(!isChecked);
            }
        }
    }

    private void deleteSelectedSongs() {
        // Only songs whose isSelected flag is set are acted on. When none are selected, the method
        // returns without popping.
        final ArrayList<Music> list = new ArrayList<>();
        List<Music> musics = adapter.getItems();
        if (musics != null && musics.size() > 0) {
            for (Music music : musics) {
                if (music.isSelected) {
                    list.add(music);
                }
            }
        }
        if (list.size() <= 0)
            return;

        //最近添加删除歌曲
        if (playList != null && playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD || isLocalList) {

            // Each selected song goes through both maps on the io scheduler: first its record is
            // deleted, then its file. Each Boolean result goes to a BaseEventSubscriber created
            // with "DELETE_MUSIC_EVENT".
            Observable.from(list).map(new Func1<Music, Music>() {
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
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseEventSubscriber<Boolean>("DELETE_MUSIC_EVENT"));

        } else {
            // For any other playlist the songs are only removed from that playlist, and their
            // files stay.
            MusicUtils.removeMusicsFromPlayList(playList, list, getSafeContext());
        }

        // The screen pops right after starting the work and does not wait for the io deletion to
        // finish.
        pop();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tap flips one song's flag and then recounts every item. For example, with 5 songs
        // and 4 already selected, tapping the fifth gives a count of 5, which equals getItemCount,
        // so the select-all box becomes checked.
        adapter.getItem(position).isSelected = !adapter.getItem(position).isSelected;
        adapter.notifyItemChanged(position);

        int selectedCounts = 0;
        for (Music m : adapter.getItems()) {
            if (m.isSelected) {
                selectedCounts++;
            }
        }
        adapter.notifyDataSetChanged();
        setToolbarTitle(getString(R.string.play_list_song_selected_lite, selectedCounts));
        binding.selectAllCheckBox.setChecked((selectedCounts == adapter.getItemCount()));
    }

    private void addSelectedToPlayList() {
        // This gathers the selected songs the same way delete does, and only opens the playlist
        // picker when at least one song is selected.
        ArrayList<Music> list = new ArrayList<>();
        List<Music> musics = adapter.getItems();
        if (musics != null && musics.size() > 0) {
            for (Music music : musics) {
                if (music.isSelected) {
                    list.add(music);
                }
            }
        }
        if (list.size() > 0) {
            LitePlayListSelectFragment fragment = LitePlayListSelectFragment.createWithMusicList(list);
            start(fragment);
        }
    }

}
