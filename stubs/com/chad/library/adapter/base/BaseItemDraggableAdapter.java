/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseItemDraggableAdapter: a small working
 * replacement written from this project's calls.
 */
package com.chad.library.adapter.base;

import java.util.List;

/**
 * The base of the project's song list adapter. The project never switches item dragging on, so
 * only the adapter part is kept.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
