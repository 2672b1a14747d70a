/*
 * Shows the app's language list in a RecyclerView; a tap saves and applies the chosen language at
 * once and redraws the toolbar in it. The adapter is built in initViews and filled from
 * LanguageManager.getLanguages. onItemClick only records that a change happened. onPause acts on
 * that record: it deletes a request cache folder and posts REFRESH_LANGUAGE_EVENT on the app's
 * EventBus, so other screens refresh once the user leaves rather than on each tap.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.data.Country;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ToolbarRecyclerBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.FileUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SpanTextCache;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LanguageManager;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.adapter.SelectableItemAdapter;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Language select page
 */
public class ChangeLanguageFragment extends BaseFragment<ToolbarRecyclerBinding> implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Created in initViews, so it is null until onViewCreated has run.
     */
    private SelectableItemAdapter adapter;
    /**
     * Set by each accepted tap and cleared in onPause, so several picks in one visit lead to a
     * single cache wipe and a single event; for example, choosing two languages and then leaving
     * posts REFRESH_LANGUAGE_EVENT once.
     */
    private boolean languageChanged;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first because it creates the adapter that loadLanguages fills;
        // swapping the two calls would dereference a null adapter.
        initViews();
        loadLanguages();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (languageChanged) {
            FileUtils.deleteFile(new File(getSafeContext().getCacheDir(), "/soundmusic/request/"));
            EventBus.getInstance().post("REFRESH_LANGUAGE_EVENT");
            // Resetting the flag means a later pause with no new pick does nothing.
            this.languageChanged = false;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // select
        Country language = adapter.getItem(position);
        // Rows lacking either the short name or the short language code are ignored, so nothing is
        // saved and the flag stays unchanged.
        if (language == null || TextUtils.isEmpty(language.getShortName()) || TextUtils.isEmpty(language.getShortLanguage())) {
            return;
        }
        // The language is stored and applied to the context first; only then are the list's
        // selection mark and the toolbar title updated, all without leaving the page.
        LanguageManager.saveLanguage(language);
        LanguageManager.getInstance().applyLocale(getSafeContext());
        adapter.selectItem(language);
        updateToolbar(language);
        // Emptied on each change so no SpanTextCache entry made before the switch is reused.
        SpanTextCache.getInstance().clear();
        languageChanged = true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    @Subscribe
    public void onEvent(String event) {

    }

    private void loadLanguages() {
        ArrayList<Country> languages = LanguageManager.getInstance().getLanguages();
        adapter.setItems(languages);
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        updateToolbar(LanguageManager.getInstance().getSelectedLanguage());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        adapter = new SelectableItemAdapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the layout direction from SystemUtils.isLtrLayout and reloads the back icon through a
     * context wrapped by LanguageManager. The automatic-system entry gets the fixed settings title
     * string, and any other entry gets its own getChangeLanguageTitle text. language must not be
     * null, since isAutoSystem is called on it.
     */
    private void updateToolbar(Country language) {
        binding.toolbar.setLayoutDirection(!SystemUtils.isLtrLayout() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        binding.toolbar.setNavigationIcon(LanguageManager.wrapContext(getActivity()).getResources().getDrawable(R.mipmap.ic_back_lite));
        if (language.isAutoSystem()) {
            binding.toolbar.setTitle(R.string.settings_language_change_title_lite);
        } else {
            binding.toolbar.setTitle(language.getChangeLanguageTitle());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_language;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }
}
