/*
 * Inflates popu_game_detail_global_speed_up_tip and binds its single TextView next to the
 * LinearLayout root. inflate and inflateAndAttach both end in bind.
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

public final class PopuGameDetailGlobalSpeedUpTipBinding implements ViewBinding {
    @NonNull
    public final TextView tipTextView;
    @NonNull
    private final LinearLayout rootLayout;

    private PopuGameDetailGlobalSpeedUpTipBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tipTextView) {
        this.rootLayout = rootLayout;
        this.tipTextView = tipTextView;
    }

    @NonNull
    public static PopuGameDetailGlobalSpeedUpTipBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent only provides layout params. The root is attached by the addView below when
        // requested, so the inflated root is returned in both cases.
        View view = inflater.inflate(R.layout.popu_game_detail_global_speed_up_tip, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PopuGameDetailGlobalSpeedUpTipBinding bind(@NonNull View view) {
        TextView tipTextView = view.findViewById(2131298531);
        // With only one required child there is no id variable or nesting. A missing TextView is
        // reported directly by its resource name.
        if (tipTextView == null) {
            String missingId = view.getResources().getResourceName(2131298531);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout for this cast, and getRoot() returns this same object.
        return new PopuGameDetailGlobalSpeedUpTipBinding((LinearLayout) view, tipTextView);
    }

    @NonNull
    public static PopuGameDetailGlobalSpeedUpTipBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there are no layout params from a parent and nothing is attached.
        return inflateAndAttach(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
