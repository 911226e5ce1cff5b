/*
 * Binds the all-coupon-list layout, whose SimpleMultiStateView root contains an app bar, a search
 * field, an icon, a tab strip, a pager, a RecyclerView, a content frame and a top ConstraintLayout
 * with left and right text. inflate builds the tree from R.layout.activity_all_coupon_list and
 * hands it to bind. bind checks ten children by id, uses the root as stateView, and builds the
 * binding in one constructor call. Ids come from this app's R, from a library module's R, and as
 * numeric values, but every lookup is checked in the same way.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityAllCouponListBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final REditText searchEdit;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; both come from casting the one root view.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAllCouponListBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull REditText searchEdit,
      @NonNull FrameLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull RecyclerView recyclerView, @NonNull SimpleMultiStateView stateView,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout topLayout,
      @NonNull TextView leftText, @NonNull TextView rightText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.searchEdit = searchEdit;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.leftText = leftText;
    this.rightText = rightText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind gets the layout root. The attachment below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCouponListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131296379;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This id is read from the com.aefyr.sai module's R class, while the layout belongs to this
      // app. The lookup succeeds only if the layout's search field uses that same id.
      id = com.aefyr.sai.R.id.et_search;
      REditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = 2131296846;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297164;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297768;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast after five lookups succeed. A root of another type throws
      // ClassCastException here, before tabLayout and the rest are checked.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = 2131297975;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // findViewById searches every descendant of the root, so topLayout need not be a direct
      // child of it.
      id = R.id.top;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131298605;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131298653;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all ten lookups return non-null views. stateView and the cast root are
      // passed as two arguments that refer to one object.
      return new ActivityAllCouponListBinding((SimpleMultiStateView) rootView, appBarLayout,
          searchEdit, contentLayout, iconImage, recyclerView, stateView, tabLayout, topLayout,
          leftText, rightText, viewPager);
    }
    // Resolves the failing id to its resource name for the message; an id missing from the app's
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
