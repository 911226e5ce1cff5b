package com.lorvivik.mwzs.ui.witget.marquee;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a list of items into the views a MarqueeView flips through: subclasses build one view per
 * item, and a tap on a view is reported with its holder (view, item and position).
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected final Context mContext;
    private final List<ViewHolder<T, E>> holders = new ArrayList<>();
    private List<E> data = new ArrayList<>();
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    /** Builds the view that shows one item. */
    public abstract T generateMarqueeItemView(E data);

    public List<E> getData() {
        return data;
    }

    /** Replaces the items; each gets a newly built view. */
    public void setData(List<E> data) {
        this.data = data == null ? new ArrayList<>() : data;
        holders.clear();
        for (int i = 0; i < this.data.size(); i++) {
            ViewHolder<T, E> holder = new ViewHolder<>(generateMarqueeItemView(this.data.get(i)), this.data.get(i), i);
            holder.mMarqueeItemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder);
                }
            });
            holders.add(holder);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        onItemClickListener = listener;
    }

    /** The item views, in the order of the items. */
    public List<T> getMarqueeViews() {
        List<T> views = new ArrayList<>();
        for (ViewHolder<T, E> holder : holders) {
            views.add(holder.mMarqueeItemView);
        }
        return views;
    }

    public interface OnItemClickListener<V extends View, E> {
        void onItemClick(View view, ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public final V mMarqueeItemView;
        public final E data;
        public final int position;

        public ViewHolder(V marqueeItemView, E data, int position) {
            this.mMarqueeItemView = marqueeItemView;
            this.data = data;
            this.position = position;
        }
    }
}
