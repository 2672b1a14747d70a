/*
 * Lists the stored playlists in select mode so the user can choose one as a target. Clicking a
 * PlayList entry opens LiteAddSelectedMusicActivity with the playListId taken from the arguments
 * and the chosen playlist's id. Playlists are read from PlayListProvider on an IO thread, handed
 * to the adapter on the main thread, and fully expanded. The running load is kept in a
 * subscription so that a reload or onDestroy can cancel it. The adapter's select mode follows
 * whether the play service is playing or preparing, and the screen closes on an "ADD_MUSIC_EVENT"
 * event or a tap on the navigation icon.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ActivitySelectPlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.PlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListProvider;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.StoreDataSource;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LiteSelectPlayListActivity extends BasePlayerFragment<ActivitySelectPlayListBinding> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The running playlist load, cancelled before a new load starts and in onDestroy.
     */
    private Subscription subscription;
    /**
     * Created in onCreate, before onViewCreated starts the first load that reads from it.
     */
    private StoreDataSource model;
    private PlayListAdapter playListAdapter;
    /**
     * The id passed to newInstance; it stays 0 when no arguments were set.
     */
    private long playListId;

    public static LiteSelectPlayListActivity newInstance(long playListId) {
        LiteSelectPlayListActivity activity = new LiteSelectPlayListActivity();
        Bundle bundle = new Bundle();
        bundle.putLong("playListId", playListId);
        activity.setArguments(bundle);
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setThemeEnabled(true);
        model = new PlayListProvider();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        // setupViews must run before loadPlayLists, because the load's onNext writes into
        // playListAdapter.
        setupViews();
        loadPlayLists();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending load from reaching the adapter after the screen is destroyed.
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    protected void onPlayServiceConnected() {
        // Brings the adapter's mode up to date as soon as the service is available.
        onMusicChanged(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        // Either may still be null: the service before it binds, the adapter before setupViews
        // runs.
        if (playService != null && playListAdapter != null) {
            // Select mode is on while the service is playing or preparing, and off otherwise.
            playListAdapter.setSelectMode(playService.isPlaying() || playService.isPreparing());
            playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_play_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Adapter entries of any type other than PlayList are ignored.
        if (item instanceof PlayList) {
            start(LiteAddSelectedMusicActivity.newInstance(playListId, ((PlayList) item).getPlayListId()));
        }
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    /**
     * EventBus delivers BaseEventSubscriber events here; only the one named "ADD_MUSIC_EVENT"
     * closes the screen.
     */
    @Subscribe
    public void onEvent(BaseEventSubscriber subscriber) {
        if ("ADD_MUSIC_EVENT".equals(subscriber.getEventName())) {
            pop();
        }
    }

    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created, given its listener and attached only on the first call.
        if (playListAdapter == null) {
            playListAdapter = new PlayListAdapter(PlayListAdapter.PlayListMode.SELECT);
            playListAdapter.setOnItemClickListener(this);
            binding.recyclerView.setAdapter(playListAdapter);
        }
    }

    private void loadPlayLists() {
        // Cancelling the previous load keeps only one load active at a time.
        if (subscription != null)
            subscription.unsubscribe();
        subscription = Observable.create(new Observable.OnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void call(Subscriber<? super List<MultiItemEntity>> subscriber) {
                // loadItems runs on the IO scheduler because of subscribeOn, and the result is
                // delivered on the main thread.
                subscriber.onNext(model.loadItems());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> playLists) {
                        super.onNext(playLists);
                        // A null or empty result leaves the adapter's current data as it was.
                        if (null == playLists || playLists.size() <= 0)
                            return;
                        playListAdapter.replaceData(playLists);
                        // Expands every expandable entry so that nested items show without extra
                        // taps.
                        playListAdapter.expandAll();
                    }
                });
    }

    public void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments == null)
            return;
        // A missing key gives 0.
        playListId = arguments.getLong("playListId", 0);
    }
}
