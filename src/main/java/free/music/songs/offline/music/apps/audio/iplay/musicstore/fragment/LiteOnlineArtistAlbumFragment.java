/*
 * Lists an online artist's albums page by page, fetched by ArtistAlbumsPresenter for the
 * OnlineArtist passed under "DATA". The fragment drives the presenter with call() for the first
 * page or a retry and loadNextPage() when the list scrolls to its end; the presenter answers
 * through showAlbums, showError and hideProgress, which update the adapter's load-more state, the
 * empty view and the loading overlay. Tapping a row opens the album as a playlist, and the row's
 * menu icon sends it to the presenter's addToPlayList, after a confirmation dialog when the
 * library already holds it. Favorite events redraw the rows.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.EmptyRecyclerBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.CustomLoadMoreView;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtistAlbum;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.OnlineArtistAlbumAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter.ArtistAlbumsContract;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter.ArtistAlbumsPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LiteOnlineArtistAlbumFragment extends BaseFragment<EmptyRecyclerBinding> implements
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        ArtistAlbumsContract.View2 {

    private ArtistAlbumsPresenter presenter;

    private OnlineArtistAlbumAdapter adapter;

    /**
     * Stays null when the fragment has no arguments; the presenter is built with it either way.
     */
    private OnlineArtist albumData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            albumData = (OnlineArtist) bundle.getSerializable("DATA");
        }
        // Built in onCreate so it exists before onViewCreated issues the first request.
        presenter = new ArtistAlbumsPresenter(getSafeContext(), this, albumData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupEmptyView();
        initAdapter();
        // The overlay is shown and the empty view hidden before each full request; hideProgress
        // later decides between list and empty view.
        binding.commonLoading.loadingLayout.setVisibility(View.VISIBLE);
        binding.emptyView.emptyContainer.setVisibility(View.GONE);
        presenter.call();
    }

    @Override
    public void onClick(View v) {
        // Clicks from the view with id scan_audio_btn repeat the first-page request with the same
        // overlay handling.
        if (v.getId() == R.id.scan_audio_btn) {
            binding.commonLoading.loadingLayout.setVisibility(View.VISIBLE);
            binding.emptyView.emptyContainer.setVisibility(View.GONE);
            presenter.call();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lite_online_artist_album;
    }

    @Override
    public void showAlbums(List<OnlineArtistAlbum> albumList) {
        // A non-empty page is appended and the load-more footer finished; a null or empty page
        // marks the end, so the adapter stops asking for more.
        if (albumList != null && albumList.size() > 0) {
            adapter.addData(albumList);
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError() {
        // Only a paged load is marked failed here; a failed first load is reflected by
        // hideProgress showing the empty view, since the adapter then holds no items.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void hideProgress() {
        // The empty view appears only when the adapter holds no albums once the presenter is done;
        // the overlay is hidden in both cases.
        setEmptyViewVisible(adapter.getItemCount() <= 0);
        binding.commonLoading.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadNextPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if (object == null) {
            return;
        }
        if (presenter != null) {
            // Items are cast to IPlayList, so the adapter is expected to hold only playlist-like
            // album objects.
            Navigator.openPlayList(getActivity(), (IPlayList) object);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_menu) {
            Object object = adapter.getItem(position);
            if (presenter != null) {
                final IOnlinePlayList playList = (IOnlinePlayList) object;
                // When the library already contains this playlist, the same addToPlayList call
                // runs only after the user confirms a dialog titled for cancelling the favorite;
                // otherwise it runs at once.
                if (LibraryManager.getInstance().containsOnlinePlayList(playList)) {
                    if (!DialogHelper.isActivityAlive(getActivity())) {
                        return;
                    }

                    new AlertDialog.Builder(getActivity()).setTitle(R.string.cancel_favorite_list_title_lite)
                            .setMessage(R.string.cancel_favorite_list_des_lite)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.addToPlayList(playList);
                        }
                    }).show();

                } else {
                    presenter.addToPlayList(playList);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(BaseEventSubscriber event) {
        // Only favorite events matter here; redrawing lets the rows show the updated favorite
        // state.
        if (TextUtils.equals(event.getEventName(), "PLAY_LIST_FAVORITE_EVENT")) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        adapter = new OnlineArtistAlbumAdapter(R.layout.holder_online_artist_album);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Tells the adapter not to fire load-more while its items do not fill the RecyclerView.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // When the list scrolls to its end the adapter calls onLoadMoreRequested, which asks the
        // presenter for the next page.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
    }

    protected void setupEmptyView() {
        binding.emptyView.actionButton.setText(R.string.play_list_add_music_lite);
        binding.emptyView.actionButton.setOnClickListener(this);
        binding.emptyView.emptyContainer.setVisibility(View.GONE);
        binding.emptyView.emptyImage.setBackground(null);
        binding.emptyView.emptyImage.setImageResource(R.mipmap.img_playlist_empty_lite);
        ((LinearLayout.LayoutParams) binding.emptyView.emptyText.getLayoutParams()).setMargins(0, 0, 0, 0);
        binding.emptyView.emptyText.setText(R.string.play_list_is_empty_lite);
        binding.emptyView.emptyHint.setVisibility(View.GONE);
        // This label replaces the one set at the top of the method, so the button is shown with
        // the retry text.
        binding.emptyView.actionButton.setText(R.string.retry);
    }

    private void setEmptyViewVisible(boolean visible) {
        binding.emptyView.emptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
