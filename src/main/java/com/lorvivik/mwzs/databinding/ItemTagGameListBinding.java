/*
 * Binds item_tag_game_list: a ConstraintLayout root with an ImageView and an RTextView tag label.
 * bind looks up the image, then tag_text, and wraps the root only when both exist. A missing view
 * makes it throw a NullPointerException that names the ID.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemTagGameListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RTextView tagText;

    private ItemTagGameListBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
            @NonNull RTextView tagText) {
        this.root = root;
        this.image = image;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemTagGameListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached; addView attaches only when attachToParent is true, and a null parent
        // at that point throws NullPointerException.
        View root = inflater.inflate(R.layout.item_tag_game_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagGameListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image is looked up by an int literal rather than an R constant; id holds the
            // same literal, so the error message names whichever resource it resolves to.
            id = 2131296984;
            ImageView image = rootView.findViewById(2131296984);
            if (image == null) {
                break missingId;
            }
            id = R.id.tag_text;
            RTextView tagText = rootView.findViewById(R.id.tag_text);
            if (tagText == null) {
                break missingId;
            }

            // ClassCastException here means the layout root is not a ConstraintLayout.
            return new ItemTagGameListBinding((ConstraintLayout) rootView,image,tagText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
