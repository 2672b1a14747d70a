/*
 * Shows the playlists of one OnlineSecondType as a vertical list and starts playback from them;
 * the type and the toolbar title come from the arguments bundle. onViewCreated reads the arguments
 * and then builds the presenters and the adapter; with no arguments the screen pops itself. Item
 * clicks open the chosen playlist. The cover button either pauses or stops a list that is already
 * playing, or converts the list's videos to Music entries on a background thread and plays them
 * from the start. Playback callbacks switch the adapter's selectable flag so the play buttons
 * follow the player state.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineMusicActivityBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.EdgeSpacingDecoration;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter.OnlinePlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base.BaseVideosViewActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base.OnlineVideosContract;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter.OnlinePlayListPresenter;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter.OnlineVideosPresenter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.MusicEntitySaver;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IMusicEntitySaver;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.YouTubePlayListVideoInteractor;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.common.bus.EventBus;

import rx.functions.Func1;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 播放列表展示
 */
public class LiteOnlineSecondListActivity extends BaseVideosViewActivity<OnlineMusicActivityBinding>
        implements BaseRecyclerAdapter.OnVideoItemListener, BaseRecyclerAdapter.OnItemClickListener {
    private String title;
    private OnlineSecondType secondType;
    private OnlineVideosPresenter presenter;
    /**
     * Built in initPresenter; its search interactor is what showMusic passes to the play service.
     */
    private OnlineVideosContract.PlayerView adapterProvider;
    private OnlinePlayListAdapter adapter;

    public static LiteOnlineSecondListActivity newInstance(Bundle args) {
        LiteOnlineSecondListActivity fragment = new LiteOnlineSecondListActivity();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_online_sencond_list;
    }


    @Override
    protected void onPlayServiceConnected() {
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            pop();
            return;
        }
        // Both keys are read without checks; a null type is replaced by an empty one in
        // setupPlayListView.
        title = args.getString("KEY_TITLE_CONTENT_ACTIVITY");
        secondType = args.getParcelable("KEY_LIST_CONTENT_ACTIVITY");
        // initPresenter creates each presenter only while it is still null, so a recreated view
        // keeps the existing ones.
        initPresenter();
        setupPlayListView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes secondType's playlists, the same list the adapter received in
        // setupPlayListView.
        Navigator.openYoutubePlayListWithAds(getActivity(), secondType, position);
    }

    @Override
    public void showMusic(int position, final List<Music> items) {
        // An empty list starts nothing and posts no event. Otherwise playback is posted to the
        // root view to run 300 ms later, and playService and adapterProvider are checked again
        // when it runs.
        if (items.size() != 0) {
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (playService != null && adapterProvider != null) {
                        playService.playListFrom(adapterProvider.getSearchInteractor(), items, position);
                    }
                }
            }, 300);
            EventBus.getInstance().post(new IntentHolder());
        }
    }

    @Override
    public void onItemSelected(View v, int position) {

    }

    /**
     * 点击专辑封面
     */
    @Override
    public void onVideoCoverClick(ImageView view, final List<YouTubeVideo> videos, String id, final YouTubePlayListVideoInteractor interactor) {
        if (videos != null) {
            // The cover stays disabled until a holder rebinds it; setIdSelected in the holder
            // enables it again.
            view.setEnabled(false);
            // this list is already the playing one
            String listId = PrefsUtils.getPlayingListId();
            // TextUtils.equals treats two nulls as equal, so when no id is stored, a row with a
            // null id also counts as the playing list.
            if (TextUtils.equals(listId, id)) {
                if (playService != null) {
                    playService.pauseOrStop();
                }
            } else {
                // saveAll(items, false) converts the videos to Music entities on a new thread, and
                // the result is delivered on the main thread, where the play service is used.
                Observable.just(videos)
                        .map(new Func1<List<YouTubeVideo>, List<Music>>() {
                            @Override
                            public List<Music> call(List<YouTubeVideo> videoList) {
                                return toMusicList(videoList);
                            }

                            public List<Music> toMusicList(final List<YouTubeVideo> items) {
                                IMusicEntitySaver entitySaver = MusicEntitySaver.create();
                                return entitySaver.saveAll(items, false);
                            }
                        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onResult(List<Music> list) {
                        super.onResult(list);
                        if (playService != null) {
                            // Playback starts at index 0, and the playlist id is stored right
                            // after, so later binds mark this list's button as selected.
                            playService.playListFrom(interactor, list, 0);
                            PrefsUtils.setPlayingListId(interactor.getPlayListId());
                            // Making the adapter selectable lets the playing list's button show
                            // its selected state.
                            setLoading(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * 点击专辑封面
     */
    @Override
    public void onVideoCoverLongClick(ImageView view, List<YouTubeVideo> videos, String id, YouTubePlayListVideoInteractor interactor) {
        // Only resumes or starts the service's current playback; the view, videos, id and
        // interactor are not used.
        if (playService != null) {
            playService.playOrResume();
        }
    }

    @Override
    public void onMusicChanged(Music playingInfo) {
        if (playService != null && adapter != null) {
            // Buttons may show a selected state only while the service is playing or preparing.
            adapter.setSelectable(playService.isPlaying() || playService.isPreparing());
        }
    }

    @Override
    public void showLoadFailed() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void onPlaybackStopped() {
        // Stopping clears selectability and redraws every row, so no play button stays selected.
        if (adapter != null) {
            adapter.setSelectable(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建presenter
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new OnlineVideosPresenter(getSafeContext());
        }

        if (adapterProvider == null) {
            // OnlinePlayListPresenter wraps this screen and the videos presenter, with false as
            // its third argument.
            adapterProvider = new OnlinePlayListPresenter(this, presenter, false);
        }
    }

    private void setupPlayListView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.toolbar.setTitle(title);
        // A missing type is replaced with a new OnlineSecondType, so the list setup below and
        // onItemClick have an object to read.
        if (secondType == null) {
            secondType = new OnlineSecondType();
        }
        adapter = new OnlinePlayListAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setItemListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSafeContext(), LinearLayoutManager.VERTICAL, false);
        binding.onlineMusicLayout.recyclerView.setLayoutManager(layoutManager);
        // Items are spaced by the common_size_8dp dimension, cut to whole pixels by the int cast.
        binding.onlineMusicLayout.recyclerView.addItemDecoration(new EdgeSpacingDecoration(1, 1, (int) getResources().getDimension(R.dimen.common_size_8dp)));
        binding.onlineMusicLayout.recyclerView.setAdapter(adapter);
        showPlayList(secondType.getPlayLists());
    }

    private void showPlayList(List<PlayListData> typeMusic) {
        // Replaces the adapter's items and redraws the whole list.
        adapter.setItems(typeMusic);
        adapter.notifyDataSetChanged();
    }


    /**
     * set the selection state
     */
    private void setLoading(boolean isLoading) {
        // The adapter is created in setupPlayListView. Before that, calls from the presenter do
        // nothing here.
        if (adapter != null) {
            // The flag is set before refreshPlayingState so the rows redraw with the new value.
            adapter.setSelectable(isLoading);
            adapter.refreshPlayingState();
        }
    }
}
