/*
 * Lets the user reorder a playlist's songs by dragging, using the playlist given in its arguments.
 * initRecyclerView loads the PlayMusicTable rows for that playlist into a DraggableSongAdapter and
 * attaches an ItemTouchHelper over it. A row's handle calls onHolderAction to start a drag. onStop
 * writes the adapter's rows back in one transaction on an IO thread when the order has changed.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.ItemTouchHelperCallback;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.ViewHolderAction;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListManagerBinding;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.DraggableSongAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.ListDividerDecoration;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LitePlayListManagerActivity extends BaseFragment<PlayListManagerBinding>
        implements ViewHolderAction {

    /**
     * Read from "PLAY_LIST_DATA"; when it is null, no rows are loaded and the title stays unset.
     */
    private PlayList playList;
    private DraggableSongAdapter adapter;
    /**
     * Created in initRecyclerView before any rows exist, so onHolderAction can always start a
     * drag.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Packs the playlist under the same "PLAY_LIST_DATA" key that readArguments reads back.
     */
    public static LitePlayListManagerActivity newInstance(PlayList playList) {
        LitePlayListManagerActivity playListManagerActivity = new LitePlayListManagerActivity();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PLAY_LIST_DATA", playList);
        playListManagerActivity.setArguments(bundle);
        return playListManagerActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments must run first, because initToolbar and initRecyclerView use playList.
        readArguments();
        initToolbar();
        initRecyclerView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves only when a drag changed the order and at least one row exists. Each later stop
        // after further moves writes the whole list again.
        if (adapter != null && adapter.isOrderChanged() && adapter.getItemCount() > 0) {
            List<PlayMusicTable> items = adapter.getItems();
            LibraryManager.getInstance().getSession().getPlayMusicTableDao()
                    .rx().updateInTx(items)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseEventSubscriber());
        }
    }

    @Override
    public void onHolderAction(RecyclerView.ViewHolder holder) {
        itemTouchHelper.startDrag(holder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playlist_manager;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    private void initToolbar() {
        if (playList != null) {
            binding.toolbar.setTitle(playList.getDisPlayName(getSafeContext()));
        }
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            playList = arguments.getParcelable("PLAY_LIST_DATA");
        }
        // pop() is called but onViewCreated still goes on; later steps check playList for null.
        if (playList == null) {
            pop();
        }
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DraggableSongAdapter(this);
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);

        // The callback wraps the adapter so drag moves are applied to its items and are recorded
        // by isOrderChanged.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        if (playList != null) {
            // Rows are sorted by PlayMusicOrder ascending. Rows with the same order value are
            // sorted by PlayMusicId descending, so the higher id comes first. No subscribeOn is
            // set, and results are delivered on the main thread.
            LibraryManager.getInstance().getSession().getPlayMusicTableDao()
                    .queryBuilder().where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()))
                    .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder)
                    .orderDesc(PlayMusicTableDao.Properties.PlayMusicId)
                    .rx().list().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BusinessSubscriber<List<PlayMusicTable>>() {
                @Override
                public void onNext(List<PlayMusicTable> playMusicTables) {
                    super.onNext(playMusicTables);
                    adapter.setItems(playMusicTables);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
