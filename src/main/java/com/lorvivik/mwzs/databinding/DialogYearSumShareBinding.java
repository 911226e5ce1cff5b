/*
 * Gives typed access to the dialog_year_sum_share layout's divider, RecyclerView, cancel TextView
 * and title RTextView under a LinearLayout root. Both inflate overloads end in bind, which looks
 * up every child before calling the private constructor, so a binding exists only when all four
 * views were found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogYearSumShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView shareList;

    @NonNull
    public final TextView tvCancelShare;

    @NonNull
    public final RTextView tvTitle;

    private DialogYearSumShareBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull RecyclerView shareList, @NonNull TextView tvCancelShare,
            @NonNull RTextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.shareList = shareList;
        this.tvCancelShare = tvCancelShare;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogYearSumShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogYearSumShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive layout params from it, while false makes inflate
        // return the layout's own root instead of parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.dialog_year_sum_share, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogYearSumShareBinding bind(@NonNull View rootView) {
        // Remembers the ID being looked up so the error can name the missing view.
        int id;
        // A null lookup sets id and breaks out of this block, so only the first missing view in
        // this order is reported; with both shareList and tvTitle absent, the message names
        // shareList's ID.
        missingId: {
            View divider = rootView.findViewById(2131296687);
            if (divider == null) {
                id = 2131296687;
                break missingId;
            }

            RecyclerView shareList = rootView.findViewById(2131297633);
            if (shareList == null) {
                id = 2131297633;
                break missingId;
            }

            TextView tvCancelShare = rootView.findViewById(R.id.tv_cancel_share);
            if (tvCancelShare == null) {
                id = R.id.tv_cancel_share;
                break missingId;
            }

            RTextView tvTitle = rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
            if (tvTitle == null) {
                id = com.lorvivik.libumeng.R.id.tv_title;
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new DialogYearSumShareBinding((LinearLayout) rootView, divider, shareList,
                    tvCancelShare, tvTitle);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
