/*
 * Exposes the footer_main_fragment_home layout as a FrameLayout root plus one TextView field.
 * Calls go from inflate to bind to the private constructor, so the TextView field is set only
 * after a successful lookup.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class FooterMainFragmentHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tv30;

    private FooterMainFragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView tv30) {
        this.rootView = rootView;
        this.tv30 = tv30;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterMainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterMainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the FrameLayout itself, which bind casts;
        // attachment happens separately below.
        View root = inflater.inflate(R.layout.footer_main_fragment_home, parent, false);
        if (attachToParent) {
            // Fails with NullPointerException if parent is null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterMainFragmentHomeBinding bind(@NonNull View rootView) {
        TextView tv30 = rootView.findViewById(2131298776);
        // A null result means the layout lacks this ID; the error names it via getResourceName.
        if (tv30 == null) {
            String missingId = rootView.getResources().getResourceName(2131298776);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FooterMainFragmentHomeBinding((FrameLayout) rootView, tv30);
    }
}
