/*
 * Binds the nine child views of the item_gift layout, plus its ConstraintLayout root, to final
 * fields. Both inflate overloads build the layout and pass it to bind. bind looks up each ID under
 * the root in order and stops at the first one missing by throwing a NullPointerException with
 * that ID's resource name. When every lookup succeeds, it returns an instance that holds them all.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

/**
 * @layout item_gift
 *
 */
public final class ItemGiftBinding implements ViewBinding {
    /**
     * The root view from bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group under group_progress; setting its visibility applies to every view
     * it references, so it is not a container of those views.
     */
    @NonNull
    public final Group groupProgress;

    /**
     * Bound to iv_icon.
     */
    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RTextView actionButton;

    @NonNull
    public final TextView giftCodeText;

    /**
     * Bound to tv_desc and typed as this project's MediumBoldTextView, so the view at that ID must
     * be of that class or bind throws ClassCastException.
     */
    @NonNull
    public final MediumBoldTextView subtitleText;

    @NonNull
    public final TextView othersText;

    /**
     * Bound to tv_num.
     */
    @NonNull
    public final TextView countText;

    /**
     * Private; bind is the only caller, and it passes views already checked for null in this
     * parameter order.
     */
    private ItemGiftBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupProgress,
            @NonNull ImageView giftImage, @NonNull ProgressBar progressBar,
            @NonNull TextView nameText, @NonNull RTextView actionButton,
            @NonNull TextView giftCodeText, @NonNull MediumBoldTextView subtitleText,
            @NonNull TextView othersText, @NonNull TextView countText) {
        this.rootView = rootView;
        this.groupProgress = groupProgress;
        this.giftImage = giftImage;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.actionButton = actionButton;
        this.giftCodeText = giftCodeText;
        this.subtitleText = subtitleText;
        this.othersText = othersText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at addView, so a parent is required in that
     * case.
     */
    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent, and
        // addView does the attaching.
        View root = inflater.inflate(R.layout.item_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGiftBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup and survives the labeled block, so the failure path
        // can name the missing view.
        int id;
        // Any break jumps past the return straight to the exception code; the only normal exit
        // from the block is the return.
        missingId: {
            id = R.id.group_progress;
            Group groupProgress = rootView.findViewById(id);
            if (groupProgress == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView giftImage = rootView.findViewById(id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.pb_gift;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_action;
            RTextView actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.tv_gift_code;
            TextView giftCodeText = rootView.findViewById(id);
            if (giftCodeText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            MediumBoldTextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tv_others;
            TextView othersText = rootView.findViewById(id);
            if (othersText == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view; the cast throws ClassCastException
            // if rootView is not a ConstraintLayout.
            return new ItemGiftBinding((ConstraintLayout) rootView, groupProgress, giftImage,
                    progressBar, nameText, actionButton, giftCodeText, subtitleText, othersText,
                    countText);
        }
        // Example: if tv_gift_code is absent, the five earlier lookups pass, id is
        // R.id.tv_gift_code, and the message names that resource; later missing IDs go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
