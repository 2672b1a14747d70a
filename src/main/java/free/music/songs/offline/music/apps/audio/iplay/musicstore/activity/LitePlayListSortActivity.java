/*
 * Shows the stored playlists in a list where the user can drag them into a new order, tick some or
 * all of them, and delete the ticked ones after confirming in a dialog. The playListData flag
 * given to newInstance goes to PlayListRepositoryImpl, which loads, saves and removes the
 * playlists. Loaded playlists are collected in the inherited selectedItems list, and
 * showSelectedItems hands that list to the adapter. A confirmed delete removes the ticked items
 * through the repository, then from selectedItems, then redraws the list. Dragging starts in
 * onHolderAction, and onStop saves the adapter's current order.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.ItemTouchHelperCallback;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.ViewHolderAction;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.DraggablePlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter.PlayListRepositoryImpl;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter.RepositoryContract;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class LitePlayListSortActivity extends LiteBaseSelectedMusicActivity<IPlayList> implements View.OnClickListener
        , BaseRecyclerAdapter.OnItemClickListener, ViewHolderAction {

    /**
     * The flag is stored under "PLAY_LIST_DATA", the key onViewCreated reads back.
     */
    public static LitePlayListSortActivity newInstance(boolean playListData) {
        LitePlayListSortActivity activity = new LitePlayListSortActivity();
        Bundle bundle = new Bundle();
        bundle.putBoolean("PLAY_LIST_DATA", playListData);
        activity.setArguments(bundle);
        return activity;
    }

    /**
     * Created in onViewCreated and used for load, save and remove.
     */
    private RepositoryContract.Repository presenter;
    /**
     * Created in setupList, so onStop and the click handlers depend on setupList having run.
     */
    private DraggablePlayListAdapter adapter;
    /**
     * Attached to the recycler view in setupList; onHolderAction asks it to start a drag.
     */
    private ItemTouchHelper itemTouchHelper;
    private boolean playListData;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, playListData keeps its default of false.
            playListData = bundle.getBoolean("PLAY_LIST_DATA", false);
        }
        // loadSelectableItems calls presenter.load(), so presenter has to be assigned before the
        // base class runs any view setup.
        presenter = new PlayListRepositoryImpl(playListData);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persist the order only when the user has dragged items around
        if (adapter.isOrderChanged()) {
            List<IPlayList> items = adapter.getItems();
            // An empty list is not written, even when the order is flagged as changed.
            if (null == items || items.size() <= 0) {
                return;
            }
            presenter.save(items);
        }
    }

    @Override
    public void onClick(View v) {
        // The select-all layout and the delete button both send their clicks here, as registered
        // in setupList.
        switch (v.getId()) {
            case R.id.select_all:
                // The box's state before the click sets the direction: a ticked box clears every
                // item, an unticked one ticks every item. For example, with 5 playlists and the
                // box unticked, all 5 become selected, the title shows 5 and the box becomes
                // ticked.
                boolean allSelected = binding.selectAllCheckBox.isChecked();
                List<IPlayList> playLists = adapter.getItems();
                if (playLists == null || playLists.size() <= 0) {
                    return;
                }
                for (IPlayList playList : playLists) {
                    playList.setSelected(!allSelected);
                }
                adapter.notifyDataSetChanged();
                setToolbarTitle(getString(R.string.play_list_selected_lite, allSelected ? 0 : playLists.size()));
                binding.selectAllCheckBox.setChecked(!allSelected);
                break;
            case R.id.delete_selected:
                deleteSelected();
                break;
        }
    }

    @Override
    protected void loadSelectableItems() {
        // onNext appends whatever arrives to selectedItems, and onCompleted displays them only if
        // at least one item arrived.
        presenter.load().subscribe(new BusinessSubscriber<List<IPlayList>>() {
            @Override
            public void onNext(List<IPlayList> playLists) {
                super.onNext(playLists);
                if (null == playLists || playLists.size() <= 0) {
                    return;
                }
                selectedItems.addAll(playLists);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // With an empty result the adapter keeps no items and the title stays at 0.
                if (selectedItems.size() <= 0)
                    return;
                showSelectedItems();
            }
        });
    }

    @Override
    public void setupList() {
        // The adapter starts with no items; showSelectedItems supplies them later. The title starts
        // at 0 selected.
        adapter = new DraggablePlayListAdapter(this);
        adapter.setOnItemClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);

        // The callback gets the adapter, so drag gestures seen by the ItemTouchHelper are passed
        // on to it.
        ItemTouchHelperCallback itemTouchHelperCallback = new ItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        setToolbarTitle(getString(R.string.play_list_selected_lite, 0));
        binding.selectAllLayout.setOnClickListener(this);
        binding.deleteSelected.setOnClickListener(this);
    }

    @Override
    public void onHolderAction(RecyclerView.ViewHolder holder) {
        // The adapter was built with this screen as its ViewHolderAction, so a holder it reports
        // here starts a manual drag.
        itemTouchHelper.startDrag(holder);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Flips the clicked item, then counts the selected items across the whole list. For
        // example, with 4 items of which 3 are ticked, ticking the fourth gives a count of 4,
        // which equals getItemCount, so the box is ticked. Unticking it again gives 3, and the box
        // is cleared.
        adapter.getItem(position).setSelected(!adapter.getItem(position).isSelected());
        adapter.notifyItemChanged(position);
        boolean allChecked = false;
        int selectedCount = 0;
        for (IPlayList playList : adapter.getItems()) {
            if (playList.isSelected()) {
                selectedCount++;
            }
        }
        adapter.notifyDataSetChanged();
        setToolbarTitle(getString(R.string.play_list_selected_lite, selectedCount));
        // When the count is below the item total, allChecked supplies false.
        binding.selectAllCheckBox.setChecked((selectedCount == adapter.getItemCount()) ? true : allChecked);
    }

    private void deleteSelected() {
        // No dialog is shown if the activity is gone, the list is empty, or nothing is ticked.
        if (!DialogHelper.isActivityAlive(getActivity())) {
            return;
        }
        if (adapter == null)
            return;
        List<IPlayList> playLists = adapter.getItems();
        if (playLists == null || playLists.size() <= 0) {
            return;
        }
        int selectedCount = 0;
        for (IPlayList playList : adapter.getItems()) {
            if (playList.isSelected()) {
                selectedCount++;
            }
        }
        if (selectedCount <= 0) {
            return;
        }
        // Only the positive button deletes; the negative button just closes the dialog.
        new AlertDialog
                .Builder(getActivity())
                .setTitle(R.string.play_list_delete_title_lite)
                .setMessage(R.string.playlist_delete_content_lite)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeSelectedPlayLists();
                    }
                })
                .show();
    }

    private void removeSelectedPlayLists() {
        // The ticked items are copied into a final list so the completion callback removes exactly
        // those objects from selectedItems.
        final List<IPlayList> selected = new ArrayList<>();
        List<IPlayList> playLists = adapter.getItems();
        if (playLists != null && playLists.size() > 0) {
            for (IPlayList playList : playLists) {
                if (playList.isSelected()) {
                    selected.add(playList);
                }
            }
        }
        // selectedItems changes and the list is redrawn only after the repository reports
        // completion.
        presenter.remove(selected).subscribe(new BaseEventSubscriber<Void>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                selectedItems.removeAll(selected);
                showSelectedItems();
            }
        });
    }

    public void showSelectedItems() {
        // The adapter is handed selectedItems itself, and the title goes back to 0 selected
        // whatever the items' flags are.
        adapter.setItems(selectedItems);
        adapter.notifyDataSetChanged();
        setToolbarTitle(getString(R.string.play_list_selected_lite, 0));
    }

}
