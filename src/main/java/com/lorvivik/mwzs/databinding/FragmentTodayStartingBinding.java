/*
 * Binds the views of the fragment_today_starting layout to typed final fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required child by id, throws on the first one absent, and otherwise
 * passes every view to the private constructor. The root must be a SimpleMultiStateView: getRoot
 * returns it and stateView exposes it, so both name the same object. Instances hold only these
 * references.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;
import com.umeng.socialize.shareboard.IndicatorView;

public final class FragmentTodayStartingBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it typed as
   * SimpleMultiStateView.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final RoundedImageView activityLogo;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RoundedImageView thumbnailImage;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so an instance exists only after bind has found every view; each argument is stored
   * as given.
   */
  private FragmentTodayStartingBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull IndicatorView indicatorView,
      @NonNull RoundedImageView activityLogo, @NonNull RoundedImageView coverImage,
      @NonNull ImageView rightArrow, @NonNull RoundedImageView thumbnailImage,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView titleText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.indicatorView = indicatorView;
    this.activityLogo = activityLogo;
    this.coverImage = coverImage;
    this.rightArrow = rightArrow;
    this.thumbnailImage = thumbnailImage;
    this.stateView = stateView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params from the XML are not applied and the view is
   * left unattached.
   */
  @NonNull
  public static FragmentTodayStartingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayStartingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's layout
    // params from it; attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_today_starting, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayStartingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Lookups run in a fixed order; if several views are missing, only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_activity_logo;
      RoundedImageView activityLogo = rootView.findViewById(id);
      if (activityLogo == null) {
        break missingId;
      }

      id = R.id.iv_cover_image;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_image;
      RoundedImageView thumbnailImage = rootView.findViewById(id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // Cast rather than looked up; a root of another type throws ClassCastException here, once
      // the six lookups above have succeeded.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.tv_first_text;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_second_text;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_third_text;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTodayStartingBinding((SimpleMultiStateView) rootView, constraintLayout,
          indicatorView, activityLogo, coverImage, rightArrow, thumbnailImage, stateView, firstText,
          secondText, thirdText, titleText, viewPager);
    }
    // Reached only through a break, with id holding the lookup that failed; e.g. a missing
    // tv_title puts that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
