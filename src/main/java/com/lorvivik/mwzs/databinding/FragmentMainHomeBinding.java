/*
 * Inflates or wraps the fragment_main_home layout, rooted in a LinearLayoutCompat, and gathers
 * references to its app bar, tab indicator, pager, status-bar view, images and plain views. bind
 * walks the required ids in a fixed order and either builds the binding or throws naming the first
 * id not found. Both inflate overloads end in bind, so a binding never exists with an unresolved
 * field.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  /**
   * Holds the same instance as rootView, taken from the cast root rather than found by id.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final RTextView rTextView;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMainHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull ShadowLayout shadowLayout,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull ImageView thirdImageView, @NonNull View firstView, @NonNull View secondView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull StatusBarView statusBarView,
      @NonNull RTextView rTextView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.magicIndicator = magicIndicator;
    this.shadowLayout = shadowLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.linearLayout = linearLayout;
    this.statusBarView = statusBarView;
    this.rTextView = rTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done manually below; the parent, when given, only supplies layout
    // parameters, and attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      // Unlike most lookups here, this id is an int literal rather than an R.id constant; it goes
      // through the same null check, and a failure reports whatever resource name that int
      // resolves to.
      id = 2131296994;
      ImageView firstImageView = rootView.findViewById(id);
      if (firstImageView == null) {
        break missingId;
      }

      // Another int-literal id, handled exactly like the one above.
      id = 2131296999;
      ImageView secondImageView = rootView.findViewById(id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.third_image_view;
      ImageView thirdImageView = rootView.findViewById(id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.first_view;
      View firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.second_view;
      View secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      // A cast of the root instead of a lookup, so it can never take the missing-id path, but it
      // throws ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat linearLayout = (LinearLayoutCompat) rootView;

      id = R.id.status_bar_view;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.r_text_view;
      RTextView rTextView = rootView.findViewById(id);
      if (rTextView == null) {
        break missingId;
      }

      // The pager's id is also an int literal; findViewById's generic return is cast to ViewPager
      // on assignment.
      id = 2131298890;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and linearLayout end up
      // holding the same object.
      return new FragmentMainHomeBinding((LinearLayoutCompat) rootView, appBarLayout,
          constraintLayout, magicIndicator, shadowLayout, firstImageView, secondImageView,
          thirdImageView, firstView, secondView, linearLayout, statusBarView, rTextView, viewPager);
    }
    // For example, if status_bar_view is absent, id is R.id.status_bar_view when the block is
    // left, and the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
