/*
 * Binds the item_game_info_coupon layout, whose ConstraintLayout root also serves as the
 * contentLayout field, together with three text views. inflate builds the tree and delegates to
 * bind. bind resolves the text views by id and throws when any of them is absent, so a constructed
 * binding holds all four references.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemGameInfoCouponBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView couponText;

    @NonNull
    public final TextView getText;

    @NonNull
    public final TextView moneyText;

    @NonNull
    private final ConstraintLayout rootView;

    private ItemGameInfoCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView couponText, @NonNull TextView getText, @NonNull TextView moneyText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.couponText = couponText;
        this.getText = getText;
        this.moneyText = moneyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameInfoCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameInfoCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent only and never attaches, which keeps the returned view the
        // item root. When attachToParent is true, the view is added afterwards, and that needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_game_info_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameInfoCouponBinding bind(@NonNull View rootView) {
        // The root itself is also exposed as a bound view.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before the missing-view check runs. On a failed lookup, the break
        // leaves id at that view's id, for example R.id.tv_get if the get text is the first absent
        // view.
        missingId: {
            id = R.id.tv_coupon;
            TextView couponText = rootView.findViewById(id);
            if (couponText == null) {
                break missingId;
            }

            id = R.id.tv_get;
            TextView getText = rootView.findViewById(id);
            if (getText == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView moneyText = rootView.findViewById(id);
            if (moneyText == null) {
                break missingId;
            }

            // The same root object is passed twice, filling both rootView and contentLayout, so
            // getRoot() and contentLayout refer to one view.
            return new ItemGameInfoCouponBinding(contentLayout, contentLayout, couponText, getText, moneyText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // This call itself throws Resources.NotFoundException if the view's resources do not know
        // the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
