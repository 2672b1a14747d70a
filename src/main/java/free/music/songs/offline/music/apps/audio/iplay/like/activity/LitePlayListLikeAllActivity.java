/*
 * Shows a list of music entities passed in through the fragment arguments, lets the user pick some
 * of them, and queues the picked ones for download. newInstance stores the list, and onViewCreated
 * sets up the DAOs, toolbar, and adapter before loading it. Loading filters the list on an IO
 * thread and hands the result to the adapter. Row clicks and the select-all control keep the
 * toolbar count, the checkbox, and the download button in step. The download button first checks
 * the network, then the quality, then runs downloadSelected. That method adds each new song to the
 * download playlist and to LikeManager, then closes the fragment.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.business.video.VideoQuality;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.AdManager;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ActivityLikeAllBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ToastUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.adapter.LikeRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.like.fragment.StreamQualityDialog;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.ListDividerDecoration;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IMusicEntitySaver;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.MusicEntitySaver;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

@SuppressWarnings("ConstantConditions")
public class LitePlayListLikeAllActivity extends BaseFragment<ActivityLikeAllBinding> implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Argument key for the parcelable music list; newInstance writes it and loadMusicFromArguments
     * reads it.
     */
    private static final String EXTRA_DOWNLOAD_ALL = "extra_download_all";
    private LikeRecyclerAdapter musicAdapter;
    private PlayListDao playListDao;
    private IMusicEntitySaver musicInteractor;
    private PlayMusicTableDao playMusicTableDao;
    /**
     * Download playlist, looked up lazily by the first song that reaches the playlist filter in
     * downloadSelected; later songs reset its cached musics instead of querying again.
     */
    private PlayList downloadPlayList;

    /**
     * Filled batch by batch while loading and given to the adapter as its item list once loading
     * completes; onClick and loadMusicFromArguments shadow this name with locals.
     */
    protected List<MusicEntity> musicList = new ArrayList<>();

    /**
     * A null list is still stored; loadMusicFromArguments then pops the fragment instead of
     * showing anything.
     */
    public static LitePlayListLikeAllActivity newInstance(ArrayList<? extends MusicEntity> musicList) {
        LitePlayListLikeAllActivity downloadAllFragment = new LitePlayListLikeAllActivity();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_DOWNLOAD_ALL, musicList);
        downloadAllFragment.setArguments(args);
        return downloadAllFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecyclerView must run before loadMusicFromArguments, because the asynchronous
        // completion writes into musicAdapter.
        initDataSources();
        bindNavigation();
        setupRecyclerView();
        loadMusicFromArguments();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                checkNetworkAndDownload();
                break;
            case R.id.select_all:
                // The checkbox still holds its pre-click state, and every item is set to the
                // opposite. Example: unchecked with 5 items gives all 5 selected, a title count of
                // 5, a checked box and an enabled button. With an empty list nothing changes.
                boolean selectAll = binding.selectAllCheckBox.isChecked();
                List<MusicEntity> musicList = musicAdapter.getItems();
                if (musicList != null && musicList.size() > 0) {
                    for (MusicEntity entity : musicList) {
                        entity.setSelect(!selectAll);
                    }
                    musicAdapter.notifyDataSetChanged();
                    setToolbarTitle(getString(R.string.play_list_song_selected_lite, selectAll ? 0 : musicList.size()));
                    binding.selectAllCheckBox.setChecked(!selectAll);
                    binding.downloadButton.setEnabled(!selectAll);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int index) {
        ((MusicEntity) musicAdapter.getItem(index)).setSelect(!((MusicEntity) musicAdapter.getItem(index)).isSelected());
        musicAdapter.notifyItemChanged(index);
        int selectedCount = 0;
        for (MusicEntity entity : (List<MusicEntity>) musicAdapter.getItems()) {
            if (entity.isSelected()) {
                selectedCount++;
            }
        }
        musicAdapter.notifyDataSetChanged();
        setToolbarTitle(getString(R.string.play_list_song_selected_lite, selectedCount));
        binding.selectAllCheckBox.setChecked((selectedCount == musicAdapter.getItemCount()));
        binding.downloadButton.setEnabled((selectedCount > 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_youtube_like_all;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    private void initDataSources() {
        // Both DAOs and the saver are used only by downloadSelected, which runs on an IO thread.
        DaoSession session = LibraryManager.getInstance().getSession();
        playListDao = session.getPlayListDao();
        playMusicTableDao = session.getPlayMusicTableDao();
        musicInteractor = MusicEntitySaver.create();
    }

    private void loadMusicFromArguments() {
        final Bundle arguments = getArguments();
        // With no arguments at all the list simply stays empty; a bundle without the list closes
        // the fragment.
        if (arguments == null) {
            return;
        }
        ArrayList<MusicEntity> musicList = arguments.getParcelableArrayList(EXTRA_DOWNLOAD_ALL);
        if (musicList == null) {
            pop();
        } else {
            // distinct relies on MusicEntity equality. The filter also clears each entity's
            // selection, so everything starts unselected, matching the zero count and disabled
            // button set up in setupRecyclerView. It keeps only non-local-MP3 entries that
            // DownloadUtils does not report as downloaded.
            Observable.from(musicList)
                    .distinct()
                    .filter(new Func1<MusicEntity, Boolean>() {
                        @Override
                        public Boolean call(MusicEntity entity) {
                            entity.setSelect(false);
                            return (entity.getMusicType() != Music.MusicType.LOCAL_MP3)
                                    && !DownloadUtils.isDownloaded(entity);
                        }
                    })
                    .<List<MusicEntity>>buffer(100)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BusinessSubscriber<List<MusicEntity>>() {
                        @Override
                        public void onNext(List<MusicEntity> musicList) {
                            super.onNext(musicList);
                            if (musicList != null && musicList.size() > 0) {
                                LitePlayListLikeAllActivity.this.musicList.addAll(musicList);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            musicAdapter.setItems(LitePlayListLikeAllActivity.this.musicList);
                            musicAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    private void setupRecyclerView() {
        musicAdapter = new LikeRecyclerAdapter();
        musicAdapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        binding.recyclerView.setAdapter(musicAdapter);

        // Clicks from the select-all layout and the download button both reach onClick, which
        // tells them apart by the ids R.id.select_all and R.id.ok_btn.
        binding.selectAllLayout.setOnClickListener(this);
        setToolbarTitle(getString(R.string.play_list_song_selected_lite, 0));
        binding.downloadButton.setOnClickListener(this);
        binding.downloadButton.setEnabled(false);
    }

    private void checkNetworkAndDownload() {
        int networkType = NetworkUtils.getNetworkType(getSafeContext());

        // Shows the wifi-only dialog only when wifi-only downloading is on and the network type
        // equals 4. Confirming it clears the WIFI_DOWNLOAD_ONLY preference and runs this check
        // again.
        if (AppSettings.isWifiDownloadOnly() && networkType == 4) {
            DialogHelper.showWifiOnlyDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                    checkNetworkAndDownload();
                }
            });
        } else {
            chooseQualityAndDownload();
        }
    }

    private void chooseQualityAndDownload() {
        // In auto mode a null quality is passed, which downloadSelected treats as leaving every
        // song's quality unchanged.
        boolean isAutoQuality = AppSettings.isStreamLikeAutoQuality();

        if (!isAutoQuality) {
            final StreamQualityDialog dialog = new StreamQualityDialog();
            // Downloading starts only from the listener, once the user picks a quality; dismissing
            // the dialog without a pick downloads nothing.
            dialog.setSelectedQuality(1);
            dialog.show(getFragmentManager());
            dialog.setListener(new StreamQualityDialog.OnQualitySelectedListener() {
                @Override
                public void onQualitySelected(VideoQuality quality) {
                    downloadSelected(quality);
                }
            });
        } else {
            downloadSelected((VideoQuality) null);
        }
    }

    private void downloadSelected(final VideoQuality videoQuality) {
        AdManager.getInstance().loadAdWithRate(getSafeContext(), "reward_mutiple_rate", R.array.down_intervatial_ad_ids);
        // Runs on the IO scheduler. Duplicates and unselected items are dropped. Entities that are
        // already Music pass through unchanged; any other entity is first saved through
        // musicInteractor to obtain a Music.
        Observable.from(musicAdapter.getItems())
                .distinct()
                .filter(new Func1<MusicEntity, Boolean>() {
                    @Override
                    public Boolean call(MusicEntity entity) {
                        return entity.isSelected();
                    }
                })
                .map(new Func1<MusicEntity, Music>() {
                    @Override
                    public Music call(MusicEntity entity) {
                        if (entity instanceof Music) {
                            return (Music) entity;
                        }
                        return musicInteractor.save(entity, true);
                    }
                })
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music song) {
                        // Because the cached playlist is reset for every later song, getMusics
                        // reloads from the database. It therefore sees rows inserted earlier in
                        // this same run, so songs already in the download playlist are skipped. A
                        // null music list also drops the song.
                        if (downloadPlayList == null) {
                            downloadPlayList = playListDao.queryBuilder()
                                    .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal()))
                                    .unique();
                        } else {
                            //make sure get list from DB
                            downloadPlayList.resetMusics();
                        }
                        List<Music> musicList = downloadPlayList.getMusics();
                        return musicList != null && !musicList.contains(song);
                    }
                })
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music song) {
                        // Inserts a join row linking the download playlist id to the song id with
                        // the current time; the null id is left to the DAO. The chosen quality is
                        // applied only when one was picked and the song supports quality.
                        PlayMusicTable table = new PlayMusicTable(null, downloadPlayList.getPlayListId(), 0, System.currentTimeMillis(), song.getMusicId(), 0, 0);
                        playMusicTableDao.insert(table);
                        if (videoQuality != null && song.isSupportQuality()) {
                            song.setQuality(videoQuality.videoResolution);
                        }
                        return song;
                    }
                })
                .<List<Music>>buffer(100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        super.onNext(musicList);
                        for (Music music : musicList) {
                            LikeManager.getInstance().addDownload(music);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ToastUtils.showToast(R.string.download_add_to_download_lite);
                    }
                });
        // The fragment is popped right after subscribing, so the database work and the LikeManager
        // hand-off finish after the screen has closed.
        pop();
    }

    private void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }

    private void bindNavigation() {
        // The toolbar's navigation icon closes the fragment without downloading anything.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }
}
