// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// an item of a BaseMultiItemQuickAdapter names its row type, and the adapter inflates the layout
// registered for that type with addItemType().
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
