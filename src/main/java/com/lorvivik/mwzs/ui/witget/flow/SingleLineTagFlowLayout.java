package com.lorvivik.mwzs.ui.witget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A single-line row of tags filled from a SingleLineTagAdapter: setting an adapter replaces the
 * tags with one view per item, as many as fit in the line.
 */
public class SingleLineTagFlowLayout extends SingleLineFlowLayout {

    private SingleLineTagAdapter<?> adapter;

    public SingleLineTagFlowLayout(Context context) {
        super(context);
    }

    public SingleLineTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SingleLineTagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(SingleLineTagAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(viewAt(adapter, i));
        }
    }

    private <T> View viewAt(SingleLineTagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
