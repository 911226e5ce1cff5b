/*
 * Binds the inventory square layout, whose root is a CoordinatorLayout, to nine typed view fields.
 * inflate creates the view hierarchy and hands its root to bind. bind resolves the views in
 * declaration order and either builds the binding or throws with the resource name of the first
 * absent view. Beyond these final references the binding holds no state.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.NoScrollViewPager;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

/**
 * The constructor is private, so instances come only from bind, and bind creates one only after
 * every view was found non-null.
 */
public final class ActivityInventorySquareBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull public final ImageView iconImage;

  @NonNull public final ImageView secondaryImage;

  @NonNull public final StatusBarView statusBar;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final TextView titleText;

  @NonNull public final ShadowLayout shadowLayout;

  /**
   * bind assigns the found view to this type, so a view of an unrelated type under this id fails
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull public final NoScrollViewPager viewPager;

  private ActivityInventorySquareBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView iconImage, @NonNull ImageView secondaryImage,
      @NonNull StatusBarView statusBar, @NonNull TabLayout tabLayout, @NonNull TextView titleText,
      @NonNull ShadowLayout shadowLayout, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.iconImage = iconImage;
    this.secondaryImage = secondaryImage;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.shadowLayout = shadowLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventorySquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this overload when the root has no parent yet, for example as an activity's content
    // view; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventorySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that bind always receives the inflated root.
    // With attachToRoot true, inflate would return the parent instead of the root.
    View root = inflater.inflate(R.layout.activity_inventory_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventorySquareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // findViewById checks the root itself and then its descendants and returns the first match. If
    // the layout repeats an id, whichever view that search reaches first is bound.
    missingId: {
      id = 2131296379;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296562;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297040;
      ImageView secondaryImage = rootView.findViewById(id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131297975;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131298237;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298284;
      ShadowLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = 2131298906;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The root is cast to CoordinatorLayout, which
      // throws ClassCastException if the inflated root has another type.
      return new ActivityInventorySquareBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, iconImage, secondaryImage, statusBar, tabLayout, titleText,
          shadowLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Suppose the first four lookups succeed and the status bar lookup fails. Then id holds the
    // status bar's id, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
