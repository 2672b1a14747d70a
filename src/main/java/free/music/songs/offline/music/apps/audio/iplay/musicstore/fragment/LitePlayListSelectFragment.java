/*
 * Shows the user's playlists and adds a list of songs, passed in through the fragment arguments,
 * to the playlist the user taps or to a new custom playlist made in a dialog. The factories store
 * the songs under "MUSIC_KEY", and onCreate reads them back into musicList. onViewCreated then
 * fills the adapter from a background query. Both the row tap and the create dialog end in
 * addMusicToPlayList. That method closes the screen first and then, on the io scheduler, saves
 * each song, skips songs already in the target list, may give the list a cover, and inserts join
 * rows in batches.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.databinding.FragmentLitePlaylistSelectBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseDialog;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.dialog.AddPlaylistDialog;
import free.music.songs.offline.music.apps.audio.iplay.helper.ToastUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.play.adapter.PlayListAdapter2;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 选择播放列表，并把歌曲添加进去
 */

public class LitePlayListSelectFragment extends BaseFragment<FragmentLitePlaylistSelectBinding> implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Built in loadPlayLists. Its item order is what onItemClick positions index into, and the
     * create dialog appends new playlists to it.
     */
    private PlayListAdapter2 playListAdapter;
    /**
     * Songs to add, read from the "MUSIC_KEY" argument. It stays null when there are no arguments,
     * and onItemClick then does nothing.
     */
    private ArrayList<Music> musicList;


    /**
     * Wraps one song in a one-element list so that both factories produce the same argument
     * format.
     */
    public static LitePlayListSelectFragment createWithMusic(Music music) {
        ArrayList<Music> musicList = new ArrayList<>();
        musicList.add(music);
        return createWithMusicList(musicList);
    }

    public static LitePlayListSelectFragment createWithMusicList(ArrayList<Music> musicList) {

        LitePlayListSelectFragment fragment = new LitePlayListSelectFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads. Keeping the list in the arguments lets it
        // come back when the system recreates the fragment.
        bundle.putParcelableArrayList("MUSIC_KEY", musicList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme support is turned on only when the host activity is LiteMainActivity.
        setThemeEnabled(getActivity() instanceof LiteMainActivity);

        Bundle bundle = getArguments();
        // Without arguments there is nothing to add: pop() is called and musicList is left null.
        if (null == bundle) {
            pop();
            return;
        }
        musicList = bundle.getParcelableArrayList("MUSIC_KEY");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run here rather than in onCreate, because it sets up the RecyclerView held by the
        // binding as well as starting the query.
        loadPlayLists();

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.toolbar.setTitle(R.string.add_play_list_lite);
        binding.ivAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add: {
                showCreatePlayListDialog();
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping a row with no songs to add does nothing; the screen stays open.
        if (musicList == null || musicList.size() <= 0) {
            return;
        }

        // The position maps straight into the adapter items. When a favorites list exists it sits
        // at index 0, so this mapping depends on the order built in loadPlayLists.
        PlayList playList = playListAdapter.getItems().get(position);
        addMusicToPlayList(playList);
    }

    @Override
    protected View getRootView() {
        return binding.rootLayout;
    }

    /**
     * Loads playlists of type CUSTOM or YOUTUBE, sorted by ascending PlayListOrder with the newest
     * CreateTime first on ties. A second query then puts the first FAVORITE playlist, if there is
     * one, in front. For example, custom lists A and B plus favorite F give [F, A, B]. Both
     * queries run on an io thread, and the adapter is updated on the main thread.
     */
    private void loadPlayLists() {
        playListAdapter = new PlayListAdapter2();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(playListAdapter);
        playListAdapter.setOnItemClickListener(this);
        final PlayListDao playListDao = LibraryManager.getInstance().getSession().getPlayListDao();
        playListDao
                .queryBuilder()
                .orderAsc(PlayListDao.Properties.PlayListOrder)
                .orderDesc(PlayListDao.Properties.CreateTime)
                .whereOr(
                        PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.CUSTOM.ordinal()),
                        PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.YOUTUBE.ordinal())
                )
                .rx()
                .list()
                .map(new Func1<List<PlayList>, List<PlayList>>() {
                    @Override
                    public List<PlayList> call(List<PlayList> list) {
                        // A null result becomes an empty list so that the favorites list can still
                        // be inserted at index 0.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // This runs as a plain synchronous query inside the map step, so it shares
                        // the io thread with the rx query above.
                        List<PlayList> favoriteLists = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal())).list();
                        if (favoriteLists != null && favoriteLists.size() > 0) {
                            list.add(0, favoriteLists.get(0));
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<PlayList>>() {
                    @Override
                    public void onNext(List<PlayList> playLists) {
                        super.onNext(playLists);
                        playListAdapter.setItems(playLists);
                        playListAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void addMusicToPlayList(final PlayList playList) {
        // The screen closes before any work starts. The pipeline below keeps its own references to
        // playList and musicList and runs on after the fragment is gone.
        pop();

        final PlayMusicTableDao playMusicTableDao = LibraryManager.getInstance().getSession().getPlayMusicTableDao();
        Observable
                .from(musicList)
                .distinct()
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        // Each song is saved before the lookup and the insert below, which both
                        // read music.getMusicId().
                        MusicUtils.saveMusicToDb(music);
                        return music;
                    }
                })
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        // Looks for a join row with this playlist id and song id. If one exists,
                        // the song is dropped, and a toast is posted to the main looper because
                        // this filter runs on an io thread.
                        List<PlayMusicTable> list = playMusicTableDao
                                .queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()), PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .list();
                        boolean noExist = (list == null || list.size() <= 0);
                        if (!noExist) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(R.string.playlist_add_already_lite, 0);
                                }
                            });
                        }
                        return noExist;
                    }
                })
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        if (playList.getPlayListType() == PlayList.PlayListType.FAVORITE) {
                            //收藏列表不用自动顶替图片
                            return music;
                        }
                        // Only a playlist with no cover takes one from a song. Once a cover is
                        // set, later songs see a non-empty path and skip this step. For example,
                        // with an empty cover and songs X (no cover) then Y (has a cover), the
                        // list gets Y's cover. refresh() reloads the row first so the update
                        // writes current values plus the new path.
                        if (TextUtils.isEmpty(playList.getPicPath())) {
                            String coverPath = MusicUtils.getMusicCoverPath(getSafeContext(), music);
                            if (!TextUtils.isEmpty(coverPath)) {
                                playList.refresh();
                                playList.setPicPath(coverPath);
                                playList.update();
                            }
                        }
                        return music;
                    }
                })
                .flatMap(new Func1<Music, Observable<PlayMusicTable>>() {
                    @Override
                    public Observable<PlayMusicTable> call(Music music) {
                        // Songs that are not LOCAL_MP3 and are added to a FAVORITE or CUSTOM list
                        // are flagged to be cached. The DAO session is attached before update() so
                        // the entity can write itself.
                        if (music.getMusicType() != Music.MusicType.LOCAL_MP3) {
                            if (playList.getPlayListType() == PlayList.PlayListType.FAVORITE || playList.getPlayListType() == PlayList.PlayListType.CUSTOM) {
                                music.setNeedCache(true);
                                music.__setDaoSession(LibraryManager.getInstance().getSession());
                                music.update();
                            }
                        }
                        // A new join row with a null id, so the database assigns one. It holds the
                        // playlist id, the current time and the song id, and its other numeric
                        // fields are 0.
                        return Observable.just(new PlayMusicTable(
                                null,
                                playList.getPlayListId(),
                                0L,
                                System.currentTimeMillis(),
                                music.getMusicId(),
                                0L,
                                0L));
                    }
                })
                //每100条合并成1个List
                .buffer(100)
                .map(new Func1<List<PlayMusicTable>, Void>() {
                    @Override
                    public Void call(List<PlayMusicTable> playMusicTables) {
                        LibraryManager.getInstance().getSession().getPlayMusicTableDao().insertInTx(playMusicTables);
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);

                        Context context = getSafeContext();
                        Resources res = context.getResources();
                        String success = res.getString(R.string.playlist_add_success_lite, playList.getPlayListName());
                        String favorite = res.getString(R.string.playlist_add_success_lite, res.getString(R.string.play_list_favorite_lite));
                        if (playList.getPlayListType() == PlayList.PlayListType.FAVORITE) {
                            success = favorite;
                        }
                        Toast.makeText(getSafeContext(), success, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (playList.getPlayListType() == PlayList.PlayListType.FAVORITE) {
                            AppSettings.countFavoriteForScore();
                            LibraryManager.getInstance().refreshFavorites();
                        }
                    }
                });
    }

    /**
     * A blank or whitespace-only name is rejected. A name that matches an existing CUSTOM or
     * FAVORITE playlist is also rejected; YOUTUBE-type lists are not checked. Otherwise the list
     * is inserted on the calling thread, given the returned id, appended to the adapter, and the
     * songs are added to it right away.
     */
    private void showCreatePlayListDialog() {
        new AddPlaylistDialog(getActivity())
                .setListener(new BaseDialog.DialogListener() {
                    @Override
                    public void onResult(Object o) {
                        Context context = getSafeContext();
                        if (context == null) {
                            // The fragment may already have lost its context when the dialog
                            // returns, so the application context is used for the toasts.
                            context = LiteMusicApplication.getAppContext();
                        }
                        String text = String.valueOf(o);
                        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                            Toast.makeText(context, R.string.play_list_name_null_lite, Toast.LENGTH_SHORT).show();
                        } else {
                            PlayList existence = LibraryManager.getInstance().getSession().getPlayListDao()
                                    .queryBuilder()
                                    .whereOr(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.CUSTOM.ordinal()), PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal()))
                                    .where(PlayListDao.Properties.PlayListName.eq(text)).unique();
                            if (null != existence) {
                                Toast.makeText(context, context.getString(R.string.play_list_already_existed_lite, text), Toast.LENGTH_SHORT).show();
                            } else {
                                // The cover path starts empty, so the first added song that has a
                                // cover fills it in during addMusicToPlayList.
                                PlayList playList = new PlayList(null, text, System.currentTimeMillis(), "", PlayList.PlayListType.CUSTOM, 0L, 0L);
                                Long insertId = LibraryManager.getInstance().getSession().getPlayListDao().insert(playList);
                                playList.setPlayListId(insertId);
                                playListAdapter.addPlayList(playList);
                                playListAdapter.notifyDataSetChanged();
                                addMusicToPlayList(playList);
                            }
                        }
                    }
                })
                .setCancelable(true)
                .showIn(getActivity());
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lite_playlist_select;
    }
}
