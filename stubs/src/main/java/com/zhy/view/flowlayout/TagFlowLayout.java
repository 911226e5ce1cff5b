// Stand-in for TagFlowLayout of the zhy flowlayout library, which no registry serves: a FlowLayout whose
// children come from a TagAdapter (one view per item, from getView(this, position, item)). Selected
// positions show as selected (and checked, for Checkable views). With an OnTagClickListener set, a tap
// on a tag reports it; when the adapter has a selection, the tap first moves the selection to that tag.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final TagAdapter.OnDataChangedListener mAdapterListener = new TagAdapter.OnDataChangedListener() {
        @Override
        public void onDataChanged() {
            buildTags();
        }

        @Override
        public void onSelectionChanged() {
            showSelection();
        }
    };

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagAdapter<?> getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(mAdapterListener);
        }
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
        bindClicks();
    }

    /** The selected positions, a copy. */
    public Set<Integer> getSelectedList() {
        return mTagAdapter == null ? new HashSet<Integer>() : mTagAdapter.getSelectedPositions();
    }

    private void buildTags() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = createTag(mTagAdapter, i);
            if (tag.getParent() != null) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            addView(tag);
        }
        showSelection();
        bindClicks();
    }

    private <T> View createTag(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = mTagAdapter != null && mTagAdapter.isSelected(i);
            View tag = getChildAt(i);
            tag.setSelected(selected);
            if (tag instanceof Checkable) {
                ((Checkable) tag).setChecked(selected);
            }
        }
    }

    /** Tags become clickable only once a click listener is set, so until then taps reach the parent. */
    private void bindClicks() {
        if (mOnTagClickListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(v, position);
                }
            });
        }
    }

    private void onTagClicked(View tag, int position) {
        if (mTagAdapter != null && mTagAdapter.hasSelection()) {
            mTagAdapter.selectOnly(position);
            showSelection();
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tag, position, this);
        }
    }
}
