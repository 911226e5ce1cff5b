/*
 * Inflates the popu_filter_sort layout and exposes its icon, its RecyclerView and its
 * RelativeLayout root as final fields. inflate and inflateAndAttach both end in bind. bind can
 * also be called alone on a view inflated elsewhere, and it throws unless both children are found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class PopuFilterSortBinding implements ViewBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final RelativeLayout rootLayout;

    private PopuFilterSortBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconView, @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PopuFilterSortBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done separately below, so the view returned here is the layout root in both cases.
        View view = inflater.inflate(R.layout.popu_filter_sort, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PopuFilterSortBinding bind(@NonNull View view) {
        int id;
        ImageView iconView = view.findViewById(2131296985);
        if (iconView != null) {
            // The root itself serves as contentLayout, so contentLayout and getRoot() return the
            // same object. Both casts throw ClassCastException if the layout root is not a
            // RelativeLayout.
            RelativeLayout contentLayout = (RelativeLayout) view;
            RecyclerView recyclerView = view.findViewById(2131297714);
            if (recyclerView != null) {
                return new PopuFilterSortBinding((RelativeLayout) view, iconView, contentLayout, recyclerView);
            }
            // Here the icon was found but the list was not, so id records the list and the error
            // names the first view that failed.
            id = 2131297714;
        } else {
            id = 2131296985;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopuFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
