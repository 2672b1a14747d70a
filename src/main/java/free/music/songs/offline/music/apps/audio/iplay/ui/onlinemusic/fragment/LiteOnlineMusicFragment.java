/*
 * A fragment that lists online music categories in a vertical list, loads them through a callback
 * set by the host, and turns item actions into playback-service calls. onViewCreated builds the
 * adapter and presenter and then calls loadData. loadData starts the load and a short timer that
 * shows the loading view. showOnlineTypes and showError cancel that timer and hide the loading
 * view. Playback callbacks and event-bus events update the adapter's selection state and refresh
 * its daily songs. Large vertical scrolls are forwarded to the main page's toggle listener.
 * setPlaylistCallback must be called before the view is created, or nothing loads.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteOnlineMusicBinding;
import free.music.songs.offline.music.apps.audio.iplay.event.FlagHolder;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.event.MusicEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.RefreshEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SpanTextCache;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.listener.ToggleListener;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter.OnlineTypeAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base.BaseVideosViewFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base.OnlineTypeContract;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base.OnlineVideosContract;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter.OnlinePlayListPresenter;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter.OnlineVideosPresenter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.CustomPlayListInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.YouTubePlayListVideoInteractor;

import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class LiteOnlineMusicFragment extends BaseVideosViewFragment<LiteOnlineMusicBinding> implements BaseRecyclerAdapter.OnPlaylistItemListener, OnlineTypeContract.OnlineTypeCallback {
    public static LiteOnlineMusicFragment newInstance() {
        return new LiteOnlineMusicFragment();
    }

    private OnlineTypeAdapter adapter;
    private OnlineVideosContract.PlayerView presenter;
    private OnlineVideosPresenter model;


    /**
     * When this is null, loadData does nothing, including when the reload button is pressed.
     */
    private OnlineTypeContract.OnlineTypeView playlistCallback;
    private ToggleListener mainPageListener;
    private boolean serviceBound;
    /**
     * Set by an enabled FlagHolder event. The next setUserVisibleHint call clears it and refreshes
     * the list.
     */
    private boolean needsRefresh;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mainPageListener!= null) {

                // Scrolls of 20 pixels or less are ignored. An upward scroll (negative dy) passes
                // true. Example: dy of -35 calls onToggled(true), and dy of 12 does nothing.
                if (Math.abs(dy) > 20) {
                    mainPageListener.onToggled(dy < 0);
                }
            }
        }
    };

    /**
     * Subscription for the delayed call that loads the types.
     */
    private Subscription loadSubscription;
    /**
     * Subscription for the 20 ms timer that shows the loading view.
     */
    private Subscription emptySubscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lite_online_music;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The error layout is set up before any load, because a failed load only makes that layout
        // visible.
        initLoadingViews();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        if (scrollListener!= null) {
            binding.recyclerView.addOnScrollListener(scrollListener);
        }
        adapter = new OnlineTypeAdapter();
        adapter.setItemListener(this);


        // The model and presenter are created only once and kept when the view is recreated,
        // because these fields outlive onDestroyView.
        if (model == null) {
            model = new OnlineVideosPresenter(getSafeContext());
        }

        if (presenter == null) {
            presenter = new OnlinePlayListPresenter(this, model , false);
        }


        binding.recyclerView.setAdapter(adapter);

        // Must follow setAdapter, because the loaded types are delivered to showOnlineTypes, which
        // fills this adapter.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is cleared before the refresh is posted, so repeated visibility changes rebind
        // the list only once per flag.
        if (needsRefresh) {
            needsRefresh = false;

            if (!isDetached()) {
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (getActivity() != null && serviceBound) {
            getActivity().unbindService(this);
            serviceBound = false;
        }

        if (scrollListener != null) {
            binding.recyclerView.removeOnScrollListener(scrollListener);
        }

        // Both subscriptions are cancelled so that a pending load or loading timer does not touch
        // views after they are destroyed.
        SubscriptionUtils.unsubscribe(loadSubscription);
        SubscriptionUtils.unsubscribe(emptySubscription);
    }


    public void setPlaylistCallback(OnlineTypeContract.OnlineTypeView categoryTuneCallback) {
        this.playlistCallback = categoryTuneCallback;
    }

    @Override
    public void showOnlineTypes(List<OnlineMusicBean.OnlineTypeData> dataList) {
        // Cancelling the timer keeps the loading view hidden if the types arrive within 20 ms. If
        // the timer already fired, the line above hides the view.
        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();
        binding.errorLayout.errorContainer.setVisibility(View.GONE);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        if (emptySubscription != null) emptySubscription.unsubscribe();
    }

    @Override
    public void showError(String errorText) {
        // This also cancels the loading timer, so the spinner cannot appear on top of the error
        // layout.
        if (emptySubscription != null) emptySubscription.unsubscribe();

        binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
    }
    @Override
    protected void onPlayServiceConnected() {
            if (adapter != null && playService!= null) {
                adapter.setSelectable(playService.isPlaying());
                adapter.release();
            }
    }

    @Override
    public void showMusic(final int position, final List<Music> musics) {

        // An empty list is ignored. Otherwise IntentHolder is posted at once, and playback starts
        // 300 ms later if the service and presenter exist by then.
        if (musics.size() == 0) {
            return;
        }

        this.binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playService != null && presenter!= null) {
                    playService.playListFrom(presenter.getSearchInteractor(), musics, position);
                }
            }
        }, 300L);

        if (getActivity() != null) {
            EventBus.getInstance().post(new IntentHolder());
        }
    }

    @Override
    public void showMusicItem(final Music music, int action) {
        // Action 0 plays now or opens a browser, 1 adds next, 3 opens playlist selection, and 4
        // downloads. Other values, 2 included, do nothing.
        switch (action) {
            case 0:
                if (MusicUtils.isPlayable(music)) {
                    if (getActivity() != null) {
                        EventBus.getInstance().post(new IntentHolder());
                    }

                    this.binding.getRoot().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (playService != null) {
                                playService.addAndPlay(music);
                            }
                        }
                    }, 300L);
                } else {
                    // A song that cannot be played opens the YouTube watch page, with its path as
                    // the v parameter.
                    Navigator.openBrowse(getContext(), "https://m.youtube.com/watch?v=" + music.getPath());
                }
                break;
            case 1:
                if (playService != null) {
                    playService.addNext(music);
                }
                break;
            case 3:
                Fragment preFragment =  getParentFragment();

                // Playlist selection opens only when the parent is a SupportFragment. Otherwise
                // the action does nothing.
                if (preFragment instanceof SupportFragment) {
                    SupportFragment targetSupportFragment = (SupportFragment)preFragment;
                    targetSupportFragment.start(LitePlayListSelectFragment.createWithMusic(music));
                }

                break;
            case 4:
                LikeManager.getInstance().download(getActivity(), music);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlaylistCoverClick(ImageView cover, PlayListData playListData) {
        // Same resume-or-play logic as onPlaylistPlayClick, but using
        // YouTubePlayListVideoInteractor. The selection state is taken from the service rather
        // than assumed true.
        String playingId = PrefsUtils.getPlayingListId();
        if (playListData != null) {
            if (TextUtils.equals(playingId, playListData.getPlayingListId())) {
                if (playService!= null) {
                    playService.resume();
                }
            } else {
                if (playService != null) {
                    playService.playListFrom(new YouTubePlayListVideoInteractor(playListData), null, 0);
                    PrefsUtils.setPlayingListId(playListData.getPlayingListId());
                    setPlayingState( playService.isPlaying() || playService.isPreparing());
                }
            }
        }
    }

    @Override
    public void onPlaylistCoverLongClick(ImageView cover, PlayListData playListData) {
        if (playService != null) {
            playService.pause();
        }
    }

    @Override
    public void onPlaylistPlayClick(ImageView playIv, PlayListData data) {
        // Shares the stored playing id with the cover click. Example: play list "x" by its cover,
        // then press play on "x", and the call only resumes instead of restarting with
        // CustomPlayListInteractor.
        String playingId = PrefsUtils.getPlayingListId();
        if (data != null) {
            if (TextUtils.equals(playingId, data.getPlayingListId())) {
                if (playService!= null) {
                    playService.resume();
                }
            } else {
                if (playService!= null) {
                    playService.playListFrom(new CustomPlayListInteractor(data), null, 0);
                    PrefsUtils.setPlayingListId(data.getPlayingListId());
                    setPlayingState(playService.isPlaying() || playService.isPreparing());
                }
            }
        }
    }

    @Override
    public void onPlaylistMoreClick(ImageView moreIv, PlayListData data) {
        // The more button pauses playback and opens nothing.
        if (playService != null) {
            playService.pause();
        }
    }

    @Override
    public void onMusicChanged(Music newMusic) {
        if (playService != null && adapter != null) {
            adapter.setSelectable(playService.isPlaying() || playService.isPreparing());
        }

        // Runs even when the adapter or service is missing, since refreshDailySongs checks the
        // adapter itself.
        refreshDailySongs();
    }

    @Override
    public void onItemSelected(View selectedView, int position) {

    }

    @Override
    public void onPlaybackStarted() {
        setPlayingState(true);
    }

    @Override
    public void onPlaybackStopped() {
        setPlayingState(false);
    }

    @Override
    public void onPlaybackReset() {
        setPlayingState(false);
    }

    @Subscribe
    public void onEvent(FlagHolder event) {
        // An enabled flag defers the refresh until setUserVisibleHint. A disabled flag or a null
        // event rebinds the list on the next main-loop pass.
        if (event!= null && event.getEnabled()) {
            needsRefresh = true;
        } else {
            if (!isDetached()) {
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEvent(MusicEvent event) {
        refreshDailySongs();
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        refreshDailySongs();
    }

    @Subscribe
    public void onEvent(BaseEventSubscriber event) {
        // Of the generic events, only the favorite event causes a refresh.
        if (TextUtils.equals("MUSIC_FAVORITE_EVENT", event.getEventName())) {
            refreshDailySongs();
        }
    }

    private void refreshDailySongs() {
        if (adapter != null) adapter.refreshDailySongs();
    }

    public void setMainPageCallback(ToggleListener listener) {
        this.mainPageListener = listener;
    }


    /**
     * The two guards let reload clicks repeat without stacking requests while one is still
     * pending.
     */
    private void loadData() {
        if (playlistCallback != null) {
            // A new load starts only when none exists or loadSubscription.isUnsubscribed() is true, so repeated
            // calls do not stack requests.
            if (loadSubscription == null || loadSubscription.isUnsubscribed()) {
                // Without a network connection the request starts after two seconds.
                loadSubscription = Observable.just("")
                        .delay(NetworkUtils.isNetworkAvailable(getSafeContext()) ? 0L : 2000L, TimeUnit.MILLISECONDS)
                        .map(new Func1() {
                            @Override
                            public Object call(Object o) {
                                return loadTypes((String)o);
                            }

                            public Object loadTypes(String st) {
                                // Runs on the main thread after the delay. It only asks the host
                                // to load, and the results come back through showOnlineTypes or
                                // showError.
                                playlistCallback.call();
                                return null;
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BusinessSubscriber());
            }

            // The 20 ms delay is the window in the comment below. showOnlineTypes and showError
            // call unsubscribe() on this subscription.
            if (emptySubscription == null || emptySubscription.isUnsubscribed()) {
                // Shows the loading view unless the types arrive within the delay.
                emptySubscription = Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        emit((Subscriber)o);
                    }
                    // Emits a single null and completes, so onCompleted below runs after the 20 ms
                    // delay unless the subscription was cancelled.
                    public void emit(Subscriber<? super Object> s) {
                        ((Subscriber) s).onNext((Object) null);
                        s.onCompleted();
                    }
                })
                        .delay(20L, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BusinessSubscriber<Object>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();

                                // After a reload from the error layout, this swaps the error view
                                // for the spinner. Example: a reload click calls loadData, 20 ms
                                // later the spinner shows, and showOnlineTypes hides it.
                                binding.errorLayout.errorContainer.setVisibility(View.GONE);
                                binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }
    }

    private void initLoadingViews() {

        // The reload button reruns loadData, which needs playlistCallback to be set.
        binding.errorLayout.reloadButton.setText(R.string.common_reload);
        binding.errorLayout.errorMessage.setText(R.string.load_error_try_later_lite);
        binding.errorLayout.extraView.setVisibility(View.GONE);
        binding.errorLayout.errorImage.setImageResource(R.mipmap.img_network_error_lite);
        binding.errorLayout.errorImage.setBackground(null);
        binding.errorLayout.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        // The no-network tip appears only when downloads are allowed, and it stays hidden
        // otherwise.
        if (AppSettings.isDownloadAllowed()) {
            binding.errorLayout.noNetworkTip.setText(SpanTextCache.getInstance().getNoNetworkTip(getSafeContext().getApplicationContext(), "R.drawable.icon_no_network_download"));
            binding.errorLayout.noNetworkTip.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Called after play clicks and playback callbacks. It updates the selection state and the
     * daily songs together.
     */
    private void setPlayingState(boolean playing) {
        if (adapter != null) {
            adapter.setSelectable(playing);
            adapter.release();
            refreshDailySongs();
        }
    }

}
