/*
 * Binds the footer_cate_drawer_type layout, a LinearLayout root with one TextView, to a holder
 * that exposes that view as tvToManage. Both inflate overloads finish in bind, so every route to
 * an instance checks that the view is present.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class FooterCateDrawerTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvToManage;

    private FooterCateDrawerTypeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvToManage) {
        this.rootView = rootView;
        this.tvToManage = tvToManage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterCateDrawerTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterCateDrawerTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root suitable layout params; false keeps the root, not parent,
        // as the returned view.
        View root = inflater.inflate(R.layout.footer_cate_drawer_type, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterCateDrawerTypeBinding bind(@NonNull View rootView) {
        TextView tvToManage = rootView.findViewById(R.id.tvToManage);
        if (tvToManage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvToManage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast fails with ClassCastException if the view given to bind is not a LinearLayout.
        return new FooterCateDrawerTypeBinding((LinearLayout) rootView, tvToManage);
    }
}
