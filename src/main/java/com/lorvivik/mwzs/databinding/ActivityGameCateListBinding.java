/*
 * Binds the views of layout activity_game_cate_list to typed fields under a SimpleMultiStateView
 * root. inflate builds the tree and hands the root to bind, which looks up five child views by id,
 * reuses the root as multiStateContainer, and passes everything to the private constructor. A
 * failed lookup ends binding with a NullPointerException naming its id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityGameCateListBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final RelativeLayout backViewBottom;

  /**
   * Same object as rootView and getRoot; it is set from the cast root, not by an id lookup.
   */
  @NonNull
  public final SimpleMultiStateView multiStateContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so any widget with R.id.topView binds.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGameCateListBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ImageView backView, @NonNull RelativeLayout backViewBottom,
      @NonNull SimpleMultiStateView multiStateContainer, @NonNull TabLayout tabLayout,
      @NonNull View topView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backView = backView;
    this.backViewBottom = backViewBottom;
    this.multiStateContainer = multiStateContainer;
    this.tabLayout = tabLayout;
    this.topView = topView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params and the addView below attaches, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_game_cate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCateListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backView;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.backViewBottom;
      RelativeLayout backViewBottom = rootView.findViewById(id);
      if (backViewBottom == null) {
        break missingId;
      }

      // With no lookup here, id still holds R.id.backViewBottom. Execution only arrives after that
      // lookup succeeded, so the root can never be the reported id, and a root of another type
      // throws ClassCastException.
      SimpleMultiStateView multiStateContainer = (SimpleMultiStateView) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGameCateListBinding((SimpleMultiStateView) rootView, backView,
          backViewBottom, multiStateContainer, tabLayout, topView, viewPager);
    }
    // id holds the first failed lookup in the order backView, backViewBottom, tabLayout, topView,
    // viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
