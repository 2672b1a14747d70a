/*
 * Stand-in for BaseRecyclerViewAdapterHelper's loadmore.LoadMoreView: a small working
 * replacement written from this project's calls.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The row shown after the data while more can be loaded. Subclasses give the layout and the ids
 * of its loading, failed and end parts; the status picks which part shows.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Shows the part that matches the status. The default status shows the loading part, since
     * binding this row is what starts the next load.
     */
    public void convert(BaseViewHolder holder) {
        boolean end = mLoadMoreStatus == STATUS_END;
        boolean fail = mLoadMoreStatus == STATUS_FAIL;
        show(holder, getLoadingViewId(), !end && !fail);
        show(holder, getLoadFailViewId(), fail);
        if (getLoadEndViewId() != 0) {
            show(holder, getLoadEndViewId(), end);
        }
    }

    private void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return mLoadMoreEndGone;
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
