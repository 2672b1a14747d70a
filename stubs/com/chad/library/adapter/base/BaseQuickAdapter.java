/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a small working replacement
 * written from this project's calls.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items. Each item is bound through convert(); the rows
 * are laid out as: one header row (if any header view was added), the items, then one load-more
 * row while loading more is switched on. With no items and an empty view set, the header and the
 * items are replaced by the empty view.
 * Positions handed to the click listeners and taken by getItem() are item positions (the header
 * row not counted); expand() and collapse() take adapter positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Log tag for subclasses. */
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private boolean mIsUseEmpty = true;

    private LoadMoreView mLoadMoreView;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    /** Loading more is switched on by the caller. */
    private boolean mLoadMoreEnable = false;
    /** More items may come (false after loadMoreEnd). */
    private boolean mNextLoadEnable = false;
    /** A load was requested and has not been answered yet. */
    private boolean mLoading = false;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /**
     * Sets this adapter on the RecyclerView and keeps the view for the load-more and empty view
     * work.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * The list keeps its identity; its content becomes a copy of data.
     */
    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            List<T> copy = new ArrayList<>(data);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        if (start == 0) {
            // The empty view (if shown) gives way to the items.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
        }
    }

    public void remove(int position) {
        mData.remove(position);
        int layoutPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(layoutPosition);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(layoutPosition, mData.size() - position);
        }
    }

    // ---- rows ----

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int adjusted = position - headerCount;
        if (adjusted < mData.size()) {
            return getDefItemViewType(adjusted);
        }
        return LOADING_VIEW;
    }

    /**
     * The view type of the item at this item position; one type unless overridden.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            case LOADING_VIEW:
                holder = createLoadMoreHolder(parent);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindItemClick(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                mLoadMoreView.convert(holder);
                requestLoadMore();
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (position < 0) {
                    return;
                }
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
    }

    /**
     * Views taken from another layout leave it first.
     */
    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ---- header ----

    /**
     * All header views go into one vertical row at the top.
     */
    public int addHeaderView(View header) {
        boolean added = false;
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mHeaderLayout.getChildCount() == 0) {
            added = true;
        }
        detach(header);
        mHeaderLayout.addView(header);
        if (added && getEmptyViewCount() == 0) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    /**
     * Puts header in place of the first header view, or adds it when there is none.
     */
    public int setHeaderView(View header) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return addHeaderView(header);
        }
        mHeaderLayout.removeViewAt(0);
        detach(header);
        mHeaderLayout.addView(header, 0);
        return 0;
    }

    public int getHeaderLayoutCount() {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return 0;
        }
        return 1;
    }

    // ---- empty view ----

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            insert = true;
        }
        detach(emptyView);
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        if (insert && getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    /**
     * Inflates the layout against the bound RecyclerView, so bindToRecyclerView must come first.
     */
    public void setEmptyView(int layoutResId) {
        View view = LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false);
        setEmptyView(view);
    }

    /**
     * The container that holds the view given to setEmptyView.
     */
    public View getEmptyView() {
        return mEmptyLayout;
    }

    /**
     * Whether the empty view may show when there are no items.
     */
    public void isUseEmpty(boolean isUseEmpty) {
        mIsUseEmpty = isUseEmpty;
        notifyDataSetChanged();
    }

    private int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mIsUseEmpty) {
            return 0;
        }
        return mData.isEmpty() ? 1 : 0;
    }

    // ---- load more ----

    public void setLoadMoreView(LoadMoreView loadingView) {
        this.mLoadMoreView = loadingView;
    }

    /**
     * Switches loading more on: binding the load-more row (scrolling to the end) calls
     * listener.onLoadMoreRequested().
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
        if (mRecyclerView == null) {
            bindToRecyclerView(recyclerView);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        boolean wasOn = mLoadMoreEnable && mNextLoadEnable;
        mLoadMoreEnable = enable;
        if (enable && !wasOn) {
            // Switched on again (also after loadMoreEnd): start over from the default status.
            mNextLoadEnable = true;
            mLoading = false;
            if (mLoadMoreView != null) {
                mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            }
        }
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * The requested page arrived; the next one may be requested.
     */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * Nothing more to load: the row shows its end part, or goes away when gone is true.
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreView.setLoadMoreEndGone(gone);
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /**
     * The request failed: the row shows its failed part; a click on it asks again.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * Loading more stays on only while the items fill the bound RecyclerView. The check runs
     * after the next layout pass.
     */
    public void disableLoadMoreIfNotFullPage() {
        if (mRecyclerView == null) {
            return;
        }
        setEnableLoadMore(false);
        final RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager linear = (LinearLayoutManager) manager;
                int last = linear.findLastCompletelyVisibleItemPosition();
                boolean fullPage = linear.findFirstCompletelyVisibleItemPosition() != 0
                        || last + 1 != getItemCount();
                setEnableLoadMore(fullPage && mRequestLoadMoreListener != null);
            }
        });
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || mLoadMoreView == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mNextLoadEnable && mLoadMoreView.isLoadEndMoreGone()) {
            return 0;
        }
        if (mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    private K createLoadMoreHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(mLoadMoreView.getLayoutId(), parent, false);
        K holder = createBaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                    // Retry: binding the row again in the default status asks for the page.
                    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
        return holder;
    }

    private void requestLoadMore() {
        if (getLoadMoreViewCount() == 0 || mLoading || !mNextLoadEnable) {
            return;
        }
        if (mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        mLoading = true;
        // Asked after the bind, outside the RecyclerView's layout pass.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    // ---- expandable items ----

    /**
     * Shows the sub items of the IExpandable item at this adapter position below it.
     * Returns the number of rows added.
     */
    public int expand(int position) {
        int itemPosition = position - getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(itemPosition);
        if (expandable == null || expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        int count = 0;
        List subItems = expandable.getSubItems();
        if (subItems != null && !subItems.isEmpty()) {
            addSubItems(itemPosition + 1, subItems);
            count = subItems.size();
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /**
     * Expands every expandable item, last first so the positions still to visit stay valid.
     */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            IExpandable expandable = getExpandableItem(i);
            if (expandable == null || expandable.isExpanded()) {
                continue;
            }
            expandable.setExpanded(true);
            List subItems = expandable.getSubItems();
            if (subItems != null && !subItems.isEmpty()) {
                addSubItems(i + 1, subItems);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the shown sub items of the item at this adapter position. Returns the number of
     * rows removed.
     */
    public int collapse(int position) {
        int itemPosition = position - getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(itemPosition);
        if (expandable == null || !expandable.isExpanded()) {
            return 0;
        }
        int count = removeSubItems(itemPosition, expandable);
        expandable.setExpanded(false);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    @SuppressWarnings("unchecked")
    private void addSubItems(int itemPosition, List subItems) {
        mData.addAll(itemPosition, (List<T>) subItems);
    }

    /**
     * Removes the sub items that follow the item in the list, collapsing expanded ones among them.
     */
    private int removeSubItems(int itemPosition, IExpandable expandable) {
        List subItems = expandable.getSubItems();
        if (subItems == null) {
            return 0;
        }
        int count = 0;
        int next = itemPosition + 1;
        for (Object sub : subItems) {
            if (next >= mData.size() || mData.get(next) != sub) {
                continue;
            }
            if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) {
                count += removeSubItems(next, (IExpandable) sub);
                ((IExpandable) sub).setExpanded(false);
            }
            mData.remove(next);
            count++;
        }
        return count;
    }

    private IExpandable getExpandableItem(int itemPosition) {
        T item = getItem(itemPosition);
        if (item instanceof IExpandable) {
            return (IExpandable) item;
        }
        return null;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
