/*
 * Binds the item_game_info_news layout, a LinearLayoutCompat root holding a title text and a time
 * text. inflate creates the tree and passes its root to bind. bind resolves both children and
 * throws an exception naming the first absent id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemGameInfoNewsBinding implements ViewBinding {
    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final LinearLayoutCompat rootView;

    private ItemGameInfoNewsBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView timeText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameInfoNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameInfoNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true, a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.item_game_info_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameInfoNewsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // The title id comes from the com.lorvivik.libumeng R class, not this module's R, so
            // the layout must give the title view that id. The title is checked before the time,
            // although the constructor takes the time first.
            id = com.lorvivik.libumeng.R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
            return new ItemGameInfoNewsBinding((LinearLayoutCompat) rootView, timeText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
