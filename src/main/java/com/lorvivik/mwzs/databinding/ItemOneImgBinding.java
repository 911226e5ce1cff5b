/*
 * Binds the item_one_img layout to typed fields under a ConstraintLayout root: a download text
 * view, a rounded image, two image views, a single-line tag flow layout and two text views. The
 * inflate overloads inflate the layout and delegate to bind, which looks up seven children by id
 * one after another. The first lookup that returns null ends the labelled block, and the recorded
 * id is turned into a resource name for the thrown exception. When all seven are found, the
 * binding is built from them.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemOneImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final DownloadTextView downloadText;

  @NonNull
  public final RoundedImageView roundImage;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SingleLineTagFlowLayout tagLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  private ItemOneImgBinding(@NonNull ConstraintLayout root, @NonNull DownloadTextView downloadText,
      @NonNull RoundedImageView roundImage, @NonNull ImageView ivCover, @NonNull ImageView ivIcon,
      @NonNull SingleLineTagFlowLayout tagLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvContent) {
    this.root = root;
    this.downloadText = downloadText;
    this.roundImage = roundImage;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tagLayout = tagLayout;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOneImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attachToParent true requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_one_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups use numeric ids as well as R constants, and both kinds go through findViewById and
      // the same failure path.
      id = 2131296468;
      DownloadTextView downloadText = rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.round_image;
      RoundedImageView roundImage = rootView.findViewById(id);
      if (roundImage == null) {
        break missingId;
      }

      id = 2131297118;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      SingleLineTagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131298299;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Fields are passed in lookup order, and the root must be a ConstraintLayout for the cast to
      // succeed.
      return new ItemOneImgBinding((ConstraintLayout) rootView, downloadText, roundImage, ivCover,
          ivIcon, tagLayout, tvTitle, tvContent);
    }
    // Only the first missing view is reported, because the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
