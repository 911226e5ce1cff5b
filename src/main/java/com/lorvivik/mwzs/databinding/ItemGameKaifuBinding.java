/*
 * Binds the item_game_kaifu layout, whose FrameLayout root wraps a LinearLayout content area and
 * three text views for the date, server name and status. inflate builds the tree and passes the
 * root to bind. bind resolves the four children in order and either constructs the binding with
 * the root or throws an exception for the first missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemGameKaifuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView serverNameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    private final FrameLayout rootView;

    private ItemGameKaifuBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull TextView dateText, @NonNull TextView serverNameText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.serverNameText = serverNameText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameKaifuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameKaifuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used here only for layout params. Attaching, when requested, goes through
        // parent.addView and so needs a non-null parent.
        View root = inflater.inflate(R.layout.item_game_kaifu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameKaifuBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups run from the content container down to the status text. For example, if both
        // mw_tv_date and tv_status are absent, only mw_tv_date is reported, because the first
        // break ends the block.
        missingId: {
            id = R.id.mw_ll_content;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.mw_tv_date;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.mw_tv_server_name;
            TextView serverNameText = rootView.findViewById(id);
            if (serverNameText == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new ItemGameKaifuBinding((FrameLayout) rootView, contentLayout, dateText, serverNameText,
                    statusText);
        }
        // id still holds the lookup that failed, and getResourceName converts it to its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
