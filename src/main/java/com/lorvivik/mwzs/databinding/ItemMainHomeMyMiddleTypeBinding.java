/*
 * Binds the item_main_home_my_middle_type layout, whose root is a ConstraintLayout. It keeps final
 * references to six children: bottomDivider, endDivider, image, ivRedPoint, textInfo and
 * textTitle. Both inflate overloads end in bind, which looks up the children in that order and
 * stops at the first one missing.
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

public final class ItemMainHomeMyMiddleTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomDivider, endDivider and ivRedPoint are typed as plain View, so only base View methods
   * are available on them without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View endDivider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View ivRedPoint;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textTitle;

  private ItemMainHomeMyMiddleTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull View endDivider, @NonNull ImageView image,
      @NonNull View ivRedPoint, @NonNull TextView textInfo, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.endDivider = endDivider;
    this.image = image;
    this.ivRedPoint = ivRedPoint;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeMyMiddleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeMyMiddleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params. The addView below
    // attaches on request, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.item_main_home_my_middle_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeMyMiddleTypeBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null. If endDivider and textTitle were both absent, the
    // exception would name endDivider, because id was set to it just before the failing lookup.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.endDivider;
      View endDivider = rootView.findViewById(R.id.endDivider);
      if (endDivider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivRedPoint;
      View ivRedPoint = rootView.findViewById(R.id.ivRedPoint);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = rootView.findViewById(R.id.textInfo);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ItemMainHomeMyMiddleTypeBinding((ConstraintLayout) rootView, bottomDivider,
          endDivider, image, ivRedPoint, textInfo, textTitle);
    }
    // The resolved name is appended to the fixed message. The exception is a NullPointerException
    // whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
