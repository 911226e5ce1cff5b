/*
 * Generic RecyclerView adapter that shows every item of a list with one layout. onCreateViewHolder
 * inflates layoutId into a BaseViewHolder. onBindViewHolder attaches the row click listener, then
 * passes the holder, the item and its position to the subclass's convert. The list is kept by
 * reference, not copied, so changes made to it show after the usual notify calls.
 */
package com.lorvivik.libumeng.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerViewAdapter基类，可实现通用的效果如点击事件等
 *
 * @param <T> Model
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * 上下文
     */
    protected Context context;


    /**
     * 单击ItemView
     */
    protected OnItemClickListener itemClickListener;

    /**
     * 单击子View
     */
    protected OnItemChildClickListener itemChildClickListener;

    private LayoutInflater inflater;

    private List<T> items;

    private int layoutId;

    private boolean enabled = true;

    /**
     * The inflater is created once from context and reused for every row.
     */
    public BaseRecyclerViewAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder and its items.get are never reached in
        // that case.
        return items == null ? 0 : items.size();
    }


    /**
     * The click listener is attached only if one is set at bind time; rows bound earlier get it
     * when they are rebound. The inner null check turns clicks into no-ops once the listener is
     * cleared. The position reported is the one the row was bound with.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        if (itemClickListener != null) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getRootView(), position);
                    }
                }
            });
        }
        convert(holder, items.get(position), position);
    }

    /**
     * 子类重写生成具体item view逻辑
     *
     * @param holder
     * @param item
     * @param position
     */
    protected abstract void convert(BaseViewHolder holder, T item, int position);

    /**
     * viewType is ignored because every row uses layoutId. attachToRoot is false because
     * RecyclerView adds the view itself, while parent still supplies the layout params.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(context, inflater.inflate(layoutId, parent, false));
    }

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    /**
     * 设置ItemView的点击事件
     *
     * @param itemClickListener 回调事件
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * ItemView的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * itemView 子 view点击事件
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
