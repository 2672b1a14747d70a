/*
 * Shows the stored search history: a heading entry followed by SearchRecord rows, newest first,
 * loaded from the DAO off the main thread. Tapping a record refreshes its time and asks the
 * listener to search for its keyword. The remove icon deletes one row, and the clear icon asks for
 * confirmation, deletes all rows and reloads. The host calls saveSearchRecord on each submitted
 * search, and the list shows the change on the next load.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteFullException;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.SearchRecord;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.SearchRecordDao;
import free.music.songs.offline.music.apps.audio.iplay.data.TypedItem;
import free.music.songs.offline.music.apps.audio.iplay.data.TypedValue2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.RecyclerBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.CollectionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter.SearchListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.SearchListener;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class EmptySearchFragment extends BaseFragment<RecyclerBinding> implements BaseRecyclerAdapter.ItemListener, BaseRecyclerAdapter.OnItemClickListener {

    private SearchListAdapter adapter;

    /**
     * Shared list handed to the adapter. Index 0 holds the heading, and records follow from index
     * 1.
     */
    private List<TypedItem> items = new ArrayList<>();

    /**
     * Set in onViewCreated before setupRecyclerView runs, because loading the history needs it.
     */
    private SearchRecordDao searchRecordDao;

    private SearchListener listener;
    /**
     * The running history load. It is cancelled before a new load starts and when the view is
     * destroyed.
     */
    private Subscription subscription;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchRecordDao = LibraryManager.getInstance().getSession().getSearchRecordDao();
        setupRecyclerView();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only rows of view type 1 respond, and only when the item is a SearchRecord.
        int type = adapter.getItemViewType(position);
        if (type == 1) {
            TypedItem item = (TypedItem) adapter.getItem(position);
            if (item != null && item instanceof SearchRecord) {
                SearchRecord record = (SearchRecord) item;
                // Because the load sorts by this time in descending order, the keyword moves to
                // the top on the next load.
                record.setDateModified(System.currentTimeMillis());
                searchRecordDao.update(record);
                if (listener != null) {
                    // Start query
                    String kw = record.getKeyWord();
                    listener.onSearch(kw, false);
                }
            }
        }
    }

    @Override
    public void onItemSelected(View view, int position) {
        if (view.getId() == R.id.iv_remove) {
            TypedItem item = (TypedItem) adapter.getItem(position);
            if (item != null && item instanceof SearchRecord) {
                // Removes the row from the table and from the adapter in place, without reloading
                // the list.
                searchRecordDao.delete((SearchRecord) item);
                adapter.removeItem(position);
            }
        } else if (view.getId() == R.id.iv_clear) {
            confirmClearHistory();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty_search;
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchListAdapter();
        adapter.setItemListener((BaseRecyclerAdapter.ItemListener) this);
        adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) this);
        adapter.setOnItemClickListener(listener);
        binding.recyclerView.setAdapter(adapter);

        // History is reloaded each time the view is created.
        loadSearchHistory();
    }

    public void loadSearchHistory() {
        items.clear();
        items.add(new TypedValue2(R.string.search_keyword_record_lite));
        // Load all records, most recently used first
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = searchRecordDao.queryBuilder()
                .orderDesc(SearchRecordDao.Properties.DateModified)
                .rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<SearchRecord>>() {
                    @Override
                    public void onNext(List<SearchRecord> searchRecords) {
                        super.onNext(searchRecords);
                        // Inserting at index 1 keeps the heading first. With three records the
                        // list becomes the heading and then those three, newest first.
                        items.addAll(1, searchRecords);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        // With no records the whole list, heading included, is hidden.
                        if (CollectionUtils.isNullOrEmpty(searchRecords)) {
                            binding.recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void saveSearchRecord(String keyWord) {
        // A full database is caught and ignored, so a failed save does not break the search that
        // called it.
        try {
            // Null or empty keywords are not stored.
            if (TextUtils.isEmpty(keyWord)) {
                return;
            }
            long now = System.currentTimeMillis();
            // Runs synchronously on the caller's thread. A row with the same keyword is updated
            // instead of duplicated, so this method leaves at most one row per keyword.
            SearchRecord record = searchRecordDao.queryBuilder()
                    .where(SearchRecordDao.Properties.KeyWord.eq(keyWord))
                    .unique();
            if (record == null) {
                // A null id lets the DAO assign one, and both time arguments get the same current
                // time.
                record = new SearchRecord(null, keyWord, now, now);
                searchRecordDao.insert(record);
            } else {
                record.setDateModified(now);
                searchRecordDao.update(record);
            }
        } catch (SQLiteFullException ignored) {
        }
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        // Cancels a history load still in flight so that its onNext does not touch the binding of
        // a destroyed view.
        SubscriptionUtils.unsubscribe(subscription);
        super.onDestroyView();
    }

    private void confirmClearHistory() {
        // No dialog is built when the helper reports that the activity is not alive.
        if (!DialogHelper.isActivityAlive(getActivity())) {
            return;
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_clear_history_title_lite)
                .setMessage(R.string.dialog_clear_history_content_lite)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After every row is deleted, reloading leaves only the heading, and the
                        // list is hidden.
                        searchRecordDao.deleteAll();
                        loadSearchHistory();
                    }
                })
                .show();
    }
}
