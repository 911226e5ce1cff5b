/*
 * RecyclerView holder that caches child views by id, so each findViewById on a row runs once and
 * later lookups come from the map.
 */
package com.lorvivik.libumeng.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewHolder通用，只要app里面共同担当findViewById出来就好了
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private Map<Integer, View> views;
    private Context context;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new HashMap<Integer, View>();
    }

    /**
     * Returns this so calls can be chained. The id must name a TextView in the row, or the cast or
     * the setText call fails.
     */
    public BaseViewHolder setText2(@IdRes int resId, CharSequence text) {
        TextView view = getView(resId);
        view.setText(text);
        return this;
    }

    /**
     * The cast is unchecked, so a wrong T fails only where the caller uses the result. An id that
     * is not found is stored as null and searched again on the next call.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getRootView() {
        return itemView;
    }

}
