// Stand-in for TagAdapter of the zhy flowlayout library, which no registry serves: the list of tags a
// TagFlowLayout shows, one view per item from getView, plus the positions marked selected.
// notifyDataChanged and setSelectedList take effect at once on the layout showing it.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    /** What the TagFlowLayout showing this adapter does when the tags or the selection change. */
    interface OnDataChangedListener {
        void onDataChanged();

        void onSelectionChanged();
    }

    private final List<T> mTagDatas;
    private final Set<Integer> mSelectedPositions = new LinkedHashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    /** A null list shows no tags. */
    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? Collections.<T>emptyList() : datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Marks these positions selected, in place of the ones before; negative positions are ignored. */
    public void setSelectedList(int... positions) {
        mSelectedPositions.clear();
        for (int position : positions) {
            if (position >= 0) {
                mSelectedPositions.add(position);
            }
        }
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onSelectionChanged();
        }
    }

    /** Rebuilds the tags of the layout showing this adapter from the (changed) list. */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onDataChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    boolean isSelected(int position) {
        return mSelectedPositions.contains(position);
    }

    boolean hasSelection() {
        return !mSelectedPositions.isEmpty();
    }

    void selectOnly(int position) {
        mSelectedPositions.clear();
        mSelectedPositions.add(position);
    }

    /** The selected positions that have a tag, in the order they were marked. */
    Set<Integer> getSelectedPositions() {
        Set<Integer> selected = new LinkedHashSet<>();
        for (Integer position : new ArrayList<>(mSelectedPositions)) {
            if (position < getCount()) {
                selected.add(position);
            }
        }
        return selected;
    }
}
