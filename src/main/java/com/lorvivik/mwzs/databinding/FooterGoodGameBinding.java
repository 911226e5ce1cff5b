/*
 * Holds the footer_good_game layout's LinearLayout root and its tvEnd TextView. inflate produces
 * the tree and hands its root to bind, which returns a binding only once tvEnd has been found.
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

public final class FooterGoodGameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEnd;

    private FooterGoodGameBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEnd) {
        this.rootView = rootView;
        this.tvEnd = tvEnd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterGoodGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterGoodGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_good_game, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterGoodGameBinding bind(@NonNull View rootView) {
        TextView tvEnd = rootView.findViewById(R.id.tv_end);
        // A missing tvEnd aborts with a NullPointerException whose message carries the view's
        // resource name from getResourceName.
        if (tvEnd == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_end);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FooterGoodGameBinding((LinearLayout) rootView, tvEnd);
    }
}
