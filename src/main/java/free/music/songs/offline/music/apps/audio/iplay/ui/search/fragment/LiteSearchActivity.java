/*
 * Search screen that hosts two child pages in one container: the history page and the result page.
 * onLoadingChanged switches between them, with true showing history and false showing results. It
 * owns the SearchPresenter, hands it to the result page and acts as the presenter's listener. Each
 * change in the search box sets the query and asks for a live search with flag true. A submit
 * (keyboard action, search button, a passed-in query or a tapped history record) saves the
 * keyword, shows the result page and asks for a search with flag false. A YouTube shortcut row
 * appears while the box has text.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.AdManager;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseActivity;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteSearchActivityBinding;
import free.music.songs.offline.music.apps.audio.iplay.event.LoadEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.SearchFactory;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.SearchContract;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.SearchListener;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.SearchPresenter;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LiteSearchActivity extends BasePlayerFragment<LiteSearchActivityBinding> implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, SearchListener {

    /**
     * History page, visible while loading is true. resultFragment is visible while it is false.
     */
    private EmptySearchFragment emptyFragment;
    private LiteSearchFragment resultFragment;
    /**
     * Created in onCreate with this class as listener, so the presenter's setLoading calls arrive
     * at onLoadingChanged.
     */
    private SearchContract.Presenter searchPresenter;

    /**
     * Set by onSearch just before it writes the query into the box, so the afterTextChanged that
     * follows skips one live search.
     */
    private boolean ignoreNextChange;

    /**
     * Delayed submit of a query passed in the arguments, cancelled in onDestroyView.
     */
    private Subscription initialSearchSubscription;

    public static LiteSearchActivity newInstance(Bundle extras) {
        LiteSearchActivity fragment = new LiteSearchActivity();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void onPlayServiceConnected() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setThemeEnabled(true);
        // Created before any view exists, because setupChildFragments hands it to the result fragment
        // in onViewCreated.
        searchPresenter = new SearchPresenter(SearchFactory.SearchSource.SOUND_CLOUD, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindListeners creates the child pages first. applyInitialQuery needs them, because
        // setting the text fires afterTextChanged, which can call onLoadingChanged.
        bindListeners();
        applyInitialQuery();
        AdManager.searchAdPending = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.searchEdit.removeTextChangedListener(this);
        // Removing the watcher and cancelling the delayed submit stop callbacks from reaching this
        // fragment after its view is gone.
        SubscriptionUtils.unsubscribe(initialSearchSubscription);
    }

    @Override
    public boolean onBackPressedSupport() {
        AdManager.getInstance().retrySearchInterstitial(getSafeContext());
        return super.onBackPressedSupport();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        // The YouTube row and the clear button are shown only while the box has text.
        if (TextUtils.isEmpty(editable.toString())) {
            binding.containerSearchYoutube.setVisibility(View.GONE);
            binding.editClose.setVisibility(View.INVISIBLE);
        } else {
            binding.containerSearchYoutube.setVisibility(View.VISIBLE);
            binding.editClose.setVisibility(View.VISIBLE);
        }
        binding.searchYoutubeText.setText(editable);
        String query = editable.toString();
        if (TextUtils.isEmpty(query)) {
            // An empty box sets the query to null, notifies any attached view and brings the
            // history page back.
            searchPresenter.clearQuery();
            onLoadingChanged(true);
        } else {
            // The flag is reset only here, on non-empty text. onSearch never writes empty text
            // because it returns early on an empty query.
            if (ignoreNextChange) {
                ignoreNextChange = false;
            } else {
                searchPresenter.setQuery(query);
                searchPresenter.performSearch(true);
                // The result page is added hidden (GONE), so its tabs are not made yet. INVISIBLE
                // lays them out, and the first of them runs the pending search.
                if (searchPresenter.isPending()) {
                    onLoadingChanged(true);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                performSearch(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            hideKeyboard(binding.searchEdit);
            goBack();
        } else if (id == R.id.edit_close) {
            // Emptying the box goes through afterTextChanged, which clears the query and shows the
            // history page.
            binding.searchEdit.setText("");
        } else if (id == R.id.containerSearchYoutube) {
            // With external playback the presenter's query opens as a YouTube results page in a
            // browser. Otherwise an in-app YouTube search page starts with the raw box text.
            if (MusicUtils.isExternalPlayback()) {
                Navigator.openBrowse(getContext(), "https://m.youtube.com/results?search_query=" + Uri.encode(searchPresenter.getQuery()));
            } else {
                openYouTubeSearch();
            }
            hideKeyboard(binding.searchEdit);
        } else if (id == R.id.search_item_btn) {
            performSearch(false);
        }
    }

    @Override
    public void onSearch(String query, boolean submitted) {
        // The history page calls this when a record is tapped.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        searchPresenter.setQuery(query);
        // True keeps the query just set rather than rereading the box, which still holds the old
        // text at this point.
        performSearch(true);
        // Must come before setText, because setText fires afterTextChanged synchronously.
        ignoreNextChange = true;
        binding.searchEdit.setText(query);
        binding.searchEdit.setSelection(query.length());
    }

    @Override
    public void onLoadingChanged(boolean state) {
        // Both fragments must already exist. They are created in setupChildFragments during
        // onViewCreated, so this must not run earlier.
        View resultFragmentView = resultFragment.getView();
        if (resultFragmentView != null) {
            resultFragmentView.setVisibility(state ? View.INVISIBLE : View.VISIBLE);
        }
        View emptyFragmentView = emptyFragment.getView();
        if (emptyFragmentView != null) {
            emptyFragmentView.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_search;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadEvent event) {
        FragmentActivity activity = getActivity();
        // The check runs only when the host activity is a BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkShareDialog();
        }
    }

    private void performSearch(boolean addRecord) {
        if (!addRecord) {
            // Only the false path reads the query from the box, trimmed. The true path keeps the
            // query already set on the presenter.
            searchPresenter.setQuery(binding.searchEdit.getText().toString().trim());
        }
        hideKeyboard(binding.searchEdit);
        // Each submit stores or refreshes the keyword in history before searching. Empty queries
        // are skipped there.
        emptyFragment.saveSearchRecord(searchPresenter.getQuery());
        // The preference goes from true to false on the first submitted search and stays false
        // after that.
        if (PrefsUtils.getBoolean("QUIT_RECOMMEND_SEARCH", true)) {
            PrefsUtils.putBoolean("QUIT_RECOMMEND_SEARCH", false);
        }
        // Shows the result page, then asks the presenter for a submitted search with flag false.
        onLoadingChanged(false);
        searchPresenter.performSearch(false);
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSafeContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when there is no input method service or it is not active.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    private void openYouTubeSearch() {
        start(YouTubeSearchActivity.newInstance(binding.searchEdit.getText().toString()));
        Navigator.preloadAds(getSafeContext());
    }

    private void applyInitialQuery() {
        Bundle extras = getArguments();
        if (extras == null) {
            return;
        }
        final String query = extras.getString("KEY_YOUTUBE_TYPENAME");
        // Setting the text starts a live search through afterTextChanged. 200 ms later,
        // performSearch(false) submits on the main thread and rereads the box.
        if (!TextUtils.isEmpty(query)) {
            binding.searchEdit.setText(query);
            binding.searchEdit.setSelection(query.length());
            initialSearchSubscription = Observable.just(query).delay(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BusinessSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            performSearch(false);
                        }
                    });
        }
    }

    private void bindListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.searchEdit.setOnEditorActionListener(this);
        binding.searchEdit.addTextChangedListener(this);
        binding.editClose.setOnClickListener(this);

        setupChildFragments();

        binding.containerSearchYoutube.setOnClickListener(this);
        binding.searchItemBtn.setOnClickListener(this);
    }

    private void setupChildFragments() {
        // Existing children are looked up first so a recreated screen reuses them. The listener
        // and presenter are set again either way, because only this method sets those fields.
        emptyFragment = findChildFragment(EmptySearchFragment.class);
        if (emptyFragment == null) {
            emptyFragment = new EmptySearchFragment();
        }
        emptyFragment.setSearchListener(this);

        resultFragment = findChildFragment(LiteSearchFragment.class);
        if (resultFragment == null) {
            resultFragment = new LiteSearchFragment();
        }
        resultFragment.setSearchParams(searchPresenter);

        // The pages are added only once. Index 0 makes the history page the one shown, and the
        // result page starts hidden.
        if (!emptyFragment.isAdded()) {
            loadMultipleRootFragment(R.id.fragment, 0, emptyFragment, resultFragment);
        }
    }
}
