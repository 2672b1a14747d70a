/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: a small working replacement
 * written from this project's calls.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a BaseMultiItemQuickAdapter which layout type it uses.
 */
public interface MultiItemEntity {

    int getItemType();
}
