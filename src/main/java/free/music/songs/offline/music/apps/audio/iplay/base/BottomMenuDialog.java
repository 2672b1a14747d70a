/*
 * Bottom sheet listing IndexedRunnable actions in a 4-column grid. showWithItems stores a title
 * and items and then shows the sheet; initViews reads them once the view is inflated, and
 * selecting an item runs it and dismisses the sheet. Title and items must be set before show,
 * because they are read only in initViews.
 */
package free.music.songs.offline.music.apps.audio.iplay.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.databinding.BottomMenuDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.MusicStoreListAdapter;

import java.util.List;

public class BottomMenuDialog extends BaseBottomDialog<BottomMenuDialogBinding> implements BaseRecyclerAdapter.ItemListener {

    /**
     * Kept as plain fields, not fragment arguments, so a fragment recreated by the system starts
     * with them null.
     */
    private String title;
    private List<IndexedRunnable> items;
    private MusicStoreListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_menu_dialog;
    }

    @Override
    protected void initViews() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MusicStoreListAdapter();
        binding.recyclerView.setAdapter(adapter);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A null or empty title leaves the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            binding.titleView.setText(title);
        }

        adapter.setItemListener(this);
        // With null items the grid stays empty.
        if (items != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    public void showWithItems(String title, List<IndexedRunnable> items, FragmentManager manager) {
        this.title = title;
        this.items = items;
        show(manager);
    }

    @Override
    public void onItemSelected(View view, int position) {
        // The action runs before the dismiss; dismissAllowingStateLoss lets the dismiss go through
        // even after state has been saved.
        IndexedRunnable runnable = adapter.getItems().get(position);
        runnable.run();
        dismissAllowingStateLoss();
    }
}
