/*
 * Screen listing FamilyItem entries in a vertical list, with a toolbar back button and an error
 * view offering reload. On view creation it builds the adapter over the fragment's items list and
 * hands that same list, the adapter and the error container to a FamilyPresenter, then calls load.
 * A row tap reads the item from the list by position and opens the app if installed, otherwise its
 * store page. The presenter is released in onDestroy.
 */
package free.music.songs.offline.music.apps.audio.iplay.family;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.FamilyBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.family.model.FamilyItem;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;

import java.util.ArrayList;
import java.util.List;

public class LiteFamilyFragment extends BaseFragment<FamilyBinding> implements BaseQuickAdapter.OnItemClickListener {

    private FamilyContract.Presenter presenter;

    private LiteFamilyAdapter adapter;

    /**
     * One list instance shared by the adapter, the presenter and onItemClick; replacing it instead
     * of mutating it would split what is shown from what a tap reads.
     */
    private List<FamilyItem> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onViewCreated ran, when no presenter
        // was ever created.
        if (presenter != null) {
            presenter.release();
        }
    }

    private void initView() {
        // The adapter must exist before the presenter is built, because the presenter constructor
        // receives it.
        binding.familyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LiteFamilyAdapter(R.layout.family_item, items);
        binding.familyRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        presenter = new FamilyPresenter(getActivity(), items, adapter, binding.emptyView.errorContainer);
        presenter.load();

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        // This only fills in the error view's image, texts and reload handler; its visibility is
        // left to the views passed to the presenter.
        showErrorView();
    }

    private void showErrorView() {
        binding.emptyView.reloadButton.setText(R.string.common_reload);
        // Clearing the background first leaves only the network-error image showing in that view.
        binding.emptyView.errorImage.setBackground(null);
        binding.emptyView.errorImage.setImageResource(R.mipmap.img_network_error_lite);
        binding.emptyView.errorText.setText(R.string.load_error_try_later_lite);
        binding.emptyView.secondaryView.setVisibility(View.GONE);

        binding.emptyView.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload calls the same presenter.load as the first load, so repeated taps issue
                // repeated loads.
                presenter.load();
            }
        });
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes straight into the shared list, which matches the adapter only while
        // both hold the same instance.
        FamilyItem item = items.get(position);
        // An installed app is opened directly; otherwise the store page for its app id is opened.
        if (Navigator.isAppInstalled(getActivity(), item.getAppId())) {
            Navigator.openApp(getActivity(), item.getAppId());
        } else {
            Navigator.openGooglePlay(getActivity(), item.getAppId());
        }
    }
}
