// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// a BaseQuickAdapter whose rows can be dragged into a new order. Once enableDragItem() is called,
// a long press (or a touch) on each row's toggle view starts a drag in the given ItemTouchHelper;
// ItemDragAndSwipeCallback reports the moves, which reorder the data list and the rows and are
// passed on to the OnItemDragListener.
package com.chad.library.adapter.base;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private ItemTouchHelper mItemTouchHelper;
    private int mToggleViewId;
    private boolean mDragOnLongPress = true;
    private boolean mItemDragEnabled;
    private OnItemDragListener mOnItemDragListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Lets rows be dragged with {@code itemTouchHelper}: a long press on the row's view
     * {@code toggleViewId} starts the drag, or with {@code dragOnLongPress} false, a touch on it.
     */
    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        mItemDragEnabled = true;
        mItemTouchHelper = itemTouchHelper;
        mToggleViewId = toggleViewId;
        mDragOnLongPress = dragOnLongPress;
    }

    public void disableDragItem() {
        mItemDragEnabled = false;
        mItemTouchHelper = null;
    }

    private boolean isItemDraggable() {
        return mItemDragEnabled && mItemTouchHelper != null;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        mOnItemDragListener = onItemDragListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (isFixedViewType(holder.getItemViewType()) || !isItemDraggable()) {
            return;
        }
        View toggleView = holder.getView(mToggleViewId);
        if (toggleView == null) {
            return;
        }
        if (mDragOnLongPress) {
            toggleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isItemDraggable()) {
                        return false;
                    }
                    mItemTouchHelper.startDrag(holder);
                    return true;
                }
            });
        } else {
            toggleView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() != MotionEvent.ACTION_DOWN || !isItemDraggable()) {
                        return false;
                    }
                    mItemTouchHelper.startDrag(holder);
                    return true;
                }
            });
        }
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getBindingAdapterPosition() - getHeaderLayoutCount();
    }

    private boolean inData(int dataPosition) {
        return dataPosition >= 0 && dataPosition < mData.size();
    }

    /** Called by ItemDragAndSwipeCallback when a drag starts. */
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && isItemDraggable()) {
            mOnItemDragListener.onItemDragStart(viewHolder, dataPosition(viewHolder));
        }
    }

    /** Called by ItemDragAndSwipeCallback when the dragged row passes {@code target}: moves the item there. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        final int from = dataPosition(source);
        final int to = dataPosition(target);
        if (!inData(from) || !inData(to)) {
            return;
        }
        edit(new Edit<T>() {
            @Override
            public void apply(List<T> list) {
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }
            }
        });
        notifyItemMoved(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        if (mOnItemDragListener != null && isItemDraggable()) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    /** Called by ItemDragAndSwipeCallback when the drag ends. */
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && isItemDraggable()) {
            mOnItemDragListener.onItemDragEnd(viewHolder, dataPosition(viewHolder));
        }
    }
}
