/*
 * Gives typed access to the views of the activity_mine_coupon layout, whose root is a LinearLayout
 * holding a FrameLayout, a MagicIndicator and a ViewPager. inflate and inflateView inflate the
 * layout and pass it to bind, which finds the three views by id in order. bind throws a
 * NullPointerException naming the first view that is missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMineCouponBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout coupon;

    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivityMineCouponBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout coupon, @NonNull MagicIndicator tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.coupon = coupon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot true requires a non-null root, because the inflated view is added to it with
     * addView.
     */
    @NonNull
    public static ActivityMineCouponBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root2 = inflater.inflate(R.layout.activity_mine_coupon, root, false);
        if (attachToRoot) {
            root.addView(root2);
        }
        return bind(root2);
    }

    /**
     * If coupon and magic_indicator are found but viewPager is not, id holds R.id.viewPager when
     * the chain falls through. The root is cast to LinearLayout only inside the success branch, so
     * a wrong root type raises a ClassCastException only after all three views are found.
     */
    @NonNull
    public static ActivityMineCouponBinding bind(@NonNull View rootView) {
        int id = R.id.coupon;
        FrameLayout coupon = (FrameLayout) rootView.findViewById(id);
        if (coupon != null) {
            id = R.id.magic_indicator;
            MagicIndicator tabLayout = (MagicIndicator) rootView.findViewById(id);
            if (tabLayout != null) {
                id = R.id.viewPager;
                ViewPager viewPager = (ViewPager) rootView.findViewById(id);
                if (viewPager != null) {
                    return new ActivityMineCouponBinding((LinearLayout) rootView, coupon, tabLayout, viewPager);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A null parent is passed on, so the caller must attach the returned root itself.
     */
    @NonNull
    public static ActivityMineCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }
}
