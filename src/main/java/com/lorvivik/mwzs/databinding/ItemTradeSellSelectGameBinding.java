/*
 * Wraps one inflated item_trade_sell_select_game layout, whose root is a LinearLayoutCompat, and
 * exposes its icon, title and select views as final fields. Both inflate methods inflate the
 * layout and pass the root to bind. bind looks up each child by ID and builds the binding only
 * when all three are found; otherwise it throws with the resource name of the missing ID.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemTradeSellSelectGameBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final RTextView selectText;

    private ItemTradeSellSelectGameBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull ImageView icon,
            @NonNull TextView title, @NonNull RTextView selectText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.title = title;
        this.selectText = selectText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTradeSellSelectGameBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies the LayoutParams type for the
        // root. The root is added to the parent afterwards, so attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_trade_sell_select_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTradeSellSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemTradeSellSelectGameBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned just before its lookup, so breaking out of this block leaves id on
        // the first view that was not found. For example, if iv_icon and tv_game_title resolve but
        // tv_select does not, the message names tv_select.
        missingId: {
            id = R.id.iv_icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.tv_game_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tv_select;
            RTextView selectText = rootView.findViewById(id);
            if (selectText == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayoutCompat; any other root type
            // throws ClassCastException here.
            return new ItemTradeSellSelectGameBinding((LinearLayoutCompat) rootView, icon,
                                                      title, selectText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
