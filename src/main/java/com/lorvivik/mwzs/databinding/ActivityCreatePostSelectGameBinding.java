/*
 * Binds the ten views of the activity_create_post_select_game layout under a LinearLayout root.
 * Those views are a divider, an REditText search field, a FrameLayout, a MagicIndicator, two
 * ImageViews, a StatusBarView, a ConstraintLayout, a title TextView and a ViewPager. inflate
 * builds the layout and passes its root to bind. bind checks each id in the order the fields are
 * declared and constructs the binding only when every view was found. The first missing view ends
 * the lookups and throws a NullPointerException carrying that id's resource name. getRoot exposes
 * the root for setContentView or for adding to a parent.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCreatePostSelectGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.divider, unlike the other tab bindings, which bind their divider field to
   * R.id.view.
   */
  @NonNull
  public final View divider;

  /**
   * Its id comes from com.aefyr.sai.R instead of the app's R, so the layout must declare the id
   * et_search that this class exposes.
   */
  @NonNull
  public final REditText searchEdit;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Bound to R.id.iv_introduce, while secondImage below is bound to R.id.iv_search.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Bound to R.id.top.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the eleven arguments by position; the two ImageViews share a type, so exchanging them
   * at the call in bind would compile but bind each field to the other's view.
   */
  private ActivityCreatePostSelectGameBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull REditText searchEdit, @NonNull FrameLayout contentFrame,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull StatusBarView statusBar,
      @NonNull ConstraintLayout topLayout, @NonNull TextView titleText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.searchEdit = searchEdit;
    this.contentFrame = contentFrame;
    this.magicIndicator = magicIndicator;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.statusBar = statusBar;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePostSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePostSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root itself, which is what bind
    // must receive; with true it would return parent.
    View root = inflater.inflate(R.layout.activity_create_post_select_game, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this addView call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePostSelectGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ten lookups run in a fixed order, and the reported id is always the earliest one that is
    // absent.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.aefyr.sai.R.id.et_search;
      REditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.iv_introduce;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all ten views are found, so a layout whose
      // root is not a LinearLayout fails here with ClassCastException.
      return new ActivityCreatePostSelectGameBinding((LinearLayout) rootView, divider, searchEdit,
          contentFrame, magicIndicator, firstImage, secondImage, statusBar, topLayout, titleText,
          viewPager);
    }
    // getResourceName maps the numeric id to package:type/entry. For example, if et_search cannot
    // be found after divider succeeded, the message ends in id/et_search with the package part of
    // the resource that defines that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
