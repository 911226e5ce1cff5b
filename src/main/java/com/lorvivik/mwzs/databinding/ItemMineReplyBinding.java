/*
 * Wraps the views of layout item_mine_reply in one object with a typed field per child view, so
 * callers read them without doing their own lookups. Either inflate overload inflates the layout
 * and hands the root to bind, which finds every required child by id in a fixed order and passes
 * all of them, with the root, to the private constructor. An instance only holds references set
 * once and keeps no other state. If any child is absent, bind throws before an instance exists, so
 * every field of a returned binding is non-null.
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
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMineReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundedImageView roundedImage1;

  @NonNull
  public final RoundedImageView roundedImage2;

  @NonNull
  public final RoundedImageView roundedImage3;

  @NonNull
  public final RTextView rTextView1;

  @NonNull
  public final RTextView rTextView2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RTextView tvTarget;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; arguments are
   * matched by position, so the call in bind must list views in this parameter order, which
   * differs from the lookup order.
   */
  private ItemMineReplyBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView circleImage,
      @NonNull View divider, @NonNull ImageView imageView1, @NonNull ImageView ivDelete,
      @NonNull RoundedImageView roundedImage1, @NonNull RoundedImageView roundedImage2,
      @NonNull RoundedImageView roundedImage3, @NonNull RTextView rTextView1,
      @NonNull RTextView rTextView2, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull RTextView tvTarget,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.circleImage = circleImage;
    this.divider = divider;
    this.imageView1 = imageView1;
    this.ivDelete = ivDelete;
    this.roundedImage1 = roundedImage1;
    this.roundedImage2 = roundedImage2;
    this.roundedImage3 = roundedImage3;
    this.rTextView1 = rTextView1;
    this.rTextView2 = rTextView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvTarget = tvTarget;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while attaching happens only below; when attachToParent is true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_mine_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineReplyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this
    // block, leaving id on the first absent view; e.g. if divider is found but the next lookup
    // returns null, the error names that second id rather than divider.
    missingId: {
      id = R.id.divider;
      // findViewById searches rootView and its descendants; the assignment casts to the declared
      // type, so a view with this id but of another class throws ClassCastException instead of the
      // missing-view error.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297012;
      RoundedImageView roundedImage1 = rootView.findViewById(id);
      if (roundedImage1 == null) {
        break missingId;
      }

      id = 2131297014;
      RoundedImageView roundedImage2 = rootView.findViewById(id);
      if (roundedImage2 == null) {
        break missingId;
      }

      id = 2131297015;
      RoundedImageView roundedImage3 = rootView.findViewById(id);
      if (roundedImage3 == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView circleImage = rootView.findViewById(id);
      if (circleImage == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = 2131298250;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298271;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298366;
      RTextView rTextView1 = rootView.findViewById(id);
      if (rTextView1 == null) {
        break missingId;
      }

      id = 2131298411;
      RTextView rTextView2 = rootView.findViewById(id);
      if (rTextView2 == null) {
        break missingId;
      }

      id = 2131298452;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298511;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_target;
      RTextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even after all children were found.
      return new ItemMineReplyBinding((ConstraintLayout) rootView, circleImage, divider, imageView1,
          ivDelete, roundedImage1, roundedImage2, roundedImage3, rTextView1, rTextView2, textView1,
          textView2, textView3, textView4, tvTarget, tvTitle);
    }
    // Reached only by a break; getResourceName turns the stored id into its resource name for the
    // message, and itself throws if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
