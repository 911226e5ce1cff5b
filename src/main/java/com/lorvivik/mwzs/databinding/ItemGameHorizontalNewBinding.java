/*
 * Binds the item_game_horizontal_new layout to typed, final fields. inflate creates the view tree
 * and hands its root to bind, which looks up five child views by id and passes them, with the
 * root, to the private constructor. The lookup fails fast, so a binding only exists when every
 * required view was found. Callers either inflate a fresh tree or bind a view tree that is already
 * inflated.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView;

public final class ItemGameHorizontalNewBinding implements ViewBinding {
    @NonNull
    public final RFrameLayout bg;

    @NonNull
    public final DownloadWrapView downloadView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final ConstraintLayout rootView;

    private ItemGameHorizontalNewBinding(@NonNull ConstraintLayout rootView, @NonNull RFrameLayout bg,
            @NonNull ImageView iconImage, @NonNull ImageView secondImage, @NonNull TextView titleText,
            @NonNull DownloadWrapView downloadView) {
        this.rootView = rootView;
        this.bg = bg;
        this.iconImage = iconImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.downloadView = downloadView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ItemGameHorizontalNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameHorizontalNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params from
        // the parent without adding the view, and attaching is done separately below. When
        // attachToParent is true, parent must be non-null, or addView is called on null.
        View root = inflater.inflate(R.layout.item_game_horizontal_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameHorizontalNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A break out of this labeled block skips the constructor and lands on the error path,
        // with id still holding the lookup that failed. For example, if title_text is absent, the
        // first three lookups succeed and id equals R.id.title_text when the exception is built.
        missingId: {
            id = R.id.bg;
            RFrameLayout bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.second_image;
            ImageView secondImage = rootView.findViewById(id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.downloadView;
            DownloadWrapView downloadView = rootView.findViewById(id);
            if (downloadView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ItemGameHorizontalNewBinding((ConstraintLayout) rootView, bg, iconImage, secondImage,
                    titleText, downloadView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
