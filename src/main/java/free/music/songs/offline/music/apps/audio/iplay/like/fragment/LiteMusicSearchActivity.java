/*
 * Search screen over liked songs, built as a player fragment. Each edit of the search box reloads
 * the liked list from LikedMusicRepository on an IO thread, keeps the downloaded songs that match
 * the text, and shows them in a MusicSearchAdapter list with a count. Tapping a row plays it
 * through the bound playService or opens it in the browser, and the row menu offers play-next and
 * add-to-playlist. Playback callbacks refresh which row is marked as playing. searchSubscription
 * holds the single load in flight and is cancelled before each new load and when the view is
 * destroyed.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.file.downloader.util.DownloadPathUtils;
import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SearchMusicBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.LoadMoreView;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.adapter.MusicSearchAdapter;
import free.music.songs.offline.music.apps.audio.iplay.like.repository.LikedMusicRepository;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.ListDividerDecoration;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListSelectFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.SearchListener;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment.LiteSearchActivity;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class LiteMusicSearchActivity extends BasePlayerFragment<SearchMusicBinding> implements TextWatcher, View.OnClickListener,
        TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SearchListener {
    private LikedMusicRepository likeRepository;
    private MusicSearchAdapter searchAdapter;
    /**
     * The load started by the latest text change; unsubscribed in onDestroyView so no result
     * callback reaches released views.
     */
    private Subscription searchSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_local_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
        likeRepository = new LikedMusicRepository();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SubscriptionUtils.unsubscribe(searchSubscription);
        // Removing the watcher keeps a later text change from starting a search against views that
        // are gone.
        binding.searchEt.removeTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_close:
                binding.searchEt.setText("");
                break;
            case R.id.search_item_btn:
                hideSearchKeyboard();
                break;
            case R.id.scan_audio_btn:
                start(new LiteSearchActivity());
                break;
            case R.id.iv_play_all:
                // Play all needs a bound service and at least one result; the whole adapter list
                // is handed over in its shown order.
                if (playService != null) {
                    List<Music> list = searchAdapter.getData();
                    if (list.size() > 0) {
                        playService.playList(list);
                    }
                }
                break;
            case R.id.iv_back:
                goBack();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Despite the name, true means "nothing to list": it is passed when the query is cleared and
     * when a query matched nothing. The empty layout only shows for a non-empty query. For
     * example, typing "zz" with no match shows the empty layout and a count of 0, while clearing
     * the box hides both the list and the empty layout.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        binding.emptyView.emptyLayout.setVisibility(isLoading && !TextUtils.isEmpty(binding.searchEt.getText().toString()) ? View.VISIBLE : View.INVISIBLE);
        binding.rvSongs.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        if (isLoading) {
            binding.title.setVisibility(View.GONE);
            binding.tvCount.setText(getString(R.string.play_list_local_songs_count_lite, 0));
        } else {
            // In the results state the count and the title follow the adapter size, so the title
            // is hidden when the list is empty.
            List<Music> list = searchAdapter.getData();
            binding.tvCount.setText(getString(R.string.play_list_local_songs_count_lite, list.size()));
            binding.title.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null)
            return;
        // The clear button is only offered while there is text to clear.
        if (TextUtils.isEmpty(s.toString()))
            binding.editClose.setVisibility(View.GONE);
        else
            binding.editClose.setVisibility(View.VISIBLE);
        final String filterKey = s.toString();
        // An empty query cancels any running load and clears the list without asking the
        // repository.
        if (TextUtils.isEmpty(filterKey)) {
            if (searchSubscription != null) {
                searchSubscription.unsubscribe();
                // The spinner is hidden only when a load may have shown it.
                binding.commonLoading.loadingView.setVisibility(View.GONE);
            }
            onLoadingChanged(true);
            searchAdapter.getData().clear();
            searchAdapter.notifyDataSetChanged();
            return;
        }
        // Every text change starts a new load. Any previous subscription is passed to unsubscribe() before
        // the field is replaced.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // Shown here and hidden again in onCompleted(). The error path calls onCompleted() itself so the spinner
        // does not stay up.
        binding.commonLoading.loadingView.setVisibility(View.VISIBLE);
        searchSubscription = likeRepository
                .loadMusics(true)
                .flatMap(new Func1<List<Music>, Observable<List<Music>>>() {
                    @Override
                    public Observable<List<Music>> call(List<Music> list) {
                        // keep only downloaded songs that match the query
                        List<Music> likes = new ArrayList<>();
                        for (Music music : list) {
                            if (music.contain(filterKey) && music.isDownloaded()) {
                                likes.add(music);
                            }
                        }
                        return Observable.<List<Music>>just(likes);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> responses) {
                        super.onNext(responses);
                        // Non-empty results replace the adapter data. A null or empty result
                        // clears the list and switches to the no-results state.
                        if (responses != null && responses.size() > 0) {
                            searchAdapter.replaceData(responses);
                            onLoadingChanged(false);
                        } else {
                            onLoadingChanged(true);
                            searchAdapter.getData().clear();
                            searchAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError gets the error first; the no-results state that follows
                        // makes a failed load look like an empty result.
                        super.onError(e);
                        onCompleted();
                        onLoadingChanged(true);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        binding.commonLoading.loadingView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onSearch(final String searchKey, boolean reset) {
        // An empty key leaves the box unchanged. Otherwise, setting the text fires
        // afterTextChanged, which runs the search, and the cursor is then moved to the end.
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        binding.searchEt.setText(searchKey);
        binding.searchEt.setSelection(searchKey.length());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivMenu) {
            showMusicMenu(adapter, position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (playService != null) {
            Object object = adapter.getItem(position);
            // Rows that are not MusicEntity are ignored, and of the rest only Music items are
            // acted on.
            if (!(object instanceof MusicEntity)) {
                return;
            }
            if (object instanceof Music) {
                Music music = (Music) object;
                // A playable song posts an IntentHolder event on the app bus and is then queued
                // and played. Any other song opens a browser watch page whose video id is the
                // song's path.
                if (MusicUtils.isPlayable(music)) {
                    EventBus.getInstance().post(new IntentHolder());
                    playService.addAndPlay(music);
                } else {
                    Navigator.openBrowse(getContext(), "https://m.youtube.com/watch?v=" + music.getPath());
                }

            }

        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // IME_NULL is what a hardware Enter key reports, so both Enter and the keyboard search
        // action only close the keyboard; the search already ran while typing. Returning true
        // consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_NULL) {
            hideSearchKeyboard();
            return true;
        }
        return false;
    }


    @Override
    public void onMusicChanged(Music music) {
        if (playService != null && music != null) {
            // Songs without a database id are keyed by the hash code of their formatted path,
            // boxed as a Long. The marker is on while the song plays or prepares, so a buffering
            // song already shows as current.
            Long id = music.getMusicId();
            if (id == null) {
                id = Long.valueOf(DownloadPathUtils.formatPath(music.getPath()).hashCode());
            }
            searchAdapter.setPlayState(id, playService.isPlaying() || playService.isPreparing());
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Play and pause both go through onMusicChanged with the current song so the marker follows
     * the playing state.
     */
    @Override
    public void onPlaybackStarted() {
        if (playService != null) {
            onMusicChanged(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlaybackPaused() {
        if (playService != null) {
            onMusicChanged(playService.getCurrentMusic());
        }
    }

    /**
     * Runs once the service is bound, so a song that was already playing when the page opened gets
     * its marker.
     */
    @Override
    protected void onPlayServiceConnected() {
        onMusicChanged(playService.getCurrentMusic());
    }

    private void initViews() {
        // The search button gets its own listener here, separate from the shared onClick.
        binding.searchItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSearchKeyboard();
            }
        });
        binding.searchEt.setHint(R.string.local_search_hint_text_lite);
        binding.searchEt.setOnEditorActionListener(this);
        binding.searchEt.addTextChangedListener(this);
        // The empty view has no button on this page.
        binding.emptyView.emptyButton.setVisibility(View.GONE);
        // This page shows and hides the whole empty view, so its inner container stays shown.
        binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
        binding.emptyView.emptyText.setText(R.string.local_search_empty_content_lite);
        binding.emptyView.emptyImage.setImageResource(R.mipmap.img_playlist_empty_lite);

        searchAdapter = new MusicSearchAdapter(R.layout.holder_playlist_detail, null);
        searchAdapter.bindToRecyclerView(binding.rvSongs);
        // Load-more is turned off when the results do not fill a page; each load delivers its
        // whole result as one list.
        searchAdapter.disableLoadMoreIfNotFullPage();
        searchAdapter.setLoadMoreView(new LoadMoreView());
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setOnItemChildClickListener(this);

        binding.rvSongs.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvSongs.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        binding.rvSongs.setAdapter(searchAdapter);
        binding.editClose.setOnClickListener(this);
        binding.ivPlayAll.setOnClickListener(this);
        binding.emptyView.emptyText.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);

        // Starts in the results state with an empty adapter: list shown, count 0, title hidden.
        onLoadingChanged(false);
    }


    private void hideSearchKeyboard() {
        hideSoftInput(binding.searchEt);
    }

    private void hideSoftInput(View view) {
        // Hiding is skipped when the input method service is missing or not active.
        InputMethodManager imm = (InputMethodManager) getSafeContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    private void showMusicMenu(BaseQuickAdapter adapter, final int position) {
        Object object = adapter.getItem(position);
        if (!(object instanceof Music))
            return;
        final Music music = (Music) object;
        BottomMenuDialog dialog = new BottomMenuDialog();

        ArrayList<IndexedRunnable> items = new ArrayList<>();

        // Play next is offered unless external playback is on and the song is not playable. Add to
        // playlist is always offered.
        if (!MusicUtils.isExternalPlayback() || MusicUtils.isPlayable(music)) {
            IndexedRunnable playNext = new IndexedRunnable(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
                @Override
                public void run() {
                    if (playService != null)
                        playService.addNext(music);
                }
            };
            items.add(playNext);
        }

        IndexedRunnable add2Play = new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                // Opens the playlist picker for this song.
                start(LitePlayListSelectFragment.createWithMusic(music));
            }
        };
        items.add(add2Play);

        // The sheet title is built from the song's title.
        dialog.showWithItems(getString(R.string.bottom_sheet_song_title_lite, music.getTitle()), items, getFragmentManager());
    }
}
