/*
 * Binds the item_sign_in_task layout: a LinearLayout row with an image, a left container, five
 * text views and an RTextView action view. Either inflate overload builds the tree and passes it
 * to bind. bind looks up the eight views in field order and stops at the first absent one. Two of
 * those ids are taken from R classes of other packages rather than this app's own R.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemSignInTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView tvCenterContent;

  @NonNull
  public final TextView tvCompleteTaskUnGetIntegral;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final RTextView tvItemAction;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after all eight lookups have returned views.
   */
  private ItemSignInTaskBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView image,
      @NonNull LinearLayout leftContainer, @NonNull TextView tvCenterContent,
      @NonNull TextView tvCompleteTaskUnGetIntegral, @NonNull TextView tvIntegral,
      @NonNull RTextView tvItemAction, @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.leftContainer = leftContainer;
    this.tvCenterContent = tvCenterContent;
    this.tvCompleteTaskUnGetIntegral = tvCompleteTaskUnGetIntegral;
    this.tvIntegral = tvIntegral;
    this.tvItemAction = tvItemAction;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The explicit addView attaches when asked, so true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_in_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInTaskBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // This id comes from the com.lihang R class, not this app's R. The layout's image view must
      // carry an id of that name for the lookup to match.
      id = com.lihang.R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.tv_center_content;
      TextView tvCenterContent = rootView.findViewById(id);
      if (tvCenterContent == null) {
        break missingId;
      }

      // The lookups run in this fixed order, so when several views are absent only the earliest
      // one is reported.
      id = R.id.tv_complete_task_un_get_integral;
      TextView tvCompleteTaskUnGetIntegral = rootView.findViewById(id);
      if (tvCompleteTaskUnGetIntegral == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_item_action;
      RTextView tvItemAction = rootView.findViewById(id);
      if (tvItemAction == null) {
        break missingId;
      }

      // The id name here is tv_task_progress, while the field is tvProgress.
      id = R.id.tv_task_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The title id comes from the com.lorvivik.libumeng R class. The layout's title view must
      // use that same id name.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, after all
      // eight lookups have succeeded.
      return new ItemSignInTaskBinding((LinearLayout) rootView, image, leftContainer,
          tvCenterContent, tvCompleteTaskUnGetIntegral, tvIntegral, tvItemAction, tvProgress,
          tvTitle);
    }
    // Reached only through a break. For example, with tv_integral absent, the four lookups before
    // it succeed and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
