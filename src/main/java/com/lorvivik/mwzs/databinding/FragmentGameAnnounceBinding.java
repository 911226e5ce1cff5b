/*
 * Holds typed references to the fragment_game_announce layout's divider View, MagicIndicator and
 * ViewPager under a LinearLayout root. inflate creates the tree and hands its root to bind, which
 * checks the three children in order and returns a binding only when all are present; the
 * indicator and the pager are not connected here.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentGameAnnounceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewpager;

    private FragmentGameAnnounceBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.divider = divider;
        this.magicIndicator = magicIndicator;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGameAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameAnnounceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root, not parent, so bind receives
        // the LinearLayout it expects.
        View root = inflater.inflate(R.layout.fragment_game_announce, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGameAnnounceBinding bind(@NonNull View rootView) {
        // Remembers the ID being looked up so the error can name the missing view.
        int id;
        // divider, magicIndicator and viewpager are checked in that order; a null lookup stores
        // its ID and breaks, so if magicIndicator and viewpager are both absent only
        // magicIndicator is named.
        missingId: {
            View divider = rootView.findViewById(2131296687);
            if (divider == null) {
                id = 2131296687;
                break missingId;
            }

            MagicIndicator magicIndicator = rootView.findViewById(2131296970);
            if (magicIndicator == null) {
                id = 2131296970;
                break missingId;
            }

            ViewPager viewpager = rootView.findViewById(2131298906);
            if (viewpager == null) {
                id = 2131298906;
                break missingId;
            }

            // The cast demands a LinearLayout root.
            return new FragmentGameAnnounceBinding((LinearLayout) rootView, divider, magicIndicator,
                    viewpager);
        }
        // Turns the stored ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
