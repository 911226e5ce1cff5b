/*
 * Inflates popu_game_cmt_sort, a ShadowLayout root holding two TextViews, and binds both. inflate
 * and inflateAndAttach funnel into bind, which checks the first TextView, then the second. It
 * throws with the missing view's resource name when either is absent.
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

public final class PopuGameCmtSortBinding implements ViewBinding {
    @NonNull
    public final TextView sortOptionOne;
    @NonNull
    public final TextView sortOptionTwo;
    @NonNull
    private final ShadowLayout rootLayout;

    private PopuGameCmtSortBinding(@NonNull ShadowLayout rootLayout, @NonNull TextView sortOptionOne, @NonNull TextView sortOptionTwo) {
        this.rootLayout = rootLayout;
        this.sortOptionOne = sortOptionOne;
        this.sortOptionTwo = sortOptionTwo;
    }

    @NonNull
    public static PopuGameCmtSortBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent is used only for layout params. The root is attached afterwards, and only
        // when attachToRoot is true.
        View view = inflater.inflate(R.layout.popu_game_cmt_sort, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PopuGameCmtSortBinding bind(@NonNull View view) {
        int id;
        TextView sortOptionOne = view.findViewById(2131298507);
        if (sortOptionOne != null) {
            TextView sortOptionTwo = view.findViewById(2131298603);
            if (sortOptionTwo != null) {
                // The root cast requires the layout's root to be a ShadowLayout, otherwise it
                // throws ClassCastException.
                return new PopuGameCmtSortBinding((ShadowLayout) view, sortOptionOne, sortOptionTwo);
            }
            // The first TextView exists here, so only the second can be reported. If the first is
            // missing, the second is never looked up.
            id = 2131298603;
        } else {
            id = 2131298507;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopuGameCmtSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootLayout;
    }
}
