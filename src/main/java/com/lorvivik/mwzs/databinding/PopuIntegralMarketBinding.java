/*
 * Inflates popu_integral_market and binds three TextViews under a ShadowLayout root, exposed as
 * public final fields. inflate and inflateAndAttach end in bind. bind looks the TextViews up one
 * after another and throws on the first that is missing, so a returned binding never has a null
 * field.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;

public final class PopuIntegralMarketBinding implements ViewBinding {
    @NonNull
    public final TextView marketTextOne;
    @NonNull
    public final TextView marketTextTwo;
    @NonNull
    public final TextView marketTextThree;
    @NonNull
    private final ShadowLayout rootLayout;

    private PopuIntegralMarketBinding(@NonNull ShadowLayout rootLayout, @NonNull TextView marketTextOne, @NonNull TextView marketTextTwo, @NonNull TextView marketTextThree) {
        this.rootLayout = rootLayout;
        this.marketTextOne = marketTextOne;
        this.marketTextTwo = marketTextTwo;
        this.marketTextThree = marketTextThree;
    }

    @NonNull
    public static PopuIntegralMarketBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent supplies layout params only. The root is attached by addView below when
        // attachToRoot is true.
        View view = inflater.inflate(R.layout.popu_integral_market, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PopuIntegralMarketBinding bind(@NonNull View view) {
        int id;
        // The same numeric ID is used by textOne in the game category filter binding. Lookups are
        // limited to this view's subtree, so each layout resolves its own view.
        TextView marketTextOne = view.findViewById(2131298151);
        if (marketTextOne != null) {
            TextView marketTextTwo = view.findViewById(2131298153);
            if (marketTextTwo != null) {
                TextView marketTextThree = view.findViewById(2131298154);
                if (marketTextThree != null) {
                    // The root must be a ShadowLayout for this cast to succeed.
                    return new PopuIntegralMarketBinding((ShadowLayout) view, marketTextOne, marketTextTwo, marketTextThree);
                }
                id = 2131298154;
            } else {
                id = 2131298153;
            }
        } else {
            id = 2131298151;
        }
        // Example: if all but the third TextView are present, id is left at the third's ID, and
        // the exception message is the prefix followed by its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopuIntegralMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootLayout;
    }
}
