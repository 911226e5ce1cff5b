/*
 * Binds the addiction-detail layout. inflate builds it from R.layout.activity_addiction_detail,
 * then bind finds the divider, cover image, two text views, title and action button by id, and
 * takes the root itself as stateView. The divider is held as a plain View, so any view class under
 * that id passes. The other lookups assign to ImageView, TextView or RTextView and throw
 * ClassCastException on a mismatched class.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityAddictionDetailBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView contentText;

  /**
   * Typed as View, so the layout may use any view class here, but callers get no type-specific
   * methods without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Same instance as the root; this field and getRoot refer to one object.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private ActivityAddictionDetailBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull RTextView actionButton, @NonNull ImageView coverImage,
      @NonNull TextView contentText, @NonNull View divider,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView timeText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.coverImage = coverImage;
    this.contentText = contentText;
    this.divider = divider;
    this.stateView = stateView;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddictionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddictionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand below instead of through the inflater, so the view passed to bind is the
    // layout root, never the parent.
    View root = inflater.inflate(R.layout.activity_addiction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddictionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The only lookup that uses a named R.id constant; the rest use numeric ids, and all are
      // checked in the same way.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297021;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a SimpleMultiStateView throws
      // ClassCastException once divider and coverImage are found, before contentText and the rest
      // are checked.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = 2131298235;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131298412;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298499;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298710;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // All six lookups have succeeded. The constructor's argument order differs from the lookup
      // order, so a new view must be added to both in step.
      return new ActivityAddictionDetailBinding((SimpleMultiStateView) rootView, actionButton,
          coverImage, contentText, divider, stateView, timeText, titleText);
    }
    // id holds the first id whose lookup returned null; its resource name forms the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
