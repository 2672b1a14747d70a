/*
 * Hosts a YouTube search screen as a player fragment, with a search box and buttons above a
 * LiteSearchFragment child. onCreate builds a SearchPresenter for the YouTube source with this
 * fragment as its listener. setupFragments then hands that presenter to the child, seeds it with
 * the keyword from the arguments and wires up the input. A search runs from the keyboard's search
 * or unspecified action or from the search button, and puts the trimmed input into the presenter's
 * query.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.content.Context;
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
import free.music.songs.offline.music.apps.audio.iplay.databinding.YouTubeSearchBinding;
import free.music.songs.offline.music.apps.audio.iplay.event.LoadEvent;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.SearchFactory;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.SearchContract;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.SearchListener;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.SearchPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YouTubeSearchActivity extends BasePlayerFragment<YouTubeSearchBinding>
        implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, SearchListener {
    private String keyword;

    /**
     * The keyword travels in the arguments under KEY_YOUTUBE_TYPENAME, and readArguments reads it
     * back when the view is created.
     */
    public static YouTubeSearchActivity newInstance(String keyword) {
        YouTubeSearchActivity instance = new YouTubeSearchActivity();
        Bundle arguments = new Bundle();
        arguments.putString("KEY_YOUTUBE_TYPENAME", keyword);
        instance.setArguments(arguments);
        return instance;
    }

    /**
     * This presenter is shared with the child fragment; onCreate creates it, so it is ready when
     * setupFragments runs in onViewCreated.
     */
    private SearchContract.Presenter searchCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setThemeEnabled(true);
        searchCallback = new SearchPresenter(SearchFactory.SearchSource.YOUTUBE, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readArguments();
        setupFragments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This removes the watcher added in setupSearchInput, so the discarded view stops calling
        // back into this fragment.
        binding.searchInput.removeTextChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPlayServiceConnected() {

    }

    @Override
    public boolean onBackPressedSupport() {
        // An interstitial is loaded on each back press before the normal back handling runs.
        AdManager.getInstance().loadSearchInterstitial(getSafeContext());
        return super.onBackPressedSupport();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear button is visible only while the box holds text.
        if (editable == null) {
            return;
        }
        if (binding != null) {
            if (TextUtils.isEmpty(editable.toString())) {
                binding.clearButton.setVisibility(View.GONE);
            } else {
                binding.clearButton.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(editable.toString())) {
            return;
        }
    }

    @Override
    public void onSearch(String query, boolean clear) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search and unspecified actions are consumed. When a key event comes with them, only
        // ACTION_DOWN searches, so the matching key-up does not search a second time.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                performSearch();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                hideKeyboard(binding.searchInput);
                goBack();
                break;
            case R.id.search_item_btn:
                if (binding == null) {
                    return;
                }
                performSearch();
                break;
            // Emptying the box fires afterTextChanged, which hides the clear button.
            case R.id.edit_close:
                if (binding != null) {
                    binding.searchInput.setText("");
                }
                break;
        }
    }

    @Override
    public void onLoadingChanged(boolean showLoading) {
    }

    /**
     * Load events are handled on the main thread by asking a hosting BaseActivity to check its
     * share dialog; any other host ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadEvent event) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.checkShareDialog();
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Without arguments keyword stays null, so setupSearchInput leaves the box empty and the
        // presenter is given a null query.
        if (arguments == null)
            return;
        keyword = arguments.getString("KEY_YOUTUBE_TYPENAME");
    }

    private void setupFragments() {
        // An existing child from findChildFragment is reused when there is one; otherwise a new
        // LiteSearchFragment is created.
        LiteSearchFragment musicFragmentChild = findChildFragment(LiteSearchFragment.class);
        if (musicFragmentChild == null) {
            musicFragmentChild = new LiteSearchFragment();
        }
        musicFragmentChild.setSearchParams(searchCallback);
        loadRootFragment(R.id.youtube_fragment, musicFragmentChild);

        setupSearchInput();

        searchCallback.setQuery(keyword);
        musicFragmentChild.setSearchParams(searchCallback);

        binding.backButton.setOnClickListener(this);
    }

    private void setupSearchInput() {
        binding.clearButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.searchInput.setOnEditorActionListener(this);
        binding.searchInput.addTextChangedListener(this);
        //show keywork
        if (!TextUtils.isEmpty(keyword)) {
            binding.searchInput.setText(keyword);
            binding.searchInput.requestFocus();
            binding.searchInput.setSelection(keyword.length());
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSafeContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when an input method is active, and the null check covers a
        // missing system service.
        if (in != null && in.isActive()) {
            in.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public void performSearch() {
        hideKeyboard(binding.searchInput);

        // Surrounding spaces are trimmed, so "  lofi " becomes "lofi", and then
        // performSearch(false) on the presenter runs the search.
        searchCallback.setQuery(binding.searchInput.getText().toString().trim());
        searchCallback.performSearch(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youtube_search;
    }

}
