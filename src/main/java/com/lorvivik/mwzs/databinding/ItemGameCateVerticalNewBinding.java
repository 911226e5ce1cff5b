/*
 * Binds the item_game_cate_vertical_new layout: three image and text pairs, a
 * SingleLineTagFlowLayout and a DownloadWrapView under a ConstraintLayout root. The inflate
 * overloads create the view tree and delegate to bind. bind resolves all eight children in a fixed
 * order and builds the object only when every one is present. Otherwise it throws a
 * NullPointerException naming the first ID that was not found.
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

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemGameCateVerticalNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadWrapView downloadView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final SingleLineTagFlowLayout tagFlowLayout;

  /**
   * Parameters come in field order, not in the order bind looks the views up, so the two lists
   * must be matched by name when either changes.
   */
  private ItemGameCateVerticalNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadWrapView downloadView, @NonNull ImageView firstImage,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView secondImage,
      @NonNull TextView thirdText, @NonNull ImageView thirdImage,
      @NonNull SingleLineTagFlowLayout tagFlowLayout) {
    this.rootView = rootView;
    this.downloadView = downloadView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondImage = secondImage;
    this.thirdText = thirdText;
    this.thirdImage = thirdImage;
    this.tagFlowLayout = tagFlowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCateVerticalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCateVerticalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_cate_vertical_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCateVerticalNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Most lookups here use literal integer IDs, not named constants. The value stored in id is
      // what the error message turns into a resource name, so each literal must stay in step with
      // the layout.
      id = 2131297097;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131297118;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131297983;
      // The declared type must match the view in the layout; otherwise the assignment from
      // findViewById throws ClassCastException rather than returning null.
      SingleLineTagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = 2131298299;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298499;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // thirdText is the only lookup in this method that uses a named ID constant.
      id = R.id.tv_yy_count;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131298951;
      DownloadWrapView downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      // The arguments are reordered from lookup order into constructor order; swapping two of the
      // same type, such as the TextViews, would compile but bind the wrong views.
      return new ItemGameCateVerticalNewBinding((ConstraintLayout) rootView, downloadView,
          firstImage, firstText, secondText, secondImage, thirdText, thirdImage, tagFlowLayout);
    }
    // id still holds the ID whose lookup returned null, because control only arrives here through
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
