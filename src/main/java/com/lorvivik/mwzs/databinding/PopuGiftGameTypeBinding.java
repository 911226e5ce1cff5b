/*
 * Inflates popu_gift_game_type and binds three TextViews under a ShadowLayout root. inflate and
 * inflateAndAttach both end in bind. bind resolves the three in sequence and either returns a
 * binding holding every one of them or throws, naming the first absent one.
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

public final class PopuGiftGameTypeBinding implements ViewBinding {
    @NonNull
    public final TextView typeTextOne;
    @NonNull
    public final TextView typeTextTwo;
    @NonNull
    public final TextView typeTextThree;
    @NonNull
    private final ShadowLayout rootLayout;

    private PopuGiftGameTypeBinding(@NonNull ShadowLayout rootLayout, @NonNull TextView typeTextOne, @NonNull TextView typeTextTwo, @NonNull TextView typeTextThree) {
        this.rootLayout = rootLayout;
        this.typeTextOne = typeTextOne;
        this.typeTextTwo = typeTextTwo;
        this.typeTextThree = typeTextThree;
    }

    @NonNull
    public static PopuGiftGameTypeBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent is handed over only for layout params. The optional addView afterwards does
        // the attaching, so the inflated root is what gets bound.
        View view = inflater.inflate(R.layout.popu_gift_game_type, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PopuGiftGameTypeBinding bind(@NonNull View view) {
        int id;
        // Each lookup is nested inside the previous success, so a later TextView is never searched
        // once an earlier one is missing.
        TextView typeTextOne = view.findViewById(2131298081);
        if (typeTextOne != null) {
            TextView typeTextTwo = view.findViewById(2131298089);
            if (typeTextTwo != null) {
                TextView typeTextThree = view.findViewById(2131298115);
                if (typeTextThree != null) {
                    // The three found views are passed along with the root cast to ShadowLayout.
                    // The cast throws ClassCastException for any other root type.
                    return new PopuGiftGameTypeBinding((ShadowLayout) view, typeTextOne, typeTextTwo, typeTextThree);
                }
                id = 2131298115;
            } else {
                // Example: if the first TextView is found and the second is missing, id becomes
                // the second's ID and the third lookup is skipped.
                id = 2131298089;
            }
        } else {
            id = 2131298081;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopuGiftGameTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootLayout;
    }
}
