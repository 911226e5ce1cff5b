/*
 * Binds the item_tab_main_rank layout: a ConstraintLayout root holding an RView line and an
 * RTextView for rank text. Inflation always goes through bind. bind looks up line first and
 * rank_text second, and builds the holder only when both exist.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;

public final class ItemTabMainRankBinding implements ViewBinding {


    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final RTextView rankText;
    @NonNull
    public final RView line;

    /**
     * Argument order is line then rankText, matching the lookup order in bind rather than the
     * field order.
     */
    private ItemTabMainRankBinding(@NonNull ConstraintLayout root,@NonNull RView line,
            @NonNull RTextView rankText) {
        this.root = root;
        this.line = line;
        this.rankText = rankText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemTabMainRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabMainRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps attachment under the
        // caller's flag; a null parent with attachToParent true throws on addView.
        View root = inflater.inflate(R.layout.item_tab_main_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabMainRankBinding bind(@NonNull View rootView) {
        // id tracks the view about to be looked up, so if line is missing the message names line
        // even when rank_text is missing too.
        int id;
        missingId: {
            id = R.id.line;
            RView line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }
            id = R.id.rank_text;
            RTextView rankText = rootView.findViewById(R.id.rank_text);
            if (rankText == null) {
                break missingId;
            }

            return new ItemTabMainRankBinding((ConstraintLayout) rootView,line,rankText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
