/*
 * Binds the item_update_same_pk_select layout, a ConstraintLayout root holding a rounded cover
 * image, two text views and a selection view. Both inflate methods inflate the layout and pass the
 * root to bind. bind resolves the four children in order and throws with the first missing ID's
 * resource name if any lookup returns null.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;

public final class ItemUpdateSamePkSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bound to R.id.iv_pic, as a RoundedImageView.
     */
    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final TextView nameText;

    /**
     * Bound to R.id.tv_title.
     */
    @NonNull
    public final TextView tagText;

    /**
     * Bound to R.id.view_select, and must be declared as an RView for the typed lookup.
     */
    @NonNull
    public final RView selectView;

    private ItemUpdateSamePkSelectBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView coverImage, @NonNull TextView nameText,
            @NonNull TextView tagText, @NonNull RView selectView) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.tagText = tagText;
        this.selectView = selectView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemUpdateSamePkSelectBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only sets the LayoutParams type; attachToParent set
        // to true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_update_same_pk_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpdateSamePkSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemUpdateSamePkSelectBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each findViewById, so a break leaves it on the failing lookup. For
        // example, if iv_pic resolves but tv_name does not, the message names tv_name and the last
        // two lookups never run.
        missingId: {
            id = R.id.iv_pic;
            RoundedImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tagText = rootView.findViewById(id);
            if (tagText == null) {
                break missingId;
            }
            id = R.id.view_select;
            RView selectView = rootView.findViewById(id);
            if (selectView == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new ItemUpdateSamePkSelectBinding((ConstraintLayout) rootView, coverImage,
                                                     nameText, tagText, selectView
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
