/*
 * Stand-in for BaseRecyclerViewAdapterHelper's IExpandable: a small working replacement written
 * from this project's calls.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item whose sub items the adapter shows below it while it is expanded.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
