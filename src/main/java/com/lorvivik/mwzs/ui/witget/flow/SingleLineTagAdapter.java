package com.lorvivik.mwzs.ui.witget.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one tag view per item for a SingleLineTagFlowLayout.
 */
public abstract class SingleLineTagAdapter<T> {

    private final List<T> data;

    public SingleLineTagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The tag view for the item at position; it is added to parent by the layout. */
    public abstract View getView(SingleLineFlowLayout parent, int position, T tagEntity);
}
