// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a multi-type list which view type it needs.
 */
public interface MultiItemEntity {
    int getItemType();
}
