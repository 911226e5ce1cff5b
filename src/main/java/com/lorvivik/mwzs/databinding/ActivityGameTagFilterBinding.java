/*
 * Holds typed references to the views of the activity_game_tag_filter layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and a caller with an already inflated root can
 * call bind directly. bind looks up each required child by id and throws on the first one it
 * cannot find. An instance therefore only exists when every field refers to a found view, and each
 * field is set once by the private constructor.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.NoScrollAnimViewPager;
import com.lorvivik.mwzs.ui.witget.SwitchView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityGameTagFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout rightTagLayout;
    @NonNull
    public final SimpleMultiStateView stateView;
    @NonNull
    public final SwitchView switchView;
    @NonNull
    public final MagicIndicator tabIndicator;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final NoScrollAnimViewPager viewPager;

    /**
     * Private so that instances come only from bind, which has already checked each child argument
     * for null.
     */
    private ActivityGameTagFilterBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull LinearLayout rightTagLayout, @NonNull SimpleMultiStateView stateView, @NonNull SwitchView switchView, @NonNull MagicIndicator tabIndicator, @NonNull TextView titleText, @NonNull NoScrollAnimViewPager viewPager) {
        this.rootView = rootView;
        this.divider = divider;
        this.rightTagLayout = rightTagLayout;
        this.stateView = stateView;
        this.switchView = switchView;
        this.tabIndicator = tabIndicator;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameTagFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container from which to build layout params for
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameTagFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached. A non-null parent here only supplies layout params, and
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_game_tag_filter, parent, false);
        // Passing true requires a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so a missing child throws only after the root has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityGameTagFilterBinding bind(@NonNull View rootView) {
        // The first view that is not found breaks out and its id is reported.
        int id;
        // Each step writes its id before searching, so at a break, id names the view that was not
        // found. Reaching the return means all seven children were found.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.rightTagLayout;
            LinearLayout rightTagLayout = rootView.findViewById(id);
            if (rightTagLayout == null) {
                break missingId;
            }

            id = R.id.stateView;
            SimpleMultiStateView stateView = rootView.findViewById(id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.switchView;
            SwitchView switchView = rootView.findViewById(id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.tabIndicator;
            MagicIndicator tabIndicator = rootView.findViewById(id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewPager;
            NoScrollAnimViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Any other root type throws
            // ClassCastException here, after every child lookup has passed.
            return new ActivityGameTagFilterBinding((LinearLayout) rootView, divider,
                    rightTagLayout, stateView, switchView, tabIndicator, titleText, viewPager);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
