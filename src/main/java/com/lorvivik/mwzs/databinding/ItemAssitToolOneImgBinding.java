/*
 * Binds the item_assit_tool_one_img layout, rooted in a ConstraintLayout, to seven typed child
 * views: a RoundedImageView, two ImageViews, a TagLayout and three TextViews. Both inflate
 * overloads end in bind, which looks the children up one at a time and hands them to the private
 * constructor. A returned binding therefore never holds a null field, and a missing child ends in
 * an exception that names its id.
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
import com.lorvivik.mwzs.ui.witget.TagLayout;

public final class ItemAssitToolOneImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Called only from bind, after each argument has been null-checked.
   */
  private ItemAssitToolOneImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull TagLayout tagLayout, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied to any container until the
   * caller adds the root somewhere.
   */
  @NonNull
  public static ItemAssitToolOneImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssitToolOneImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the return value is the layout root, which bind
    // needs; attaching, if requested, is done separately on the next lines.
    View root = inflater.inflate(R.layout.item_assit_tool_one_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssitToolOneImgBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = 2131297057;
      // The declared type at each lookup must match the class in the layout, because
      // findViewById's result is cast on assignment; a plain ImageView at this id would throw
      // ClassCastException here.
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131297118;
      ImageView iconOne = rootView.findViewById(id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView iconTwo = rootView.findViewById(id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131297983;
      // TagLayout is a class declared in this app, and the same cast rule applies: the layout must
      // place that class or a subclass at this id.
      TagLayout tagLayout = rootView.findViewById(id);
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

      id = 2131298688;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      return new ItemAssitToolOneImgBinding((ConstraintLayout) rootView, coverImage, iconOne,
          iconTwo, tagLayout, titleText, subtitleText, footerText);
    }
    // Reached only through a break, with id still holding the failed lookup's id. If tagLayout was
    // absent, id holds the tagLayout id, and the three text lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
