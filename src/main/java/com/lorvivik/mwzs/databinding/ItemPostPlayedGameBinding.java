/*
 * Holds the nine child views of the item_post_played_game layout under a ConstraintLayout root.
 * These are an RTextView with a FrameLayout, three ImageViews, an RView, a SingleLineTagFlowLayout
 * and two TextViews. inflate creates the layout and hands it to bind, and bind can also wrap a
 * root that was inflated elsewhere. Lookups run in field order and stop at the first failure, so a
 * binding either has all nine references or is never created.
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
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemPostPlayedGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView addButton;

  @NonNull
  public final FrameLayout addContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RView overlayView;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final SingleLineTagFlowLayout tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ItemPostPlayedGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView addButton, @NonNull FrameLayout addContainer,
      @NonNull ImageView iconImage, @NonNull RView overlayView, @NonNull ImageView thumbImage,
      @NonNull ImageView arrowImage, @NonNull SingleLineTagFlowLayout tagLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addContainer = addContainer;
    this.iconImage = iconImage;
    this.overlayView = overlayView;
    this.thumbImage = thumbImage;
    this.arrowImage = arrowImage;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostPlayedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPlayedGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. Attachment is a separate addView call that
    // is made only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_played_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostPlayedGameBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnAdd;
      RTextView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout addContainer = rootView.findViewById(id);
      if (addContainer == null) {
        break missingId;
      }

      id = 2131297097;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_half_tran;
      RView overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131297118;
      ImageView thumbImage = rootView.findViewById(id);
      if (thumbImage == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131297983;
      // Assigning findViewById's generic result to a typed local performs a cast. A view with this
      // id but a class other than SingleLineTagFlowLayout therefore throws ClassCastException
      // instead of breaking out.
      SingleLineTagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131298299;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298499;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the ConstraintLayout cast expects
      // that root type.
      return new ItemPostPlayedGameBinding((ConstraintLayout) rootView, addButton, addContainer,
          iconImage, overlayView, thumbImage, arrowImage, tagLayout, titleText, subtitleText);
    }
    // getResourceName turns the failed id back into its package:type/name form for the message. An
    // id unknown to the resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
