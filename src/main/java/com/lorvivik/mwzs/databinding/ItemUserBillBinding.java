/*
 * Binds the item_user_bill layout: a ConstraintLayout root with an icon, a top divider and three
 * text views. inflate and inflateWithParent inflate the layout and pass the root to bind. bind
 * finds each child by ID in a fixed order and builds the binding only once all five are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemUserBillBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bound to R.id.iv_pic.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Bound to R.id.top_div as a plain View, so any widget type with that ID is accepted.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView amountText;

    /**
     * Bound to R.id.tv_name.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    private ItemUserBillBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull View topDivider, @NonNull TextView amountText, @NonNull TextView titleText,
            @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.topDivider = topDivider;
        this.amountText = amountText;
        this.titleText = titleText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemUserBillBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root takes its LayoutParams from the parent without being
        // attached. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_user_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserBillBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout_* attributes produce no LayoutParams, so a
        // container that adds it later applies its own defaults.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemUserBillBinding bind(@NonNull View rootView) {
        int id;
        // The break leaves id on the first lookup that returned null. For example, if iv_pic and
        // top_div resolve but tv_amount does not, the exception names tv_amount.
        missingId: {
            id = R.id.iv_pic;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.top_div;
            View topDivider = rootView.findViewById(id);
            if (topDivider == null) {
                break missingId;
            }
            id = R.id.tv_amount;
            TextView amountText = rootView.findViewById(id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException here.
            return new ItemUserBillBinding((ConstraintLayout) rootView, iconImage, topDivider,
                                           amountText, titleText, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
